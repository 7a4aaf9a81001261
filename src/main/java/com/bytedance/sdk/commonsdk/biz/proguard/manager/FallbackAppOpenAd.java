/*
 * Placeholder that createAppOpenAd returns when the provider is missing, the position is empty or
 * the provider returns null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.SplashAd;

/**
 * App-open fallback: attachView adds nothing to the group.
 */
public class FallbackAppOpenAd extends SplashAd {
    public FallbackAppOpenAd(Activity hostActivity, String adName) {
        super(hostActivity, adName);
    }

    @Override
    public void attachView(ViewGroup group) {

    }
}
