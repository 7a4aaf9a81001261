/*
 * Lazily created singleton that maps each login mode to its registered LoginMode and routes login
 * and logout to that mode's service. addLoginMode fills the map, init stores the application used
 * for toasts, and login reports a missing mode both by toast and by callback error code 2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.login;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavia.opensdk.core.R;
import com.lordavia.opensdk.core.login.entiy.ILordaviaLogin;
import com.lordavia.opensdk.core.login.entiy.LoginMode;

import java.util.HashMap;
import java.util.Map;

public class LoginManager implements ILordaviaLogin {
  // 注册的登录方式
  private Map<LoginMode.Mode, LoginMode> loginModes = new HashMap<>();
  private Application application;
  private static LoginManager instance; // 单例

  public static ILordaviaLogin getInstance() {
    if (instance == null) {
      instance = new LoginManager();
    }
    return instance;
  }

  @Override
  public ILordaviaLogin addLoginMode(@NonNull LoginMode loginMode) {
    loginModes.put(loginMode.getMode(), loginMode);
    return this;
  }

  @Nullable
  @Override
  public LoginService getLoginService(LoginMode.Mode loginMode) {
    // Returns null both for an unregistered mode and for a registered mode whose service is null.
    if (loginModes.get(loginMode) == null) {
      return null;
    }
    return loginModes.get(loginMode).getLoginService();
  }

  @Override
  public void init(@NonNull Application application) {
    this.application = application;
  }

  @Override
  public void login(@NonNull LoginMode.Mode loginMode, @Nullable LoginService.LoginCallback callback) {
    // When the mode is not ready, isModeReady has already shown a toast; with a null callback the
    // toast is the only report.
    if (isModeReady(loginMode)) {
      loginModes.get(loginMode).getLoginService().login(callback);
    } else {
      if (callback != null) {
        callback.onError(2, "未初始化" + loginMode + "登录方式");
      }
    }
  }

  @Override
  public void logout(@NonNull LoginMode.Mode loginMode) {
    LoginService loginService = getLoginService(loginMode);
    if (loginService != null) {
      // Logout for an unregistered mode is ignored without any message.
      loginService.logout();
    }
  }

  private boolean isModeReady(@NonNull LoginMode.Mode loginModelId) {
    if (loginModes.get(loginModelId) == null || loginModes.get(loginModelId).getLoginService() == null) {
      // The toast uses the application stored by init, so init must run before a login on a
      // missing mode.
      Toast.makeText(application, R.string.not_init_login_mode, Toast.LENGTH_LONG).show();
      return false;
    } else {
      return true;
    }
  }
}
