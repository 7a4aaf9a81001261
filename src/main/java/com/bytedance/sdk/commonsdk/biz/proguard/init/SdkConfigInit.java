/*
 * Configures the ad proxy by installing a drama SDK initializer as its delegate, then initializing
 * it with an app config built from fixed values.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.init;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsProxy;
import com.bytedance.sdk.commonsdk.biz.proguard.sdkbridge.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.sdkbridge.DramaSdkInitializer;
import com.lordavia.xiaomi.thermometerhygrometer.R;

/**
 * SDK 配置初始化
 */
public class SdkConfigInit {
    public static void init(Application application) {
        // The delegate is set first, so it is already in place when init is called on the proxy.
        AdsProxy.getInstance().setDelegate(new DramaSdkInitializer());
        // The user ID comes from the app_name string resource; every other field is a fixed
        // literal passed through the builder.
        AdsProxy.getInstance().init(application, new AppConfig
                .AppConfigBuilder("SDK_Setting_5165767.json")
                .setAppName("YOUR_SDK_APP_ID")
                .setAppId("YOUR_APP_ID").setUserId(application.getString(R.string.app_name))
                .setToken("huaweiProd")
                .setChannel("2.3.1")
                .setTimeout(69)
                .build());
    }
}
