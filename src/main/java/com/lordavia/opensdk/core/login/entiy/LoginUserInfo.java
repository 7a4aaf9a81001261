/*
 * Carries only the login mode, fixed at construction; it has no setter and stores nothing else.
 */
package com.lordavia.opensdk.core.login.entiy;

/**
 * 第三方登录返回的用户资料，带登录类型。
 */
public class LoginUserInfo {
    private final LoginMode.Mode loginMode;

    public LoginUserInfo(LoginMode.Mode loginMode) {
        this.loginMode = loginMode;
    }

    public LoginMode.Mode getLoginMode() {
        return loginMode;
    }
}
