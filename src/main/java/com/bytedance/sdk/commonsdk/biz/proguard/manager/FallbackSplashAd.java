/*
 * Splash placeholder from createSplashAd; showSplash returns without touching the activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseSplashAd;

public class FallbackSplashAd extends BaseSplashAd {
    public FallbackSplashAd(Context context, String adName) {
        super(context, adName);
    }

    @Override
    public void showSplash(Activity activity) {

    }
}
