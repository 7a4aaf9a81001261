/*
 * Implements the w interface with Android system UI. The j method shows a short Toast containing
 * msg and reads none of its other arguments. The xt method builds an AlertDialog from the fields
 * of params, shows it at once and returns it. Positive clicks, negative clicks and cancellation
 * each pass the dialog to a different method of params.h, and only when h is present.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.ce.w;
import com.ss.android.j.j.up.cw;

public class DialogMessenger implements w {
    /**
     * 显示 toast 提示信息
     *
     * @param context   Context
     * @param msg       提示文字内容
     */
    @Override
    public void j(int toastType, @Nullable Context context, com.bytedance.sdk.commonsdk.biz.proguard.wd.b ad, String msg, Drawable icon, int appType) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns null for null params, although xt declares its argument non-null. Because show()
     * ends the builder chain, the touch-outside setting, the cancel listener and the icon are all
     * applied after the dialog is already visible.
     */
    private static Dialog buildDialog(cw params) {
        if (params == null) return null;
        AlertDialog dialog = new AlertDialog.Builder(params.a)
                .setTitle(params.b)
                .setMessage(params.c)
                .setPositiveButton(params.d, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every listener checks params.h, so a dialog without h still shows, and
                        // its buttons simply dismiss it.
                        if (params.h != null) {
                            params.h.j(dialog);
                        }
                    }
                })
                .setNegativeButton(params.e, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (params.h != null) {
                            params.h.xt(dialog);
                        }
                    }
                })
                .show();
        dialog.setCanceledOnTouchOutside(params.f);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (params.h != null) {
                    params.h.cw(dialog);
                }
            }
        });
        // The icon is set only when one is supplied; otherwise the dialog keeps the builder's
        // default.
        if (params.g != null) {
            dialog.setIcon(params.g);
        }
        return dialog;
    }

    @Override
    public Dialog xt(@NonNull cw params) {
        return buildDialog(params);
    }

}
