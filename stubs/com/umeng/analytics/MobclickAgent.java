// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which cannot be had here.
// Events and profile changes are written to the log; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "page collection " + mode);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attrs) {
        Log.i("MobclickAgent", "event " + eventId + " " + attrs);
    }

    public static void onProfileSignIn(String provider, String userKey) {
        Log.i("MobclickAgent", "sign in " + provider + " " + userKey);
    }

    public static void onProfileSignOff() {
        Log.i("MobclickAgent", "sign off");
    }
}
