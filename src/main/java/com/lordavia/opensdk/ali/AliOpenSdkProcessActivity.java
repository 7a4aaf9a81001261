/*
 * Runs the Alipay authorization flow for login. onCreate finds the registered AliLoginService and
 * reads the app id, and the first onResume calls startAuth, which checks prerequisites and starts
 * the auth task with authCallback. When the activity resumes again after auth has begun, a message
 * is queued for 200 ms later; if no callback has arrived by then, login fails with code 400.
 * Outcomes go back through the login service, and the activity then finishes.
 */
package com.lordavia.opensdk.ali;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.auth.AlipayAuthTask;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginManager;
import com.bytedance.sdk.commonsdk.biz.proguard.process.ProcessActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.util.AlipayUtils;
import com.lordavia.opensdk.core.R;
import com.lordavia.opensdk.core.login.entiy.LoginMode;
import com.lordavia.opensdk.core.login.entiy.LoginResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AliOpenSdkProcessActivity extends ProcessActivity {
    private AliLoginService loginService;
    private String appId;
    private LoginHandler handler;
    /**
     * Set by authCallback; LoginHandler reads it to skip the timeout failure.
     */
    private boolean resultReceived = false;
    /**
     * Separates the first resume, which starts auth, from a later resume after returning from
     * Alipay.
     */
    private boolean authStarted = false;

    /**
     * 授权回调
     */
    private AlipayAuthTask.AuthCallback authCallback = new AlipayAuthTask.AuthCallback() {
        @Override
        public void onResult(int resultCode, String memo, Bundle result) {
            // Set first so that a timeout message handled afterwards does nothing.
            resultReceived = true;
            Log.d("AliLoginActivity", String.format("结果码: %s\n结果信息: %s\n结果数据: %s", resultCode, memo, bundleToString(result)));
            if (resultCode == 9000) {
                //获取授权成功
                String authCode = result == null ? null : (String) result.get("auth_code");
                if (TextUtils.isEmpty(authCode)) {
                    onFail(405, "auth_code 为空 memo:" + memo);
                } else {
                    //发送授权码给loginService
                    LoginResult loginResult = new LoginResult(LoginResult.Result.SUCCESS, 0, "登录成功");
                    loginResult.setLoginInfo(new LoginResult.ThreeLoginInfo(LoginMode.Mode.ZHIFUBAO)
                            .setZfbAuthCode(authCode));
                    loginService.notifyResult(loginResult);
                    finish();
                }
            } else {
                // Any result code other than 9000 becomes failure 404, with the code and memo in
                // the message.
                onFail(404, "登录返回错误--resultCode:" + resultCode + ",memo:" + memo);
            }
        }
    };

    /**
     * Static with a weak reference so that a queued delayed message does not keep a finished
     * activity alive.
     */
    private static class LoginHandler extends Handler {
        private final WeakReference<AliOpenSdkProcessActivity> activity;

        private LoginHandler(AliOpenSdkProcessActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AliOpenSdkProcessActivity act = activity.get();
            // 检查 Activity 是否仍然存在和是否已释放
            if (act == null || act.isDestroyed()) {
                return;
            }

            switch (msg.what) {
                case 1:
                    if (act.resultReceived) {
                        return;
                    }
                    act.onFail(400, "未获取到登录结果");
                    break;
            }
        }

    }

    public void startAuth() {
        // Failure 402 when no app id was passed or no login service is registered for ZHIFUBAO.
        if (TextUtils.isEmpty(appId) || loginService == null) {
            onFail(402, "未配置AliLoinService 或者 appid  schem 为空");
            return;
        }
        if (!AlipayUtils.isAlipayInstalled(this)) {
            // This case goes through notifyError rather than a FAIL LoginResult, and a toast tells
            // the user why.
            loginService.notifyError(401, "未安装支付宝客户端");
            Toast.makeText(this, com.lordavia.opensdk.core.R.string.alipay_no, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        try {
            Map<String, String> statusMap = new HashMap<>();
            // The auth URL carries the app id as app_id, with user-auth scope and state=init.
            statusMap.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK" + "&app_id=" + appId + "&scope=auth_user" + "&state=init");
            AlipayAuthTask openAuthTask = new AlipayAuthTask(this);
            openAuthTask.execute(getString(R.string.alipay_scheme), AlipayAuthTask.AuthType.AccountAuth, statusMap, authCallback, false);
            // Set only if execute returns without throwing; an exception leads to failure 403
            // instead.
            authStarted = true; //开始授权登录
        } catch (Exception e) {
            onFail(403, "OpenAuthTask 执行出错");
        }
    }

    /**
     * Failures are sent as a FAIL LoginResult through notifyResult; if no service was found,
     * nothing is reported, but the activity still finishes.
     */
    void onFail(int code, String errorMsg) {
        Log.w("AliLoginActivity", " onFail code:" + code + ",errorMsg:" + errorMsg);
        LoginResult loginResult = new LoginResult(LoginResult.Result.FAIL, code, errorMsg);
        if (loginService != null) {
            loginService.notifyResult(loginResult);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginService = (AliLoginService) LoginManager.getInstance().getLoginService(LoginMode.Mode.ZHIFUBAO);
        appId = getIntent().getStringExtra("EXTRA_APPID");
        handler = new LoginHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (authStarted) {
            // A resume after auth began means the user came back from Alipay. The 200 ms delay
            // gives the callback time to land first: if it arrives at 50 ms, resultReceived is
            // true and the message at 200 ms returns without failing.
            handler.sendEmptyMessageDelayed(1, 200);
        } else {
            startAuth();
        }

    }

    private static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }

        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // 授权码不写入日志
            Object value = "auth_code".equals(key) ? "***" : bundle.get(key);
            sb.append(key).append("=>").append(value).append("\n");
        }
        return sb.toString();
    }
}
