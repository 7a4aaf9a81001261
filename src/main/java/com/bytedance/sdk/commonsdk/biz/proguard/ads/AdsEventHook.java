/*
 * Gives AdsManager its list of providers and logs when a config arrives. The list holds one
 * GromoreAdProvider.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.gromore.GromoreAdProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager;
import com.lordavia.ad.strategy.AdsConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's ad providers for AdsManager.init: GroMore is the only one.
 */
public class AdsEventHook implements AdsManager.ConfigListener {

    @Override
    public List<AdProvider> getProviders() {
        // Each call builds a new list and a new provider, so callers never share an instance.
        List<AdProvider> providers = new ArrayList<>();
        providers.add(new GromoreAdProvider());
        return providers;
    }

    @Override
    public void onConfigLoaded(AdsConfig config) {
        Log.d("AdsEventHook", "sample ad config in use");
    }
}
