/*
 * Runs the QQ login for QQLoginService. onCreate reads the method and app id extras and fetches
 * the registered QQ service from LoginManager. It then creates a Tencent instance, logs out any
 * old session and starts login with scope "all". The SDK answers through onActivityResult, which
 * feeds loginListener. Every listener outcome except a warning becomes a LoginResult, is sent
 * through loginService.notifyResult, and finishes the activity. The error codes are 1 cancel, 101
 * no app id, 102 null or empty response, 103 SDK error, 104 empty token or expiry, and 105 missing
 * key or parse error.
 */
package com.lordavia.opensdk.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginService;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginManager;
import com.bytedance.sdk.commonsdk.biz.proguard.process.ProcessActivity;
import com.lordavia.opensdk.core.login.entiy.LoginMode;
import com.lordavia.opensdk.core.login.entiy.LoginResult;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQOpenSdkProcessActivity extends ProcessActivity {
    /**
     * Turns each Tencent callback into one LoginResult; onWarning only logs and leaves the
     * activity open.
     */
    private final IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject jsonResponse = (JSONObject)response;
            // A null response or a JSON object with no keys is reported as code 102.
            if (null != response && jsonResponse.length() != 0) {
                Log.d("QQOpenSdkActivity", " login onComplete:");
                try {
                    // getString throws when a key is absent, so a missing access_token, expires_in
                    // or openid ends in the catch with code 105.
                    String token = jsonResponse.getString("access_token");
                    String expires = jsonResponse.getString("expires_in");
                    jsonResponse.getString("openid");
                    // Keys that are present but empty are reported as code 104 instead.
                    if (TextUtils.isEmpty(token) || TextUtils.isEmpty(expires)) {
                        onLoginFail(104, "QQ登录异常token ， expires， openId有空值");
                        return;
                    }

                    LoginResult loginResult = new LoginResult(LoginResult.Result.SUCCESS, "登录成功");
                    // Only the access token goes into the login info; the expiry and openid values
                    // are not carried on.
                    loginResult.setLoginInfo(new LoginResult.ThreeLoginInfo(LoginMode.Mode.QQ).setQqAccessToken(token));
                    loginService.notifyResult(loginResult);
                    QQOpenSdkProcessActivity.this.finish();
                } catch (Exception e) {
                    e.getMessage();
                    Log.w("QQOpenSdkActivity", "QQ登录异常.", e);
                    onLoginFail(105, "QQ登录-getLoginUserInfo异常：" + e.getMessage());
                }
            } else {
                Log.w("QQOpenSdkActivity", "QQ登录失败 返回结果异常：" + response);
                onLoginFail(102, "QQ登录失败 返回结果异常：" + response);
            }
        }

        @Override
        public void onWarning(int warn) {
            Log.w("QQOpenSdkActivity", " login onWarning:" + warn);
        }

        @Override
        public void onError(UiError uiError) {
            // Code 103, with the SDK's own error message as the text.
            onLoginFail(103, uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            // Cancellation uses code 1, distinct from the 10x failure codes.
            onLoginFail(1, "登录取消");
        }
    };
    /**
     * Assigned only on the method-1 path of onCreate, before login starts; onLoginFail and the
     * listener depend on it.
     */
    private QQLoginService loginService;
    private Tencent tencent;
    private String appId;

    /**
     * Unlike the service's version, errors from createInstance are not caught here and would
     * escape onCreate.
     */
    private void initTencent() {
        if (null == tencent) {
            tencent = Tencent.createInstance(appId, QQOpenSdkProcessActivity.this);
        }
    }

    /**
     * Logging out first clears any cached session; login is started only when the session check
     * then reports it invalid.
     */
    private void logoutAndLogin(Activity context) {
        if (null == tencent) {
            return;
        }

        tencent.logout(QQOpenSdkProcessActivity.this);
        if (!tencent.isSessionValid()) {
            tencent.login(context, "all", loginListener);
        }
    }

    /**
     * Shared by every failure path: logs the code, sends a FAIL result, then closes the activity.
     */
    private void onLoginFail(int errorCode, String errorMsg) {
        Log.w("QQOpenSdkActivity", " onFail code:" + errorCode + ",errorMsg:" + errorMsg);
        LoginResult loginResult = new LoginResult(LoginResult.Result.FAIL, errorCode, errorMsg);
        loginService.notifyResult(loginResult);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes answered by the Tencent SDK
        if (requestCode == 11101 || requestCode == 10102) {
            // The SDK parses the returned data and calls back into loginListener; other request
            // codes are ignored.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives 0, which falls into the final branch and throws.
        int method = getIntent().getIntExtra("EXTRA_METHOD", 0);
        appId = getIntent().getStringExtra("EXTRA_APP_ID");

        // 1: login, 2: share
        if (method == 1) {
            // The QQ entry must be the QQLoginService singleton; any other registration or launch
            // path throws below.
            LoginService ls = LoginManager.getInstance().getLoginService(LoginMode.Mode.QQ);
            if (!(ls instanceof QQLoginService)) {
                throw new RuntimeException("QQOpenSdkProcessActivity 仅能在QQLoingService中启动");
            }
            loginService = (QQLoginService) ls;
            // Without an app id the result is code 101, sent before any Tencent instance is
            // created.
            if (TextUtils.isEmpty(appId)) {
                LoginResult loginResult = new LoginResult(LoginResult.Result.FAIL, 101, "未配置app id");
                loginService.notifyResult(loginResult);
                this.finish();
                return;
            }
            initTencent();
            logoutAndLogin(this);
        } else if (method == 2) {
            // Method 2 (share) is rejected with an exception.
            throw new RuntimeException("QQOpenSdkProcessActivity 未实现分享");
        } else {
            throw new RuntimeException("QQOpenSdkProcessActivity 不支持该处理方式");
        }
    }
}
