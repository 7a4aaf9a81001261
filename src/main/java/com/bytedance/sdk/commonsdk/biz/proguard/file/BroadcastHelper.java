/*
 * Wraps LocalBroadcastManager, using the context from SdkManager, so events stay inside the app.
 * It registers and unregisters receivers and sends user-change intents that carry a type. The
 * single-argument register listens for both the user-change and the feedback-changed actions.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.file;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;

/**
 * 应用内广播（LocalBroadcastManager）：用户变化（1 登录成功，2 用户信息更新，3 退出登录，4 支付成功）
 * 以 EXTRA_USER_CHANGE_TYPE 携带，另有反馈变化等应用内事件。
 */
public class BroadcastHelper {
    public static final String ACTION_USER_CHANGE = "ACTION_USER_CHANGE";
    public static final String ACTION_FEEDBACK_CHANGED = "ACTION_FEEDBACK_CHANGED";
    public static final String EXTRA_USER_CHANGE_TYPE = "EXTRA_USER_CHANGE_TYPE";

    private static LocalBroadcastManager manager() {
        // The manager is looked up on every call, so SdkManager must already hold its context.
        return LocalBroadcastManager.getInstance(SdkManager.getInstance().getContext());
    }

    /** 注册用户变化和反馈变化事件。 */
    public static void register(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(ACTION_USER_CHANGE);
        filter.addAction(ACTION_FEEDBACK_CHANGED);
        register(receiver, filter);
    }

    public static void register(BroadcastReceiver receiver, IntentFilter filter) {
        manager().registerReceiver(receiver, filter);
    }

    public static void unregister(BroadcastReceiver receiver) {
        manager().unregisterReceiver(receiver);
    }

    public static void registerReceiver(BroadcastReceiver receiver) {
        register(receiver);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        unregister(receiver);
    }

    public static void sendBroadcast(Intent intent) {
        manager().sendBroadcast(intent);
    }

    public static void sendUserEvent(int type) {
        // For example, sendUserEvent(3) sends ACTION_USER_CHANGE with EXTRA_USER_CHANGE_TYPE set
        // to 3.
        sendBroadcast(new Intent(ACTION_USER_CHANGE).putExtra(EXTRA_USER_CHANGE_TYPE, type));
    }

    public static void sendPayResult(int type) {
        // Sends the same user-change broadcast as sendUserEvent, so receivers tell a payment apart
        // only by its type.
        sendUserEvent(type);
    }
}
