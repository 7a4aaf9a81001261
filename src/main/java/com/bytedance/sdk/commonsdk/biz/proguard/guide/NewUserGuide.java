/*
 * Keeps one boolean flag in LocalCache under KEY_NEW_USER_GUIDE. show sets it, reset clears it,
 * and isShowing reads it, giving false when it was never set. The state lives in LocalCache rather
 * than in a field, so the singleton only routes the calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.guide;

import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;

/**
 * 新用户引导：首次登录后开启（新用户可领取赠送的 VIP，见 UserManager.hasFreeVipRight），
 * 购买 VIP 后关闭。
 */
public class NewUserGuide {
    private static final String KEY_NEW_USER_GUIDE = "KEY_NEW_USER_GUIDE";
    private static NewUserGuide instance;

    public static synchronized NewUserGuide getInstance() {
        if (instance == null) {
            instance = new NewUserGuide();
        }
        return instance;
    }

    public void show() {
        LocalCache.getInstance().putBoolean(KEY_NEW_USER_GUIDE, true);
    }

    public void reset() {
        LocalCache.getInstance().putBoolean(KEY_NEW_USER_GUIDE, false);
    }

    public boolean isShowing() {
        return LocalCache.getInstance().getBoolean(KEY_NEW_USER_GUIDE, false);
    }
}
