/*
 * Decides when to show a discount offer dialog, an on-screen countdown banner, an app-update
 * prompt and post-login tips, and also builds the feedback contact popup. The entry points
 * checkDiscount, showActivateDiscount and fetchConfig read cached Discount and Config objects from
 * files. They refetch these through ConfigAPi when the cache is missing or stale, then pass the
 * result to showDiscountDialog and showCountDown. The singleton's dialog fields and the static
 * updateShowing flag are checked before either dialog opens, which keeps the discount dialog and
 * the update dialog from overlapping. Show times and local discount windows are stored in
 * LocalCache so throttling holds across restarts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.db;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.VipPromoDialog;
import io.reactivex.disposables.Disposable;
import com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.file.UsageTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher;
import io.reactivex.Observer;
import com.bytedance.sdk.commonsdk.biz.proguard.statistics.LoginStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.TimeUtils;
import com.lordavia.commonapi.ConfigAPi;
import com.lordavia.commonapi.entiy.Config;
import com.lordavia.commonapi.entiy.Discount;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.R;
import com.lordavia.commonui.dialog.DefaultDialog;
import com.lordavia.commonui.view.BindPhoneDialog;
import com.lordavia.commonui.view.BuyVipTipDialog;
import com.lordavia.commonui.view.DiscountsDialog;
import com.lordavia.commonui.view.LoginTipDialog;
import com.lordavia.commonui.view.VipExpireTipDialog;
import com.lordavia.commonui.vip.act.BeComeVipActivity;

import java.io.File;

/**
 * Lazily created singleton; the constructor loads the cached Config, so the first getInstance call
 * does file I/O.
 */
public class DiscountManager {
    private static DiscountManager instance;
    /**
     * True while the update dialog is on screen and cleared by its dismiss listener;
     * showDiscountDialog skips while it is set. It is public and static, so any code can read or
     * change it.
     */
    public static boolean updateShowing = false;
    /**
     * At most one timer is kept; showCountDown and closeCountDown cancel the previous one before
     * the banner is reused or hidden.
     */
    private CountDownTimer countDownTimer;
    /**
     * Non-null from the moment a discount dialog is created until its dismiss listener calls
     * clearDiscountDialog.
     */
    private DiscountsDialog discountDialog;
    private DefaultDialog updateDialog;
    /**
     * Static so the copy loaded by the constructor, reloaded by fetchConfig or replaced by a fresh
     * fetch is what getPangrowthConfig and showPostLoginTips read; it is null when no cache file
     * exists and nothing was fetched.
     */
    private static Config config;

    private DiscountManager() {
        config = (Config) FileUtils.readObjectFromFile(getConfigCachePath());
    }

    /**
     * Applies the gates in order: destroyed activity, a dialog already up, the global minimum gap,
     * then the per-event interval. Every gate except the destroyed-activity one reports onSkip. If
     * all gates pass, the dialog is shown and both timestamps are recorded. showTime is the
     * remaining offer time in milliseconds and is handed to the dialog unchanged, even when it is
     * zero or negative.
     */
    private void showDiscountDialog(FragmentActivity activity, long showTime, Discount discount, DiscountListener discountListener, String entry, boolean isFromActivateApp) {
        if (activity.isDestroyed()) {
            return;
        }
        if ((discountDialog != null && discountDialog.getDialog() != null && discountDialog.getDialog().isShowing()) || (updateDialog != null && updateDialog.isShowing())) {
            if (discountListener != null) discountListener.onSkip();
            return;
        }
        if (updateShowing) {
            if (discountListener != null) discountListener.onSkip();
            return;
        }
        // Seconds, not milliseconds, because it is compared with and added to the event interval
        // below.
        long time = System.currentTimeMillis() / 1000;
        // Global minimum gap between any two discount dialogs: 16,000 ms on a channel containing
        // "Alpha", otherwise 4 * 60 * 60 * 1000 = 14,400,000 ms (4 h). Example: last shown at T,
        // called again at T + 3 h, so 10,800,000 < 14,400,000 and the dialog is skipped.
        if (System.currentTimeMillis() - LocalCache.getInstance().getLong("KEY_DISCOUNT_SHOW_TIME") < (SdkManager.getInstance().getConfig().getChannel().contains("Alpha") ? 16 * 1000 : 4 * 60 * 60 * 1000)) {
            if (discountListener != null)
                discountListener.onSkip();
            return;
        }
        // The stored value is the next allowed time in seconds; defaulting to now means a missing
        // key never blocks. Example: interval 3600, last shown at 1000 s, stored 4600; a call at
        // 2000 s skips. Events with interval 0 or less ignore this gate.
        if (discount.getEvent().getInterval() > 0 && time < LocalCache.getInstance().getLongOrDefault("KEY_DIALOG_DISCOUNTS_SHOW_TIME", time)) {
            if (discountListener != null) discountListener.onSkip();
            return;
        }
        discountDialog = new DiscountsDialog(activity, discount, showTime, entry);
        discountDialog.setDismissListener(() -> {
            clearDiscountDialog();
        });
        discountDialog.show(activity.getSupportFragmentManager(), "DISCOUNT");
        // Written only after show(), so a skipped attempt never pushes the next allowed time
        // forward.
        LocalCache.getInstance().putLong("KEY_DIALOG_DISCOUNTS_SHOW_TIME", time + discount.getEvent().getInterval());
        if (discountListener != null) discountListener.onShow();
        LocalCache.getInstance().putLong("KEY_DISCOUNT_SHOW_TIME", System.currentTimeMillis());
    }


