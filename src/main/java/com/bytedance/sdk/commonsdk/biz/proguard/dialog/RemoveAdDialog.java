/*
 * Shows a remove-ads prompt at most once an hour. Tapping "ok" opens the VIP purchase screen.
 * Tapping "next time" closes the prompt and runs a discount check for the host activity. The
 * constructor stores the activity before wiring the buttons, because `onClick` needs it. The
 * overridden `show()` checks a stored timestamp before it displays anything.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.lordavia.commonui.R;
import com.lordavia.commonui.vip.act.BeComeVipActivity;

public class RemoveAdDialog extends Dialog implements View.OnClickListener{
    /**
     * Kept so both the VIP screen and the discount check are launched from the activity that
     * opened the dialog.
     */
    private FragmentActivity activity;

    public RemoveAdDialog(@NonNull FragmentActivity activity) {
        super(activity, R.style.unstoppable_dialog);
        bindActivity(activity);
        initViews();
    }

    private void bindActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    private void initViews() {
        setContentView(R.layout.dialog_remove_ad);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.next_time).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ok) {
            activity.startActivity(new Intent(activity, BeComeVipActivity.class));
            dismiss();
        } else if (id == R.id.next_time) {
            dismiss();
            DiscountManager.getInstance().checkDiscount(activity, "ENTRY_AD_INTERSTITIAL", null);
        }

    }

    @Override
    public void show() {
        long currentTime = System.currentTimeMillis();
        long lastTime = LocalCache.getInstance()
                .getLong("KEY_DIALOG_NO_AD_LAST_TIME");
        // The interval is 1000*60*60 = 3,600,000 ms, which is one hour. For example, if the last
        // display was 30 minutes ago, the difference is 1,800,000, so the method returns without
        // showing and without touching the timestamp. The timestamp is only rewritten when the
        // dialog is actually about to show.
        if (currentTime - lastTime < 1000 * 60 * 60) return;
        LocalCache.getInstance()
                .putLong("KEY_DIALOG_NO_AD_LAST_TIME", currentTime);
        super.show();
    }
}
