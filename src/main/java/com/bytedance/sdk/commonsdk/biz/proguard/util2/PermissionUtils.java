/*
 * Checks whether one runtime permission is granted through ContextCompat, logging the result at
 * error level either way.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

/**
 * 权限申请
 */
public class PermissionUtils {
    /**
     * 判断是否有权限
     */
    public static boolean checkPermission(String permission, Context context) {
        // The status is queried again for each log line; only PERMISSION_GRANTED counts as true.
        if (ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED) {
            Log.e("checkPermission","PERMISSION_GRANTED"+ (ContextCompat.checkSelfPermission(context, permission)));
            return true;
        } else {
            Log.e("checkPermission","PERMISSION_DENIED"+ (ContextCompat.checkSelfPermission(context, permission)));
            return false;
        }
    }
}
