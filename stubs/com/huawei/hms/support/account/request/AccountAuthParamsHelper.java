package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Huawei HMS Account Kit (not available here): builds sign-in parameters. */
public class AccountAuthParamsHelper {
    private boolean idToken;
    private List<Scope> scopes;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        idToken = params.idToken;
        scopes = new ArrayList<>(params.scopes);
    }

    public AccountAuthParamsHelper setIdToken() {
        idToken = true;
        return this;
    }

    public AccountAuthParamsHelper setScopeList(List<Scope> scopeList) {
        scopes = new ArrayList<>(scopeList);
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(idToken, scopes);
    }
}
