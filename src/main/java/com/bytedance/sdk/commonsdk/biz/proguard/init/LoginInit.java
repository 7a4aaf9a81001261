/*
 * Registers QQ, WeChat, Alipay and Huawei login modes with the shared login manager, then
 * initializes it with the application.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.init;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginManager;
import com.bytedance.sdk.commonsdk.biz.proguard.wechat.WechatLoginService;
import com.lordavia.opensdk.ali.AliLoginService;
import com.lordavia.opensdk.core.login.entiy.LoginMode;
import com.lordavia.opensdk.huawei.login.HuaweiLoginService;
import com.lordavia.opensdk.qq.QQLoginService;
import com.lordavia.userdatacollection.core.impl.PrivacyPolicyManager;

public class LoginInit {

    /**
     * 登录相关配置
     */
    public static void initLogin(Application application) {
        // Privacy consent is read once before registration and passed only to the QQ service; the
        // other services get no consent flag.
        boolean hasAgreedPrivacy = new PrivacyPolicyManager().hasAgreed(application);
        // The manager keys each mode by its getMode() value, so a second registration of the same
        // kind replaces the first; init runs last, after all four modes are added.
        LoginManager.getInstance()
                .addLoginMode(LoginMode.build(QQLoginService.getInstance(application, "YOUR_QQ_APP_ID", hasAgreedPrivacy)).crate())
                .addLoginMode(LoginMode.build(WechatLoginService.getInstance(application, "YOUR_WECHAT_APP_ID", "")).crate())
                .addLoginMode(LoginMode.build(AliLoginService.getInstance(application, "YOUR_ALIPAY_APP_ID")).crate())
                .addLoginMode(LoginMode.build(HuaweiLoginService.getInstance(application)).crate())
                .init(application);
    }
}
