/*
 * Starts a QQ login by launching QQOpenSdkProcessActivity in a new task, passing method 1 and the
 * app id as extras. The activity reports back through notifyResult, which forwards to the callback
 * saved by the latest login call. A single instance is created lazily and kept for the process.
 * Its Tencent instance is built on the first login, so logout does nothing until login has run and
 * creation has succeeded.
 */
package com.lordavia.opensdk.qq;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.login.QqLoginService;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginService;
import com.lordavia.opensdk.core.login.entiy.LoginResult;
import com.tencent.tauth.Tencent;

public class QQLoginService implements QqLoginService {
    /**
     * Set by the first getInstance call; later calls return it unchanged and their appId and
     * context are ignored.
     */
    private static QQLoginService instance;
    private String appId;
    /**
     * Replaced on every login call, so a result is delivered only to the most recent caller.
     */
    private LoginService.LoginCallback callback;
    /**
     * The Application passed to getInstance; because it is not an Activity, starting an activity
     * from it needs FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    private Tencent tencent;

    private QQLoginService(String appId, Context context, boolean isDebug) {
        this.appId = appId;
        this.context = context;
    }

    public static LoginService getInstance(Application context, String appId, boolean isDebug) {
        if (instance == null) {
            instance = new QQLoginService(appId, context, isDebug);
        }
        return instance;
    }

    /**
     * Any Throwable from creation is logged and swallowed, leaving tencent null, so the next login
     * tries again.
     */
    private void initTencent() {
        if (null == tencent) {
            try {
                Tencent.setIsPermissionGranted(true);
                tencent = Tencent.createInstance(appId, context);
            } catch (Throwable th) {
                Log.d("QQLoinService", "Tencent.createInstance error.", th);
            }
        }
    }

    @Override
    public void login(LoginService.LoginCallback callback) {
        // Builds the Tencent instance that logout uses later; the activity creates its own
        // instance for the actual login.
        initTencent();
        this.callback = callback;
        // Method 1 asks the process activity to log in
        context.startActivity(new Intent(context, QQOpenSdkProcessActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("EXTRA_METHOD", 1)
                .putExtra("EXTRA_APP_ID", appId));
    }

    /**
     * Called by the activity for both outcomes; failures also arrive through onSuccess, carrying a
     * FAIL result and an error code.
     */
    void notifyResult(@NonNull LoginResult loginResult) {
        callback.onSuccess(loginResult);
    }

    @Override
    public void logout() {
        if (null != tencent)
            tencent.logout(context);
    }
}
