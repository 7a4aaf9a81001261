/*
 * Contract of a login registry: modes are added by chaining addLoginMode, looked up by mode, and
 * used to log in and out after init receives the Application.
 */
package com.lordavia.opensdk.core.login.entiy;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginService;

/**
 * 第三方登录管理接口
 */
public interface ILordaviaLogin {

    ILordaviaLogin addLoginMode(LoginMode loginMode);

    LoginService getLoginService(LoginMode.Mode loginMode);

    void init(Application application);

    void login(LoginMode.Mode loginMode, LoginService.LoginCallback callback);

    void logout(LoginMode.Mode loginMode);
}
