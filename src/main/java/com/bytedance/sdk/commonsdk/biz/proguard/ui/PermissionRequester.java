/*
 * Requests runtime permissions, checks whether a permission is granted to the current process, and
 * reports the outcome of a request to a stored callback. The request method keeps its callback in
 * a field that the result method reads later, so results must follow a request. A newer request
 * replaces the earlier callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.ce.n;
import com.bytedance.sdk.commonsdk.biz.proguard.ce.t;

public class PermissionRequester implements n {

    private t callback;

    @Override
    public void j(@NonNull Activity activity, @NonNull String[] permissions, t callback) {
        this.callback = callback;
        // The request code is always 1, and the result method does not check requestCode.
        activity.requestPermissions(permissions, 1);
    }

    @Override
    public boolean j(@Nullable Context context, @NonNull String permission) {
        boolean result = false;
        // A null context or permission yields false without calling checkPermission.
        if ((context != null) && (permission != null)) {
            result = PackageManager.PERMISSION_GRANTED == context.checkPermission(permission, Process.myPid(), Process.myUid());
        }
        return result;
    }

    @Override
    public void j(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is examined. An empty result array, as when a request is
        // interrupted, invokes no callback at all.
        if (grantResults.length > 0 && callback != null) {
            int result = grantResults[0];
            if (result == PackageManager.PERMISSION_DENIED) {
                callback.j((permissions)[0]);
            } else if (result == PackageManager.PERMISSION_GRANTED) {
                callback.j();
            }
        }
    }
}
