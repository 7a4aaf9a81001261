/*
 * Bottom-sheet exit confirmation dialog that inflates its layout in onCreateView, anchors the
 * window to the bottom at full width in onStart, and wires the two buttons in onViewCreated. The
 * wiring depends on whether rating is available. If it is, "sure" opens the rating flow and
 * "cancel" finishes the host activity. If it is not, "sure" finishes the activity, "cancel" only
 * closes the dialog, the rate prompt is hidden and an ad may be shown. The ad loader is created
 * only in that second case, so the pause, resume and destroy hooks forward to it only when it is
 * non-null.
 */
package com.lordavia.thermometerhygrometer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.BaseAdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdLoaderFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher;
import com.lordavia.ad.strategy.AdStrategy;
import com.lordavia.xiaomi.thermometerhygrometer.R;

public class BottomExitDialogFragment extends DialogFragment {

    /**
     * Assigned in onViewCreated; updateAdVisibility relies on it already being set.
     */
    protected ViewGroup adContainer;
    /**
     * Stays null unless updateAdVisibility rendered an ad, which is why every lifecycle hook
     * checks it first.
     */
    private BaseAdLoader adHelper;

    public static BottomExitDialogFragment newInstance() {
        return new BottomExitDialogFragment();
    }

    /**
     * Loads an ad only for non-VIP users when the market launcher is not Huawei, and only when an
     * "exit_menu" strategy exists and is marked to show. For VIP or Huawei users the container
     * keeps its layout visibility and no loader is created.
     */
    private void updateAdVisibility() {
        if (!UserManager.getInstance().isVip() && !AppMarketLauncher.getInstance().isHuawei()) {
            AdStrategy strategy = com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager.getInstance().findStrategy("exit_menu");
            if (strategy != null && strategy.isShow()) {
                adContainer.setVisibility(View.VISIBLE);
                adHelper = AdLoaderFactory.create(strategy);
                adHelper.renderAd(adContainer);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dismiss() {
        // Returns early once the fragment is detached, so a button tap that arrives after
        // detachment does not reach the base dismissal.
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
        // requestFeature must run before any content is set on the window, so it is applied to the
        // freshly created dialog before DialogFragment installs the view.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Context context = getActivity();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_exit, container, false);
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adHelper != null) {
            adHelper.destroyAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adHelper != null) {
            adHelper.pauseAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resumeAd();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Set in onStart, when the dialog's window exists, so the sheet sits at the bottom
                // and spans the full screen width.
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View layout, Bundle savedInstanceState) {
        getDialog();
        setStyle(STYLE_NO_FRAME, R.style.ActionSheetDialogStyle);

        Button btSure = layout.findViewById(R.id.btn_sure);
        Button btCancel = layout.findViewById(R.id.btn_cancel);
        adContainer = layout.findViewById(R.id.ad_container);

        // The two branches give the buttons different meanings, so labels and listeners are set
        // separately for each.
        if (!com.bytedance.sdk.commonsdk.biz.proguard.rating.AppStoreHelper.isRateUnavailable(getActivity())) {
            btSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.bytedance.sdk.commonsdk.biz.proguard.rating.AppStoreHelper.goToRate(getActivity());
                    dismiss();
                }
            });

            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    //退出程序
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        } else {
            // Relabels the buttons, because "sure" now exits the app instead of rating it.
            btSure.setText(R.string.sure_exit_app);
            btCancel.setText(android.R.string.cancel);

            btSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    //退出程序
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });

            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // The rate prompt is hidden and the ad is requested only in this branch, so the rating
            // flow never shows an ad.
            View ratePromptLayout = layout.findViewById(R.id.rate_prompt_layout);
            ratePromptLayout.setVisibility(View.GONE);
            // 广告设置
            updateAdVisibility();
        }
    }
}