    /**
     * Flow for logged-out users, who get a short local discount window instead of a server expiry
     * date. The order matters: an open local window is reused first, then a permanent event, then
     * a new window is granted by usage rules. A new window also saves its expiry and the day count
     * it was granted on. If no rule matches, the method returns without calling the listener.
     */
    private void showDiscountByCount(FragmentActivity activity, ViewGroup parent, Discount discount, DiscountListener discountListener, String entry, boolean isFromActivateApp) {
        // Remaining milliseconds of the locally granted window; zero or negative when none was
        // granted or it has run out.
        long expireTime = LocalCache.getInstance().getLong("KEY_LOCAL_DISCOUNT_EXPIRE") - System.currentTimeMillis();
        if (expireTime > 0) {
            showDiscountDialog(activity, expireTime, discount, discountListener, entry, isFromActivateApp);
            showCountDown(activity, parent, expireTime, discount);
            return;
        }

        // A total_time of -1 marks a permanent event, so it is shown even with no local window;
        // expireTime here is zero or negative. No local window is granted for it.
        if (discount != null && discount.getEvent() != null && discount.getEvent().getTotal_time() == -1) {
            showDiscountDialog(activity, expireTime, discount, discountListener, entry, isFromActivateApp);
            showCountDown(activity, parent, expireTime, discount);
            return;
        }

        // The check needs a listener; with a null listener it is passed over and the grant rules
        // below still run on that screen.
        if (activity instanceof BeComeVipActivity && discountListener != null) {
            discountListener.onSkip();
            return;
        }
        // Day count since first use at which the last local window was granted; 0 means none has
        // been granted yet.
        long lastTimer = LocalCache.getInstance().getNumber("KEY_CURRENT_DAY_COUNT");
        // Length of a granted window: 6 minutes on an Alpha channel, otherwise 30 minutes.
        long duration = SdkManager.getInstance().getConfig().getChannel().contains("Alpha") ? 6 * 60 * 1000 : 30 * 60 * 1000;

        // The first grant needs at least two recorded uses and no earlier grant.
        if (UsageTracker.getInstance().getUseCount() >= 2 && lastTimer == 0) {
            // 使用一段时间的用户优惠延期
            showDiscountDialog(activity, duration, discount, discountListener, entry, isFromActivateApp);
            LocalCache.getInstance().putLong("KEY_LOCAL_DISCOUNT_EXPIRE", System.currentTimeMillis() + duration);
            LocalCache.getInstance().putNumber("KEY_CURRENT_DAY_COUNT", UsageTracker.getInstance().getDaysSinceFirstUse());
            showCountDown(activity, parent, duration, discount);
            return;
        }
        // A new grant needs more than two days since the last one. Example: last grant on day 5;
        // on day 8, 8 - 5 = 3 > 2, so a grant is made, while on day 7 (2) nothing is shown.
        if (lastTimer > 0 && UsageTracker.getInstance().getDaysSinceFirstUse() - lastTimer > 2) {
            // 隔2天后用户优惠延期
            showDiscountDialog(activity, duration, discount, discountListener, entry, isFromActivateApp);
            LocalCache.getInstance().putLong("KEY_LOCAL_DISCOUNT_EXPIRE", System.currentTimeMillis() + duration);
            LocalCache.getInstance().putNumber("KEY_CURRENT_DAY_COUNT", UsageTracker.getInstance().getDaysSinceFirstUse());
            showCountDown(activity, parent, duration, discount);
            return;
        }
    }

