/*
 * Login user record fixed to the QQ mode that adds one string field, figureurl_qq_2, with a plain
 * getter and setter.
 */
package com.lordavia.opensdk.qq.entiy;

import com.lordavia.opensdk.core.login.entiy.LoginMode;
import com.lordavia.opensdk.core.login.entiy.LoginUserInfo;

public class QQUserInfo extends LoginUserInfo {
    private String figureurl_qq_2;

    public QQUserInfo() {
        super(LoginMode.Mode.QQ);
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public void setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
    }
}
