package com.lordavia.opensdk.core.pay.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.lordavia.opensdk.core.R;

/**
 * Spinner shown while an order or a pay request is in flight.
 */
public class PayProgressDialog extends ProgressDialog {
    public PayProgressDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.in_processing));
    }
}
