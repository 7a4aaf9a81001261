/*
 * Binds a login service to a mode. The mode is never passed in; Builder.crate derives it from the
 * marker interface the service implements. Since the constructor is private and the Builder
 * constructor is package-private, build(service).crate() is the public way to make one.
 */
package com.lordavia.opensdk.core.login.entiy;

import com.bytedance.sdk.commonsdk.biz.proguard.login.AliLoginService;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginService;
import com.bytedance.sdk.commonsdk.biz.proguard.login.QqLoginService;
import com.bytedance.sdk.commonsdk.biz.proguard.login.WeChatLoginService;

/**
 * 一种第三方登录方式：登录类型与对应的登录服务。
 */
public class LoginMode {

    public enum Mode {
        QQ, WECHAT, ZHIFUBAO, HUAWEI
    }

    private final Mode mode;
    private final LoginService loginService;

    private LoginMode(Mode mode, LoginService loginService) {
        this.mode = mode;
        this.loginService = loginService;
    }

    public static Builder build(LoginService loginService) {
        return new Builder(loginService);
    }

    public Mode getMode() {
        return mode;
    }

    public LoginService getLoginService() {
        return loginService;
    }

    public static class Builder {
        private final LoginService loginService;

        Builder(LoginService loginService) {
            this.loginService = loginService;
        }

        /**
         * 类型由服务实现的标记接口决定（QqLoginService、WeChatLoginService、AliLoginService）；
         * 华为登录服务没有标记接口，其余的都归为 HUAWEI。
         */
        public LoginMode crate() {
            // The tests run in order, so a service that implements several markers gets the first
            // match: QqLoginService, then WeChatLoginService, then AliLoginService. A null service
            // matches no instanceof test and so also becomes HUAWEI.
            Mode mode = loginService instanceof QqLoginService ? Mode.QQ
                    : loginService instanceof WeChatLoginService ? Mode.WECHAT
                    : loginService instanceof AliLoginService ? Mode.ZHIFUBAO
                    : Mode.HUAWEI;
            return new LoginMode(mode, loginService);
        }
    }
}
