/*
 * Sends in-process broadcasts through LocalBroadcastManager, using action names built from the
 * app's package name, such as packageName + ".COMMENTED"; only receivers registered with
 * LocalBroadcastManager get them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lordavia.thermometerhygrometer.MyApplication;

/**
 * 发送应用内相关广播，消息类
 */
public class BroadcastHelper {


    /**
     * Computed during class initialization from MyApplication.getContext(), so the first use of
     * this class needs that context to be available already.
     */
    public static final String packageName = MyApplication.getContext().getPackageName();
    public static final String commentedAction = packageName + ".COMMENTED";
    public static final String deleteVideoAction = packageName + ".DELETE_VIDEO";
    public static final String removeAdAction = packageName + ".ACTION_REMOVE_AD";

    public static void sendBroadcast2(Intent intent) {
        LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);
    }

    public static void sendCommentedBroadcast(){
        Intent intent = new Intent();
        intent.setAction(BroadcastHelper.commentedAction);
        sendBroadcast2(intent);
    }
}
