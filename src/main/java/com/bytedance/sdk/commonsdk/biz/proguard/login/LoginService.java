package com.bytedance.sdk.commonsdk.biz.proguard.login;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavia.opensdk.core.login.entiy.LoginResult;

/**
 * 登录接口定义
 */
public interface LoginService {

  /**
   * 登录回调
   */
  interface LoginCallback {

    /**
     * 登录成功时回调
     *
     * @param loginResult 登录结果
     */
    void onSuccess(@NonNull LoginResult loginResult);

    /**
     * 登录失败时回调
     *
     * @param error   错误代码
     * @param message 错误消息
     */
    void onError(int error, String message);
  }

  /**
   * 调用登录
   *
   * @param callback 登录回调
   */
  void login(@Nullable LoginCallback callback);

  /**
   * 登出
   */
  void logout();
}
