/*
 * Application subclass that, in onCreate, stores the app context and a main-thread Handler in
 * static fields. It then initialises the market channel, ad config, SDK setup, a consent-gated SDK
 * start, consent, user, login and pay modules, and the feedback contact details. Static setters
 * and getters share the latest Forecast and Temp across the process. The build-flag methods return
 * constant false, so isReleaseBuild returns true.
 */
package com.lordavia.thermometerhygrometer;

import android.content.Context;
import android.os.Handler;

import com.bytedance.sdk.commonsdk.biz.proguard.sdk.SdkHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.sdk.SdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.db.FeedbackHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.init.LoginInit;
import com.bytedance.sdk.commonsdk.biz.proguard.init.PayInit;
import com.bytedance.sdk.commonsdk.biz.proguard.init.SdkConfigInit;
import com.bytedance.sdk.commonsdk.biz.proguard.consent.ConsentChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.consent.ConsentManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdsEventHook;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.config.ChannelConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher;
import com.lordavia.ad.AdsConfigHelper;
import com.lordavia.common.ConsentConfig;
import com.lordavia.core.AdBaseApplication;
import com.lordavia.thermometerhygrometer.bean.Forecast;
import com.lordavia.thermometerhygrometer.bean.Temp;
import com.lordavia.userdatacollection.core.impl.PrivacyPolicyManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends AdBaseApplication {
    /**
     * Null until onCreate runs; getContext returns this Application afterwards.
     */
    private static Context     appContext;
    private boolean firstLaunch = true;
    /**
     * Created in onCreate with the no-argument constructor, so it is bound to the looper of the
     * thread running onCreate, which is the main thread.
     */
    private static Handler mainHandler;
    /**
     * Fixed pool of four threads, created when the class loads and held statically.
     */
    private static ExecutorService executor= Executors.newFixedThreadPool(4);
    /**
     * Null until setForecast is called; each call overwrites the previous value, with no
     * synchronisation.
     */
    private static Forecast forecast;
    private static Temp temp;


    public static void setForecast(Forecast  f){
        forecast=f;
    }


    public static void setTemp(Temp  t){
        temp=t;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Forecast getForecast() {
        return forecast;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Temp getTemp() {
        return temp;
    }

    private void initSdks() {
        // The launcher must be initialised with the channel before the getInstance calls below.
        AppMarketLauncher.init("huaweiProd");//统一获取渠道
        SdkConfigInit.init(this);
        // Interstitial ads are turned off unless the launcher reports one of the two markets
        // checked here.
        if (!AppMarketLauncher.getInstance().isGooglePlay()&&!AppMarketLauncher.getInstance().isSamsung()){
            setInterstitialEnabled(false);
        }
        String channel = AppMarketLauncher.getInstance().getChannel();
        AppMarketLauncher.getInstance().getRegion();
        // 此处可以根据不同市场渠道/地区，调整不同的广告加载策略
        AdsManager.init(this, "config.json",channel, new AdsEventHook());
    }

    public static boolean isDebugBuild() {
        return false;
    }

    @Override
    public void onUpdateNeeded() {
        // Reloads the remote ad config for the same channel string used at startup.
        AdsConfigHelper.loadRemoteConfig(this, null, "huaweiProd");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static fields are set before any SDK init, so the static getters return non-null
        // from this point on.
        mainHandler = new Handler();
        appContext=this;
        initSdks();
        ChannelConfig config = new ChannelConfig(this,"huaweiProd",69);
        SdkInitializer.getInstance().init(this,config);
        // SdkHelper.prepare runs on every launch, but SdkHelper.start runs only once the privacy
        // policy check reports agreement.
        ConsentChecker consentChecker = new PrivacyPolicyManager();
        SdkHelper.prepare(this);
        if (consentChecker.hasAgreed(this)) {
            SdkHelper.start(this,"huaweiProd");
        }
        ConsentManager.getInstance().init(new ConsentConfig(this));
        UserManager.init(this);
        LoginInit.initLogin(this);
        PayInit.initPay(this);
        // The feedback helper is configured last, after user, login and pay init.
        FeedbackHelper.getInstance().setEmail("support@company.example")
                .setPhone("000-00000000")
                .setStyle(FeedbackHelper.FeedbackStyle.STYLE_COMPARISON_TWO_ROW)
                .setWebsite("https://www.app.example/h5#/pages/vip/vip")
                .setQq("https://www.app.example/h5#/pages/vip/guide")
                // the public address of the Huawei feedback bucket (path style), where the thread's pictures are read
                .setWechat(System.getProperty("app.server", "https://obs.cn-north-4.myhuaweicloud.com") + "/app-feedback/")
                .setWeibo("https://www.app.example/h5#/pages/vip/vip_subscription_agreement");
    }

    /**
     * Kept in memory only, so firstLaunch is true again at every process start until this is
     * called.
     */
    public void onFirstLaunchDone() {
        this.firstLaunch = false;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    /**
     * Both inputs are constant false, so this returns true.
     */
    public static boolean isReleaseBuild() {
        return !isDebugBuild() && !isBetaBuild();
    }

    public static boolean isDevMode() {
        return false;
    }

    public static boolean isBetaBuild() {
        return false;
    }

    /**
     * Build flags of the ad-free variants; none of them is set in this build.
     */
    public static boolean isAdFreeChannel() {
        return false;
    }

    public static boolean isAdFreeVersion() {
        return false;
    }

    public static boolean isBannerHidden() {
        return false;
    }

    public static boolean isAdVisibilityFixed() {
        return false;
    }
}
