/*
 * Reminds a logged-out user to log in through a dialog that shows itself at most once every 24
 * hours and never on the app's first start. show() defers to DiscountManager.updateShowing so it
 * never overlaps another offer dialog, stores the time before showing, and raises the flag; any
 * dismissal clears it again.
 */
package com.lordavia.commonui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.lordavia.commonui.R;

public class LoginTipDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public LoginTipDialog(@NonNull Context context) {
        super(context, R.style.unstoppable_dialog);
        setContext(context);
        initViews();
        setOnDismissListener(LoginTipDialog::onDialogDismissed);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private void initViews() {
        setContentView(R.layout.dialog_login_tip);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.next_time).setOnClickListener(this);
    }

    /**
     * Static dismiss handler, so the shared flag is cleared however the dialog closes.
     */
    private static void onDialogDismissed(DialogInterface dialog) {
        DiscountManager.updateShowing = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login) {
            // Hands the login check to the user manager with the stored context, then closes.
            SdkManager.getUserManager().checkLogin(context);
            dismiss();
        } else if (v.getId() == R.id.next_time) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // Another dialog already holds the shared flag, so this one stays hidden.
        if (DiscountManager.updateShowing) {
            return;
        }
        long lastTime = LocalCache.getInstance().getLong("KEY_DIALOG_LOGIN_LAST_TIME");
        boolean isFirstStartApp = LocalCache.getInstance().getBoolean("KEY_IS_FIRST_START_APP", true);
        // The first-start flag defaults to true, so the tip stays hidden until that flag is stored
        // as false; 86400000 ms is 24 hours since the last showing.
        if (isFirstStartApp || SdkManager.getUserManager().isLoggedIn() || System.currentTimeMillis() - lastTime < 86400000L) return;
        // The time is saved before showing, so a show that fails still counts toward the 24-hour
        // wait.
        LocalCache.getInstance().putLong("KEY_DIALOG_LOGIN_LAST_TIME", System.currentTimeMillis());
        super.show();
        DiscountManager.updateShowing = true;
    }
}
