/*
 * Holds the process-wide login service for the account kit and starts the sign-in screen. login
 * builds the auth service once, stores the caller's callback and launches
 * HuaweiLoginProcessActivity. That activity pulls the auth service back through getAuthService and
 * reports through notifyResult. logout signs out only if an auth service was ever built.
 */
package com.lordavia.opensdk.huawei.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginService;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.lordavia.opensdk.core.login.entiy.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;

public class HuaweiLoginService implements LoginService {
    /**
     * Created lazily on the first getInstance call; later calls return the same object and ignore
     * their app argument.
     */
    private static LoginService instance;

    private Context context;
    private AccountAuthService authService;
    private LoginService.LoginCallback listener;

    private HuaweiLoginService(Context context) {
        this.context = context;
    }

    public static LoginService getInstance(Application app) {
        if (instance == null) {
            instance = new HuaweiLoginService(app);
        }
        return instance;
    }


    /**
     * Builds the auth parameters once, asking for an ID token plus the openid and profile scopes;
     * after that the same service is reused.
     */
    private void initAuthService() {
        if (authService == null) {
            AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                    .setIdToken()
                    .setScopeList(new ArrayList<>(Arrays.asList(new Scope("openid"), new Scope("profile"))))
                    .createParams();
            authService = AccountAuthManager.getService(context, authParams);
        }
    }

    @Override
    public void login(LoginService.LoginCallback listener) {
        // Must run before the activity starts, because the activity calls getAuthService to get
        // the sign-in intent.
        initAuthService();
        this.listener = listener;
        // The context is the Application passed to getInstance, and starting an activity from a
        // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, HuaweiLoginProcessActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    AccountAuthService getAuthService() {
        return authService;
    }

    /**
     * Both success and failure results go through onSuccess. Clearing the listener afterwards
     * makes each login call deliver at most one result.
     */
    void notifyResult(LoginResult result) {
        if (listener != null) {
            listener.onSuccess(result);
            listener = null;
        }
    }

    @Override
    public void logout() {
        if (authService != null)
            authService.signOut();
    }
}
