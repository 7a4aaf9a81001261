/*
 * Static helpers that build the app's share text and hand it, or a local video file, to a chosen
 * social app through Android intents. share picks a route for each platform: a targeted
 * ACTION_SEND for Facebook, a dedicated activity for Google+, and for Twitter either the installed
 * app or a web share page. sendShare tries to target an activity from the platform's package list
 * and otherwise shows a toast and the system chooser. The mutable static appSuffix is shared state
 * read by every call to buildShareText.
 */
package com.lordavia.thermometerhygrometer.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.rating.PlayStoreHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import com.lordavia.thermometerhygrometer.analytics.EventTracker;
import com.lordavia.thermometerhygrometer.share.GooglePlusShareActivity;
import com.lordavia.thermometerhygrometer.share.TwitterShareActivity;
import com.lordavia.xiaomi.thermometerhygrometer.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    /**
     * When null, buildShareText omits the whole first line, app name included.
     */
    public static String appSuffix; //附加在应用名后面的后缀。

    /**
     * These package names are matched exactly against resolved activity packages in sendShare,
     * grouped per platform by getPackageNames.
     */
    private static String youtubePackage = "com.google.android.youtube";
    private static String googlePlusPackage = "com.google.android.apps.plus";
    private static String facebookPackage = "com.facebook.katana";
    private static String instagramAltPackage = "com.instagram.androidfrewsvb";
    private static String instagramPackage = "com.instagram.android";

    /**
     * 分享视频
     */
    public static void shareVideo(Context mContext, SharePlatform sharePlatform, String videoPath) {
        // All five listed platforms take the same path. OTHER has no package list, so it always
        // ends at the chooser. SMS, EMAIL and TWITTER throw.
        switch (sharePlatform) {
            case INSTAGRAM:
                sendShare(mContext, sharePlatform, ShareType.VIDEO, videoPath);
                break;
            case YOUTUBE:
                sendShare(mContext, sharePlatform, ShareType.VIDEO, videoPath);
                break;
            case OTHER:
                sendShare(mContext, sharePlatform, ShareType.VIDEO, videoPath);
                break;
            case FACEBOOK:
                sendShare(mContext, sharePlatform, ShareType.VIDEO, videoPath);
                break;
            case GOOGLE_PLUS:
                sendShare(mContext, sharePlatform, ShareType.VIDEO, videoPath);
                break;
            default:
                throw new RuntimeException("not supprot type:" + sharePlatform);
        }
    }

    /**
     * 分享应用文本到指定平台
     */
    public static void share(Context mContext, SharePlatform sharePlatform) {
        // Only FACEBOOK, TWITTER and GOOGLE_PLUS are accepted; any other value throws
        // RuntimeException. For Facebook, the full share text itself is passed in sendShare's path
        // argument.
        switch (sharePlatform) {
            case FACEBOOK:
                sendShare(mContext, SharePlatform.FACEBOOK, ShareType.CONTENT, buildShareText(mContext, true));
                break;
            case TWITTER:
                shareToTwitter(mContext);
                break;
            case GOOGLE_PLUS:
                shareToGooglePlus(mContext);
                break;
            default:
                throw new RuntimeException("not supprot platform:" + sharePlatform);
        }

    }

    /**
     * 创建分享内容
     *
     * @param withUrl 是否包括下载链接
     */
    public static String buildShareText(Context mContext, boolean withUrl) {
        // Example: with appSuffix " Pro" and withUrl true, the result is "<app_name> Pro", a
        // newline, an empty line, share_content formatted with the app name, a newline, then the
        // store URL. With appSuffix null and withUrl false, it is empty.
        StringBuffer shareText = new StringBuffer();
        if (appSuffix != null) {
            shareText.append(mContext.getString(R.string.app_name)).append(appSuffix).append("\n");
        }
        if (withUrl) {
            shareText.append("\n").append(mContext.getString(R.string.share_content,
                    mContext.getString(R.string.app_name))).append("\n").append(PlayStoreHelper.getStoreUrl(mContext));
        }

        return shareText.toString();
    }

    /**
     * 分享到google+
     */
    private static void shareToGooglePlus(Context mContext) {
        Intent shareIntent = new Intent(mContext, GooglePlusShareActivity.class);
        // NEW_TASK lets this start from a non-activity context.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(shareIntent);
        // Logged as soon as the activity is started, not when the share completes.
        logShareEvent("Google+分享", mContext);
    }

    /**
     * 分享到twitter
     */
    private static void shareToTwitter(Context mContext) {
        // The full text is built before the try so the catch fallback can still use it.
        String shareContent = buildShareText(mContext, true);
        try {
            //先使用intent分享。
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            PackageManager packageManager = mContext.getPackageManager();
            // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which
            // startActivity requires.
            List<ResolveInfo> resInfo = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

            boolean hasTwitter = false;
            for (ResolveInfo info : resInfo) {
                // Lowercased, so a package differing only in case still matches.
                String resolvedName = info.activityInfo.packageName.toLowerCase();
                if (resolvedName.equals("com.twitter.android")) {
                    shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    hasTwitter = true;
                    break;
                }
            }

            if (hasTwitter) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
                mContext.startActivity(shareIntent);
            } else {
                // The web route rebuilds the text without the link, because the store URL travels
                // separately in the url parameter, then appends a description string.
                shareContent = buildShareText(mContext, false);
                shareContent = shareContent + mContext.getString(R.string.app_desc_music_pad);
                // Only the text is URL-encoded, for example a space becomes + and a newline %0A.
                // The store URL is inserted as is.
                String tUrl = String.format("https://twitter.com/intent/tweet?url=%s&text=%s",
                        PlayStoreHelper.getStoreUrl(mContext), urlEncode(shareContent));
                Intent intent = new Intent(mContext, TwitterShareActivity.class);
                intent.putExtra("SHARE_URL", tUrl);

                if (mContext instanceof FragmentActivity) {
                    ((FragmentActivity) mContext).startActivity(intent);
                } else {
                    mContext.startActivity(intent);
                }
            }

        } catch (ActivityNotFoundException e) {
            // Reached if the targeted Twitter activity or TwitterShareActivity cannot be found. It
            // then opens a tweet URL carrying the full encoded text with ACTION_VIEW.
            e.printStackTrace();
            String tUrl = String.format("https://twitter.com/intent/tweet?text=%s",
                    urlEncode(shareContent));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(tUrl));
            mContext.startActivity(intent);
        }
        // Logged on every route that does not throw out of this method.
        logShareEvent("Twitter分享", mContext);
    }

    private static void sendShare(Context mContext, SharePlatform sharePlatform, ShareType shareType, String path) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        switch (shareType) {
            case APP:
            case CONTENT:
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, path);
                break;
            case IMAGE:
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new File(path)));
                break;
            case VIDEO:
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new File(path)));
                break;
        }

        // A null list skips the matching and goes straight to the toast and chooser.
        List<String> pNames = getPackageNames(sharePlatform);
        if (pNames != null && pNames.size() > 0) {
            try {
                PackageManager packageManager = mContext.getPackageManager();
                // Flags 0 means no default-category filter here, unlike the Twitter lookup.
                List<ResolveInfo> resInfo = packageManager.queryIntentActivities(shareIntent, 0);
                for (ResolveInfo info : resInfo) {
                    String resolvedName = info.activityInfo.packageName;
                    Logger.debug("resolvedName:" + resolvedName);
                    if (pNames.contains(resolvedName)) {
                        // Google+只通过GatewayActivity分享，否则使用系统选择器
                        if (pNames.contains(googlePlusPackage)
                                && !info.activityInfo.name.contains("GatewayActivity")) {
                            // This break leaves the whole loop, not just this entry, so the
                            // chooser follows.
                            break;
                        }
                        shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                        mContext.startActivity(shareIntent);
                        // Returning here skips the toast and chooser.
                        return;
                    }
                }
            } catch (Exception e) {
                // Any exception, including a failed start, falls through to the toast and chooser.
                Logger.error("ShareUtils", "shareToByPackageName", e);
            }
        }
        Toast.makeText(mContext, R.string.not_support_share_mode, Toast.LENGTH_LONG).show();
        mContext.startActivity(Intent.createChooser(shareIntent, "Share to"));
    }

    /**
     * Returns null for platforms with no list. For Instagram, either package matches, and the
     * first one in resolved-activity order wins, not list order.
     */
    private static List<String> getPackageNames(SharePlatform sharePlatform) {
        List<String> plg = null;
        switch (sharePlatform) {
            case FACEBOOK:
                plg = new ArrayList<String>();
                plg.add(facebookPackage);
                break;
            case YOUTUBE:
                plg = new ArrayList<String>();
                plg.add(youtubePackage);
                break;
            case INSTAGRAM:
                plg = new ArrayList<String>();
                plg.add(instagramAltPackage);
                plg.add(instagramPackage);
                break;
            case GOOGLE_PLUS:
                plg = new ArrayList<String>();
                plg.add(googlePlusPackage);
                break;
        }
        return plg;
    }

    private static void logShareEvent(String action, Context mContext) {
        // The category is fixed, the action names the platform, and the label is empty.
        EventTracker.getInstance().trackEvent("分享", action, "");
    }

    public enum SharePlatform {
        SMS, EMAIL, FACEBOOK, TWITTER, GOOGLE_PLUS, YOUTUBE, SharePlatform, INSTAGRAM, OTHER
    }

    public enum ShareType {
        APP, IMAGE, VIDEO, CONTENT
    }


    /**
     * Form encoding: spaces become +, and reserved and non-ASCII characters become %XX bytes of
     * UTF-8. The catch is never reached for UTF-8, which every Java runtime must support.
     */
    public static String urlEncode(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("URLEncoder.encode() failed for " + url);
        }
    }
}
