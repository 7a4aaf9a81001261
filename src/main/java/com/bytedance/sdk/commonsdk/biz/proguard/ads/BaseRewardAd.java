package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.content.Context;

/**
 * A single native ad outside list positions (AdsManager.createRewardAd); the subclass loads in
 * attachView.
 */
public abstract class BaseRewardAd extends CachedAd {
    protected Context context;
    protected String adId;

    public BaseRewardAd(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    /**
     * Width in dp of the ad; 0 means the screen width.
     */
    public int getExpectedWidth() {
        return 0;
    }
}
