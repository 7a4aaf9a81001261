/*
 * Shows a bottom-anchored exit confirmation dialog. When the store rating page is available, one
 * button opens it and the other closes the dialog and finishes the host activity. Otherwise the
 * rating button and prompt are hidden, the remaining button becomes the exit action, and an ad may
 * be rendered into a container. The ad loader is created only in that second case, and it is
 * paused, resumed and destroyed along with the fragment's lifecycle.
 */
package com.lordavia.commonui.view;

import android.app.Activity;
import android.app.Dialog;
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

import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.BaseAdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdLoaderFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseAd;
import com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.rating.AppStoreHelper;
import com.lordavia.ad.strategy.AdStrategy;
import com.lordavia.core.R;

public class BottomExitDialogFragment extends DialogFragment {
    protected ViewGroup adContainer;
    /**
     * Stays null unless loadExitAd creates it, which is why the lifecycle methods check it first.
     */
    private BaseAdLoader adLoader;

    @Override
    public int getTheme() {
        return R.style.ActionSheetDialogStyle;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Window features must be requested before any content is added to the window, so this
            // runs right after the dialog is built.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bottom_exit, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adLoader != null) {
            // Releases the ad's resources together with the fragment.
            adLoader.destroyAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adLoader != null) {
            adLoader.pauseAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adLoader != null) {
            adLoader.resumeAd();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Set in onStart, when the dialog's window exists, so the sheet spans the full
                // width at the bottom and wraps its content height.
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ActionSheetDialogStyle);
        Button yesBtn = (Button) view.findViewById(R.id.btn_sure);
        Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        adContainer = (ViewGroup) view.findViewById(R.id.ad_container);
        if (!AppStoreHelper.isRateUnavailable(getActivity())) {
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rating leaves the host activity running; only the cancel button below exits.
                    AppStoreHelper.goToRate(getActivity());
                    dismiss();

                }
            });
            // In this branch, cancel means leave: it closes the dialog and finishes the activity.
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    Activity activity = getActivity();
                    if (activity != null) activity.finish();
                }
            });
        } else {
            //comment is not exist. ony exit
            yesBtn.setVisibility(View.GONE);
            // With no rating option, the one remaining button is relabelled as the exit action.
            cancelBtn.setText(R.string.sure_exit_app);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    Activity activity = getActivity();
                    if (activity != null) activity.finish();
                }
            });
            view.findViewById(R.id.rate_prompt_layout).setVisibility(View.GONE);
            // An ad is only tried when the rating prompt is hidden.
            loadExitAd();
        }
    }

    private void loadExitAd() {
        //非华为设备 并且是用户免费版
        if (!AppMarketLauncher.getInstance().isHuawei() && SdkManager.getUserManager().isNotVip()) {
            // The strategy is looked up under "exit_menu". A missing strategy, or one that should
            // not show, falls through to hiding the container.
            AdStrategy strategy = AdsManager.getInstance().findStrategy("exit_menu");
            if (null != strategy && strategy.isShow()) {
                adContainer.setVisibility(View.VISIBLE);
                adLoader = AdLoaderFactory.create(strategy);
                // The load listener and the per-ad callback do nothing. The renderAd call below is
                // what places the ad in the container.
                adLoader.setLoadListener(new BaseAdLoader.Listener() {
                    @Override
                    public void onAdLoaded(BaseAd ad) {
                        ad.addListener(new AdCallback() {
                            @Override
                            public void onAdClose() {

                            }

                            @Override
                            public void onAdError(String string) {

                            }

                            @Override
                            public void onAdShow() {

                            }
                        });
                    }

                    @Override
                    public void onAdFailed() {

                    }
                });
                adLoader.renderAd(adContainer);
                // Returning here skips the line that hides the container.
                return;
            }
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        // Skips dismissing once the fragment is detached from its activity.
        if (isDetached()) return;
        super.dismiss();
    }
}
