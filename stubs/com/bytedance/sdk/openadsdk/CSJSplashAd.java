// Stand-in for the CSJ ad SDK's splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd); never delivered here.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdManager;

public interface CSJSplashAd {

    View getSplashView();

    void setSplashAdListener(SplashAdListener listener);

    MediationAdManager getMediationManager();

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
