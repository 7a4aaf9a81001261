/*
 * Shows a bottom sheet with photograph, album and cancel entries over an Activity and reports the
 * choice to a Callback. show() dims the Activity window to alpha 0.7 and displays the popup at the
 * bottom of the decor view, and the dismiss listener set in the constructor restores alpha 1.0, so
 * leaving by a choice, by cancel or by an outside touch all undo the dimming. The public
 * constructor inflates the layout and passes it to the private one, which wires the click
 * handling; the callback is stored afterwards.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lordavia.commonui.R;

/**
 * 上传照片
 */
public class PhotoPopupWindow extends PopupWindow implements View.OnClickListener {


    private Activity activity;

    private WindowManager.LayoutParams windowParams;

    private Callback callback;


    private PhotoPopupWindow(View contentView, int width, int height, Activity activity) {
        super(contentView, width, height);

        this.activity = activity;

        setFocusable(true);
        // Together with focusable, a touch outside the popup dismisses it, which still runs the
        // listener that restores the window alpha.
        setOutsideTouchable(true);

        // The Activity's attributes object is fetched once and mutated by both show and the
        // dismiss listener; each change only takes effect when it is passed back through
        // setAttributes.
        windowParams = this.activity.getWindow().getAttributes();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams.alpha = 1.0f;
                PhotoPopupWindow.this.activity.getWindow().setAttributes(windowParams);
            }
        });

        setBackgroundDrawable(null);
        setAnimationStyle(R.style.anim_bottom_in);

        contentView.findViewById(R.id.photograph).setOnClickListener(this);
        contentView.findViewById(R.id.album).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    public PhotoPopupWindow(Activity activity, Callback callback) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet as tall as its
        // content.
        this(View.inflate(activity, R.layout.upload_photo, null), -1, -2, activity);
        // Assigned after the delegating constructor has wired the clicks; onClick checks for null,
        // so a null callback only dismisses.
        this.callback = callback;
    }

    public void show() {
        windowParams.alpha = 0.7f;
        activity.getWindow().setAttributes(windowParams);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Each choice calls its callback method before dismiss(), so the callback runs while the
        // window is still dimmed.
        if (v.getId() == R.id.photograph) {
            if (callback != null) {
                callback.onPhotographSelected();
            }
            dismiss();
        } else if (v.getId() == R.id.album) {
            if (callback != null) {
                callback.onAlbumSelected();
            }
            dismiss();
        } else if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }

    public interface Callback {
        void onPhotographSelected();

        void onAlbumSelected();
    }
}
