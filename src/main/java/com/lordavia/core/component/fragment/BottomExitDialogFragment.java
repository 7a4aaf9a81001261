/*
 * Shows a full-width exit sheet anchored to the bottom that offers either a rating prompt or a
 * plain exit confirmation, with an optional ad. onCreateDialog drops the title, onCreateView
 * inflates the layout, onStart pins the window to the bottom and onViewCreated wires the two
 * buttons. When rating is available, the confirm button opens rating and the cancel button
 * finishes the activity. Otherwise the buttons are relabelled as exit and cancel, the rating
 * layout is hidden and an ad is loaded from the "exit_menu" strategy. The pause, resume and
 * destroy callbacks forward to that ad loader whenever one was created.
 */
package com.lordavia.core.component.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.BaseAdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdLoaderFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.rating.AppStoreHelper;
import com.lordavia.ad.strategy.AdStrategy;
import com.lordavia.core.R;

/**
 * 底部弹出的退出对话框
 */

@Deprecated
public class BottomExitDialogFragment extends DialogFragment {

    protected ViewGroup adContainer;
    private BaseAdLoader adManager;

    /**
     * This needs adContainer to be assigned already, so it runs from onViewCreated after the
     * lookup. The container is shown and rendered into only when a strategy exists and isShow is
     * true; otherwise it is set to GONE so that it takes no space.
     */
    private void updateAdVisibility() {
        AdStrategy adStrategy = AdsManager.getInstance().findStrategy("exit_menu");
        if (adStrategy != null && adStrategy.isShow()) {
            adContainer.setVisibility(View.VISIBLE);
            // A new loader is created on each call. The field is the one that onPause, onResume
            // and onDestroy act on.
            adManager = AdLoaderFactory.create(adStrategy);
            adManager.renderAd(adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        // The click handlers call this method, and it does nothing once the fragment is detached
        // from its activity.
        if (isDetached()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.ActionSheetDialogStyle;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Android accepts requestFeature only before the window content is set, which is why
            // it is applied to the newly created dialog here rather than later.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bottom_exit, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adManager stays null when the rating branch was taken or the strategy hid the ad, so
        // each lifecycle callback checks for null first.
        if (adManager != null) {
            adManager.destroyAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.resumeAd();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The layout is applied in onStart, once the dialog window exists. MATCH_PARENT
                // width with WRAP_CONTENT height gives a sheet that spans the screen and is as
                // tall as its content.
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ActionSheetDialogStyle);
        Button btnSure = view.findViewById(R.id.btn_sure);
        Button btnCancel = view.findViewById(R.id.btn_cancel);

        adContainer = view.findViewById(R.id.ad_container);

        // The rating branch leaves the default button texts and never calls updateAdVisibility, so
        // no ad is loaded there.
        if (!AppStoreHelper.isRateUnavailable(getActivity())) {
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rating dismisses the sheet but leaves the activity running.
                    AppStoreHelper.goToRate(getActivity());
                    dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                    // getActivity can be null once the fragment is detached, so finish is guarded.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        } else {
            btnSure.setText(R.string.sure_exit_app);
            btnCancel.setText(android.R.string.cancel);
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // In this branch only, the rating prompt area is hidden and the ad strategy is
            // consulted.
            view.findViewById(R.id.rate_prompt_layout).setVisibility(View.GONE);

            updateAdVisibility();
        }
    }
}
