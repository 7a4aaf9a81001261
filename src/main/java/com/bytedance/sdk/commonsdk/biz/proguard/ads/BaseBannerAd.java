/*
 * Holds the settings for a list-position native ad and turns attachView into a load of showLimit
 * ads. The loading flags map onto CachedAd's refresh and request state. A subclass does the actual
 * loading in showBanner.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A list of up to showLimit native ads for a list position; attachView loads them.
 */
public abstract class BaseBannerAd extends CachedAd {
    protected Context context;
    protected String codeId;
    /**
     * This is the count that attachView passes to loadAds. It defaults to one ad.
     */
    private int showLimit = 1;
    private boolean useTopMost = false;

    public BaseBannerAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public void setUseTopMost(boolean useTopMost) {
        this.useTopMost = useTopMost;
    }

    protected boolean canLoad() {
        return canRefresh();
    }

    protected boolean isLoading() {
        return isRequesting();
    }

    protected void markLoading() {
        markRequesting();
    }

    protected void clearLoading() {
        clearRequesting();
    }

    /**
     * Width in dp of each ad; 0 means the screen width.
     */
    public int getExpectedWidth() {
        return 0;
    }

    @Override
    public void attachView(ViewGroup container) {
        // The base gets the container first, and then the load starts with the current showLimit.
        // A call to setShowLimit must therefore come before attachView to take effect.
        super.attachView(container);
        loadAds(container, showLimit);
    }

    public void loadAds(ViewGroup container, int count) {
        showBanner(container, count);
    }

    public void showBanner(ViewGroup container, int count) {
    }
}
