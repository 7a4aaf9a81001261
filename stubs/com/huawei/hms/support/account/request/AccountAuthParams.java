package com.huawei.hms.support.account.request;

/** Stand-in for the Huawei HMS Account Kit (not available here): what a sign-in asks for. */
public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();
}
