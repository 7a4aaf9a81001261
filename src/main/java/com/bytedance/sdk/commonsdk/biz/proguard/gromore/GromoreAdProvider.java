/*
 * Configures and starts the ad SDK in mediation mode, and builds an adapter object for each ad
 * format. init only stores the application and the app ids. start calls initSdk, which runs once
 * both are present and, when the SDK start succeeds, enables the ads platform through AdsProxy.
 * Every factory method parses the config string into an ad id and an optional count, then passes
 * them to an adapter constructor. The static dpToPx and isPrivacyAgreed helpers serve the adapters
 * and also the custom controller that answers the SDK's device-data questions.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseBannerAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseFeedAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseInterstitialAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseRewardAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseSplashAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.SplashAd;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsProxy;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.google.gson.Gson;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

public class GromoreAdProvider extends AdProvider {

    // Field names double as the JSON keys read by Gson
    private static final class Config2 {
        /**
         * Holds the ad id that parseConfig passes to the adapter constructors.
         */
        public String a;
        /**
         * -1 means no count was given, and the factories then fall back to defaultCount.
         */
        public int b = -1;
    }

    private Application application;

    private String[] appIds;

    /**
     * Set before SDK init, so initSdk does its work at most once, even if the SDK start later
     * fails.
     */
    private boolean initialized;

    /**
     * Count used when the config has no non-negative b.
     */
    private int defaultCount = 1;

    public GromoreAdProvider() {
        setProviderName("tt_gromore");
    }

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 50 dp at
        // density 2.75 gives 137.5 + 0.5 = 138.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isPrivacyAgreed(Context context) {
        SharedPreferences sp = context.getSharedPreferences("tt_ad_options", Context.MODE_PRIVATE);
        // Reads a flag from a private preferences file. If the flag was never written the result
        // is true, so Wi-Fi state access is allowed by default.
        return sp.getBoolean("opt_agree_privacy", true);
    }

    private MediationConfig buildMediationConfig() {
        return new MediationConfig.Builder()
                .setOpenAdnTest(false)
                .setHttps(true)
                .setSupportSplashZoomout(true)
                .setSupportH265(true)
                .build();
    }

    /**
     * Answers the SDK's permission questions. Wi-Fi state follows the privacy flag; location,
     * phone state, Android ID, OAID and alist are refused. The remaining overrides return the
     * defaults from super.
     */
    private TTCustomController buildCustomController() {
        return new TTCustomController() {

            @Override
            public boolean isCanUseWifiState() {
                // Reads the application field set by init. initSdk only builds this controller
                // after checking that field is non-null.
                return isPrivacyAgreed(application);
            }

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }

            @Override
            public Map<String, Object> userPrivacyConfig() {
                Map<String, Object> config = new HashMap<>();
                config.put("mcod", "0");
                return config;
            }

            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }

                    @Override
                    public boolean isCanUseOaid() {
                        return false;
                    }

                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }
                };
            }
        };
    }

    private void initSdk() {
        if (initialized) {
            return;
        }
        // If start is called before init, nothing happens and initialized stays false, so a later
        // start after init can still initialize.
        if (application == null || appIds == null) {
            return;
        }
        initialized = true;
        GlobalSetting.setEnableCollectAppInstallStatus(false);

        Map<String, Boolean> map = new HashMap<>();
        map.put("mipaddr", true);
        map.put("wipaddr", true);
        GlobalSetting.setAgreeReadPrivacyInfo(map);

        // Only the first app id is used. An empty array makes this line throw
        // ArrayIndexOutOfBoundsException after initialized is already true.
        TTAdSdk.init(application.getApplicationContext(), new TTAdConfig.Builder()
                .appId(appIds[0])
                .customController(buildCustomController())
                .useMediation(true)
                .setMediationConfig(buildMediationConfig())
                .supportMultiProcess(false)
                .allowShowNotify(true)
                .titleBarTheme(0)
                .debug(false)
                .directDownloadNetworkType(4)
                .build()
        );

        // The start result arrives asynchronously. Success enables the ads platform, while failure
        // is only logged and leaves the platform as it was.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.d("GromoreTTAds", "success:" + TTAdSdk.isSdkReady());
                AdsProxy.getAdsPlatform().setEnabled(true);
            }

            @Override
            public void fail(int code, String msg) {
                Log.w("GromoreTTAds", "fail:  code = " + code + " msg = " + msg);
            }
        });
    }

    private boolean isAdEnabled(Context context) {
        // Always true, so none of the factory methods here return null.
        return true;
    }

    private static Config2 parseConfig(String config) {
        Config2 newConfig;
        // A config that begins with "{" is parsed by Gson into a and b; for example
        // {"a":"123","b":2} gives ad id 123 and count 2. Any other string becomes the ad id
        // unchanged, with b left at -1. A null config throws NullPointerException at startsWith.
        if (config.startsWith("{")) {
            newConfig = new Gson().fromJson(config, Config2.class);
        } else {
            newConfig = new Config2();
            newConfig.a = config;
        }
        return newConfig;
    }

    @Nullable
    @Override
    public AdManager createAdManager(Context context, String config, String placementId) {
        if (!isAdEnabled(context)) return null;
        Config2 config1 = parseConfig(config);
        // A count of 0 or more from the config is kept, and -1 or any other negative value becomes
        // defaultCount. For example, b = 3 stays 3 and an absent b gives 1. The same rule is
        // repeated in each factory below.
        int adCount = config1.b >= 0 ? config1.b : defaultCount;
        return new BannerAdapter(context, config1.a, adCount);
    }

    @Nullable
    @Override
    public BaseFeedAd createFeedAd(Context context, String config, String placementId) {
        if (!isAdEnabled(context)) return null;
        Config2 config1 = parseConfig(config);
        int adCount = config1.b >= 0 ? config1.b : defaultCount;
        return new FeedAdapter(context, config1.a, placementId, adCount);
    }

    @Nullable
    @Override
    public BaseInterstitialAd createInterstitialAd(Activity activity, String config, String placementId) {
        if (!isAdEnabled(activity)) return null;
        Config2 config1 = parseConfig(config);
        int adCount = config1.b >= 0 ? config1.b : defaultCount;
        return new InterstitialAdapter(activity, config1.a, adCount);
    }

    @Nullable
    @Override
    public BaseRewardAd createRewardAd(Context context, String config, String placementId) {
        if (!isAdEnabled(context)) return null;
        Config2 config1 = parseConfig(config);
        int adCount = config1.b >= 0 ? config1.b : defaultCount;
        return new TtFeedAdapter(context, config1.a, adCount);
    }

    @Nullable
    @Override
    public BaseBannerAd createBannerAd(Context context, String config) {
        if (!isAdEnabled(context)) return null;
        Config2 config1 = parseConfig(config);
        int adCount = config1.b >= 0 ? config1.b : defaultCount;
        return new TtFeedListAdapter(context, config1.a, adCount);
    }

    @Nullable
    @Override
    public BaseSplashAd createSplashAd(Context context, String config, String placementId) {
        if (!isAdEnabled(context)) return null;
        Config2 config1 = parseConfig(config);
        int adCount = config1.b >= 0 ? config1.b : defaultCount;
        return new TtRewardVideoAdapter(context, config1.a, adCount);
    }

    @Nullable
    @Override
    public SplashAd createActivitySplashAd(Activity activity, String config, String placementId) {
        if (!isAdEnabled(activity)) return null;
        Config2 config1 = parseConfig(config);
        int adCount = config1.b >= 0 ? config1.b : defaultCount;
        return new TtSplashAdapter(activity, config1.a, adCount);
    }

    @Nullable
    @Override
    public BaseInterstitialAd createActivityInterstitialAd(Activity activity, String config, String placementId) {
        if (!isAdEnabled(activity)) return null;
        Config2 config1 = parseConfig(config);
        int adCount = config1.b >= 0 ? config1.b : defaultCount;
        return new InterstitialAdapter(activity, config1.a, adCount);
    }

    @Override
    public void init(Application application, String... appIds) {
        // Only stores its arguments. No SDK call happens until start.
        this.application = application;
        this.appIds = appIds;
    }

    @Override
    public void start() {
        initSdk();
    }
}
