/*
 * Shows a tip that cannot be cancelled, asking the user to grant a phone-state permission, with
 * HTML-formatted texts taken from the core resources. The OK button opens this app's system
 * settings page and leaves the dialog open, while Cancel only dismisses it.
 */
package com.lordavia.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.lordavia.commonui.R;

public class PermissionTipDialog extends Dialog implements View.OnClickListener {

    private TextView descView;

    public PermissionTipDialog(Context context) {
        this(context, R.style.default_dialog);
    }

    public PermissionTipDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_permission_tip);
        TextView tipView = (TextView) findViewById(R.id.tip_request_permission);
        tipView.setText(Html.fromHtml(getContext().getString(com.lordavia.core.R.string.tip_request_permission)));
        descView=(TextView) findViewById(R.id.desc_read_phone_state);
        descView.setText(Html.fromHtml(getContext().getString(com.lordavia.core.R.string.desc_read_phone_state)));
        // LinkMovementMethod makes links in the parsed HTML tip clickable; the description text
        // gets no such method.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.butOK).setOnClickListener(this);
        findViewById(R.id.butCancel).setOnClickListener(this);
        // Both the back key and outside taps are ignored, so the two buttons are the only way to
        // act on it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.butOK) {
            openAppSettings();
        } else if (v.getId() == R.id.butCancel) {
            dismiss();
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        // NEW_TASK lets startActivity work even when the dialog's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // 包名
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        getContext().startActivity(intent);
    }
}
