package com.bytedance.sdk.commonsdk.biz.proguard.sdk;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.config.ChannelConfig;

/**
 * Holds the channel configuration of the app's SDKs, given at process start, and whether they have
 * been started after the privacy policy was agreed to.
 */
public class SdkInitializer {
    private static SdkInitializer instance;
    private ChannelConfig config;
    private boolean started;

    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    public void init(Application application, ChannelConfig config) {
        this.config = config;
    }

    public void start(Application application) {
        started = true;
    }
}
