package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.unit.UnitTable;
import com.lordavia.ad.strategy.AdAppIds;

/**
 * An ad network plug-in. AdsManager asks it for ads through the newXxx methods, which hand on to
 * the createXxx methods a provider overrides; null means the provider has no such ad.
 * initialize() only stores the ids (init); start() runs the network's SDK once the user agreed.
 */
public abstract class AdProvider {
    private String name;
    private final AdAppIds appIds = new AdAppIds();

    public String getName() {
        return name;
    }

    protected void setProviderName(String name) {
        this.name = name;
    }

    /**
     * AdsManager takes the names of the providers it holds, joined by commas, as its own name.
     */
    protected void reportProviderNames(String names) {
        setProviderName(names);
    }

    /**
     * The provider's default ids; AdsManager merges the config's ids into them.
     */
    public AdAppIds getAppIds() {
        return appIds;
    }

    /**
     * Unit ids for displays that name none; a provider without a table finds nothing.
     */
    public UnitTable getUnitTable() {
        return (unitName, adType) -> null;
    }

    public void initialize(Application application, String... ids) {
        init(application, ids);
    }

    public void init(Application application, String... ids) {
    }

    public void start() {
    }

    public void release() {
    }

    /**
     * A click on one of this provider's ads that needs the host activity; the tag is the ad's.
     */
    public void handleClick(Activity activity, String tag) {
    }

    public AdManager newNativeAd(Context context, String name, String codeId) {
        return createAdManager(context, name, codeId);
    }

    public BaseFeedAd newFeedAd(Context context, String name, String codeId) {
        return createFeedAd(context, name, codeId);
    }

    public AdRequest newAdRequest(String name, String codeId) {
        return null;
    }

    public BaseInterstitialAd newInterstitialAd(Activity activity, String name, String codeId) {
        return createInterstitialAd(activity, name, codeId);
    }

    public BaseRewardAd newRewardAd(Context context, String name, String codeId) {
        return createRewardAd(context, name, codeId);
    }

    public BaseBannerAd newBannerAd(Context context, String name) {
        return createBannerAd(context, name);
    }

    public BaseSplashAd newSplashAd(Context context, String name, String codeId) {
        return createSplashAd(context, name, codeId);
    }

    public SplashAd newAppOpenAd(Activity activity, String name, String codeId) {
        return createActivitySplashAd(activity, name, codeId);
    }

    public BaseInterstitialAd newFullscreenAd(Activity activity, String name, String codeId) {
        return createActivityInterstitialAd(activity, name, codeId);
    }

    public AdManager createAdManager(Context context, String config, String placementId) {
        return null;
    }

    public BaseFeedAd createFeedAd(Context context, String config, String placementId) {
        return null;
    }

    public BaseInterstitialAd createInterstitialAd(Activity activity, String config, String placementId) {
        return null;
    }

    public BaseRewardAd createRewardAd(Context context, String config, String placementId) {
        return null;
    }

    public BaseBannerAd createBannerAd(Context context, String config) {
        return null;
    }

    public BaseSplashAd createSplashAd(Context context, String config, String placementId) {
        return null;
    }

    public SplashAd createActivitySplashAd(Activity activity, String config, String placementId) {
        return null;
    }

    public BaseInterstitialAd createActivityInterstitialAd(Activity activity, String config, String placementId) {
        return null;
    }
}
