/*
 * execute takes the query part of the given URL as the auth info and calls AuthTask.authV2 on a
 * new thread. It splits the returned result string into a Bundle, then posts the status, memo and
 * Bundle to the callback on the main looper.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.auth;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/**
 * 支付宝授权：在工作线程调用支付宝 SDK，结果（结果码、说明、结果参数）回到主线程。
 */
public class AlipayAuthTask {

    public enum AuthType {
        AccountAuth
    }

    public interface AuthCallback {
        void onResult(int resultCode, String memo, Bundle result);
    }

    private final Activity activity;

    public AlipayAuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * params 中的 "url" 是授权地址，其查询参数作为授权信息；结果参数（如 auth_code）放入 Bundle。
     */
    public void execute(String scheme, AuthType type, Map<String, String> params, AuthCallback callback, boolean showLoading) {
        final String authInfo = Uri.parse(params.get("url")).getEncodedQuery();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // authV2 blocks until the user finishes, which is why it runs on its own thread.
            Map<String, String> answer = new AuthTask(activity).authV2(authInfo, showLoading);
            final Bundle result = new Bundle();
            String text = answer.get("result");
            if (!TextUtils.isEmpty(text)) {
                for (String pair : text.split("&")) {
                    // Each pair is split at its first '=', so a value may itself contain '='.
                    // Pairs with no key (eq of 0 or -1) are dropped. For example,
                    // "success=true&auth_code=abc" gives the Bundle the keys success and
                    // auth_code.
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        result.putString(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
            }
            final int code = Integer.parseInt(answer.get("resultStatus"));
            handler.post(() -> callback.onResult(code, answer.get("memo"), result));
        }).start();
    }
}
