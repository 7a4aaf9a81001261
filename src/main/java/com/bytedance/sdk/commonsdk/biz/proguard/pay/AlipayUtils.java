package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Alipay app checks.
 */
class AlipayUtils {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    static boolean isAlipayNotInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
