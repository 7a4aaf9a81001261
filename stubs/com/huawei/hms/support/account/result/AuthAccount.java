package com.huawei.hms.support.account.result;

/** Stand-in for the Huawei HMS Account Kit (not available here): a signed-in Huawei account. */
public class AuthAccount {
    private final String openId;
    private final String idToken;

    public AuthAccount(String openId, String idToken) {
        this.openId = openId;
        this.idToken = idToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getIdToken() {
        return idToken;
    }
}
