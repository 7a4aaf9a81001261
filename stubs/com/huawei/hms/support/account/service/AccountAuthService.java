package com.huawei.hms.support.account.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.account.AccountSignInActivity;

/** Stand-in for the Huawei HMS Account Kit (not available here): the sign-in service. */
public class AccountAuthService {
    private final Context context;

    public AccountAuthService(Context context) {
        this.context = context;
    }

    /** Opens the stand-in's sign-in page, which answers cancelled. */
    public Intent getSignInIntent() {
        return new Intent(context, AccountSignInActivity.class);
    }

    public void signOut() {
    }
}
