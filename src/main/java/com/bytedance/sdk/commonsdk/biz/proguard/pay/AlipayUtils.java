/*
 * Package-private inverse of the util package's AlipayUtils.isAlipayInstalled, so pay code can
 * test the not-installed case directly.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.content.Context;

/**
 * Alipay app checks.
 */
class AlipayUtils {
    static boolean isAlipayNotInstalled(Context context) {
        return !com.bytedance.sdk.commonsdk.biz.proguard.util.AlipayUtils.isAlipayInstalled(context);
    }
}
