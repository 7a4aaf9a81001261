/*
 * Non-cancelable permission dialog built from dialog_permission_tip. It shows HTML-formatted tip
 * and description text; only links in the tip are tappable. OK opens the system app-details
 * settings page for this package and leaves the dialog open. Cancel dismisses it, and that is the
 * only way the dialog closes.
 */
package com.lordavia.thermometerhygrometer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.lordavia.xiaomi.thermometerhygrometer.R;

public class PermissionTipDialog extends Dialog implements View.OnClickListener {
    /**
     * Gates the OK action; it starts true and no shown code changes it.
     */
    private boolean              canOpenSettings = true;
    private final TextView    titleView;
    private final TextView warnView;
    private final TextView tipView, descView;
    private       Button       okButton, cancelButton;

    public PermissionTipDialog(Context context) {
        this(context, R.style.default_dialog);
    }

    public PermissionTipDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_permission_tip);
        titleView = findViewById(R.id.title);
        warnView = findViewById(R.id.warn_request_permission);
        tipView = findViewById(R.id.tip_request_permission);
        // Html.fromHtml turns markup in the string resource into styled spans.
        tipView.setText(Html.fromHtml(getContext().getString(R.string.tip_request_permission)));

        descView = findViewById(R.id.desc_read_phone_state);
        descView.setText(Html.fromHtml(getContext().getString(R.string.desc_read_phone_state)));

        // Only tipView gets LinkMovementMethod, so links in descView do not respond to taps.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        okButton = findViewById(R.id.butOK);
        cancelButton = findViewById(R.id.butCancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Back presses and outside touches do nothing, so the user must choose OK or Cancel.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void openAppSettings() {
        Intent localIntent = new Intent();
        // NEW_TASK allows the start from the dialog's context even if that context is not an
        // Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package" scheme with this app's name opens its own details page, e.g. package:<this
        // package>.
        localIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        getContext().startActivity(localIntent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.butOK) {
            // OK opens settings but does not dismiss, so the dialog is still shown when the user
            // returns.
            if (canOpenSettings) {
                openAppSettings();
            }
        } else if (v.getId() == R.id.butCancel) {
            dismiss();
        }
    }
}
