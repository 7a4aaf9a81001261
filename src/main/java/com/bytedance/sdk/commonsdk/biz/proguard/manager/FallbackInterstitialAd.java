/*
 * Interstitial placeholder used by both createInterstitialAd and createFullscreenAd; show does
 * nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseInterstitialAd;

public class FallbackInterstitialAd extends BaseInterstitialAd {
    public FallbackInterstitialAd(Activity activity, String adName) {
        super(activity, adName);
    }

    @Override
    public void show() {

    }
}
