/*
 * Central ad facade: a singleton registry of ad providers keyed by name that builds every ad
 * format, falls back to no-op ad objects when no provider supplies one, and decides when
 * full-screen placements are shown. initWithSampling stores the config name, channel and listener,
 * then initialize registers the listener's providers in insertion order and loads the local
 * config. updateConfig later receives the parsed AdsConfig, merges per-provider ids with each
 * provider's defaults and initializes the providers. Show requests resolve a placement strategy
 * through findStrategy, build a loader with AdLoaderFactory, render it into the activity's content
 * view and keep it in activeAds so it can be dismissed or replaced.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseBannerAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseFeedAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseInterstitialAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseRewardAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseSplashAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.SplashAd;
import com.bytedance.sdk.commonsdk.biz.proguard.report.SupportApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.callbacks.ResultCallback;
import com.lordavia.ad.AdsConfigHelper;
import com.lordavia.ad.strategy.AdAppIds;
import com.lordavia.ad.strategy.AdPlacement;
import com.lordavia.ad.strategy.AdStrategy;
import com.lordavia.ad.strategy.AdTypeStrategy;
import com.lordavia.ad.strategy.AdsConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdsManager extends AdProvider {
    /**
     * Shared by getInstance and initWithSampling; only getInstance is synchronized, so
     * initWithSampling creates the instance without holding the class lock.
     */
    private static AdsManager instance;
    private Application application;
    private ResultCallback logger;
    private AdsHook hook;
    private AdsConfig adsConfig;
    private SupportApplication supportApplication;

    private AdTypeStrategy adStrategy = null;

    private boolean sampled = false;
    /**
     * Show requests counted since the last rendered ad: shouldShowAd increments it and
     * showAdInView resets it to zero.
     */
    private int requestCount = 0;
    private boolean firstRequest = true;

    /**
     * Loaders currently rendered, keyed by placement name; there is at most one per name because
     * showAdInView destroys and removes an existing loader before putting a new one.
     */
    private Map<String, BaseAdLoader> activeAds = new HashMap<>();

    /**
     * Number of shouldShowAd calls needed before it returns true; with 7, calls one to six return
     * false and the seventh and later return true until showAdInView resets the counter.
     */
    private int showInterval = 7;
    private int showLimit = 7;

    /**
     * Insertion-ordered so that findProviderByName("*") and findProviderForType can treat the
     * first registered provider as the default.
     */
    private Map<String, AdProvider> providers = new LinkedHashMap<>();
    private ConfigListener listener;
    private String channel;
    private String configName;

    public AdsManager() {
        adStrategy = new AdTypeStrategy();
    }

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }

        return instance;
    }

    public static void init(Application application, String configName, String channel, ConfigListener listener) {
        initWithSampling(application, configName, channel, listener, false);
    }

    /**
     * The fields must be set before initialize runs, because initialize reads listener to obtain
     * the providers and loadLocalConfig reads configName; calling this again overwrites them on
     * the same instance and re-registers the providers.
     */
    public static void initWithSampling(Application application, String configName, String channel, ConfigListener listener, boolean sampled) {
        if (instance == null) {
            instance = new AdsManager();
        }

        instance.sampled = sampled;
        instance.configName = configName;
        instance.listener = listener;
        instance.channel = channel;
        // Only a SupportApplication is kept as the event listener for analysed ads; for any other
        // Application the previous value, initially null, stays in place.
        if (application instanceof SupportApplication) {
            instance.setSupportApplication((SupportApplication) application);
        }

        instance.initialize(application, "");
    }

    private void loadLocalConfig(Context context) {
        AdsConfigHelper.loadLocalConfig(context, this.configName);
    }

    @Nullable
    private String getAppIdByAdName(String adName) {
        if (TextUtils.isEmpty(adName)) {
            return null;
        }

        AdProvider provider = findProviderByName(adName);

        if (provider != null && provider.getAppIds() != null) {
            return provider.getAppIds().getAppId();
        } else {
            return null;
        }
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Shared pattern of the create methods: the provider is resolved by name ("*" means first
     * registered), it is asked only when position is non-empty, and a null answer is replaced by a
     * plain object, so the result is never null. Example: an unregistered name gives new
     * AdRequest(position) with no ids but with the tracker set.
     */
    public AdRequest createAdRequest(String position, String name, String codeId) {
        AdProvider provider = findProviderByName(name);
        AdRequest ad = null;

        if (provider != null && !TextUtils.isEmpty(position)) {
            ad = provider.newAdRequest(position, codeId);
        }

        if (ad == null) {
            ad = new AdRequest(position);
        }

        // Copies three ids from the provider: app id, app key as slot id and app secret as second
        // code id; createAppOpenAd and createNativeAd use the same mapping.
        if (provider != null && provider.getAppIds() != null) {
            ad.setAppId(provider.getAppIds().getAppId());
            ad.setSlotId(provider.getAppIds().getAppKey());
            ad.setCodeId2(provider.getAppIds().getAppSecret());
        }

        // The support application receives ad events only when a config is loaded and it permits
        // analysis for this provider name.
        if (this.adsConfig != null && this.adsConfig.canAnalysisAd(name)) {
            ad.setEventListener(this.supportApplication);
        }

        ad.setTracker(this.getLogger());
        return ad;
    }

    /**
     * Unlike createAdRequest, only the app id is set here, taken through getAppIdByAdName and
     * possibly null.
     */
    public BaseInterstitialAd createInterstitialAd(Activity activity, String position, String name, String codeId) {
        AdProvider provider = findProviderByName(name);
        BaseInterstitialAd ad = null;

        if (provider != null && !TextUtils.isEmpty(position)) {
            ad = provider.newInterstitialAd(activity, position, codeId);
        }

        if (ad == null) {
            ad = new FallbackInterstitialAd(activity, position);
        }

        ad.setAppId(getAppIdByAdName(name));

        if (this.adsConfig != null && this.adsConfig.canAnalysisAd(name)) {
            ad.setEventListener(this.supportApplication);
        }

        ad.setTracker(this.getLogger());

        return ad;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public ResultCallback getLogger() {
        return logger;
    }

    public BaseRewardAd createRewardAd(Context context, String position, String name, String codeId) {
        AdProvider provider = findProviderByName(name);
        BaseRewardAd ad = null;

        if (provider != null && !TextUtils.isEmpty(position)) {
            ad = provider.newRewardAd(context, position, codeId);
        }

        if (ad == null) {
            ad = new FallbackRewardAd(context, position);
        }

        ad.setAppId(getAppIdByAdName(name));
        ad.setTracker(this.getLogger());

        if (this.adsConfig != null && this.adsConfig.canAnalysisAd(name)) {
            ad.setEventListener(this.supportApplication);
        }

        return ad;
    }

    /**
     * Banners take no code id, so the provider is asked with the position alone.
     */
    public BaseBannerAd createBannerAd(Context context, String position, String name) {
        AdProvider provider = findProviderByName(name);
        BaseBannerAd ad = null;

        if (provider != null && !TextUtils.isEmpty(position)) {
            ad = provider.newBannerAd(context, position);
        }

        if (ad == null) {
            ad = new FallbackBannerAd(context, position);
        }

        ad.setAppId(getAppIdByAdName(name));

        if (this.adsConfig != null && this.adsConfig.canAnalysisAd(name)) {
            ad.setEventListener(this.supportApplication);
        }

        ad.setTracker(this.getLogger());
        return ad;
    }

    public BaseSplashAd createSplashAd(Context context, String position, String name, String codeId) {
        AdProvider provider = findProviderByName(name);
        BaseSplashAd ad = null;

        if (provider != null && !TextUtils.isEmpty(position)) {
            ad = provider.newSplashAd(context, position, codeId);
        }

        if (ad == null) {
            ad = new FallbackSplashAd(context, position);
        }

        if (this.adsConfig != null && this.adsConfig.canAnalysisAd(name)) {
            ad.setEventListener(this.supportApplication);
        }

        ad.setAppId(getAppIdByAdName(name));
        ad.setTracker(this.getLogger());

        return ad;
    }

    public SplashAd createAppOpenAd(Activity activity, String position, String name, String codeId) {
        AdProvider provider = findProviderByName(name);
        SplashAd ad = null;

        if (provider != null && !TextUtils.isEmpty(position)) {
            ad = provider.newAppOpenAd(activity, position, codeId);
        }

        if (ad == null) {
            ad = new FallbackAppOpenAd(activity, position);
        }

        if (provider != null && provider.getAppIds() != null) {
            ad.setAppId(provider.getAppIds().getAppId());
            ad.setSlotId(provider.getAppIds().getAppKey());
            ad.setCodeId2(provider.getAppIds().getAppSecret());
        }

        if (this.adsConfig != null && this.adsConfig.canAnalysisAd(name)) {
            ad.setEventListener(this.supportApplication);
        }

        ad.setTracker(this.getLogger());

        return ad;
    }

    /**
     * A provider's full-screen ad is typed as an interstitial, so the same FallbackInterstitialAd
     * stands in when none is returned.
     */
    public BaseInterstitialAd createFullscreenAd(Activity activity, String position, String name, String codeId) {
        AdProvider provider = findProviderByName(name);
        BaseInterstitialAd ad = null;

        if (provider != null && !TextUtils.isEmpty(position)) {
            ad = provider.newFullscreenAd(activity, position, codeId);
        }

        if (ad == null) {
            ad = new FallbackInterstitialAd(activity, position);
        }

        ad.setAppId(getAppIdByAdName(name));

        if (this.adsConfig != null && this.adsConfig.canAnalysisAd(name)) {
            ad.setEventListener(this.supportApplication);
        }

        ad.setTracker(this.getLogger());
        return ad;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean hasProviders() {
        return !providers.isEmpty();
    }

    /**
     * True once updateConfig has supplied a config, so findStrategy can answer.
     */
    public boolean isConfigLoaded() {
        return adsConfig != null;
    }

    /**
     * Starts every provider's SDK; the app calls this once the user agreed to the privacy policy.
     */
    @Override
    public void start() {
        // Iterates a copy of the values so a provider that registers providers during start does
        // not modify the map being iterated.
        for (AdProvider provider : new ArrayList<>(this.providers.values())) {
            provider.start();
        }
    }

    /**
     * Closes the ad shown for the placement name and drops its loader.
     */
    public void closeAd(Activity activity, String name) {
        // Removing first means a second call for the same name finds nothing and does nothing.
        BaseAdLoader loader = this.activeAds.remove(name);
        if (loader != null) {
            loader.destroyAds();
        }
    }

    public boolean isAllowedAd(String adName) {
        // Substring match against this manager's own name, so any adName that is a part of it
        // passes; a null name gives false.
        return getName() != null && getName().contains(adName);
    }

    public AdsManager setSupportApplication(SupportApplication supportApplication) {
        this.supportApplication = supportApplication;
        return this;
    }

    public AdsManager setHook(AdsHook hook) {
        this.hook = hook;
        return this;
    }

    public AdsManager setLogger(ResultCallback logger) {
        this.logger = logger;
        return this;
    }

    /**
     * Replaces whatever is shown for the placement, then renders the configured strategy into the
     * activity's content view and records the loader in activeAds.
     */
    public void showAdInView(Activity activity, String name, BaseAdLoader.Listener listener) {
        View splashView = activity.findViewById(android.R.id.content);

        // Without a content view it returns before resetting the counter and without calling the
        // listener.
        if (splashView == null) {
            return;
        }

        requestCount = 0;

        BaseAdLoader loader = this.activeAds.get(name);

        if (loader != null) {
            BaseAd ad = loader.getCurrentAd();

            if (ad != null && ad instanceof BaseInterstitialAd) {
                BaseInterstitialAd interstitialAd = (BaseInterstitialAd) ad;

                // An interstitial that cannot be dismissed stays on screen; the method returns
                // with no listener callback and the counter already reset.
                if (!interstitialAd.isDismissible()) {
                    return;
                }

                interstitialAd.dismiss();
            }

            loader.destroyAds();
            activeAds.remove(name);
        }

        // A missing placement and a placement whose strategy says not to show both end in
        // onAdNotShown.
        AdStrategy strategy = getInstance().findStrategy(name);

        if (strategy != null) {
            if (strategy.isShow()) {
                loader = AdLoaderFactory.create(strategy);
                loader.setListener(listener);
                loader.renderAd((ViewGroup) splashView);

                this.activeAds.put(name, loader);
                firstRequest = false;

                // Host activities are told an ad is up only after the loader is stored in
                // activeAds.
                if (activity instanceof AdHostActivity) {
                    AdHostActivity hostActivity = (AdHostActivity) activity;
                    hostActivity.onAdShow();
                }
            } else if (listener != null) {
                listener.onAdNotShown();
            }
        } else if (listener != null) {
            listener.onAdNotShown();
        }
    }

    /**
     * Counter-gated entry point: the ad is shown only when shouldShowAd reaches the interval,
     * which with the default 7 is every seventh call or later.
     */
    public void showAdIfAllowed(Activity activity, String adName, BaseAdLoader.Listener callback) {
        if (this.shouldShowAd(activity)) {
            showAdInView(activity, adName, callback);
        }
    }

    /**
     * config must be non-null since it is dereferenced straight away; the listener hears about it
     * only when isSample is true.
     */
    public synchronized void updateConfig(AdsConfig config) {
        this.adsConfig = config;

        if (config.isSample()) {
            if (this.listener != null) {
                this.listener.onConfigLoaded(config);
            }
        }

        if (this.providers != null && this.providers.size() > 0) {
            Collection<AdProvider> providers = new ArrayList<>(this.providers.values());
            List<AdAppIds> adAppIds = this.adsConfig.getAdAppIds();

            // With no id list in the config, each provider is initialized with its own defaults,
            // so every registered provider must return non-null AppIds here.
            if (adAppIds == null || adAppIds.size() == 0) {
                // 没有配置文档，加载各AD提供商的默认参数
                for (AdProvider provider : providers) {
                    AdAppIds defIds = provider.getAppIds();
                    provider.initialize(application, defIds.getAppId(), defIds.getAppSecret());
                }
            } else {
                // Indexed by ad name; if two entries share a name, the later one wins.
                Map<String, AdAppIds> adAppIdsHashMap = new HashMap<>();

                for (AdAppIds adAppIds1 : adAppIds) {
                    adAppIdsHashMap.put(adAppIds1.getAdName(), adAppIds1);
                }

                // Providers absent from the config list are skipped and not initialized in this
                // branch.
                for (AdProvider provider : providers) {
                    if (!adAppIdsHashMap.containsKey(provider.getName())) {
                        continue;
                    }

                    AdAppIds defIds = provider.getAppIds();
                    AdAppIds currIds = adAppIdsHashMap.get(provider.getName());

                    if (currIds == null) {
                        currIds = new AdAppIds();
                    }

                    // 配置文档没有的值，加载默认参数
                    String appId = !TextUtils.isEmpty(currIds.getAppId()) ? currIds.getAppId() : defIds.getAppId();
                    String appKey = !TextUtils.isEmpty(currIds.getAppKey()) ? currIds.getAppKey() : defIds.getAppKey();
                    String appSecret = !TextUtils.isEmpty(currIds.getAppSecret()) ? currIds.getAppSecret() : defIds.getAppSecret();

                    // Merged values are written back into the provider's AppIds, so later create
                    // calls read the merged ids. Example: config app id "A", empty app key and
                    // default key "K" give "A" and "K".
                    defIds.setAppId(appId);
                    defIds.setAppKey(appKey);
                    defIds.setAppSecret(appSecret);
                    // Re-registering removes and re-adds the provider, which moves it to the end
                    // of the iteration order and can change which provider "*" resolves to.
                    registerProvider(provider.getName(), provider);
                    provider.initialize(application, appId, appSecret);
                }
            }
        }
    }

    /**
     * Each factory override passes its name argument as the position and null as the provider
     * name; findProviderByName(null) returns null, so these overrides return the fallback object
     * for that format.
     */
    @Override
    public AdManager newNativeAd(Context context, String name, String codeId) {
        return createNativeAd(context, name, null, codeId);
    }

    @Override
    public BaseFeedAd newFeedAd(Context context, String name, String codeId) {
        return createFeedAd(context, name, null, codeId);
    }

    @Override
    public AdRequest newAdRequest(String name, String codeId) {
        return createAdRequest(name, null, codeId);
    }

    @Override
    public BaseInterstitialAd newInterstitialAd(Activity activity, String name, String codeId) {
        return createInterstitialAd(activity, name, null, codeId);
    }

    @Override
    public BaseRewardAd newRewardAd(Context context, String name, String codeId) {
        return createRewardAd(context, name, null, codeId);
    }

    @Override
    public BaseBannerAd newBannerAd(Context context, String name) {
        return createBannerAd(context, name, null);
    }

    @Override
    public BaseSplashAd newSplashAd(Context context, String name, String codeId) {
        return createSplashAd(context, name, null, codeId);
    }

    @Override
    public SplashAd newAppOpenAd(Activity activity, String name, String codeId) {
        return createAppOpenAd(activity, name, null, codeId);
    }

    @Override
    public BaseInterstitialAd newFullscreenAd(Activity activity, String name, String codeId) {
        return createFullscreenAd(activity, name, null, codeId);
    }

    @Override
    public void initialize(Application application, String... params) {
        // A no-op logger is installed first because the rest of initialization calls getLogger()
        // without a null check.
        if (this.getLogger() == null) {
            this.setLogger(new ResultCallback() {
                @Override
                public void onSuccess(String message, String action) {
                }

                @Override
                public void onFailure(String message, String desc) {
                }
            });
        }

        this.application = application;

        if (this.listener == null) {
            // Without a listener, no providers are registered and the local config is not loaded.
            this.getLogger().onFailure("ExampleAds", "adsProvider cannot be null");
        } else {
            List<AdProvider> providers = this.listener.getProviders();

            if (providers != null) {
                for (AdProvider provider : providers) {
                    // Each provider is guarded on its own, so one that throws is logged and the
                    // others still register.
                    try {
                        String name = provider.getName();
                        if (TextUtils.isEmpty(name)) {
                            this.getLogger().onSuccess("ExampleAds", "adName is empty when example ads initialze, set name in baseAds constructor");
                        } else {
                            registerProvider(name, provider);
                        }
                    } catch (Exception e) {
                        this.getLogger().onFailure("ExampleAds", e.getMessage());
                    }
                }
            }

            if (this.providers.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (String name : this.providers.keySet()) {
                    sb.append(name).append(",");
                }
                // Joins the names with commas and drops the trailing one: ["a","b"] gives "a,b,"
                // and then "a,b"; the size check keeps the builder non-empty.
                reportProviderNames(sb.substring(0, sb.length() - 1));
            }

            // Loaded after registration, so the providers exist when the config is applied.
            this.loadLocalConfig(application);
        }
    }

    @Override
    public void release() {
        // Iterates the live map, so a provider's release must not register or remove providers.
        if (this.providers != null && this.providers.size() > 0) {
            for (AdProvider provider : this.providers.values()) {
                provider.release();
            }
        }
    }

    public void registerProvider(String name, AdProvider provider) {
        // A plain put on an existing key would keep its old position; removing first moves the
        // name to the end of the order.
        if (this.providers.containsKey(name)) {
            this.providers.remove(name);
        }

        this.providers.put(name, provider);
    }

    public boolean shouldShowAd(Activity activity) {
        int showInterval = getShowInterval();
        // Short-circuiting means the counter only advances when the interval is positive and
        // providers exist; with interval 7 the seventh qualifying call is the first to return
        // true.
        return showInterval > 0 && hasProviders() && ++requestCount >= showInterval;
    }

    public void showAd(Activity activity, String name) {
        this.showAdWithCallback(activity, name, null);
    }

    /**
     * Skips the counter check entirely, although showAdInView still resets the counter to zero.
     */
    public void showAdWithCallback(Activity activity, String name, BaseAdLoader.Listener listener) {
        if (activity == null) {
            return;
        }

        if (getShowInterval() <= 0) {
            return;
        }

        if (!hasProviders()) {
            return;
        }

        showAdInView(activity, name, listener);
    }

    /**
     * Linear scan in which the first placement whose position equals name wins; it returns null
     * when no config is loaded or nothing matches, and a loaded config must return a non-null
     * placement list.
     */
    public AdStrategy findStrategy(String name) {
        AdStrategy s = null;

        if (this.adsConfig != null) {
            List<AdPlacement> list = this.adsConfig.getAds();

            for (AdPlacement placement : list) {
                if (placement.getPosition().equals(name)) {
                    s = placement.getStrategy();
                    break;
                }
            }
        }

        if (s != null) {
            // Stamps the position on the strategy object held by the config, so the same object is
            // changed for later lookups.
            s.setAdPosition(name);
        }

        return s;
    }

    /**
     * Unlike the other create methods, the provider is asked even when position is empty.
     */
    public AdManager createNativeAd(Context context, String position, String name, String codeId) {
        AdProvider provider = findProviderByName(name);
        AdManager ad = null;

        if (provider != null) {
            ad = provider.newNativeAd(context, position, codeId);
        }

        if (ad == null) {
            ad = new FallbackAd(context, position);
        }

        if (provider != null && provider.getAppIds() != null) {
            ad.setAppId(provider.getAppIds().getAppId());
            ad.setSlotId(provider.getAppIds().getAppKey());
            ad.setCodeId2(provider.getAppIds().getAppSecret());
        }

        if (this.adsConfig != null && this.adsConfig.canAnalysisAd(name)) {
            ad.setEventListener(this.supportApplication);
        }

        ad.setTracker(this.getLogger());
        return ad;
    }

    @Nullable
    public AdProvider findProviderByName(String name) {
        if (!hasProviders()) {
            return null;
        }

        AdProvider provider = null;

        if (name != null) {
            if ("*".equals(name)) {
                provider = this.providers.values().iterator().next();
            } else if (this.providers.containsKey(name)) {
                provider = this.providers.get(name);
            }
        }

        return provider;
    }

    /**
     * For "*", walks the providers in order, skips three provider-and-type combinations matched by
     * substrings of adType, and returns the first whose AppIds list a strategy with exactly this
     * adType; otherwise it falls back to findProviderByName(name), which for "*" is the first
     * registered provider. name must be non-null.
     */
    public AdProvider findProviderForType(String name, String positionId, String adType) {
        if (name.equals("*")) {
            for (String adName : providers.keySet()) {
                if (adName.equals("admob") && (adType.contains("native") || adType.contains("splash"))) {
                    // 跳过
                    continue;
                } else if (adName.equals("facebook") && (adType.contains("banner") || adType.contains("interstitial"))) {
                    // 跳过
                    continue;
                } else if (adName.contains("jd") && adType.contains("splash")) {
                    // 跳过
                    continue;
                }

                AdProvider provider = providers.get(adName);

                if (provider == null || provider.getAppIds() == null) {
                    continue;
                }

                List<AdTypeStrategy> adStrategy = provider.getAppIds().getAdTypeStrategies();

                if (adStrategy != null) {
                    for (AdTypeStrategy strategy : adStrategy) {
                        if (strategy.getAdType().equals(adType)) {
                            return findProviderByName(adName);
                        }
                    }
                }
            }
        }

        return findProviderByName(name);
    }

    public BaseFeedAd createFeedAd(Context context, String position, String name, String codeId) {
        AdProvider provider = findProviderByName(name);
        BaseFeedAd ad = null;

        if (provider != null && !TextUtils.isEmpty(position)) {
            ad = provider.newFeedAd(context, position, codeId);
        }

        if (ad == null) {
            // Unlike the other fallbacks, the feed placeholder keeps the code id.
            ad = new FallbackFeedAd(context, position, codeId);
        }

        ad.setAppId(getAppIdByAdName(name));

        if (this.adsConfig != null && this.adsConfig.canAnalysisAd(name)) {
            ad.setEventListener(this.supportApplication);
        }

        ad.setTracker(this.getLogger());

        return ad;
    }

    /**
     * Marker interface with no methods; an instance is stored through setHook.
     */
    public interface AdsHook {

    }

    /**
     * getProviders supplies the providers when initialize runs; onConfigLoaded is called from
     * updateConfig only for configs marked as sample.
     */
    public interface ConfigListener {
        List<AdProvider> getProviders();

        void onConfigLoaded(AdsConfig config);
    }
}