    /**
     * Shows a full-width (-1), wrap-height (-2) popup at the bottom of the window with email and
     * phone actions. The window is dimmed to 0.3 alpha while the popup is open and restored to 1.0
     * on dismiss. FeedbackHelper's getEmail and getPhone throw when unset, so both must be
     * configured before this is called.
     */
    public static void showFeedbackPopup(Activity activity) {
        PopupWindow feedback_type = new PopupWindow(View.inflate(activity, R.layout.pop_feedback_select, null), -1, -2);
        TextView email = feedback_type.getContentView().findViewById(R.id.email);
        email.setText(activity.getString(R.string.email_feedback, FeedbackHelper.getInstance().getEmail()));
        email.setOnClickListener(view -> sendFeedbackEmail(activity, feedback_type, view));
        TextView phone = feedback_type.getContentView().findViewById(R.id.phone);
        phone.setText(activity.getString(R.string.phone_feedback, FeedbackHelper.getInstance().getPhone()));
        phone.setOnClickListener(view -> dialPhone(activity, feedback_type, view));
        feedback_type.setFocusable(true);
        feedback_type.setOutsideTouchable(true);
        feedback_type.setAnimationStyle(com.lordavia.opensdk.core.R.style.pay_pop_anim);
        // The same params object is captured by the dismiss listener, so restoring alpha writes
        // back the attributes that were dimmed here.
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        feedback_type.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        });
        params.alpha = 0.3f;
        activity.getWindow().setAttributes(params);
        feedback_type.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static String getDiscountCachePath() {
        return new File(FileUtils.getFilesSubDir("config"), "discount").getAbsolutePath();
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances and read the config file
     * twice.
     */
    public synchronized static DiscountManager getInstance() {
        if (instance == null) {
            instance = new DiscountManager();
        }
        return instance;
    }

    public static String getConfigCachePath() {
        return new File(FileUtils.getFilesSubDir("config"), "config").getAbsolutePath();
    }

    /**
     * The timer is cancelled before hiding so no later tick rewrites the hidden banner.
     */
    private void closeCountDown(ViewGroup parentView, View view) {
        cancelCountDown();
        parentView.setVisibility(View.GONE);
    }

    private void clearDiscountDialog() {
        discountDialog = null;
    }

    /**
     * The popup is dismissed only if the email app started; a RuntimeException such as
     * ActivityNotFoundException, or the one getEmail throws when no address is set, is logged and
     * the popup stays open.
     */
    private static void sendFeedbackEmail(Activity activity, PopupWindow feedback_type, View button) {
        try {
            activity.startActivity(FeedbackHelper.getInstance().buildEmailIntent());
            feedback_type.dismiss();
        } catch (RuntimeException rte) {
            Log.w("mailToQuestion error:", rte);
        }
    }

    /**
     * Same pattern as sendFeedbackEmail, but opens the dialer prefilled with the configured phone
     * number instead of placing a call.
     */
    private static void dialPhone(Activity activity, PopupWindow feedback_type, View button) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + FeedbackHelper.getInstance().getPhone())));
            feedback_type.dismiss();
        } catch (RuntimeException rte) {
            Log.w("dialPhone error:", rte);
        }
    }

    /**
     * Logs the "feedback" event before anything else, so it is counted even when building the
     * intent throws because no email is configured.
     */
    public static boolean tryShowFeedback(Activity activity) {
        LoginStatistics.getInstance().logEvent("feedback");
        Intent intent = FeedbackHelper.getInstance().buildEmailIntent();
        if (intent != null) {
            showFeedbackPopup(activity);
            return true;
        }
        return false;
    }


    /**
     * Entry for screens that pass a listener and no banner. Nothing happens on a Google Play
     * build, not even onSkip. Users whose expiry string contains "always" are skipped. Logged-in
     * users follow the cached server expiry date; logged-out users go through showDiscountByCount.
     * The cache counts as stale after 60 s on an Alpha channel and after 3 h (10,800,000 ms)
     * otherwise.
     */
    public void checkDiscount(FragmentActivity activity, String entry, DiscountListener discountListener) {
        if (AppMarketLauncher.getInstance().isGooglePlay()) return;
        if (SdkManager.getUserManager().isVip() && SdkManager.getUserManager().getCurrentUser().getExpired_at().contains("always")) {
            if (discountListener != null) discountListener.onSkip();
            return;
        }
        Discount discount = (Discount) FileUtils.readObjectFromFile(getDiscountCachePath());
        long currentTime = System.currentTimeMillis();
        if (SdkManager.getUserManager().isLoggedIn()) {
            // Example: expireDate = now + 90,000, so the dialog gets 90 s of remaining time.
            if (discount != null && discount.getExpireDate() - currentTime > 0) {
                showDiscountDialog(activity, discount.getExpireDate() - currentTime, discount, discountListener, entry, false);
            } else if (discount == null || currentTime - discount.getLastGetTime() > (SdkManager.getInstance().getConfig().getChannel().contains("Alpha") ? 60 * 1000 : 3 * 60 * 60 * 1000)) {
                fetchDiscount(activity, null, entry, discountListener, false);
            } else if (discount.getEvent() != null && discount.getEvent().getTotal_time() == -1) {
                showDiscountDialog(activity, discount.getExpireDate() - currentTime, discount, discountListener, entry, false);
            } else if (discountListener != null) {
                discountListener.onSkip();
            }
        } else {
            if (discount == null || currentTime - discount.getLastGetTime() > (SdkManager.getInstance().getConfig().getChannel().contains("Alpha") ? 60 * 1000 : 3 * 60 * 60 * 1000)) {
                fetchDiscount(activity, null, entry, discountListener, false);
            } else if (discount.isHasDiscounts()) {
                showDiscountByCount(activity, null, discount, discountListener, entry, false);
            } else if (discountListener != null) {
                discountListener.onSkip();
            }
        }

    }

    /**
     * Variant of checkDiscount for app activation. It also drives the countdown banner in parent,
     * uses no listener and has no Google Play check. A non-null parent is needed for any banner to
     * appear.
     */
    public void showActivateDiscount(FragmentActivity activity, ViewGroup parent, boolean isFromActivateApp) {
        if (SdkManager.getUserManager().isVip() && SdkManager.getUserManager().getCurrentUser().getExpired_at().contains("always")) {
            return;
        }
        Discount discount = (Discount) FileUtils.readObjectFromFile(getDiscountCachePath());
        long currentTime = System.currentTimeMillis();
        if (SdkManager.getUserManager().isLoggedIn()) {
            if (discount != null && discount.getExpireDate() - currentTime > 0) {
                showDiscountDialog(activity, discount.getExpireDate() - currentTime, discount, null, "ENTRY_ACTIVATE_APP", isFromActivateApp);
                showCountDown(activity, parent, discount.getExpireDate() - currentTime, discount);
                return;
            } else if (discount == null || currentTime - discount.getLastGetTime() > (SdkManager.getInstance().getConfig().getChannel().contains("Alpha") ? 60 * 1000 : 3 * 60 * 60 * 1000)) {
                // This branch does not return, so the permanent-event check below still runs on
                // the old cached object while the fetch is in flight.
                fetchDiscount(activity, parent, "ENTRY_ACTIVATE_APP", null, isFromActivateApp);
            }
            if (discount != null && discount.getEvent() != null && discount.getEvent().getTotal_time() == -1) {
                // Zero is passed because a permanent event shows static text in the banner instead
                // of a timer.
                showCountDown(activity, parent, 0, discount);
            }
        } else {
            if (discount == null || currentTime - discount.getLastGetTime() > (SdkManager.getInstance().getConfig().getChannel().contains("Alpha") ? 60 * 1000 : 3 * 60 * 60 * 1000)) {
                fetchDiscount(activity, parent, "ENTRY_ACTIVATE_APP", null, isFromActivateApp);
            } else if (discount.isHasDiscounts()) {
                showDiscountByCount(activity, parent, discount, null, "ENTRY_ACTIVATE_APP", isFromActivateApp);
            }
        }
    }

    /**
     * Asynchronous; the outcome arrives in onNext or onError. A successful result is stamped with
     * lastGetTime and written to the cache before it is shown, so the next check within the stale
     * window reuses it. A non-zero response code or an error reports onSkip.
     */
    private void fetchDiscount(FragmentActivity activity, ViewGroup parent, String entry, DiscountListener discountListener, boolean isFromActivateApp) {
        if (activity instanceof BeComeVipActivity && discountListener != null) {
            discountListener.onSkip();
            return;
        }
        new ConfigAPi(activity).getDiscount(entry).subscribe(new Observer<ResponseResult<Discount>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResponseResult<Discount> t) {
                // A code of 0 means success; any other code is treated like a failure and only
                // notifies the listener.
                if (t.getCode() == 0) {
                    Discount discount = t.getData();
                    discount.setLastGetTime(System.currentTimeMillis());
                    FileUtils.writeObjectToFile(discount, getDiscountCachePath());
                    long currentTime = System.currentTimeMillis();
                    if (SdkManager.getUserManager().isLoggedIn()) {
                        // A permanent event is shown before the expiry date is checked, so it
                        // appears even when its date has passed.
                        if (discount.getEvent() != null && discount.getEvent().getTotal_time() == -1) {
                            showDiscountDialog(activity, discount.getExpireDate() - currentTime, discount, discountListener, entry, isFromActivateApp);
                            showCountDown(activity, parent, discount.getExpireDate() - currentTime, discount);
                        } else if (discount.getExpireDate() - currentTime > 0) {
                            showDiscountDialog(activity, discount.getExpireDate() - currentTime, discount, discountListener, entry, isFromActivateApp);
                            showCountDown(activity, parent, discount.getExpireDate() - currentTime, discount);
                        } else if (discountListener != null) {
                            discountListener.onSkip();
                        }
                    } else {
                        if (discount.isHasDiscounts()) {
                            showDiscountByCount(activity, parent, discount, discountListener, entry, isFromActivateApp);
                        } else if (discountListener != null) {
                            discountListener.onSkip();
                        }
                    }
                } else if (discountListener != null) {
                    discountListener.onSkip();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                Log.w("GET_DISCOUNT", "onError", e);
                if (discountListener != null) discountListener.onSkip();
            }
        });
    }

    /**
     * Returns silently, with no discount and no tips, if either dialog is already showing. When
     * the config has no version info, or the running versionCode is at least the published one, it
     * falls through to the activation discount and post-login tips. Otherwise it shows the update
     * dialog instead.
     */
    public void checkVersionUpdate(FragmentActivity activity, ViewGroup parent, Config config, int versionCode, boolean isFromActivateApp) {
        if (discountDialog != null && discountDialog.getDialog() != null && discountDialog.getDialog().isShowing())
            return;
        if (updateDialog != null && updateDialog.isShowing()) return;
        if (config.getVerisonInfo() == null || versionCode >= config.getVerisonInfo().getVersionCode()) {
            showActivateDiscount(activity, parent, isFromActivateApp);
            showPostLoginTips(activity, isFromActivateApp);
            return;
        }
        updateDialog = new DefaultDialog(activity);
        updateDialog.setListener(new DefaultDialog.ButtonClickListener() {
            @Override
            public void onNoClick() {
                updateDialog.dismiss();

            }

            @Override
            public void onYesClick() {
                AppMarketLauncher.getInstance().openStoreDetail(activity, activity.getPackageName());
                // For a forced update the dialog stays open after the store is opened, and the No
                // button is hidden below, so the user cannot get past it.
                if (!config.getVerisonInfo().isForces()) {
                    updateDialog.dismiss();
                }
            }
        });
        // Clearing both the field and the static flag here lets later discount or update checks
        // run again.
        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                updateDialog = null;
                updateShowing = false;
            }
        });
        // Button clicks do not close the dialog on their own; the listener above decides, which is
        // what lets a forced update stay open.
        updateDialog.setDismissOnClick(false);
        updateDialog.setTitle(R.string.new_versiong_tip);
        String message = activity.getResources().getString(config.getVerisonInfo().isForces() ? R.string.new_versiong_msg_forces : R.string.new_versiong_msg, config.getVerisonInfo().getVersion());
        updateDialog.setMessage(message);
        updateDialog.setYesText(R.string.go_new_version);
        updateDialog.setNoText(R.string.later_again);
        updateDialog.setCancelable(false);
        if (config.getVerisonInfo().isForces()) {
            updateDialog.hideNoButton();
        }
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
        updateShowing = true;
    }

    /**
     * Does nothing when parent is null, which is how dialog-only callers skip the banner. It
     * clears parent and cancels any running timer first, so each call leaves one banner and at
     * most one timer. A permanent event gets static text and no timer. Otherwise the text updates
     * every 100 ms and the banner hides on finish; with time of zero or less the platform timer
     * finishes at once.
     */
    public void showCountDown(Context context, ViewGroup parent, long time, Discount discount) {
        if (parent == null) return;
        if (parent.getChildCount() > 0) parent.removeAllViews();
        cancelCountDown();
        parent.setVisibility(View.VISIBLE);
        // With a non-null root, View.inflate attaches the layout to parent and returns parent, so
        // the lookups below search inside parent.
        View countdown = View.inflate(context, R.layout.pop_count_down, parent);
        TextView tv_countdown = countdown.findViewById(R.id.tv_countdown);
        if (discount != null && discount.getEvent() != null && discount.getEvent().getTotal_time() == -1) {
            if (discount.getEvent().getEventContent() != null) {
                // The text is built from the event's title, product name, original price and
                // discount price, joined by the literal Chinese words in the string.
                tv_countdown.setText(discount.getEvent().getEventContent().getTitle() + ":" + discount.getEvent().getEventContent().getProduct_name() + "原价" + discount.getEvent().getEventContent().getOriginal_price()+"现仅需"+discount.getEvent().getEventContent().getDiscount_price());
            }
        } else {
            countDownTimer = new CountDownTimer(time, 100) {

                @Override
                public void onTick(long millisUntilFinished) {
                    tv_countdown.setText(context.getString(R.string.countdown_tip, TimeUtils.formatDuration(millisUntilFinished)));
                }

                @Override
                public void onFinish() {
                    parent.setVisibility(View.GONE);
                    countDownTimer = null;
                }
            };
            countDownTimer.start();
        }
        countdown.findViewById(R.id.close).setOnClickListener(view -> closeCountDown(parent, view));
    }

    /**
     * Reloads the cached Config from disk on every call. It fetches a new one when there is none,
     * when the cache is 24 h (86,400,000 ms) old or more, or always on an Alpha channel. A
     * successful fetch is cached and then sent through checkVersionUpdate. A failed fetch skips
     * the update check and goes straight to the discount and tips.
     */
    public void fetchConfig(FragmentActivity activity, ViewGroup parent) {
        config = (Config) FileUtils.readObjectFromFile(getConfigCachePath());
        if (config == null || System.currentTimeMillis() - config.getLastGetTime() >= 24 * 60 * 60 * 1000 || SdkManager.getInstance().getConfig().getChannel().contains("Alpha")) {
            new ConfigAPi(activity).getConfig(SdkManager.getInstance().getConfig().getVersionCode()).subscribe(new Observer<ResponseResult<Config>>() {
                @Override
                public void onComplete() {
                    Logger.info("getConfig onComplete");
                }

                @Override
                public void onNext(ResponseResult<Config> t) {
                    if (t.getCode() != 0) {
                        showActivateDiscount(activity, parent, true);
                        showPostLoginTips(activity, true);
                        return;
                    }
                    Config config = t.getData();
                    // Stamped before writing, so the 24-hour age check on the next call measures
                    // from this fetch.
                    config.setLastGetTime(System.currentTimeMillis());
                    FileUtils.writeObjectToFile(config, getConfigCachePath());
                    Logger.info("getConfig onNext");
                    DiscountManager.config = config;
                    checkVersionUpdate(activity, parent, config, SdkManager.getInstance().getConfig().getVersionCode(), true);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    Logger.info("getConfig onSubscribe", d.toString());
                }

                @Override
                public void onError(Throwable e) {
                    Logger.error("getConfig onError", e);
                    showActivateDiscount(activity, parent, true);
                    showPostLoginTips(activity, true);
                }
            });
        } else {
            checkVersionUpdate(activity, parent, config, SdkManager.getInstance().getConfig().getVersionCode(), true);
        }
    }

    /**
     * Safe to call repeatedly; the field is nulled so a second call is a no-op.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Does nothing on a Google Play build. On the very first app start it only clears the
     * first-start flag, so tips begin from the second start. Logged-out users get a login tip.
     * Logged-in users get dialogs chosen after the user record is refreshed.
     */
    private void showPostLoginTips(Activity activity, boolean isFromActivateApp) {
        if (AppMarketLauncher.getInstance().isGooglePlay()) return;
        if (LocalCache.getInstance().getBoolean("KEY_IS_FIRST_START_APP", true)) {
            LocalCache.getInstance().putBoolean("KEY_IS_FIRST_START_APP", false);
            return;
        }
        if (!SdkManager.getUserManager().isLoggedIn()) {
            new LoginTipDialog(activity).show();
        } else {
            SdkManager.getUserManager().refreshUser().subscribe(new Observer<ResponseResult<User2>>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(ResponseResult<User2> t) {
                    // Reads the current user from the user manager, not from the response t, and
                    // stops if there is none.
                    User2 current = SdkManager.getUserManager().getCurrentUser();
                    if (current == null) return;
                    if (current.getCampaign() == null) {
                        if (config != null && config.isShowPhoneBind()) {
                            new BindPhoneDialog(activity).show();
                        }
                        // Callers other than app activation stop here, after at most the
                        // phone-bind dialog.
                        if (!isFromActivateApp) return;
                        // Both dialogs are shown back to back without waiting, so they appear
                        // stacked.
                        new BuyVipTipDialog(activity).show();
                        new VipExpireTipDialog(activity).show();
                    } else {
                        new VipPromoDialog(activity, current.getCampaign()).show();
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    /**
     * Returns the fetched config when one with this section is loaded. Otherwise it builds a
     * fallback with free count 10, ad-unlock count 3 and the feature off. The local variable below
     * shadows the static config field.
     */
    @Nullable
    public Config.PangrowthConfig getPangrowthConfig() {
        // 如果拉取失败  进行兜底
        if (config != null && config.getPangrowthConfig() != null) {
            // 打印在线配置
            Logger.debug("getPangrowthConfig ："+ "读取在线配置");
            Logger.debug("getPangrowthConfig 在线配置isOpenDJ："+ config.getPangrowthConfig().isOpenDJ());
            Logger.debug("getPangrowthConfig 在线配置getFreeDJ："+ config.getPangrowthConfig().getFreeDJ());
            Logger.debug("getPangrowthConfig 在线配置getAdUnLockDJ："+ config.getPangrowthConfig().getAdUnLockDJ());
            return config.getPangrowthConfig();
        }
        Logger.debug("getPangrowthConfig ："+ "读取默认配置");
        // 打印默认配置
        Config.PangrowthConfig config = new Config.PangrowthConfig();
        config.setFreeDJ(10);
        config.setAdUnLockDJ(3);
        config.setOpenDJ(false);
        Logger.debug("getPangrowthConfig 默认配置isOpenDJ："+ config.isOpenDJ());
        Logger.debug("getPangrowthConfig 默认配置getFreeDJ："+ config.getFreeDJ());
        Logger.debug("getPangrowthConfig 默认配置getAdUnLockDJ："+ config.getAdUnLockDJ());
        return  config;
    }

    /**
     * onShow is called after a discount dialog is shown and onSkip when the flow decides not to
     * show one; some paths, such as a destroyed activity or a Google Play build, call neither.
     */
    public interface DiscountListener {
        void onShow();

        void onSkip();
    }
}
