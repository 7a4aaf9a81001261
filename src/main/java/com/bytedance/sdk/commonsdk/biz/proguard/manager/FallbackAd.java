/*
 * Native-ad placeholder that AdsManager.createNativeAd returns when no provider supplies an ad;
 * attaching, resetting, pausing and resuming all do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdManager;

public class FallbackAd extends AdManager {
    public FallbackAd(Context context, String adName) {
        super(context, adName);
    }

    @Override
    public void attachView(ViewGroup group) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
