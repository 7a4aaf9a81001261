package com.lordavia.thermometerhygrometer.analytics;

import com.bytedance.sdk.commonsdk.biz.proguard.sdk.SdkHelper;

/**
 * Sends the app's events (category, action, label) to the statistics SDK.
 */
public class EventTracker {
    private static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    public void trackEvent(String category, String action, String label) {
        SdkHelper.trackEvent(category, action, label);
    }
}
