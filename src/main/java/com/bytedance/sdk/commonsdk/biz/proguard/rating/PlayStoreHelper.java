package com.bytedance.sdk.commonsdk.biz.proguard.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.util.BroadcastHelper;

import java.util.List;

/**
 * Builds Play Store links and intents for this app. Every store page falls back to the web site
 * when the Play Store app is not installed.
 */
public class PlayStoreHelper
{
  /**
   * Returns the Google Play web page of this app.
   */
  public static String getStoreUrl(Context context) {
    // This only builds a web address and opens nothing. For package "a.b" the result ends in
    // "details?id=a.b".
    return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
  }

  /**
   * Open the app page in Google Play Store.
   */
  public static void openMarket(Context context, String pkg)
  {
    startStoreIntent(context, "market://details?id=", pkg);
  }

  /**
   * uriPrefix decides the web fallback. A prefix containing "search" maps to the publisher search
   * page, and any other prefix maps to the app details page.
   */
  private static void startStoreIntent(Context context, String uriPrefix, String app)
  {
    String uriString = uriPrefix + app;
    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(uriString));
    // Check to see if the Google Play Store is installed.
    List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
    for (ResolveInfo info : list) {
      // Pinning the intent to the Play Store package keeps other market handlers from being
      // offered.
      if (info.activityInfo.packageName.equals("com.android.vending")) {
        intent.setPackage("com.android.vending");
        // Start the Play Store.
        context.startActivity(intent);
        return;
      }
    }
    // Google Play Store not available, go to the market through a browser instead.
    String url;
    if (uriPrefix.contains("search")) {
      // This is a search for the publisher's apps.
      url = "https://play.google.com/store/search?q=pub:" + app;
    } else {
      // This is an individual app page.
      url = "https://play.google.com/store/apps/details?id=" + app;
    }
    Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    context.startActivity(browseIntent);
  }

  /**
   * Always opens the details page. Both branches use request code 909, so onActivityResult sees
   * one code whichever way the store opens.
   */
  private static void startStoreForResult(Activity activity, String uriPrefix, String app)
  {
    String uriString = "market://details?id=" + app;
    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(uriString));
    // Check to see if the Google Play Store is installed.
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
      activity.startActivityForResult(intent, 909);
    } else {
      // Google Play Store not available, go to the market through a browser instead.
      String url = "https://play.google.com/store/apps/details?id=" + app;
      activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)),909);
    }
  }

  /**
   * The app is marked as rated and the broadcast is sent before the store opens, so the flag is
   * set even if the user backs out of the store.
   */
  public static void rateApp(Activity activity)
  {
    //开始评分
    SharedPreferences.Editor editor = activity.getSharedPreferences(LocationPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit();
    editor.putBoolean(LocationPrefs.KEY_RATED, true);
    editor.apply();
    BroadcastHelper.sendCommentedBroadcast();
    startStoreForResult(activity, "market://details?id=", activity.getPackageName());
  }

  /**
   * Open the web app site in the default browser.
   */
  public static void openAppSite(Context context)
  {
    Intent browserIntent = new Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse("http://app-site.example"));
    context.startActivity(browserIntent);
  }

  /**
   * Search for the publisher's apps on Google Play Store, so the user can get to all published apps.
   */
  public static void openPublisherPage(Context context)
  {
    startStoreIntent(context, "market://search?q=pub:", "Example Publisher");
  }
}
