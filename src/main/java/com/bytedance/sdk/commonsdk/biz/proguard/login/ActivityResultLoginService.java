package com.bytedance.sdk.commonsdk.biz.proguard.login;

import android.content.Intent;

/**
 * 需要处理回调 Intent 的登录服务
 */
public interface ActivityResultLoginService extends LoginService {
    /**
     * 处理回调 Intent
     */
    void handleIntent2(Intent i);

}
