/*
 * Runs a permission request flow that asks for one permission at a time, and ties ad and rating
 * prompts to the activity lifecycle. A request stores its state in fields, filters out permissions
 * already held and shows an explanation step. It then asks for each remaining permission in turn,
 * with each system result starting the next, until the leftovers are reported or sent to a
 * settings dialog; finishRequest clears the state. Separately, onStart and onStop use
 * AdBaseApplication's flags and a ResumeChecker to show an interstitial, a resume ad after a long
 * absence, and a delayed rate dialog.
 */
package com.lordavia.core.component;

import static android.Manifest.permission.READ_PHONE_STATE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdHostActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsProxy;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdManager2;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.DefaultListener;
import com.lordavia.core.AdBaseApplication;
import com.lordavia.core.R;
import com.lordavia.userdatacollection.core.impl.PrivacyPolicyManager;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class AdBaseActivity extends AppCompatActivity implements AdHostActivity {

    /**
     * 应用在后台停留超过该时长（毫秒）后返回，恢复检查视为超时
     */
    public static final int RESUME_TIMEOUT;

    public static final int POPUP_DELAY;

    static {
        com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher.getInstance().isHuawei();
        RESUME_TIMEOUT = 6 * 1000;
        POPUP_DELAY = 6 * 1000;
    }

    /**
     * Measures time spent in the background: onStop records when the app goes to the background,
     * and onStart asks whether RESUME_TIMEOUT has passed.
     */
    private ResumeChecker resumeChecker = new DefaultResumeChecker();

    /**
     * At most one delayed popup is pending; onStart replaces it and onStop cancels it.
     */
    private ResumeDelayTask delayedPopupTask;


    private PrivacyPolicyManager permissionHelper = new PrivacyPolicyManager();

    /**
     * Permissions still to be asked; requestNextPermission removes them from the front, one per
     * system dialog.
     */
    private List<String> pendingPermissions;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 从Activity返回的标志变量，在onActivityResult时置位为true
     */
    private boolean hasActivityResult = false;

    private ViewGroup decorContainer = null;
    private ViewGroup secondaryContainer = null;
    private ViewGroup tertiaryContainer = null;
    private ViewGroup quaternaryContainer = null;
    private PopupWindow tipPopup;
    private TextView tipText;
    private AdManager2.ManagerListener permissionCallback = new DefaultListener() {
    };

    public String getTipMessage(@StringRes int strId) {
        return getString(strId) + "<br/><br/>";
    }


    @SuppressLint("CheckResult")
    public boolean checkAndRequestPermission2(int requestCode, Map<String, String> requestPermissionsTip, PermissionResultListener onCheckPermissionResult) {
        return requestPermissionsInternal(null, requestCode, requestPermissionsTip, onCheckPermissionResult, false, false);
    }

    @SuppressLint("CheckResult")
    public boolean checkAndRequestPermissionWithPhone(int requestCode, Map<String, String> requestPermissionsTip, PermissionResultListener onCheckPermissionResult,boolean phone) {
        return requestPermissionsInternal(null, requestCode,requestPermissionsTip, onCheckPermissionResult,phone ,false);
    }


    /**
     * Returns true only when the explanation step was started. It returns false when another
     * request is running, when nothing needs asking, or when the settings dialog was shown
     * instead. A null or empty map throws. When readPhone is true, READ_PHONE_STATE may be put
     * into the caller's map, so that map must be mutable.
     */
    @SuppressLint("CheckResult")
    public boolean requestPermissionsInternal(String permission,int requestCode, Map<String, String> requestPermissionsTip, PermissionResultListener onCheckPermissionResult, boolean readPhone, boolean compliantBlock) {
        if (requestPermissionsTip == null || requestPermissionsTip.size() == 0) {
            throw new RuntimeException("checkAndRequestPermission(int requestCode, Map<String, String> requestPermissionsTip, OnCheckPermissionResult onCheckPermissionResult) 请求权限不能为空");
        }
        // Only one request may run at a time; requesting is cleared in finishRequest, or below
        // when nothing is missing.
        if (requesting) {
            return false;
        }
        requesting = true;
        permissionsToRequest = new ArrayList<>(requestPermissionsTip.keySet());
        resultListener = onCheckPermissionResult;
        this.requestCode = requestCode;
        permissionTips = requestPermissionsTip;
        if(readPhone){
            // shouldRequestReadPhone is evaluated first, so it stamps the time even when the
            // permission turns out to be held.
            if(shouldRequestReadPhone() && !com.bytedance.sdk.commonsdk.biz.proguard.util2.PermissionUtils.checkPermission(READ_PHONE_STATE, this)) {
                requestPermissionsTip.put(READ_PHONE_STATE, null);
            }
        }

        // Rebuilt after the possible READ_PHONE_STATE addition so the filter below covers it.
        permissionsToRequest = new ArrayList<>(requestPermissionsTip.keySet());
        // Mode 0 only filters, unless nothing is refused; in that case the listener has already
        // been told everything is granted. Example: CAMERA held and LOCATION not gives [LOCATION]
        // and no callback.
        pendingPermissions = handleDeniedPermissions(0); // 直接检查权限进行过滤

        if (pendingPermissions.size() > 0) {
            // READ_PHONE_STATE is added here only if it was not put in above and is still missing;
            // it then goes to the end of the queue.
            if(readPhone && !requestPermissionsTip.containsKey(READ_PHONE_STATE)
                    && !com.bytedance.sdk.commonsdk.biz.proguard.util2.PermissionUtils.checkPermission(READ_PHONE_STATE, this)) {
                requestPermissionsTip.put(READ_PHONE_STATE, null);
                pendingPermissions.add(READ_PHONE_STATE);
            }
            // With compliantBlock set, the request goes ahead only if the two-day limit for this
            // permission allows it or the launcher reports overseas; otherwise the settings dialog
            // is shown.
            if(!compliantBlock || shouldRequestPermission(permission) || com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher.getInstance().isOverseas()){
                permissionHelper.explainPermissions(this, requestPermissionsTip).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean checked) throws Exception {
                        // A true result starts the one-by-one requests; false reports the current
                        // granted and refused split to the listener.
                        if (checked) {
                            requestNextPermission(requestCode);
                        }else{
                            handleDeniedPermissions(1);
                        }
                    }
                });
                return true;
            }else{
                handleDeniedPermissions(2);
                return false;
            }

        }
        requesting = false;
        return false;

    }
    
    /**
     * Allows the READ_PHONE_STATE request at most once per calendar date, formatted in the default
     * locale, and records the time whenever it returns true. Example: a stamp at 23:50 and a call
     * at 00:10 give different yyyyMMdd strings, so it returns true after only 20 minutes.
     */
    public boolean shouldRequestReadPhone() {

        String lastCheckKeyFormat = "last_request_read_phone";
        SharedPreferences options = getSharedPreferences("app_options", Context.MODE_PRIVATE);
        long lastShowed = options.getLong(lastCheckKeyFormat, 0);
        long now = System.currentTimeMillis();
        DateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date nowDate = new Date(now);
        Date showedDate = new Date(lastShowed);
        String nowStr = format.format(nowDate);
        String showedStr = format.format(showedDate);
        boolean should = !nowStr.equals(showedStr);
        if (!should) {
            return false;
        }
        SharedPreferences.Editor editor = options.edit();
        editor.putLong(lastCheckKeyFormat, now);
        editor.apply();
        return true;
    }

    /**
     * 每个权限每2天最多询问一次
     */
    public boolean shouldRequestPermission(String permission) {
        // An empty name returns true without storing anything.
        if(TextUtils.isEmpty(permission)){
            return true;
        }
        String lastCheckKeyFormat = "last_request_%s";
        SharedPreferences options = getSharedPreferences("app_options", Context.MODE_PRIVATE);
        long lastShowed = options.getLong(String.format(lastCheckKeyFormat, permission), 0);
        long now = System.currentTimeMillis();
        // 2 * 24 * 3600 * 1000 = 172,800,000 ms, which fits in an int. The stamp is written only
        // when true is returned, so the window counts from the last allowed request, not the last
        // check.
        long days_2 = 2 * 24 * 3600 * 1000;
        if (now - lastShowed < days_2) {
            return false;
        }
        SharedPreferences.Editor editor = options.edit();
        editor.putLong(String.format(lastCheckKeyFormat, permission), now);
        editor.apply();
        return true;

    }

    /**
     * The dialog cannot be cancelled, so one of its buttons ends the request. The positive button
     * opens the app's system settings page and reports with fromSetting true; the negative button
     * reports with false.
     */
    void showSettingsDialog(List<String> granted, List<String> refused) {
        rationaleDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.request_permissions)
                .setCancelable(false)
                .setPositiveButton(R.string.label_set_permission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                        finishRequest(granted, refused, true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notifyPermissionResult(granted, refused);
                    }
                })
                .create();
        rationaleDialog.show();
    }

    /**
     * Splits permissionsToRequest by current grant state and returns the refused list. When
     * nothing is refused, every mode reports the full list as granted. Otherwise mode 1 reports,
     * mode 2 shows the settings dialog and mode 0 does nothing.
     */
    private List<String> handleDeniedPermissions(int mode) { // 0 仅检查, 1 回调结果, 2 弹出设置对话框
        List<String> refused = new ArrayList<>();
        List<String> granted = new ArrayList<>();
        for (String s : permissionsToRequest) {
            if (com.bytedance.sdk.commonsdk.biz.proguard.util2.PermissionUtils.checkPermission(s, this)) {
                granted.add(s);
            } else {
                refused.add(s);
            }
        }
        if (refused.size() > 0) {
            if (mode == 1) {
                notifyPermissionResult(granted, refused);
            }else if(mode == 2){
                showSettingsDialog(granted, refused);
            }
        } else {
            notifyPermissionResult(permissionsToRequest, refused);
        }
        return refused;
    }

    private AlertDialog rationaleDialog = null;
    private void dismissTipPopup() {
        if(tipPopup != null && tipPopup.isShowing()){
            tipPopup.dismiss();
        }
    }
    /**
     * Called after the explanation step and after each matching system result. Once the queue is
     * empty, mode 2 either reports success or offers settings for whatever is still refused.
     */
    private void requestNextPermission(int requestCode) {
        dismissTipPopup();
        if (pendingPermissions.size() == 0) {
            // 处理拒绝的权限, onCheckPermissionResult
            handleDeniedPermissions(2);
            return;
        }
        // Only one permission is requested per call, so each system dialog appears with its own
        // tip text above it.
        String permission = pendingPermissions.remove(0);
        String permissionDesc = permissionHelper.getPermissionTip(this, permission, permissionTips);
        showTip(permissionDesc);
        requestPermissions(new String[]{permission}, requestCode);
    }
    private void showTip(String desc) {
        // The popup is created once and reused; later calls only change its text.
        if(tipPopup == null){
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View contentView = layoutInflater.inflate(R.layout.pop_permissions_tip, null);
            tipText = contentView.findViewById(R.id.msg);
            tipPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
            // 设置背景为透明色
            tipPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            tipPopup.setAnimationStyle(R.style.permission_pop_anim);
        }

        tipText.setText(desc);
        // 获取根视图
        final View rootView = findViewById(android.R.id.content);
        // 将弹出菜单显示在根视图的顶部
        tipPopup.showAtLocation(rootView, Gravity.TOP, 0, 0);
    }

    private void notifyPermissionResult(List<String> granted, List<String> refused) {
       finishRequest(granted, refused, false);
    }

    /**
     * requesting is cleared before the listener runs and the other fields after it, so a later
     * system result no longer matches the null requestCode.
     */
    private void finishRequest(List<String> granted, List<String> refused, boolean fromSetting) {
        requesting = false;
        if (resultListener != null) {
            resultListener.onResult(requestCode, granted, refused, fromSetting);
        }
        resultListener = null;
        this.requestCode = null;
        permissionsToRequest = null;
        permissionTips = null;

        if (rationaleDialog != null) {
            if (rationaleDialog.isShowing()) {
                rationaleDialog.dismiss();
            }
            rationaleDialog = null;
        }
    }

    private List<String> permissionsToRequest = null;
    private Integer requestCode = null;
    private Map<String, String> permissionTips = null;
    private PermissionResultListener resultListener = null;
    private boolean requesting = false;

    @Override
    @Deprecated
    public void onAdShow() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hasActivityResult = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdsProxy.getAdsPlatform().removeListener(permissionCallback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is an Integer that finishRequest clears. The null check comes first so
        // unboxing never meets null, and results for other codes are ignored.
        if(this.requestCode != null && requestCode == this.requestCode) {
            requestNextPermission(requestCode);
        }
    }

    @Override
    protected void onStart() {
        // super.onStart dispatches the application's lifecycle callbacks, so ActivityCounter has
        // already counted this start and set freshStart if no activity had been started before.
        super.onStart();
        if(!(getApplication() instanceof AdBaseApplication)){
            return; // 这种情况不处理
        }

        AdBaseApplication mvApplication = (AdBaseApplication) getApplication();
        // Marks this start, so the next onStop turns it into skipOnce and the delayed task can
        // tell whether an onStop has happened since.
        mvApplication.markSkipActivity();
        boolean skipped = mvApplication.isSkipOnce();
        // The interstitial is skipped on the first start after the app had no started activity,
        // and on a return that carries an activity result.
        if(!hasActivityResult && !mvApplication.isFreshStart() && mvApplication.isInterstitialEnabled()){
            // 显示插屏广告
            AdsManager.getInstance().showAdWithCallback(this, "interstitial_window", null);
        }
        mvApplication.clearFreshStart();
        // A return from a launched activity clears the skip flags and the background timer, so it
        // is not treated as a resume.
        if (hasActivityResult){
            mvApplication.resetSkipState();
            if(resumeChecker != null){
                resumeChecker.reset();
            }
        }else if(skipped){
            checkResumeTimeout(mvApplication);
            if(resumeChecker != null){
                resumeChecker.reset();
            }
            logTrace("planB try to delay popup rate or ad ");
            if(delayedPopupTask != null){
                mainHandler.removeCallbacks(delayedPopupTask);
            }
            delayedPopupTask = new ResumeDelayTask();
            mainHandler.postDelayed(delayedPopupTask, 1500);
        }

        hasActivityResult = false;
        Log.d("adbase_tag","onStart");
        // A settings dialog still open from an earlier request means permissions may have changed
        // outside the app; mode 1 reports the current state and finishRequest closes the dialog.
        if(rationaleDialog != null && permissionsToRequest != null){
            handleDeniedPermissions(1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(!(getApplication() instanceof AdBaseApplication)){
            return; // 这种情况不处理
        }

        AdBaseApplication mvApplication = (AdBaseApplication) getApplication();

        // 进行一些Activity生命周期与Application的生命周期联动
        if (mvApplication.isSkipActivity()) {
            logTrace("planB last topMostActivityStopped try to reset delay runnable");
            mvApplication.markSkipOnce();
            if(delayedPopupTask != null){
                mainHandler.removeCallbacks(delayedPopupTask);
                delayedPopupTask = null;
            }
        }

        // super.onStop has already decremented the counter, so isEntryBackground is true only when
        // this was the last started activity; the hide time is recorded then.
        if(resumeChecker != null && mvApplication.isEntryBackground()){
            logTrace(" resumeChecker.onHidden() isEntryBackground:" + mvApplication.isEntryBackground());
            resumeChecker.onHidden();
        }
    }

    private void logTrace(String msg) {
    }

    /**
     * Runs from ResumeDelayTask. If an onStop cleared skipActivity in the meantime, nothing is
     * shown; otherwise the rate dialog opens.
     */
    private void showInterstitialIfForeground() {
        if (!((AdBaseApplication) getApplication()).isSkipActivity()) {
            logTrace("show RateDialog or show interstitial Ad canceled because activity stopped ");
            return;
        }
        showRateDialog();

    }
    private void checkResumeTimeout(AdBaseApplication app) {
        if (resumeChecker == null || !resumeChecker.isExpired()) {
            return;
        }
        // The checker is reset before showResumeAd so the same absence cannot trigger a second
        // resume ad.
        resetResumeChecker();
        showResumeAd();
    }

    /**
     * Called when the app comes back after more than RESUME_TIMEOUT in the background.
     */
    protected void showResumeAd() {
    }


    private final class ResumeDelayTask implements Runnable {
        @Override
        public void run() {
            if(getApplication() != null && getApplication() instanceof AdBaseApplication) {
                showInterstitialIfForeground();
            }
        }
    }

    protected void resetResumeChecker(){
        if(resumeChecker != null){
            resumeChecker.reset();
        }
    }

    private class DefaultResumeChecker implements ResumeChecker {
        /**
         * A value of 0 means no hide is recorded, and isExpired then returns false.
         */
        private long lastHiddenTime;

        @Override
        public void reset() {
            lastHiddenTime = 0;
        }

        /**
         * Returns true when more than RESUME_TIMEOUT (6000 ms) has passed since the recorded hide;
         * a shorter gap moves the stamp to now and returns false. Example: hidden at 10,000 and
         * checked at 17,000 gives 7000 > 6000, so true. Checked at 14,000 instead, it returns
         * false and the stamp becomes 14,000.
         */
        @Override
        public boolean isExpired() {
            if (lastHiddenTime == 0) {
                return false;
            }
            long now = System.currentTimeMillis();
            if (now - lastHiddenTime > RESUME_TIMEOUT) {
                return true;
            }
            lastHiddenTime = now;
            return false;
        }

        @Override
        public void onHidden() {
            lastHiddenTime = System.currentTimeMillis();
        }
    }

    public void closeInterstitialAd() {
        AdsManager.getInstance().closeAd(this, "interstitial_window");
    }

    /**
     * 显示RateDialog及拉起评分动作
     */

    public void showRateDialog() {

        com.bytedance.sdk.commonsdk.biz.proguard.rating.AppStoreHelper.showRateDialog(new WeakReference<>(this));
    }


    /**
     * Background timer used by onStart and onStop: onHidden records a time, isExpired tests it,
     * and reset forgets it.
     */
    public interface ResumeChecker {

        void reset();

        boolean isExpired();

        void onHidden();
    }

    /**
     * fromSetting is true only when the user chose the settings page from the settings dialog.
     */
    public interface PermissionResultListener {
        void onResult(int requestCode, List<String> granted, List<String> refused, boolean fromSetting);
    }
}
