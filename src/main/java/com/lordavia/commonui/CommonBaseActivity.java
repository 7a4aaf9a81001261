/*
 * Supplies subclass screens with a login gate, title setters and a destroyed flag. requireLogin
 * starts ThreeLoginActivity when the user manager reports no login.
 */
package com.lordavia.commonui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.lordavia.commonui.account.act.ThreeLoginActivity;
import com.lordavia.core.component.AdBaseActivity;

public abstract class CommonBaseActivity extends AdBaseActivity {
    /**
     * Set to true in onDestroy before the superclass teardown, so callbacks that arrive later can
     * check it.
     */
    protected boolean destroyed = false;

    /**
     * Returns false after starting ThreeLoginActivity, so a caller should skip its own work when
     * this returns false.
     */
    public static boolean requireLogin(Context context) {
        boolean logged = SdkManager.getUserManager().isLoggedIn();
        if (!logged) {
            context.startActivity(new Intent(context, ThreeLoginActivity.class));
        }
        return logged;
    }


    /**
     * Both title setters need the current layout to hold a TextView with id tvTitle.
     */
    protected void setTitleById(@StringRes int resId) {
        ((TextView) findViewById(R.id.tvTitle)).setText(resId);
    }

    protected void setTitleText(String text) {
        ((TextView) findViewById(R.id.tvTitle)).setText(text);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
