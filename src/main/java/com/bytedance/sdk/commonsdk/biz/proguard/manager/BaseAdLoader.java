/*
 * Chooses, creates and renders one ad for a placement from a strategy's ordered list of display
 * entries. `renderAd` or `bindAd` first tears down the current ad and asks the subclass for a
 * starting index. It then walks the list once, filtering entries by channel and country, until an
 * entry yields an ad. Ads already created for the same name and type are reused. The loader
 * registers itself as the ad's callback, so `onAdFailed` can advance the remembered index and
 * render again into the weakly held container until the retry limit is reached. Listeners hear
 * which ad was selected or that none matched; `destroyAds` releases every cached ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseBannerAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseFeedAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.CachedAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.SplashAd;
import com.bytedance.sdk.commonsdk.biz.proguard.config.LoadConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.unit.UnitTable;
import com.lordavia.ad.strategy.AdDisplay;
import com.lordavia.ad.strategy.AdStrategy;
import com.lordavia.ad.strategy.AdBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseAdLoader implements AdCallback, LoadConfig {
    /**
     * Set to the number of display entries at construction, or 0 when the list is null. It is the
     * wrap-around modulus for retries, and the retry limit when the strategy's `retryTimes` is 0.
     */
    protected int displayCount = 0;

    /**
     * True when the position string contains "list". In `loadAd` this decides whether a native
     * entry becomes a feed or banner ad, or goes through `createRewardAd`.
     */
    private boolean isListPosition = false;
    protected AdStrategy strategy;

    // 当前被加载的广告
    private BaseAd currentAd;
    // 已被加载的广告列表
    protected List<BaseAd> loadedAds;

    // 上次要展示的广告id
    private int displayIndex = 0;
    /**
     * Only incremented, in `onAdFailed`. Neither rendering nor `destroyAds` resets it, so the
     * limit covers the whole life of this loader.
     */
    protected int retryCount = 0;
    /**
     * Set just before a retry render, and cleared at the start of every failure callback.
     */
    public boolean isRetrying = false;
    private Listener listener;
    /**
     * Held weakly so a finished screen's views can be collected. Once the container is gone,
     * failures no longer trigger retries.
     */
    private WeakReference<ViewGroup> containerRef;
    /**
     * Passed to `setPaused` on each ad that `renderAd` attaches.
     */
    private boolean dismissable;
    /**
     * Only used for splash ads, which receive it in `renderAd`.
     */
    private Class targetClass;

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    public void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }

    /**
     * 获取当前在渲染层的广告
     */
    public BaseAd getCurrentAd() {
        return currentAd;
    }

    public BaseAdLoader(AdStrategy strategy) {
        this.strategy = strategy;
        // The strategy must have a non-null ad position, because `contains` is called on it
        // directly.
        this.isListPosition = strategy.getAdPosition().contains("list");
        if (strategy.getDisplay() != null) {
            displayCount = strategy.getDisplay().size();
        }
        loadedAds = new ArrayList<>();
    }

    /**
     * 从指定下标开始依次尝试加载符合频道和国家条件的广告，最多遍历一轮
     */
    protected void loadDisplays(Context context, int index) {
        // Channel and country are lowercased before the filters compare them by substring. For
        // example, the locale country "US" becomes "us", which matches the filter "@us,gb" but not
        // "@US".
        String channel = AdsManager.getInstance().getChannel();
        if (channel != null) channel = channel.toLowerCase();
        String country = Locale.getDefault().getCountry();
        if (country != null) country = country.toLowerCase();
        List<AdDisplay> displayList = getStrategy().getDisplay();
        if (displayList != null) {
            // Caps the walk at one pass even though the index wraps. With 3 entries and a start of
            // 2, the walk tries entries 2, 0 and 1, then breaks. A start at or beyond the list
            // size skips the loop entirely.
            int maxIterations = 0;
            while (index < displayList.size()) {
                maxIterations++;
                if (maxIterations > displayList.size())
                    break;

                    AdDisplay ad = displayList.get(index);
                boolean matched = ad != null;

                // 移除需要过滤的频道
                if (matched) {
                    String channelFilter = ad.getChannel();
                    if (channelFilter != null && !matchesFilter(channelFilter, channel)) {
                        matched = false;
                    }
                }

                // 移除需要过滤的国家
                if (matched) {
                    String countryFilter = ad.getCountry();
                    if (countryFilter != null && !matchesFilter(countryFilter, country)) {
                        matched = false;
                    }
                }

                if (matched) {  // 允许展示广告
                    loadAd(context, ad);
                    // `loadAd` leaves `currentAd` null when there is no provider, no unit id or an
                    // unrecognised type. A null value therefore means this entry failed and the
                    // walk moves on.
                    if (getCurrentAd() != null) { // 加载展示广告成功
                        // Remembering the successful entry lets `SimpleAdLoader` start here next
                        // time, and lets `onAdFailed` step to the entry after it.
                        displayIndex = index;
                        Log.d("StrategyAd", String.format(Locale.getDefault(), "active spaceAd adName:%s adtype:%s  unitName:%s", ad.getAdName(), ad.getAdType(), ad.getUnitName()));

                        if (listener != null)
                            listener.onAdSelected(getCurrentAd());
                        return;
                    }
                }
                // 加载展示广告失败
                index = (index + 1) % displayList.size();
            }
        }

        // Listeners hear `onNoAd` only after a full pass, or an empty or null list, produced
        // nothing.
        if (getCurrentAd() == null) {
            if (listener != null)
                listener.onNoAd();
        }
    }


    /**
     * Filter rules: an empty filter or "*" allows every value. A filter starting with "@" allows
     * only values contained in it, and one starting with "!" allows only values not contained in
     * it. Any other non-empty filter rejects everything. A null value passes only "!" filters.
     * Because containment is by substring, an empty country passes every "@" filter and fails
     * every "!" filter. For example, "!cn,ru" accepts "us" and rejects "cn".
     */
    private boolean matchesFilter(String filterStr, String str) {
        if (TextUtils.isEmpty(filterStr)) {
            return true;  // 无过滤条件
        }
        if (filterStr.equals("*")) {
            return true;  //通配符匹配
        }
        if (str == null) {
            return filterStr.startsWith("!");
        }
        if (filterStr.startsWith("@") && filterStr.contains(str)) {
            return true; // 指定投放
        }
        // 排除指定
        return (filterStr.startsWith("!") && !filterStr.contains(str));
    }

    private void attachContainer(ViewGroup container) {
        // A null container changes nothing, so the previous ad and container reference stay in
        // place.
        if (container == null) return;
        containerRef = new WeakReference<>(container);
        if (getCurrentAd() != null) {
            getCurrentAd().clearListeners();
            getCurrentAd().onPause();
            getCurrentAd().reset();
            // Dropping the old ad from the cache makes `loadAd` create a fresh instance, instead
            // of handing back the ad that was just reset.
            if (loadedAds != null) loadedAds.remove(getCurrentAd());
            currentAd = null;
        }

        // The start index is chosen before loading, so the subclass decides where the one-pass
        // walk begins.
        int preferred = selectDisplayIndex();
        loadDisplays(container.getContext(), preferred);

        // Registering the loader as callback routes the ad's failures to `onAdFailed`, which
        // drives retries.
        if (getCurrentAd() != null)
            getCurrentAd().addListener(this);
    }

    @Nullable
    public BaseFeedAd bindAd(ViewGroup container) {
        attachContainer(container);

        // Only feed ads are returned for the caller to render itself. Any other ad type still
        // becomes current but yields null.
        if (getCurrentAd() != null && getCurrentAd() instanceof BaseFeedAd)
            return (BaseFeedAd) getCurrentAd();
        return null;
    }

    public void renderAd(ViewGroup container) {
        attachContainer(container);

        if (getCurrentAd() != null) {
            // Native ad types make the container wrap its content height. The container must
            // already have layout params for this to work.
            if (getCurrentAd().getAdType().contains("native")) {
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                container.setLayoutParams(layoutParams);
            }
            getCurrentAd().setPaused(dismissable);
            if (getCurrentAd() instanceof SplashAd) {
                ((SplashAd) getCurrentAd()).setTargetClass(targetClass);
                ((SplashAd) getCurrentAd()).setConfig(this);
            }
            // The ad is attached only after its pause flag and any splash settings are in place.
            getCurrentAd().attachView(container);
        }
    }

    public void pauseAd() {
        if (getCurrentAd() != null) getCurrentAd().onPause();
    }

    public void resumeAd() {
        if (getCurrentAd() != null) getCurrentAd().onResume();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Same as `setListener`; both names set the single listener.
     */
    public void setLoadListener(Listener listener) {
        setListener(listener);
    }

    /**
     * 确定加载广告列表时的起始索引
     */
    protected abstract int selectDisplayIndex();

    /**
     * Load ad to show
     */
    private void loadAd(Context context, AdDisplay display) {
        // Reuse is keyed on ad name and ad type. Because entries can be renamed to the provider's
        // name below, a later pass matches the cached ad under that provider name.
        for (BaseAd ad : loadedAds) {
            if (ad.getAdName().equals(display.getAdName()) && ad.getAdType().equals(display.getAdType())) {
                currentAd = ad;
                return;
            }
        }
        String adName = display.getAdName();
        String adType = display.getAdType();
        String version = display.getVersion();
        AdProvider provider = AdsManager.getInstance().findProviderForType(adName, display.getUnitName(), adType);
        BaseAd baseAd = null;

        if (provider != null) {
            // The provider found for this entry may have a different name. The entry is rewritten
            // so later reuse lookups and logs use the provider's name.
            if (!adName.equals(provider.getName())) display.setAdName(provider.getName());
            UnitTable unitTable = provider.getUnitTable();
            String unitId = display.getUnitId();
            boolean isListNative = false;
            // An explicit unit id on the entry takes precedence. Only when it is empty is the unit
            // looked up in the provider's table, which then also supplies the version and the
            // list-native flag. With an explicit id, `isListNative` stays false.
            if (TextUtils.isEmpty(unitId)) {
                AdBase adUnit = unitTable.findUnit(display.getUnitName(), display.getAdType());
                if (adUnit != null) {
                    unitId = adUnit.getUnitId();
                    version = adUnit.getVersion();
                    isListNative = adUnit.isListNative();
                }
            }
            // With no unit id the method returns early and `currentAd` keeps its previous value.
            // That value is null when called from `loadDisplays` after `attachContainer`.
            if (TextUtils.isEmpty(unitId)) return;
            // Exact type names are checked first; then any type containing "native" is handled.
            // Other types leave `baseAd` null, so no ad is cached and `currentAd` becomes null.
            if ("banner".equals(adType)) {
                baseAd = AdsManager.getInstance().createNativeAd(context, unitId, adName, version);
            } else if ("float_button".equals(adType)) {
                baseAd = AdsManager.getInstance().createAdRequest(unitId, adName, version);
            } else if ("splash".equals(adType)) {
                Activity activity = BaseAd.getActivity(context);
                baseAd = AdsManager.getInstance().createAppOpenAd(activity, unitId, adName, version);
            } else if ("interstitial".equals(adType)) {
                Activity activity = BaseAd.getActivity(context);
                baseAd = AdsManager.getInstance().createInterstitialAd(activity, unitId, adName, version);
            } else if ("interstitial_window".equals(adType)) {
                Activity activity = BaseAd.getActivity(context);
                baseAd = AdsManager.getInstance().createFullscreenAd(activity, unitId, adName, version);
            } else if ("reward".equals(adType)) {
                baseAd = AdsManager.getInstance().createSplashAd(context, unitId, adName, version);
            } else if (adType.contains("native")) {
                CachedAd nativeAd;
                // On list positions, a unit flagged list-native becomes a feed ad. Otherwise it
                // becomes a banner ad that takes the global show limit (0 leaves the limit unset)
                // and the entry's top-most flag.
                if (isListPosition) {
                    if (isListNative) {
                        nativeAd = AdsManager.getInstance().createFeedAd(context, unitId, adName, adType);
                        baseAd = nativeAd;
                    } else {
                        BaseBannerAd bannerAd = AdsManager.getInstance().createBannerAd(context, unitId, adName);
                        nativeAd = bannerAd;
                        baseAd = bannerAd;
                        int showLimit = AdsManager.getInstance().getShowLimit();
                        if (showLimit != 0) bannerAd.setShowLimit(showLimit);
                        bannerAd.setUseTopMost(display.isUseTopMost());
                    }
                } else {
                    nativeAd = AdsManager.getInstance().createRewardAd(context, unitId, adName, version);
                    baseAd = nativeAd;
                }
                // The size is derived from the full type string, for example one that contains
                // "native" plus a size suffix.
                nativeAd.setSizeByName(adType);
            }
            if (baseAd != null) {
                baseAd.setAdPositionValue(strategy.getAdPosition());
            }
        }
        if (baseAd != null) {
            baseAd.setAdTypeValue(adType);
            loadedAds.add(baseAd);
        }
        currentAd = baseAd;
    }

    protected int getDisplayIndex() {
        return displayIndex;
    }

    public AdStrategy getStrategy() {
        return strategy;
    }

    public boolean isRetrying() {
        return isRetrying;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String message) {
        isRetrying = false;
        // retryTimes 2 allows two retries. With retryTimes 0 each further entry of the list is
        // tried once, so displayCount - 1 retries.
        if (strategy.getRetryTimes() == 0 ? retryCount >= displayCount - 1 : retryCount >= strategy.getRetryTimes())
            return;// 取决于展示的广告数
        // A retry needs the strategy's permission and a container that still exists. It advances
        // `displayIndex` by one with wrap-around, so with 3 entries, index 2 becomes 0. `renderAd`
        // then starts from `selectDisplayIndex()`. The simple loader uses this advanced index,
        // while the percentage loader draws a new random one.
        if (strategy.canRetry() && containerRef != null && containerRef.get() != null) {
            isRetrying = true;
            retryCount++;
            displayIndex = (getDisplayIndex() + 1) % displayCount;
            renderAd(containerRef.get());
        }
        Log.d("StrategyAd", String.format(Locale.getDefault(), "strategy adPosition:%s, retryTimes:%d",
                strategy.getAdPosition(), retryCount));
    }

    /**
     * 销毁广告
     */
    public void destroyAds() {
        // Resets and unhooks every cached ad and empties the cache, so later renders create new
        // ads. The retry count and display index are kept.
        if (loadedAds == null) return;
        for (BaseAd ad : loadedAds) {
            if (ad == null) continue;
            ad.reset();
            ad.clearListeners();
        }
        loadedAds.clear();
        currentAd = null;
    }

    @Override
    public void onAdShown() {
    }

    /**
     * The default methods forward events: `onAdSelected` goes to `onAdLoaded`, and `onNoAd` goes
     * to `onAdFailed`. `onAdNotShown` goes to `onNoAd`, which then reaches `onAdFailed`. An
     * implementer can therefore override either set of names. Overriding `onAdSelected` or
     * `onNoAd` stops forwarding to the other name.
     */
    public interface Listener {
        default void onAdSelected(BaseAd ad) {
            onAdLoaded(ad);
        }
        default void onNoAd() {
            onAdFailed();
        }

        // The same two events under the names other screens listen to.
        default void onAdLoaded(BaseAd ad) {
        }

        default void onAdFailed() {
        }

        default void onAdNotShown() {
            onNoAd();
        }
    }

    /**
     * Overrides both primary events with empty bodies, so the forwarding to `onAdLoaded` and
     * `onAdFailed` never happens either.
     */
    public static class NoopListener implements Listener {
        @Override
        public void onAdSelected(BaseAd ad) {

        }

        @Override
        public void onNoAd() {

        }
    }
}
