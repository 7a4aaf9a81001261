/*
 * Shows a full-screen discount offer for a Discount and turns a tap on it into a web page, the
 * login screen or the VIP purchase screen. show() adds the fragment only when a discount is set
 * and raises DiscountManager.updateShowing, and onDestroy clears that flag, so other dialogs can
 * stay hidden meanwhile. onCreateView registers a user-change receiver and then builds the layout
 * in initViews; onDestroyView unregisters it. If a logged-out user taps the offer, pendingLogin is
 * set; after a later login broadcast, refreshDiscount fetches a new discount, caches it, restarts
 * the countdown and broadcasts the new remaining time.
 */
package com.lordavia.commonui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager;
import io.reactivex.disposables.Disposable;
import com.bytedance.sdk.commonsdk.biz.proguard.file.BroadcastHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bumptech.glide.Glide;
import io.reactivex.Observer;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.TimeUtils;
import com.lordavia.commonapi.ConfigAPi;
import com.lordavia.commonapi.entiy.Discount;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonui.R;
import com.lordavia.commonui.account.act.LoginActivity;
import com.lordavia.commonui.vip.act.BeComeVipActivity;
import com.lordavia.userdatacollection.core.utils.WebViewActivity;

/**
 * 折扣dialog
 */

public class DiscountsDialog extends DialogFragment implements View.OnClickListener {

