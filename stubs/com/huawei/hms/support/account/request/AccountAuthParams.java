package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Huawei HMS Account Kit (not available here): what a sign-in asks for. */
public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(false, new ArrayList<>());

    final boolean idToken;
    final List<Scope> scopes;

    AccountAuthParams(boolean idToken, List<Scope> scopes) {
        this.idToken = idToken;
        this.scopes = scopes;
    }
}
