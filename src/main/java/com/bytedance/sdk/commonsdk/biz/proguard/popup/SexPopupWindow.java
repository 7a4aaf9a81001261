/*
 * Shows a bottom sheet with three gender choices over an Activity and sends the pick to
 * UserInfoActivity.updateUserInfo. show() dims the window to alpha 0.7 before placing the popup at
 * the bottom of the decor view, and the dismiss listener restores alpha 1.0 whichever way the
 * popup closes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lordavia.commonui.R;
import com.lordavia.commonui.account.act.UserInfoActivity;

/**
 * 性别
 */
public class SexPopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;

    private WindowManager.LayoutParams windowParams;

    private SexPopupWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height);

        this.activity = activity;

        setFocusable(true);
        setOutsideTouchable(true);

        // One attributes object is shared by show and the dismiss listener, each writing alpha and
        // applying it with setAttributes.
        windowParams = this.activity.getWindow().getAttributes();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams.alpha = 1.0f;
                SexPopupWindow.this.activity.getWindow().setAttributes(windowParams);
            }
        });

        setBackgroundDrawable(null);
        setAnimationStyle(R.style.anim_bottom_in);

        contentView.findViewById(R.id.man).setOnClickListener(this);
        contentView.findViewById(R.id.woman).setOnClickListener(this);
        contentView.findViewById(R.id.secret).setOnClickListener(this);
    }

    public SexPopupWindow(Activity activity) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the inflated layout.
        this(View.inflate(activity, R.layout.update_sex, null), -1, -2, activity);
    }

    public void show() {
        windowParams.alpha = 0.7f;
        activity.getWindow().setAttributes(windowParams);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The cast runs before any id check, so the Activity passed to the constructor must be a
        // UserInfoActivity or a click on any of the three wired views throws ClassCastException.
        UserInfoActivity vb = (UserInfoActivity) activity;
        if (v.getId() == R.id.man) {
            // The fourth argument carries the choice: man gives 0, woman 1, secret -1, and the
            // other arguments are passed as null.
            vb.updateUserInfo(null, null, null, 0,null);
            dismiss();
        } else if (v.getId() == R.id.woman) {
            vb.updateUserInfo(null, null, null, 1,null);
            dismiss();
        } else if (v.getId() == R.id.secret) {
            vb.updateUserInfo(null, null, null, -1,null);
            dismiss();
        }
    }

}
