/*
 * Receives WeChat reply intents, hands each one to the WeChat login service when that service is
 * an ActivityResultLoginService, and closes itself at once; the result goes to that service's
 * stored callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.commonsdk.biz.proguard.login.ActivityResultLoginService;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginManager;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginService;
import com.lordavia.opensdk.core.R;
import com.lordavia.opensdk.core.login.entiy.LoginMode;

public class WxEntryActivity extends Activity {

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sdk_process);

        handleLoginIntent();

        finish();
    }

    @Override
    protected void onNewIntent( Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent so that handleLoginIntent reads the new reply instead of the one that
        // created the activity.
        setIntent(intent);
        handleLoginIntent();

        finish();
    }

    private void handleLoginIntent() {
        LoginService loginService = LoginManager.getInstance().getLoginService(LoginMode.Mode.WECHAT);
        if (loginService instanceof ActivityResultLoginService) {
            ((ActivityResultLoginService)loginService).handleIntent2(getIntent());
        }
    }
}