    private Activity activity;
    private Discount discount;
    /**
     * Remaining offer time in milliseconds, given by the caller; zero or less means no countdown
     * is shown.
     */
    private long countDownMillis;
    private CountDownTimer countDownTimer;
    private TextView countDownView;
    /**
     * Only forwarded to the login screen as EXTRA_TIMING.
     */
    private String timing;
    private DismissListener dismissListener;
    private Disposable refreshDisposable;
    /**
     * Set when a tap sent a logged-out user to login, so that only that login triggers a discount
     * refresh; cleared when the refresh starts.
     */
    private boolean pendingLogin;
    private final BroadcastReceiver userChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only change type 1 is handled, and only with a logged-in user that has a non-empty
            // id; other broadcasts are ignored.
            if (intent.getIntExtra("EXTRA_USER_CHANGE_TYPE", -1) == 1) {
                if (pendingLogin && SdkManager.getUserManager().isLoggedIn() && !TextUtils.isEmpty(SdkManager.getUserManager().getCurrentUser().getId())) {
                    pendingLogin = false;
                    refreshDiscount();
                }
            }
        }
    };

    /**
     * Leaves discount null, so show() returns without adding anything, and initViews dismisses at
     * once if the view is built anyway.
     */
    public DiscountsDialog() {
        super();
    }

    /**
     * 开启倒计时
     *
     * @param countDownMillis 毫秒
     */
    private void startCountDown(long countDownMillis, TextView countDownView) {
        // A new call cancels any running timer first, so a refresh replaces the countdown instead
        // of running two timers on one view.
        if (countDownMillis <= 0) return;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks once per second; for example, 90000 ms gives about 90 ticks, each writing the
        // formatted remaining time into the countdown string.
        countDownTimer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownView.setText(getContext().getString(R.string.countdown, TimeUtils.formatElapsedTime(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                // When time runs out the offer has expired, so the label is hidden and the dialog
                // closes itself.
                countDownView.setVisibility(View.GONE);
                countDownTimer = null;
                dismissAllowingStateLoss();
            }
        };
        countDownTimer.start();
    }

    public DiscountsDialog(@NonNull Activity activity, Discount discount, long countDownMillis, String timing) {
        this.countDownMillis = countDownMillis;
        this.timing = timing;
        setData(activity, discount);
    }

    private void setData(Activity activity, Discount discount) {
        this.activity = activity;
        this.discount = discount;
    }

    private void initViews(View view) {
        // Without a discount there is nothing to draw, so the dialog closes before any view is
        // touched.
        if (discount == null) {
            dismissAllowingStateLoss();
            return;
        }
        view.findViewById(R.id.next_time).setOnClickListener(this);
        ImageView bgView = view.findViewById(R.id.bg);
        LinearLayout toVipLayout = view.findViewById(R.id.to_vip);
        bgView.setOnClickListener(this);
        ImageView closeView = view.findViewById(R.id.close);
        if (closeView != null) {
            closeView.setOnClickListener(this);
        }

        // Version 1 is image-only: the remote image fills the background, all text and the VIP
        // button are hidden, and no countdown is started even if time remains.
        if (discount.getEvent() != null && discount.getEvent().getEvent_version() == 1) {
            if (!TextUtils.isEmpty(discount.getEvent().getImgUrl())) {
                Glide.with(activity).load(discount.getEvent().getImgUrl()).into(bgView);
            }
            view.findViewById(R.id.title_discount).setVisibility(View.GONE);
            view.findViewById(R.id.reduce_price).setVisibility(View.GONE);
            view.findViewById(R.id.ll_equity).setVisibility(View.GONE);
            view.findViewById(R.id.to_vip).setVisibility(View.GONE);
            view.findViewById(R.id.tv_title).setVisibility(View.GONE);
            view.findViewById(R.id.title_original).setVisibility(View.GONE);
            countDownView = view.findViewById(R.id.count_down);
            return;
        } else if (discount.getEvent() != null && discount.getEvent().getEvent_version() <= 2) {
            if (!TextUtils.isEmpty(discount.getEvent().getImgUrl())) {
                Glide.with(activity).load(discount.getEvent().getImgUrl()).into(bgView);
            }

            if (!TextUtils.isEmpty(discount.getEvent().getBtnUrl())) {
                // A custom target is used because the image becomes the background of a layout,
                // not an ImageView source; the built-in button texts are hidden only once the
                // image has arrived.
                Glide.with(activity).load(discount.getEvent().getBtnUrl()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        toVipLayout.setBackground(resource);
                        view.findViewById(R.id.tv_to_vip).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_to_vip_price).setVisibility(View.GONE);
                        startPulseAnimation(toVipLayout);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            } else {
                startPulseAnimation(toVipLayout);
            }
        } else {
            // No event, or a version above 2, shows the text layout filled from the event content.
            fillEventContent(view);
            startPulseAnimation(toVipLayout);
        }
        countDownView = view.findViewById(R.id.count_down);
        // Versions 2 and lower, and the text layout, reach here; the countdown stays hidden unless
        // time remains.
        if (countDownMillis <= 0) {
            return;
        }
        countDownView.setVisibility(View.VISIBLE);
        startCountDown(countDownMillis, countDownView);
    }

    private void startPulseAnimation(View toVipLayout) {
        // Scales from full size down to 70% around the view's centre and back, 600 ms each way, so
        // one full pulse takes 1.2 s and repeats until the view is cleared.
        Animation anim = new ScaleAnimation(1f, 0.7f, 1f, 0.7f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(600);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        toVipLayout.startAnimation(anim);
    }

    private void fillEventContent(View view) {

        // Leaves the layout's default texts when the event or its content is missing.
        if (discount == null || discount.getEvent() == null || discount.getEvent().getEventContent() == null) {
            return;
        }
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView origin = view.findViewById(R.id.tv_original);
        TextView originProduct = view.findViewById(R.id.product_original);
        TextView discountView = view.findViewById(R.id.tv_discount);
        TextView productDiscount = view.findViewById(R.id.product_discount);
        TextView equity1 = view.findViewById(R.id.tv_equity1);
        TextView equity2 = view.findViewById(R.id.tv_equity2);
        TextView tvToVipPrice = view.findViewById(R.id.tv_to_vip_price);

        Discount.EventContent eventContent = discount.getEvent().getEventContent();
        float originAmount = eventContent.getOriginal_price();
        float discountAmount = eventContent.getDiscount_price();
        titleView.setText(eventContent.getTitle());
        // Prices are shown with two decimals after the currency unit, for example 49.9 becomes the
        // unit followed by 49.90.
        origin.setText(getString(R.string.currency_unit) + String.format("%.2f", originAmount));
        discountView.setText(getString(R.string.currency_unit) + String.format("%.2f", discountAmount));
        originProduct.setText(eventContent.getProduct_name());
        productDiscount.setText(eventContent.getProduct_name());
        // Only the first two equity entries are shown; an empty array leaves both equity texts
        // unchanged.
        if (eventContent.getEquity().length >= 1) {
            equity1.setText(eventContent.getEquity()[0]);
        }
        if (eventContent.getEquity().length >= 2) {
            equity2.setText(eventContent.getEquity()[1]);
        }
        tvToVipPrice.setText(getString(R.string.currency_unit) + String.format("%.2f", discountAmount));

        //设置折扣图标
        ImageView reducePrice = view.findViewById(R.id.reduce_price);
        // The badge is picked from the rounded saving: original 99.0 and discount 49.0 round to 50
        // and show discount_50; savings other than 40, 50, 60, 70, 80 or 90 keep the layout's
        // default image.
        switch (Math.round(originAmount - discountAmount)) {
            case 40:
                reducePrice.setImageResource(R.drawable.discount_40);
                break;
            case 50:
                reducePrice.setImageResource(R.drawable.discount_50);
                break;
            case 60:
                reducePrice.setImageResource(R.drawable.discount_60);
                break;
            case 70:
                reducePrice.setImageResource(R.drawable.discount_70);
                break;
            case 80:
                reducePrice.setImageResource(R.drawable.discount_80);
                break;
            case 90:
                reducePrice.setImageResource(R.drawable.discount_90);
                break;
        }
    }

    private void refreshDiscount() {
        // Zeroing the cached expiry stops the old local discount from being treated as still valid
        // while a new one is fetched.
        LocalCache.getInstance().putLong("KEY_LOCAL_DISCOUNT_EXPIRE", 0L);
        String vipExpiredTime = SdkManager.getUserManager().getCurrentUser().getExpired_at();
        // An expiry containing "always" means a permanent VIP, so the offer is dropped and other
        // screens are told to hide their countdown.
        if (vipExpiredTime != null && vipExpiredTime.contains("always")) {
            dismissAllowingStateLoss();
            BroadcastHelper.sendBroadcast(new Intent("ACTION_HIDDEN_COUNT_DOWN_VIEW"));
            return;
        }

        // The disposable is kept so onDestroy can cancel the request; an empty response or an
        // error leaves the current discount and countdown as they are.
        new ConfigAPi(activity).getDiscount("ENTRY_LOGIN").subscribe(new Observer<ResponseResult<Discount>>() {

            @Override
            public void onSubscribe(Disposable d) {
                refreshDisposable = d;
            }

            @Override
            public void onNext(ResponseResult<Discount> discountResponseResult) {
                if (discountResponseResult.getData() == null) {
                    return;
                }
                Discount data = discountResponseResult.getData();
                data.setLastGetTime(System.currentTimeMillis());
                // The fetched discount replaces the shown one, so later taps use its event and
                // URL, and it is written to the shared cache file for DiscountManager.
                discount = data;
                FileUtils.writeObjectToFile(data, DiscountManager.getDiscountCachePath());

                // Remaining time comes from the server's expiry: an expiry 120000 ms after now
                // restarts the timer at 120000 ms and broadcasts that value; an expired discount
                // changes no timer.
                long countDownMillis = data.getExpireDate() - System.currentTimeMillis();
                if (countDownMillis <= 0) return;
                startCountDown(countDownMillis, countDownView);
                Intent intent = new Intent("ACTION_UPDATE_COUNTDOWN");
                intent.putExtra("EXTRA_COUNTDOWN", countDownMillis);
                BroadcastHelper.sendBroadcast(intent);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public int getTheme() {
        return R.style.unstoppable_dialog;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bg) {
            // A web URL on the event takes priority over login and purchase; a URL that does not
            // start with "http" falls through to those steps.
            if (discount.getEvent() != null && !TextUtils.isEmpty(discount.getEvent().getOpenUrl()) && discount.getEvent().getOpenUrl().startsWith("http")) {
                dismissAllowingStateLoss();
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("EXTRA_URL", discount.getEvent().getOpenUrl());
                activity.startActivity(intent);
                return;
            }
            // The dialog stays open while the user logs in, so the receiver can refresh it once
            // login succeeds.
            if (!SdkManager.getUserManager().isLoggedIn()) {
                pendingLogin = true;
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("EXTRA_DISCOUNT", true);
                intent.putExtra("EXTRA_TIMING", timing);
                activity.startActivity(intent);
                return;
            }
            // The purchase screen is not opened again from inside itself, but the dialog is closed
            // in both cases.
            if (!(activity instanceof BeComeVipActivity)) {
                Intent intent = new Intent(activity, BeComeVipActivity.class);
                intent.putExtra("EXTRA_DISCOUNT", true);
                activity.startActivity(intent);
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.next_time || v.getId() == R.id.close) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Together with setCancelable(false) in onCreateView, this leaves only the buttons to
        // close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_discounts, container, false);
        // Registered here and unregistered in onDestroyView, so the receiver lives only as long as
        // the view.
        BroadcastHelper.register(userChangeReceiver);
        initViews(view);
        setCancelable(false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the refresh request and the timer so neither writes to the dialog after it is
        // gone, then notifies the listener and frees the showing flag for other dialogs.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        DiscountManager.updateShowing = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView.
        BroadcastHelper.unregister(userChangeReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                // The window fills the screen so the offer layout covers the whole display.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Nothing is added without a discount, and updateShowing stays false in that case;
        // committing with state loss lets the offer appear even after the host saved its state.
        if (discount == null) return;
        DiscountManager.updateShowing = true;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Called from onDestroy, not from dialog dismissal.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
