package com.bytedance.sdk.commonsdk.biz.proguard.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Rating entry of the exit sheet.
 */
public class AppStoreHelper {
    /**
     * True when no store app on the device can open this app's page, so there is nowhere to rate.
     */
    public static boolean isRateUnavailable(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        return activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static void goToRate(Activity activity) {
        PlayStoreHelper.rateApp(activity);
    }

    /**
     * Asks the user to rate the app, unless the activity is gone, the app is rated already or
     * there is nowhere to rate.
     */
    public static void showRateDialog(java.lang.ref.WeakReference<Activity> activityRef) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || isRateUnavailable(activity)
                || activity.getSharedPreferences(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_RATED, false)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(com.lordavia.core.R.string.rate_app_tip)
                .setPositiveButton(com.lordavia.core.R.string.go_to_rate, (dialog, which) -> goToRate(activity))
                .setNegativeButton(com.lordavia.core.R.string.later_again, null)
                .show();
    }
}
