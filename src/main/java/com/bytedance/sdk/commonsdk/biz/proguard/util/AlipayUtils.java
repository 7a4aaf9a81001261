/*
 * Reports whether the app with the fixed package name is installed. It asks the package manager
 * for that package's info and treats NameNotFoundException as not installed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 支付宝客户端检测
 */
public class AlipayUtils {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isAlipayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
