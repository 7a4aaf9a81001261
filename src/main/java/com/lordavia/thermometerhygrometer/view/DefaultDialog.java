/*
 * Shows a dialog built from a fixed layout with a title, an OK button, a cancel button and an
 * image view. The constructor inflates the layout, looks up the views and routes both button
 * clicks to this dialog. The setters fill in text, make the view visible and store the callback. A
 * click dismisses the dialog and then passes the clicked view to the stored callback.
 */
package com.lordavia.thermometerhygrometer.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.lordavia.xiaomi.thermometerhygrometer.R;

/**
 * Custom dialog whose title and buttons are made visible when they are set.
 */
public class DefaultDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private Button okButton;
    private Button cancelButton;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    private ImageView starView;

    public DefaultDialog(Context context) {
        this(context, R.style.default_dialog);
    }

    public DefaultDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.setContentView(R.layout.dialog_default_layout);

        titleView = (TextView) findViewById(R.id.tvTitle);
        okButton = (Button) findViewById(R.id.butOK);
        cancelButton = (Button) findViewById(R.id.butCancel);
        starView = (ImageView) findViewById(R.id.dlgIvFiveStar);
        // Both buttons report to onClick below, which tells them apart by view id, so the caller's
        // listeners are only reached through it.
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setCancelButton(@StringRes int cancelBtnText, View.OnClickListener cancelListener) {
        cancelButton.setText(cancelBtnText);
        cancelButton.setVisibility(View.VISIBLE);
        // Calling this again replaces the earlier listener; passing null leaves a button that only
        // dismisses.
        this.cancelListener = cancelListener;
    }

    public void setOkButton(@StringRes int text, View.OnClickListener okListener) {
        okButton.setText(text);
        okButton.setVisibility(View.VISIBLE);
        this.okListener = okListener;
    }

    /**
     * Same as setOkButton, but takes literal text instead of a string resource.
     */
    public void setOkButtonText(CharSequence text, View.OnClickListener okListener) {
        okButton.setText(text);
        okButton.setVisibility(View.VISIBLE);
        this.okListener = okListener;
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        titleView.setText(titleId);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.butOK) {
            // The dialog is dismissed before the callback runs, so anything the callback shows
            // appears after this dialog is gone.
            dismiss();
            if (okListener != null) {
                this.okListener.onClick(v);
            }
        } else if (v.getId() == R.id.butCancel) {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        }
    }

}
