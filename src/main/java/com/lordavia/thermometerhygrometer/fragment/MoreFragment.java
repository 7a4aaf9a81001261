/*
 * Builds the "more" menu: rating, store and publisher pages, sharing, feedback, account, policy
 * pages, business contact, a personalised-ads switch, a password-protected teenager mode and an
 * exit-ad slot. onCreateView inflates the view once and calls initViews, which binds views, hides
 * rows by build type and market, and wires most listeners. onActivityCreated then sets the menu
 * texts and the remaining five row listeners, so it depends on initViews having run first.
 * Teenager mode is stored in the KEY_TEENAGER and KEY_TEENAGER_PASSWORD preferences, mirrored in
 * teenagerMode, and each change is broadcast as ACTION_TEENAGER_CHANGE. maybeShowExitAd throttles
 * exit ads using lastExitAdTime and exitAdShowing, which onDetach resets.
 */
package com.lordavia.thermometerhygrometer.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdLoaderFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsProxy;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.BaseAdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.consent.ConsentCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.consent.ConsentStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.file.BroadcastHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.init.PayInit;
import com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager;
import com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.consent.ConsentManager;
import com.bytedance.sdk.commonsdk.biz.proguard.policy.PolicyProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.rating.PlayStoreHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ShareUtils;
import com.lordavia.ad.strategy.AdStrategy;
import com.lordavia.commonui.account.act.UserInfoActivity;
import com.lordavia.thermometerhygrometer.MyApplication;
import com.lordavia.userdatacollection.core.impl.PrivacyPolicyManager;
import com.lordavia.userdatacollection.core.utils.WebViewActivity;
import com.lordavia.xiaomi.thermometerhygrometer.R;

public class MoreFragment extends Fragment implements View.OnClickListener {


    private View rootView;
    private LinearLayout commentLayout;
    private LinearLayout getProLayout;
    private LinearLayout proTipsLayout;
    private LinearLayout moreAppLayout;
    private LinearLayout shareLayout;
    private LinearLayout adsXiaomiLayout;
    private TextView rateText;
    private TextView noAdsText;
    private TextView proTipsText;
    private TextView developerText;
    private TextView shareText;
    private SwitchCompat personalizeSwitch;
    private LinearLayout teenagerLayout;
    private TextView teenagerText;

    /**
     * Mirrors the stored KEY_TEENAGER flag. It is read in initViews and updated on each toggle, so
     * the click handler knows whether to unlock or lock.
     */
    private boolean teenagerMode;

    /**
     * Supplies the privacy-policy and user-agreement addresses opened from onClick.
     */
    private PolicyProvider consentManager = new PrivacyPolicyManager();
    private long lastExitAdTime = 0l;//退出广告上次显示的时间
    private boolean exitAdShowing = false;//是否正在显示退出广告
    private BaseAdLoader exitAd;
    private View consentLine;

    private void onFeedbackClick(View view) {
        DiscountManager.showFeedbackPopup(getActivity());
    }


    private void onUserInfoClick(View view) {
        if (UserManager.getInstance().checkLogin(getActivity())) {
            startActivity(new Intent(getContext(), UserInfoActivity.class));
        }
    }

    private void onTeenagerClick(View view) {
        showTeenagerDialog(teenagerMode);
    }

