/*
 * Asks a current user who has no mobile number to bind one, and opens the phone binding screen on
 * request. show() runs its checks and throttles the dialog to once per 24 hours. The static
 * DiscountManager.updateShowing flag, also used by the VIP tip dialog, is set after showing and
 * cleared by the dismiss listener, so only one such dialog appears at a time.
 */
package com.lordavia.commonui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.R;
import com.lordavia.commonui.account.act.PhoneBindActivity;

/**
 * 解除弹窗，跳转到绑定手机界面，手动输入
 *
 */
public class BindPhoneDialog extends Dialog implements View.OnClickListener {
    public BindPhoneDialog(@NonNull Context context) {
        super(context, R.style.unstoppable_dialog);
        setupContent();
        //reset是否在显示的状态值
        setOnDismissListener(BindPhoneDialog::resetShowFlag);
    }

    private void setupContent() {
        setContentView(R.layout.dialog_bind_phone);

        findViewById(R.id.go_bind).setOnClickListener(this);
        findViewById(R.id.next_time).setOnClickListener(this);
    }

    /**
     * Runs on every dismissal, whether from a button or from cancelling, so the shared flag cannot
     * stay set.
     */
    private static void resetShowFlag(DialogInterface dialogInterface) {
        DiscountManager.updateShowing = false;
    }


    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.go_bind) {
            getContext().startActivity(new Intent(getContext(), PhoneBindActivity.class));
            dismiss();
        } else if (clickId == R.id.next_time) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // Another dialog that uses the shared flag is already on screen.
        if (DiscountManager.updateShowing) return;
        User2 user = SdkManager.getUserManager().getCurrentUser();
        if (user == null) return;
        //手机号不为空
        if (!TextUtils.isEmpty(user.getMobile())) return;
        //vip 如果还有一周
        if (user.isVip() && user.getValid_days() <= 7) return;
        long lastTime = LocalCache.getInstance().getLong("KEY_DIALOG_BIND_LAST_TIME");
        //不是第一次启动，并且离今天超过24小时
        if (!LocalCache.getInstance().getBoolean("KEY_IS_FIRST_START_APP", true)) {
            // 86400000 ms is 24 hours. The time is saved before showing, so any further attempt
            // within a day is skipped.
            if (System.currentTimeMillis() - lastTime >= 86400000L) {
                LocalCache.getInstance().putLong("KEY_DIALOG_BIND_LAST_TIME", System.currentTimeMillis());
                super.show();
                DiscountManager.updateShowing = true;
            }
        }
    }
}
