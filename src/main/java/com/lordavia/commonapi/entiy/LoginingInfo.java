/*
 * Holds one login attempt and has no setters, so its values are fixed at construction. One
 * constructor takes an account string and password; the other takes a third-party login result and
 * a flag. Both record an int type that nothing checks against the TYPE constants.
 */
package com.lordavia.commonapi.entiy;

import com.lordavia.opensdk.core.login.entiy.LoginResult;

public class LoginingInfo {
    public static final int TYPE_EMAIL = 3;
    public static final int TYPE_HUAWEI = 4;
    /**
     * TYPE_PHONE is -1 while the other constants run from 0 to 4, so a range check starting at 0
     * would exclude it.
     */
    public static final int TYPE_PHONE = -1;
    public static final int TYPE_QQ = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_ZHIFUBAO = 2;
    private static final long serialVersionUID = 1;
    private boolean isHuaweiInti;
    private String phoneOrEmail;
    private String pwd;
    private LoginResult.ThreeLoginInfo threeLoginInfo;
    private int type;

    /**
     * Leaves phoneOrEmail and pwd null.
     */
    public LoginingInfo(int type, boolean isHuaweiInti, LoginResult.ThreeLoginInfo threeLoginInfo) {
        this.type = type;
        this.isHuaweiInti = isHuaweiInti;
        this.threeLoginInfo = threeLoginInfo;
    }

    /**
     * Leaves threeLoginInfo null and isHuaweiInti false.
     */
    public LoginingInfo(String phoneOrEmail, String pwd, int type) {
        this.type = type;
        this.phoneOrEmail = phoneOrEmail;
        this.pwd = pwd;
    }

    public String getPhoneOrEmail() {
        return this.phoneOrEmail;
    }

    public String getPwd() {
        return this.pwd;
    }

    public LoginResult.ThreeLoginInfo getThreeLoginInfo() {
        return this.threeLoginInfo;
    }

    public int getType() {
        return this.type;
    }

    public boolean isHuaweiInti() {
        return this.isHuaweiInti;
    }
}
