package com.bytedance.sdk.commonsdk.biz.proguard.sdk;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.umeng.UmengAnalytics;

/**
 * Statistics SDK in two steps: prepare (pre-init, always) and start (full init, only once the
 * privacy policy is agreed to).
 */
public class SdkHelper {
    private static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    private static final UmengAnalytics analytics = new UmengAnalytics();

    public static void prepare(Application application) {
        analytics.preInit(application, UMENG_APPKEY);
    }

    public static void start(Application application, String channel) {
        analytics.init(application, channel, UMENG_APPKEY);
    }

    public static void trackEvent(String category, String action, String label) {
        analytics.onEventParam(category, action, label);
    }
}
