/*
 * Outcome of a third-party login. The result flag, code and message are fixed at construction, and
 * a ThreeLoginInfo can be attached afterwards through the one setter. ThreeLoginInfo fixes its
 * mode when it is created and has a chained setter for each credential. A caller fills only the
 * fields its mode uses, and the rest stay null.
 */
package com.lordavia.opensdk.core.login.entiy;

/**
 * 第三方登录结果；成功时带 ThreeLoginInfo（各平台的授权凭证）。
 */
public class LoginResult {

    public enum Result {
        SUCCESS, FAIL
    }

    private final Result result;
    private final int code;
    private final String msg;
    /**
     * Not final: it is null until setLoginInfo runs and stays null on results that never get one.
     */
    private ThreeLoginInfo loginInfo;

    /**
     * This form sets code to 0.
     */
    public LoginResult(Result result, String msg) {
        this(result, 0, msg);
    }

    public LoginResult(Result result, int code, String msg) {
        this.result = result;
        this.code = code;
        this.msg = msg;
    }

    public Result getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ThreeLoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(ThreeLoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * 第三方授权凭证：微信 code、支付宝 auth_code、QQ access_token、华为 openId / idToken。
     */
    public static class ThreeLoginInfo {
        /**
         * Set only by the constructor; nothing checks it against which credential fields are
         * filled.
         */
        private final LoginMode.Mode loginMode;
        private String weixinCode;
        private String zfbAuthCode;
        private String qqAccessToken;
        private String huaweiOpenId;
        private String huaweiIdToken;

        public ThreeLoginInfo(LoginMode.Mode loginMode) {
            this.loginMode = loginMode;
        }

        public LoginMode.Mode getLoginMode() {
            return loginMode;
        }

        /**
         * Returns the value that setWeixinCode stores.
         */
        public String getWeicinCode() {
            return weixinCode;
        }

        /**
         * Each setter returns this, so credentials chain, for example new
         * ThreeLoginInfo(mode).setHuaweiOpenId(id).setHuaweiIdToken(token).
         */
        public ThreeLoginInfo setWeixinCode(String weixinCode) {
            this.weixinCode = weixinCode;
            return this;
        }

        public String getZfbAuthCode() {
            return zfbAuthCode;
        }

        public ThreeLoginInfo setZfbAuthCode(String zfbAuthCode) {
            this.zfbAuthCode = zfbAuthCode;
            return this;
        }

        public String getQqAccessToken() {
            return qqAccessToken;
        }

        public ThreeLoginInfo setQqAccessToken(String qqAccessToken) {
            this.qqAccessToken = qqAccessToken;
            return this;
        }

        public String getHuaweiOpenId() {
            return huaweiOpenId;
        }

        public ThreeLoginInfo setHuaweiOpenId(String huaweiOpenId) {
            this.huaweiOpenId = huaweiOpenId;
            return this;
        }

        public String getHuaweiIdToken() {
            return huaweiIdToken;
        }

        public ThreeLoginInfo setHuaweiIdToken(String huaweiIdToken) {
            this.huaweiIdToken = huaweiIdToken;
            return this;
        }
    }
}
