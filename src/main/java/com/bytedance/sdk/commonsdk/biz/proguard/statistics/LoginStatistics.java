/*
 * Formats login, logout and custom events into single text lines and writes them through
 * Logger.info under one tag. The instance from getInstance holds no state, so the methods can be
 * called in any order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.statistics;

import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginType;

import java.util.Arrays;

/**
 * 登录与支付相关的统计事件，写入日志（tag "Statistics"）。
 */
public class LoginStatistics {
    private static final String TAG = "Statistics";
    private static LoginStatistics instance;

    public static synchronized LoginStatistics getInstance() {
        if (instance == null) {
            instance = new LoginStatistics();
        }
        return instance;
    }

    public void logLogin(LoginType type, String userId) {
        Logger.info(TAG, "login " + type + " user " + userId);
    }

    public void logLogout(LoginType type) {
        Logger.info(TAG, "logout " + type);
    }

    /** 每个参数是一个 {key, value} 对。 */
    public void logEvent(String eventId, String[]... keyValues) {
        StringBuilder sb = new StringBuilder(eventId);
        // Each pair is added after a space in Arrays.toString form: event "pay" with
        // {"type","vip"} gives "pay [type, vip]". With no pairs, only the event id is logged.
        for (String[] kv : keyValues) {
            sb.append(' ').append(Arrays.toString(kv));
        }
        Logger.info(TAG, sb.toString());
    }

    /**
     * The float is printed by string concatenation, so eventId "buy", key "price" and 1.5f give
     * "buy price=1.5".
     */
    public void logEvent(String eventId, String key, float value) {
        Logger.info(TAG, eventId + " " + key + "=" + value);
    }

    public void logValue(String eventId, String key, String value) {
        Logger.info(TAG, eventId + " " + key + "=" + value);
    }
}
