/*
 * Answers whether the network is reachable by delegating to PayManager.isNetworkConnected with the
 * given context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.network;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayManager;

/**
 * Network state checks.
 */
public class NetworkHelper {
    public static boolean isAvailable(Context context) {
        return PayManager.isNetworkConnected(context);
    }
}
