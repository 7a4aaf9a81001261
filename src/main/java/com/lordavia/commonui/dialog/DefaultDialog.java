/*
 * Builds a reusable two-button confirmation dialog with an optional title and message over the
 * dialog_default layout. The constructors store the title text and listener, then initViews wires
 * both buttons. Each click first dismisses the dialog when dismissOnClick is true, then calls the
 * matching ButtonClickListener method if a listener is set. Setters change labels, hide the no
 * button, replace the listener or show the title and message after construction; all of them rely
 * on initViews having run, which every constructor ensures.
 */
package com.lordavia.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.lordavia.commonui.R;

public class DefaultDialog extends Dialog {
    private TextView titleView;
    private TextView messageView;
    private TextView noButton;
    private TextView yesButton;
    private View divider;
    private String titleText;
    private ImageView starImage;
    private ButtonClickListener listener;
    /**
     * Defaults to true, so a button tap closes the dialog before the listener runs; setting it to
     * false leaves closing to the caller.
     */
    private boolean dismissOnClick=true;

    public DefaultDialog(Context context) {
        // No title and no listener: the title keeps its layout state and taps only dismiss, until
        // setListener is called.
        this(context,null,null);
    }

    public DefaultDialog(Context context, int titleId, ButtonClickListener listener) {
        this(context,context.getResources().getString(titleId),listener);
    }

    /**
     * titleText and listener are stored before initViews because initViews reads titleText to
     * decide whether to show the title.
     */
    public DefaultDialog(Context context, String titleText, ButtonClickListener listener) {
        super(context, R.style.default_dialog);
        setContentView(R.layout.dialog_default);
        this.titleText=titleText;
        this.listener=listener;
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        noButton = (TextView) findViewById(R.id.no);
        yesButton = (TextView) findViewById(R.id.yes);
        divider = findViewById(R.id.line);
        // An empty or null title leaves the title view at its layout visibility; for example, the
        // no-argument constructor passes null here.
        if(!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        }
        starImage = (ImageView) findViewById(R.id.dlgIvFiveStar);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnClick) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onYesClick();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnClick) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onNoClick();
                }
            }
        });
    }

    /**
     * Hides the divider together with the no button so the yes button stands alone.
     */
    public void hideNoButton(){
        noButton.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    public void setNoText(@StringRes int noId) {
        noButton.setText(noId);
    }

    public void setYesText(@StringRes int yesId) {
        yesButton.setText(yesId);
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        titleView.setText(titleId);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    public interface ButtonClickListener {
        void onNoClick();
        void onYesClick();
    }
}
