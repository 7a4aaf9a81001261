/*
 * Lazily created singleton that starts AliOpenSdkProcessActivity with the stored app id and relays
 * the login outcome to the caller's callback. The activity calls notifyResult or notifyError back
 * on this instance. The callback stays set until the next login call replaces it.
 */
package com.lordavia.opensdk.ali;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginService;
import com.lordavia.opensdk.core.login.entiy.LoginResult;

public class AliLoginService implements com.bytedance.sdk.commonsdk.biz.proguard.login.AliLoginService {
    /**
     * The first getInstance call fixes the context and app id; arguments passed on later calls are
     * ignored.
     */
    private static LoginService instance;
    private final Context context;
    private final String appId;
    private LoginService.LoginCallback listener;

    private AliLoginService(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public static LoginService getInstance(Application application, String appid) {
        if (instance == null) {
            instance = new AliLoginService(application, appid);
        }
        return instance;
    }

    @Override
    public void login(LoginService.LoginCallback listener) {
        // Replaces any earlier callback, so only the most recent login caller hears results.
        this.listener = listener;
        context.startActivity(
                new Intent(context, AliOpenSdkProcessActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("EXTRA_APPID", this.appId)
        );
    }

    @Override
    public void logout() {

    }

    /**
     * The listener is not cleared after notifying, unlike in ALiPayService, so every later
     * notification reaches it too.
     */
    void notifyError(int code, String errorMsg) {
        Log.w("AliLoinService", "onError code:" + code + ",errorMsg:" + errorMsg);
        if (listener != null) {
            listener.onError(code, errorMsg);
        }
    }

    void notifyResult(LoginResult loginResult) {
        if (listener != null) {
            listener.onSuccess(loginResult);
        }
    }


}
