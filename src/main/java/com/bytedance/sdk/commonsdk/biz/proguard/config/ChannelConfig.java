/*
 * Gives BaseChannelConfig the channel name passed to the constructor, and stores the version code
 * alongside it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config;

import android.content.Context;

import com.lordavia.analyze.BaseChannelConfig;

/**
 * The app's distribution channel and version code, handed to SdkInitializer.
 */
public class ChannelConfig extends BaseChannelConfig {
    private final String channel;
    private final int versionCode;

    public ChannelConfig(Context context, String channel, int versionCode) {
        super(context);
        this.channel = channel;
        this.versionCode = versionCode;
    }

    @Override
    protected String resolveChannelName() {
        // Returns the constructor's value unchanged, so a null channel stays null.
        return channel;
    }
}
