/*
 * Sets up the account layer once at startup. It reads the installed package's version and builds a
 * CommonAPIConfig from it and the channel that AppMarketLauncher already resolved. That config
 * goes to the SdkManager singleton, which then receives a user API and an account user manager
 * built on one shared AccountApi. getInstance reads back the manager that SdkManager holds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.user;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bytedance.sdk.commonsdk.biz.proguard.account.AccountApi;
import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserApi;
import com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher;
import com.lordavia.commonapi.entiy.CommonAPIConfig;

/**
 * 账号层的初始化：配置 SdkManager，创建 AccountApi、UserApi 和用户管理器。
 * 服务器地址取系统属性 app.server。
 */
public class UserManager {
    /**
     * Each prefix is used twice: once as one of the pair of base URLs, and once as a key that
     * addAppBaseBosUrl binds to the same token source.
     */
    private static final String HEAD_BASE_BOS_URL = "huawei://app-head/";
    private static final String FEEDBACK_BASE_BOS_URL = "huawei://app-feedback/";

    /**
     * 须在主线程调用（SdkManager.init 创建主线程 Handler），且在渠道初始化（AppMarketLauncher.init）之后。
     */
    public static void init(Context context) {
        // The application context is the Application object, so the cast holds even when an
        // Activity is passed in.
        Application application = (Application) context.getApplicationContext();
        // A value set for this system property replaces the built-in server URL.
        String baseUrl = System.getProperty("app.server", "https://account-api.example/");
        PackageInfo info;
        try {
            // Flags of 0 ask only for the basic package info, which is enough for versionName and
            // versionCode.
            info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so a failure here is turned into an
            // unchecked error instead of being handled.
            throw new IllegalStateException(e);
        }
        // The lambda body runs only when a token is requested, not here, so it can refer to
        // SdkManager before the init call below has finished.
        CommonAPIConfig.IGetAppBaseBosUrlObservable tokenSource = () -> SdkManager.getApi().getBaiduToken();
        CommonAPIConfig config = CommonAPIConfig.Build.create(application.getPackageName())
                .setAppKey("YOUR_APP_KEY", "YOUR_SECRET_KEY")
                .setAppChannel(AppMarketLauncher.getInstance().getChannel())
                .setVersion(info.versionName)
                .setVersionCode(info.versionCode)
                .setHuaweiBaseBosUrl(HEAD_BASE_BOS_URL, FEEDBACK_BASE_BOS_URL)
                .addAppBaseBosUrl(HEAD_BASE_BOS_URL, tokenSource)
                .addAppBaseBosUrl(FEEDBACK_BASE_BOS_URL, tokenSource)
                .build();
        // The instance that init returns is the one the next calls configure, so init must come
        // first.
        SdkManager sdkManager = SdkManager.getInstance().init(application, config);
        // 构造函数是 protected 的，用匿名子类创建
        AccountApi api = new AccountApi(application, baseUrl) {
        };
        // Both anonymous subclasses wrap the same AccountApi.
        sdkManager.setManagers(new UserApi(api) {
        }, new com.bytedance.sdk.commonsdk.biz.proguard.account.UserManager(api) {
        });
        sdkManager.setDebug(false);
    }

    public static com.bytedance.sdk.commonsdk.biz.proguard.account.UserManager getInstance() {
        return SdkManager.getUserManager();
    }
}
