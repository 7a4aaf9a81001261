/*
 * Warns a user whose VIP is about to end or has just ended and offers a link to the purchase
 * screen. show() is a chain of guards: no other dialog holding DiscountManager.updateShowing, a
 * live Activity context, a current user, no active subscription and no "always" expiry. It then
 * fills the texts for one of two windows, at most 7 days left or 1 to 3 days past expiry, and
 * applies a separate per-user 24-hour limit to each. Only when every check passes does it show and
 * raise the shared flag, which the dismiss handler clears.
 */
package com.lordavia.commonui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.TimeUtils;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.R;
import com.lordavia.commonui.vip.act.BeComeVipActivity;

public class VipExpireTipDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView expireTimeView;
    private TextView expireAtView;

    public VipExpireTipDialog(@NonNull Context context) {
        super(context, R.style.unstoppable_dialog);
        setContext(context);
        initViews();
        setOnDismissListener(VipExpireTipDialog::onDialogDismissed);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private void initViews() {
        setContentView(R.layout.dialog_vip_expire_tip);
        expireTimeView = findViewById(R.id.tip_expire_time);
        expireAtView = findViewById(R.id.vip_expire_at);
        findViewById(R.id.buy_now).setOnClickListener(this);
        findViewById(R.id.next_time).setOnClickListener(this);
    }

    /**
     * Static handler that frees the shared flag on any dismissal.
     */
    private static void onDialogDismissed(DialogInterface d) {
        DiscountManager.updateShowing = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buy_now) {
            context.startActivity(new Intent(context, BeComeVipActivity.class));
            dismiss();
        } else if (v.getId() == R.id.next_time) {
            dismiss();
        }
    }

    @Override
    public void show() {
        if (DiscountManager.updateShowing) {
            return;
        }
        // A non-Activity context or a destroyed Activity cannot host the dialog, so it is skipped.
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }
        User2 user = SdkManager.getUserManager().getCurrentUser();
        if (user == null) {
            return;
        }
        // A VIP with subscription status 1 renews on their own and needs no warning.
        if (SdkManager.getUserManager().isVipUser() && user.getSubscribe_status() == 1) {
            return;
        }
        String vipExpiredTime = SdkManager.getUserManager().getCurrentUser().getExpired_at();
        if (!TextUtils.isEmpty(vipExpiredTime) && vipExpiredTime.equals("always")) {
            return;
        }
        // Only an expiry containing "T", treated as an ISO date, fills the date line; other values
        // keep the layout text.
        if (!TextUtils.isEmpty(vipExpiredTime) && vipExpiredTime.contains("T")) {
            String validDate = TimeUtils.formatIsoDate(vipExpiredTime);
            expireTimeView.setText(context.getString(R.string.vip_expire, validDate));
        }

        // Upcoming expiry: 0 days reads as today and 3 days as the day_after string with "3"; the
        // whole message is set at 22 dp, with characters 4 and 5 enlarged to 30 dp and colored.
        if (user.isVip() && user.getValid_days() <= 7) {
            String days;
            if (user.getValid_days() == 0) {
                days = context.getString(R.string.today);
            } else {
                days = context.getString(R.string.day_after, String.valueOf(user.getValid_days()));
            }
            String text = context.getString(R.string.vip_expire_renew_tip, days);
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new AbsoluteSizeSpan(22, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(30, true), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dialog_vip_expire_tip)), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            expireAtView.setText(ss);

            long lastTime = LocalCache.getInstance().getLong("KEY_DIALOG_VIP_EXPIRED_LAST_TIME_BEFORE" + user.getId());
            // Each user has their own timestamp key; showing again needs more than 24 hours since
            // the last time.
            if (System.currentTimeMillis() - lastTime <= 86400000L) return;
            LocalCache.getInstance().putLong("KEY_DIALOG_VIP_EXPIRED_LAST_TIME_BEFORE" + user.getId(), System.currentTimeMillis());
        } else if (user.getValid_days() < 0 && user.getValid_days() >= -3) {
            String text = context.getString(R.string.vip_has_expired_tip, String.valueOf(-user.getValid_days()));
            expireAtView.setText(text);

            long lastTime = LocalCache.getInstance().getLong("KEY_DIALOG_VIP_EXPIRED_LAST_TIME_AFTER" + user.getId());
            if (System.currentTimeMillis() - lastTime <= 86400000L) return;
            LocalCache.getInstance().putLong("KEY_DIALOG_VIP_EXPIRED_LAST_TIME_AFTER" + user.getId(), System.currentTimeMillis());
        } else {
            // Users outside both windows get no dialog and no timestamp is stored.
            return;
        }

        super.show();
        // Raised only after a real show, so the skipped paths above never block other dialogs.
        DiscountManager.updateShowing = true;
    }
}
