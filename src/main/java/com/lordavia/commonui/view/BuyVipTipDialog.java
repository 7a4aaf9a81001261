/*
 * Invites a current user who is not a VIP, has a bound mobile number and holds a free VIP right to
 * become a VIP, and opens the purchase screen on request. show() checks the host activity and the
 * user's state, then throttles per user to once every 24 hours. It shares
 * DiscountManager.updateShowing with the bind-phone dialog: the flag is set after showing and
 * cleared by the dismiss listener.
 */
package com.lordavia.commonui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.R;
import com.lordavia.commonui.vip.act.BeComeVipActivity;

/**
 * 引导非VIP用户开通VIP的弹窗，两次弹出至少间隔24小时。
 */
public class BuyVipTipDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept because show() must know whether it is a live Activity, and onClick starts the purchase
     * screen from it.
     */
    private Context context;

    public BuyVipTipDialog(@NonNull Context context) {
        super(context, R.style.unstoppable_dialog);
        // Must run before setupContent, which reads a string through this context.
        setContext(context);
        setupContent();
        //reset是否在显示的状态值
        setOnDismissListener(BuyVipTipDialog::resetShowFlag);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private void setupContent() {
        setContentView(R.layout.dialog_buy_vip_tip);
        TextView vip_free = findViewById(R.id.get_vip_free);
        findViewById(R.id.next_time).setOnClickListener(this);
        findViewById(R.id.get_it_now).setOnClickListener(this);

        String top_msg = context.getString(R.string.new_user);
        SpannableString sout = new SpannableString(top_msg);
        // Size 13 with dip set to true, so it scales with screen density. Both spans cover the
        // whole text.
        sout.setSpan(new AbsoluteSizeSpan(13, true), 0, sout.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sout.setSpan(new StyleSpan(Typeface.ITALIC), 0, sout.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vip_free.setText(sout);
    }

    private static void resetShowFlag(DialogInterface dialogInterface) {
        DiscountManager.updateShowing = false;
    }


    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.get_it_now) {
            context.startActivity(new Intent(context, BeComeVipActivity.class));
            dismiss();
        } else if (clickId == R.id.next_time) {
            dismiss();
        }
    }

    @Override
    public void show() {
        if (DiscountManager.updateShowing) return;
        // Only shows over an Activity that has not been destroyed.
        if (!(context instanceof Activity)) return;
        if (((Activity) context).isDestroyed()) return;
        User2 user = SdkManager.getUserManager().getCurrentUser();
        if (user == null) return;
        //已经购买
        if (user.isVip()) return;
        //过期了三天
        if (user.getValid_days() < 0 && user.getValid_days() >= -3) return;
        //手机号为空，直接过
        if (TextUtils.isEmpty(user.getMobile())) return;

        // The key ends with the user id, so each account keeps its own last-shown time; id 42, for
        // example, reads "KEY_DIALOG_FREE_VIP_LAST_TIME42".
        long lastTime = LocalCache.getInstance().getLong("KEY_DIALOG_FREE_VIP_LAST_TIME" + user.getId());
        //有赠送VIP权限 并且 不是第一次启动app  并且离最后一次弹出时间超过24小时
        if (SdkManager.getUserManager().hasFreeVipRight() && !LocalCache.getInstance().getBoolean("KEY_IS_FIRST_START_APP", true)) {
            // 86400000 ms is 24 hours. The time is saved before showing, so a second attempt
            // within the day does nothing.
            if (System.currentTimeMillis() - lastTime >= 86400000L) {
                LocalCache.getInstance().putLong("KEY_DIALOG_FREE_VIP_LAST_TIME" + user.getId(), System.currentTimeMillis());
                super.show();
                DiscountManager.updateShowing = true;
            }
        }
    }
}
