package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.List;

/**
 * Stand-in for the Huawei HMS Account Kit (not available here): builds sign-in parameters. The
 * stand-in's sign-in answers cancelled whatever is asked, so the parameters carry nothing.
 */
public class AccountAuthParamsHelper {
    public AccountAuthParamsHelper(AccountAuthParams params) {
    }

    public AccountAuthParamsHelper setIdToken() {
        return this;
    }

    public AccountAuthParamsHelper setScopeList(List<Scope> scopeList) {
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams();
    }
}