    /**
     * Called from the dialog's confirm button. An empty first field only shows a toast. The repeat
     * field is compared only while it is visible, which is the setup case. With no stored
     * password, the entry is saved and the mode is switched on. Otherwise the entry must equal the
     * stored password to switch the mode off, and a wrong entry leaves the dialog open with an
     * error toast.
     */
    private void onPasswordConfirm(EditText passwordInput, EditText passwordReInput, String itemPassword, AlertDialog dialog, View view) {
        String password = passwordInput.getText().toString();
        String passwordRe = passwordReInput.getText().toString();
        if (!password.isEmpty()) {
            if (passwordReInput.getVisibility() != View.GONE && !TextUtils.equals(password, passwordRe)) {
                Toast.makeText(getContext(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                return;
            }
            // This branch runs whenever nothing is stored, even if the dialog was opened in verify
            // mode; it still saves the entry and turns the mode on.
            if (itemPassword.isEmpty()) {//还没设置密码
                getActivity().getSharedPreferences(LocationPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit().putString("KEY_TEENAGER_PASSWORD", password).apply();
                Toast.makeText(getContext(), "设置成功！", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                getActivity().getSharedPreferences(LocationPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("KEY_TEENAGER", true).apply();
                teenagerText.setText(getString(R.string.open_settings));
                teenagerMode = true;
                BroadcastHelper.sendBroadcast(new Intent("ACTION_TEENAGER_CHANGE"));
            } else {//已经设置过密码
                if (TextUtils.equals(itemPassword, password)) {
                    dialog.dismiss();
                    getActivity().getSharedPreferences(LocationPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("KEY_TEENAGER", false).apply();
                    teenagerText.setText(getString(R.string.close_settings));
                    teenagerMode = false;
                    BroadcastHelper.sendBroadcast(new Intent("ACTION_TEENAGER_CHANGE"));
                } else {
                    Toast.makeText(getContext(), "密码错误！", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }


    /**
     * Runs only for the overseas market. If the consent check fails, the personalise switch and
     * its divider line are hidden together.
     */
    private void checkConsentStatus() {
        if (!AppMarketLauncher.getInstance().isOverseas()) return;
        ConsentManager.getInstance().checkConsent(getActivity(), new ConsentCallback() {
            @Override
            public void onResult(ConsentStatus status) {
                // Always fails with a NullPointerException
                throw new NullPointerException();
            }

            @Override
            public void onFail(String error) {
                personalizeSwitch.setVisibility(View.GONE);
                consentLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Records the time before loading, so the 60-second throttle counts from the attempt even if
     * no ad renders. The layout is emptied first so a previous ad view is replaced. Returns false
     * only when initViews has not bound the ad layout.
     */
    private boolean showExitAd() {
        if (adsXiaomiLayout == null) {
            exitAdShowing = false;
            return false;
        }
        lastExitAdTime = System.currentTimeMillis();
        adsXiaomiLayout.setVisibility(View.VISIBLE);
        adsXiaomiLayout.removeAllViews();
        loadExitAd(adsXiaomiLayout);
        exitAdShowing = false;
        return true;
    }


    /**
     * Three cases. Mode off with a password already stored: the mode is switched on at once, with
     * no dialog. Mode off with no password: a dialog with two fields sets a password. Mode on: a
     * one-field dialog titled for password entry verifies the password to switch the mode off.
     */
    private void showTeenagerDialog(boolean isTenagerMode) {
        String itemPassword = getActivity().getSharedPreferences(LocationPrefs.PREFS_NAME, Context.MODE_PRIVATE).getString("KEY_TEENAGER_PASSWORD", "");
        if (!isTenagerMode && !itemPassword.isEmpty()) {//未开启且已设置过密码，直接打开
            // commit() writes synchronously before returning, unlike the apply() calls in
            // onPasswordConfirm, which write in the background after updating memory.
            getActivity().getSharedPreferences(LocationPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("KEY_TEENAGER", true).commit();
            BroadcastHelper.sendBroadcast(new Intent("ACTION_TEENAGER_CHANGE"));
            teenagerText.setText(getString(R.string.open_settings));
            teenagerMode = true;
        } else {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_set_password, null);
            EditText passwordInput = dialogView.findViewById(R.id.passwordInput);
            EditText passwordReInput = dialogView.findViewById(R.id.passwordReInput);
            Button confirmButton = dialogView.findViewById(R.id.confirmButton);
            Button cancelButton = dialogView.findViewById(R.id.cancelButton);
            if (isTenagerMode) {
                ((TextView) dialogView.findViewById(R.id.tv_title)).setText(R.string.input_password);
                passwordReInput.setVisibility(View.GONE);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()); // 使用 getActivity() 来获取Activity的上下文
            builder.setView(dialogView);
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            // The transparent window background lets the inflated layout supply the dialog's
            // visible shape.
            window.setBackgroundDrawableResource(R.color.transparent); // 你可以根据需求选择合适的透明度颜色

            confirmButton.setOnClickListener(view -> onPasswordConfirm(passwordInput, passwordReInput, itemPassword, dialog, view));
            cancelButton.setOnClickListener(view -> dismissDialog(dialog, view));

            dialog.show();
        }
    }

    /**
     * Must run after rootView is inflated. The consent check may hide the switch and its divider.
     */
    private void setupPersonalizeSwitch() {
        personalizeSwitch = (SwitchCompat) rootView.findViewById(R.id.switch_personalize);
        consentLine = rootView.findViewById(R.id.consent_line);
        personalizeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling currently has no effect
            }
        });
        checkConsentStatus();
    }

    private void applyMenuTexts() {
        rateText.setText(R.string.go_to_rate);
        noAdsText.setText(R.string.menu_goto_no_ads);
        proTipsText.setText(R.string.menu_goto_compon);
        developerText.setText(R.string.menu_goto_developer);
        shareText.setText(R.string.share);
    }

    /**
     * Row visibility depends on build type. Beta and debug builds hide the ad slot and both pro
     * rows. Release builds hide both pro rows and the more-apps row. The update-check row appears
     * only outside the overseas market.
     */
    private void initViews() {
        commentLayout = rootView.findViewById(R.id.ll_comment);
        getProLayout = rootView.findViewById(R.id.ll_getpro);
        proTipsLayout = rootView.findViewById(R.id.ll_protips);
        moreAppLayout = rootView.findViewById(R.id.ll_moreapp);
        shareLayout = rootView.findViewById(R.id.ll_share);
        adsXiaomiLayout = rootView.findViewById(R.id.ll_ads_xiaomi);
        rateText = rootView.findViewById(R.id.tv_comment);
        noAdsText = rootView.findViewById(R.id.tv_getpro);
        proTipsText = rootView.findViewById(R.id.tv_protips);
        developerText = rootView.findViewById(R.id.tv_moreapp);
        shareText = rootView.findViewById(R.id.tv_share);
        LinearLayout llUpdateCheck = rootView.findViewById(R.id.ll_update_check);
        if (!AppMarketLauncher.getInstance().isOverseas()) {
            llUpdateCheck.setVisibility(View.VISIBLE);
            llUpdateCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayInit.applyPolicy(getActivity(), true);
                }
            });
        } else {
            llUpdateCheck.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.ll_feedback).setOnClickListener(this::onFeedbackClick);
        rootView.findViewById(R.id.ll_user_info).setOnClickListener(this::onUserInfoClick);
        if (MyApplication.isBetaBuild() || MyApplication.isDebugBuild()) {
            adsXiaomiLayout.setVisibility(View.GONE);
            getProLayout.setVisibility(View.GONE);
            proTipsLayout.setVisibility(View.GONE);
        }
        if (MyApplication.isReleaseBuild()) {
            getProLayout.setVisibility(View.GONE);
            proTipsLayout.setVisibility(View.GONE);
            moreAppLayout.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.ll_privacy_policy).setOnClickListener(this);
        rootView.findViewById(R.id.ll_user_agreement).setOnClickListener(this);
        rootView.findViewById(R.id.business).setOnClickListener(this);
        setupPersonalizeSwitch();

        //未成年人模式
        teenagerLayout = rootView.findViewById(R.id.teenager_ll);
        // Visibility is decided in order: hidden by default, shown when the remote config enables
        // it, then hidden again if the ads controller is not ready. The last check therefore
        // overrides the config.
        teenagerLayout.setVisibility(View.GONE);
        if (DiscountManager.getInstance().getPangrowthConfig().isOpenDJ()) {
            teenagerLayout.setVisibility(View.VISIBLE);
        }

        teenagerText = (TextView) rootView.findViewById(R.id.opne_close_teenager);
        // Restores the mode from preferences so the label and teenagerMode match the stored state
        // each time the view is built.
        if (getActivity().getSharedPreferences(LocationPrefs.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("KEY_TEENAGER", false)) {
            teenagerMode = true;
            teenagerText.setText(getString(R.string.open_settings));
        } else {
            teenagerText.setText(getString(R.string.close_settings));
            teenagerMode = false;
        }
        teenagerLayout.setOnClickListener(this::onTeenagerClick);


        if (!AdsProxy.getAdsController().isReady()) {
            teenagerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated runs after onCreateView in the lifecycle, so the text views and rows
        // bound in initViews exist here.
        applyMenuTexts();

        commentLayout.setOnClickListener(this);
        getProLayout.setOnClickListener(this);
        proTipsLayout.setOnClickListener(this);
        moreAppLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The rows wired in initViews and onActivityCreated all route here by view id; unknown ids
        // do nothing.
        switch (v.getId()) {
            case R.id.ll_comment:
                PlayStoreHelper.rateApp(getActivity());
                break;
            case R.id.ll_getpro:
                String packageName = "com.lordavia.thermometerhygrometer.pro";
                PlayStoreHelper.openMarket(getActivity(), packageName);
                break;
            case R.id.ll_protips:
                PlayStoreHelper.openAppSite(getContext());
                break;
            case R.id.ll_moreapp:
                PlayStoreHelper.openPublisherPage(getContext());
                break;
            case R.id.ll_share:
                if (MyApplication.isReleaseBuild()) {
                    // Release builds set the shared static extra text to a store-page address
                    // built from this package name, then share a composed text. Other builds use
                    // the generic app share.
                    ShareUtils.extraShareText = "https://sj.qq.com/myapp/detail.htm?apkName=" + getContext().getPackageName();
                    ShareUtils.shareContent(getActivity(), ShareUtils.Platform.OTHER, ShareUtils.ContentType.CONTENT, ShareUtils.buildShareText(getActivity(), false));
                } else
                    ShareUtils.shareApp(getActivity(), ShareUtils.Platform.OTHER);
                break;

            case R.id.ll_privacy_policy://隐私政策
                WebViewActivity.open(getActivity(), consentManager.getPrivacyPolicyUrl(getContext()), getString(R.string.privacy_policy));
                break;

            case R.id.ll_user_agreement://用户协议
                WebViewActivity.open(getActivity(), consentManager.getUserAgreementUrl(getContext()), getString(R.string.user_agreement));
                break;
            case R.id.business://商务合作
                // The formatted subject is passed both as the subject and as the body argument.
                String bussinessSubject = getString(R.string.business_email, getString(R.string.app_name));
                AppMarketLauncher.getInstance().sendFeedbackEmail(getActivity(), "marketing@company.example", bussinessSubject, bussinessSubject, null);
                break;
            default:
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_more, container, false);
        }
        // A cached rootView may still be attached to the container from an earlier view. It is
        // detached before being returned, because a View can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }


        initViews();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resets the throttle so that, after reattachment, the next maybeShowExitAd call is not
        // blocked by an earlier time or a stuck flag.
        lastExitAdTime = 0;
        exitAdShowing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the ad slot for isVip() users. For others it is shown only in non-release builds;
        // in release builds it keeps the visibility set earlier.
        if (UserManager.getInstance().isVip()) {
            adsXiaomiLayout.setVisibility(View.GONE);
        } else {
            if (!MyApplication.isReleaseBuild())
                adsXiaomiLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips isVip() users and calls already in progress, then enforces a 60000 ms gap. With
     * lastExitAdTime 0, meaning never shown, the ad loads. If the ad was last shown at time t, a
     * call at t+30 s returns early and a call at t+61 s loads it again. The flag is cleared on
     * every path after it is set.
     */
    public void maybeShowExitAd() {
        if (UserManager.getInstance().isVip()) return;
        if (exitAdShowing) {
            return;
        }
        exitAdShowing = true;
        if (lastExitAdTime != 0l && System.currentTimeMillis() - lastExitAdTime < 60000l) {
            exitAdShowing = false;
            return;
        }
        showExitAd();
    }

    private void loadExitAd(ViewGroup adViewLayout) {
        if (UserManager.getInstance().isVip()) return;
        // The "exit_menu" strategy decides whether an ad is shown. If it is missing or switched
        // off, the slot is hidden and no loader is created.
        AdStrategy adStrategy = AdsManager.getInstance().findStrategy("exit_menu");
        if (adStrategy == null || !adStrategy.isShow()) {
            adViewLayout.setVisibility(View.GONE);
            return;
        }
        adViewLayout.setVisibility(View.VISIBLE);

        // The loader is kept in exitAd and renders into the layout that showExitAd has just
        // emptied.
        exitAd = AdLoaderFactory.create(adStrategy);
        exitAd.renderAd(adViewLayout);
    }

}
