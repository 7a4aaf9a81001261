/*
 * Dialog that shows the ad progress layout with the given theme, or the default_dialog style by
 * default, and keeps references to its message text view and ads container.
 */
package com.lordavia.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.lordavia.commonui.R;

public class AdProgressDialog extends Dialog {

    private TextView messageView;

    private LinearLayout adList;

    public AdProgressDialog(Context context) {
        this(context, R.style.default_dialog);
    }

    /**
     * setContentView has to run before the findViewById lookups, which would otherwise return
     * null.
     */
    public AdProgressDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.ad_progress_layout);
        messageView = (TextView) findViewById(R.id.message);
        adList=(LinearLayout) findViewById( R.id.lvAds );
        adList=(LinearLayout) findViewById( R.id.lvAds );
    }


    @Override
    public void show() {
        super.show();

    }
}
