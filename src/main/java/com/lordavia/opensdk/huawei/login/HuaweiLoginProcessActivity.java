/*
 * Runs the account sign-in flow as a short-lived screen. On creation it fetches the registered
 * login service, launches the sign-in intent that service built, and turns the returned task into
 * a LoginResult delivered back through the service before closing. The service's login call must
 * have run first, since the sign-in intent comes from its auth service. A missing service ends the
 * flow at once with failure code 301.
 */
package com.lordavia.opensdk.huawei.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginManager;
import com.bytedance.sdk.commonsdk.biz.proguard.process.ProcessActivity;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.lordavia.opensdk.core.login.entiy.LoginMode;
import com.lordavia.opensdk.core.login.entiy.LoginResult;

public class HuaweiLoginProcessActivity extends ProcessActivity {
    /**
     * Looked up in onCreate and null when no service is registered for the HUAWEI mode, which
     * startSignIn reports as failure 301 and onLoginFailed tolerates by skipping notification.
     */
    private HuaweiLoginService loginService;

    private void startSignIn() {
        if (loginService == null) {
            onLoginFailed(301, "未配置HuaweiLoginService ");
            return;
        }
        AccountAuthService authService = loginService.getAuthService();
        Intent intent = authService.getSignInIntent();
        // Request code 1 is the value onActivityResult checks to recognise this sign-in result;
        // results with any other code are ignored there.
        startActivityForResult(intent, 1);
    }

    /**
     * Logs the failure, sends a FAIL result with the given code and message when a service exists,
     * and closes the screen in every case so no empty activity stays on top.
     */
    void onLoginFailed(int code, String errorMsg) {
        Log.w("HuaweiLogin", " onFail code:" + code + ",errorMsg:" + errorMsg);
        LoginResult result = new LoginResult(LoginResult.Result.FAIL, code, errorMsg);
        if (loginService != null) {
            loginService.notifyResult(result);
        }
        finish();
    }

    /**
     * A successful task yields the account's open ID and ID token, packed into a HUAWEI
     * ThreeLoginInfo under result code 0. Otherwise the task's exception is read as an
     * ApiException and its status code is embedded in a failure with code 302.
     */
    void handleSignInResult(Task<AuthAccount> task) {
        if (task.isSuccessful()) {
            //取得登录帐号信息成功
            AuthAccount result = task.getResult();

            LoginResult loginResult = new LoginResult(LoginResult.Result.SUCCESS, 0, "登录成功");
            LoginResult.ThreeLoginInfo tmp = new LoginResult.ThreeLoginInfo(LoginMode.Mode.HUAWEI)
                    .setHuaweiOpenId(result.getOpenId())
                    .setHuaweiIdToken(result.getIdToken());
            loginResult.setLoginInfo(tmp);
            loginService.notifyResult(loginResult);
        } else {
            //登录失败
            ApiException exception = (ApiException) task.getException();
            Log.e("HuaweiLogin", "sign in failed:" + exception.getStatusCode());
            onLoginFailed(302, "登录失败  code：" + exception.getStatusCode() + ",msg:" + exception.getMessage());
        }
    }

    /**
     * Handles the result of the sign-in activity.
     *
     * @param requestCode request code
     * @param resultCode  result code
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            handleSignInResult(authAccountTask);
            // Finishing here covers the success path, which does not close the screen itself.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the login service registered for this mode is a HuaweiLoginService, and
        // sign-in starts right after the lookup.
        loginService = (HuaweiLoginService) LoginManager.getInstance().getLoginService(LoginMode.Mode.HUAWEI);
        startSignIn();
    }
}
