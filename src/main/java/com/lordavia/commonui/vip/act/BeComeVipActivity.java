/*
 * Shows the VIP purchase screen and starts payments from it. onCreate picks a layout from
 * FeedbackHelper's style, wires the views, then loads the price list from the server, which may be
 * merged with a cached limited-time discount and with store prices. The list flows through
 * sortPricesByPreferential and showPriceList into priceAdapter, whose selected item drives
 * showPriceInfo, buildGoodsJson and purchaseVip. The cached discount, discountPrice, showCountdown
 * and vipPrices are shared between the loader, the countdown timer and the purchase callback. A
 * broadcast receiver and a user sync keep the header, expiry text and cancel-subscription entry
 * current, and onDestroy stops the timer and the pending product request.
 */
package com.lordavia.commonui.vip.act;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AvatarUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.TimeUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager;
import com.bytedance.sdk.commonsdk.biz.proguard.db.FeedbackHelper;
import io.reactivex.disposables.Disposable;
import com.bytedance.sdk.commonsdk.biz.proguard.file.BroadcastHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.guide.NewUserGuide;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.HuaweiPayApi;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayApi;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayChannelConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayManager;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayResult;
import com.bytedance.sdk.commonsdk.biz.proguard.model.SubscribeProduct;
import com.bytedance.sdk.commonsdk.biz.proguard.statistics.LoginStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher;
import io.reactivex.Observer;
import com.google.gson.Gson;
import com.lordavia.commonapi.ConfigAPi;
import com.lordavia.commonapi.entiy.Discount;
import com.lordavia.commonapi.entiy.Good;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonapi.entiy.VipPrice;
import com.lordavia.commonapi.entiy.VipProducts;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.LordaviaWebViewActivity;
import com.lordavia.commonui.R;
import com.lordavia.commonui.dialog.DefaultDialog;
import com.lordavia.commonui.feedback.MoreQuestionActivity;
import com.lordavia.commonui.feedback.NewFeedBackActivity;
import com.lordavia.commonui.feedback.adapter.MoreQuestionsAdapter;
import com.lordavia.commonui.view.WrapContentLinearLayoutManager;
import com.lordavia.commonui.vip.adapter.VipPriceAdapter;
import com.lordavia.opensdk.core.pay.ui.PayProgressDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements View.OnClickListener so that the single onClick method handles every view registered
 * in initViews, dispatching on the view id.
 */
public class BeComeVipActivity extends CommonBaseActivity implements View.OnClickListener {
    /**
     * All three purchase triggers (buyText, buyButton, buyLayout) call purchaseVip; initViews
     * disables them and showPriceList enables them, so clicks cannot start a purchase before a
     * price list has been shown.
     */
    private TextView buyText, buyButton;
    private LinearLayout buyLayout;
    private TextView vipAgreementText; // 协议
    private TextView subscriptionAgreementText, subscriptionDescribeText;
    /**
     * Views filled by showPriceInfo for the selected price. vipExpireText shows the expiry date
     * the user would have after buying the selected plan, while currentVipExpireText shows the
     * user's present expiry and is driven by updateVipExpire.
     */
    private TextView userNameText, nowPriceName, nowPriceUnit, nowPrice, originPrice, vipStorage, vipExpireText,
            currentVipExpireText; // 价目

    private ImageView toTopImage, userHeadImage;

    private LinearLayout countdownLayout;
    private TextView countdownText;
    /**
     * At most one timer runs at a time: startCountdown cancels any earlier one before creating a
     * new one, and onDestroy cancels whatever is still running.
     */
    private CountDownTimer countDownTimer;// 倒计时
    /**
     * Captured in onSubscribe of the getVipProducts request so that onDestroy can dispose it,
     * which stops a late response from reaching the observer after the activity is gone.
     */
    private Disposable productsDisposable;

    private ScrollView scrollView;


    private MoreQuestionsAdapter questionsAdapter;

    private TextView noDataTipText; // 无数据时的提示文字

    private VipPriceAdapter priceAdapter; // 价格列表适配器
    private CheckBox agreeCheckBox; // 是否同意会员协议
    private View userVipIcon; // 用户是否会员的图标
    private RelativeLayout bottomBar; // 底部购买条
    private TextView sendIntegralText; // 赠送积分说明文本
    private RecyclerView questionsRecycler;
    private View cancelSubscribeView; // 取消订阅

    /**
     * Last product list taken from the server response. When the countdown finishes, the
     * discounted item is removed from this list and the list is handed back to the adapter. In the
     * path without the store lookup, this is the same list object that showPriceList gave to the
     * adapter.
     */
    private List<VipPrice> vipPrices;

    /**
     * Registered through BroadcastHelper in onCreate and unregistered in onDestroy. Every
     * broadcast it receives redraws the user section from the cached current user, without a
     * server call.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUserInfo();
        }
    };
    /**
     * Set to false only when the cached discount's event has total_time -1. showPriceInfo shows
     * the countdown only while this is still true.
     */
    private boolean showCountdown = true; // 是否显示倒计时
    /**
     * First product of the cached discount event. Its commodity id is sent to getVipProducts, and
     * server items with the same id are marked as promotion-restricted.
     */
    private VipPrice discountPrice = null; // 优惠的价格
    /**
     * Read from the discount cache file in loadVipProducts. After a promotional purchase,
     * clearDiscount modifies this object and writes it back to the same file.
     */
    private Discount discount = null; // 优惠信息

    /**
     * Two-step confirmation, reached from onClick only for the ALI_PAY channel. The
     * DefaultDialog's labels are set at the end of the method: Yes reads "cancel" and does
     * nothing, while No reads "confirm" and opens the warning dialog. In the warning dialog, only
     * the negative button (labelled ok) sends the request.
     */
    private void showCancelSubscribeDialog() {
        // 创建一个默认的弹框
        DefaultDialog dialog = new DefaultDialog(this, R.string.cancel_subscribe_title, new DefaultDialog.ButtonClickListener() {
            @Override
            public void onYesClick() {

            }

            @Override
            public void onNoClick() {
                // 奉上警告弹窗
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(BeComeVipActivity.this, R.style.uikit_warm_dialog_theme);
                // 红色标题
                AlertDialog alertDialog = alertBuilder
                        .setIcon(R.drawable.warning)
                        .setTitle(Html.fromHtml("<font color=\"#E62121\">" + getString(R.string.cancel_subscribe_tip) + "</font>"))
                        // 灰色内容
                        .setMessage(Html.fromHtml("<font color=\"#696868\">" + getString(R.string.cancel_subscribe_description) + "</font>"))
                        // 蓝色 取消按钮
                        .setPositiveButton(Html.fromHtml("<font color=\"#056de8\">" + getString(R.string.cancel) + "</font>"), new
                                DialogInterface
                                        .OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {}
                                })
                        // 灰色 确定按钮
                        .setNegativeButton(Html.fromHtml("<font color=\"#696868\">" + getString(R.string.ok) + "</font>"), new
                                DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A progress dialog blocks the screen while the request
                                        // runs. onNext and onError each dismiss it if it is still
                                        // showing; onComplete does not touch it.
                                        final PayProgressDialog progressDialog = new PayProgressDialog(BeComeVipActivity.this);
                                        progressDialog.show();
                                        // 调用支付宝取消订阅
                                        SdkManager.getUserManager().getSubscribeApi().subscribe(
                                                new Observer<ResponseResult<String>>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                        Logger.info("alipaySubscriptionUnSign onSubscribe");
                                                    }

                                                    @Override
                                                    public void onNext(ResponseResult<String> response) {
                                                        // Code 0 means success: refreshUser then re-syncs
                                                        // the user, so that the cancel entry and expiry text
                                                        // reflect the new state. Code 1506 gets its own long
                                                        // toast, and any other code shows the generic
                                                        // failure toast.
                                                        if (response.getCode() == 0) {
                                                            Toast.makeText(BeComeVipActivity.this, R.string.cancel_subscribe_success,
                                                                    Toast
                                                                            .LENGTH_SHORT).show();
                                                            refreshUser();
                                                        } else if (response.getCode() == 1506) {
                                                            Toast.makeText(BeComeVipActivity.this, R.string.no_subscribe, Toast
                                                                    .LENGTH_LONG).show();
                                                        } else {
                                                            Toast.makeText(BeComeVipActivity.this, R.string.cancel_subscribe_failed,
                                                                    Toast
                                                                            .LENGTH_LONG).show();
                                                        }
                                                        if (progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable t) {
                                                        Logger.error("alipaySubscriptionUnSign onError");
                                                        Toast.makeText(BeComeVipActivity.this, R.string.cancel_subscribe_failed,
                                                                Toast
                                                                        .LENGTH_LONG).show();
                                                        if (progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                        }
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                        Logger.info("alipaySubscriptionUnSign onComplete");
                                                    }
                                                });
                                    }
                                })
                        .create();
                alertDialog.show();
            }
        });
        // The labels are set after the listener, so the Yes callback (empty) sits behind the
        // "cancel" text and the No callback, which continues the flow, sits behind the "confirm"
        // text.
        dialog.setYesText(R.string.cancel);
        dialog.setNoText(R.string.confirm);
        dialog.show();
    }

    /**
     * 购买VIP
     */
    private void purchaseVip() {
        // Logged-out users only see the login dialog. The rest of the method relies on
        // priceAdapter having a selected price, which is reached either through an enabled buy
        // trigger or through the EXTRA_DISCOUNT path in loadVipProducts.
        if (SdkManager.getUserManager().isLoggedIn()) {
            VipPrice selectedPrice = priceAdapter.getSelectedPrice();
            // The agreement checkbox must be checked. For a subscription item the toast also names
            // the subscription agreement; for a one-time item, an empty string fills that second
            // slot in the message.
            if (!agreeCheckBox.isChecked()) {
                if (selectedPrice.isIs_subscription()) {
                    Toast.makeText(this,
                            getString(R.string.vip_agree_tip, getString(R.string.vip_agreement_title_tip), getString(R.string
                                    .vip_subscription_agreement)), Toast
                                    .LENGTH_LONG).show();
                } else {
                    Toast.makeText(this,
                            getString(R.string.vip_agree_tip, getString(R.string.vip_agreement_title_tip), ""), Toast
                                    .LENGTH_LONG).show();
                }
                return;
            }
            // The store product id field of the selected item is passed as the product, and
            // is_subscription chooses SUBSCRIBE or PURCHASE mode. buildGoodsJson separately
            // encodes the commodity id of the same selection.
            String productId = selectedPrice.getHuawei_product_id();
            PayApi.PayMode payMode = selectedPrice.isIs_subscription() ? PayApi.PayMode.SUBSCRIBE : PayApi.PayMode.PURCHASE;
            // The listener handles a single result. Whether the payment succeeded or failed, it
            // opens a result screen and then finishes this activity.
            PayManager.getInstance().startPayDesk(this,
                    new PayManager.PayResultListener() {
                        @Override
                        public void onPayResult(PayResult result) {
                            if (result.getStatus() == PayResult.ResultStatus.SUCCESS) {
                                // On success the listener broadcasts the pay result, turns off the
                                // pending order check, resets the new-user guide and logs the
                                // price divided by 100; for example, a price of 1990 is logged as
                                // 19.9.
                                BroadcastHelper.sendPayResult(4);
                                // The selection is read again inside the callback, so the month
                                // count and product name passed to BuyVipSuccessActivity come from
                                // whatever item is selected when the result arrives.
                                VipPrice vipPrice = priceAdapter.getSelectedPrice();
                                PayManager.getInstance().setNeedCheckOrder(false);
                                NewUserGuide.getInstance().reset();
                                LoginStatistics.getInstance().logEvent
                                        ("pay_count",
                                                "price", vipPrice.getPrice()
                                                        / 100f);
                                startActivity(new Intent(BeComeVipActivity.this, BuyVipSuccessActivity.class)
                                        .putExtra("EXTRA_BUY_MONTH", vipPrice.getValidity_period_by_month())
                                        .putExtra("EXTRA_BUY_STORAGE", vipPrice.getName()));
                                // Buying a promotion-restricted item uses up the discount.
                                // clearDiscount rewrites the cache file and reports the use to the
                                // server, the local expiry key is set to 0, and a broadcast tells
                                // other screens to hide their countdown views.
                                if (vipPrice.isIs_promotion_restrict()) {// 如果购买的是限时特惠的，就清除调优惠
                                    clearDiscount();
                                    LocalCache.getInstance()
                                            .putLong("KEY_LOCAL_DISCOUNT_EXPIRE", 0L);
                                    BroadcastHelper.sendBroadcast(new Intent("ACTION_HIDDEN_COUNT_DOWN_VIEW"));
                                }
                            } else {
                                startActivity(new Intent(BeComeVipActivity.this, BuyVipFailedActivity.class)
                                        .putExtra("EXTRA_PAYRESULT", result.getMessage()));
                            }
                            finish();
                        }
                    }, buildGoodsJson(), productId, payMode);
        } else {
            showLoginDialog();
        }
    }

    /**
     * 开始倒计时
     *
     * @param countdownMillis 剩余时间
     */
    private void startCountdown(long countdownMillis, final VipPrice vipPrice) {
        // A remaining time of zero or less only hides the countdown layout. Otherwise the timer
        // ticks every 1000 ms; for example, 90000 ms gives about 90 updates of countdownText,
        // formatted by TimeUtils.formatElapsedTime.
        if (countdownMillis > 0) { // 还剩余了时间
            // An earlier timer is cancelled first; otherwise two timers would both write
            // countdownText and both run the removal in onFinish.
            if (countDownTimer != null) { // 存在就先关闭
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new CountDownTimer(countdownMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 倒计时时将剩余时间显示至countdownText
                    countdownText.setText(getString(R.string.countdown, TimeUtils.formatElapsedTime(millisUntilFinished)));
                }

                @Override
                public void onFinish() {
                    // Cleared so that onDestroy and a later startCountdown do not try to cancel a
                    // timer that has already finished.
                    countDownTimer = null;
                    // 倒计时结束时从价格列表中移除优惠价格并刷新
                    if (vipPrices != null && vipPrice != null) {
                        // Removes every item whose commodity id equals that of the discounted
                        // price, then hands the trimmed list to the adapter. When vipPrice is
                        // null, or no list has arrived yet, only the layout is hidden.
                        vipPrices.removeIf(price -> price.getCommodity_id().equals(vipPrice.getCommodity_id()));
                        priceAdapter.setPrices(vipPrices);
                    }
                    countdownLayout.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
        } else {// 没有剩余时间则隐藏倒计时
            countdownLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 构建商品JSON字符串
     */
    private String buildGoodsJson() {
        // Builds a JSON array with a single Good entry that holds the selected item's commodity id
        // and a count of 1; purchaseVip passes it to startPayDesk.
        VipPrice selectedPrice = priceAdapter.getSelectedPrice();
        List<Good> goods = new ArrayList<>();
        Good good = new Good();
        Good.GoodId goodId = new Good.GoodId();
        goodId.setId(selectedPrice.getCommodity_id());
        good.setGoods(goodId);
        good.setGoods_count(1);
        goods.add(good);
        return new Gson().toJson(goods);
    }

    /**
     * Does nothing for logged-out users. On a response with code 0 it redraws through
     * refreshUserInfo, which reads the user cached by syncCurrentUser; any other code and any
     * error only lead to logging.
     */
    private void refreshUser() {
        if (SdkManager.getUserManager().isLoggedIn()) {
            SdkManager.getUserManager().syncCurrentUser().subscribe(new Observer<ResponseResult<User2>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Logger.info("UserActivity getUser onSubscribe.");
                }

                @Override
                public void onNext(ResponseResult<User2> response) {
                    if (response.getCode() == 0) {
                        refreshUserInfo();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    Logger.error("UserActivity getUser onError.", t);
                }

                @Override
                public void onComplete() {
                    Logger.info("UserActivity getUser onComplete.");
                }
            });
        }
    }

    /**
     * Must run before any other setup in onCreate, because every later step reads the view fields
     * assigned here.
     */
    private void initViews() {
        buyText = findViewById(R.id.buy);
        buyButton = findViewById(R.id.buy_button);
        buyLayout = findViewById(R.id.buy_ll);
        buyText.setOnClickListener(this);
        // The buy triggers start disabled and are enabled by showPriceList once a price list
        // exists.
        buyText.setEnabled(false);
        buyButton.setEnabled(false);
        buyButton.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
        buyLayout.setEnabled(false);
        findViewById(R.id.feedback).setOnClickListener(this);
        findViewById(R.id.subscribe_doc_tv).setOnClickListener(this);
        findViewById(R.id.close_iv).setOnClickListener(this);

        vipAgreementText = findViewById(R.id.vip_agreement);
        vipAgreementText.setOnClickListener(this);
        agreeCheckBox = findViewById(R.id.check_agree);
        agreeCheckBox.setVisibility(View.VISIBLE);
        vipAgreementText.setText(R.string.vip_agreement);
        subscriptionAgreementText = findViewById(R.id.vip_subscription_agreement);
        subscriptionAgreementText.setOnClickListener(this);
        subscriptionDescribeText = findViewById(R.id.vip_subscription_describe);

        userNameText = findViewById(R.id.user_name);
        userVipIcon = findViewById(R.id.user_vip_ic);
        userHeadImage = findViewById(R.id.user_head);
        toTopImage = findViewById(R.id.iv_to_up);
        toTopImage.setOnClickListener(this);
        cancelSubscribeView = findViewById(R.id.cancel_subscribe_tv);
        cancelSubscribeView.setOnClickListener(this);

        sendIntegralText = findViewById(R.id.send_integral_tv);
        bottomBar = findViewById(R.id.bottom_bar);
        scrollView = findViewById(R.id.become_vip_scrollView);
        // Every scroll event recomputes both the bottom purchase bar and the scroll-to-top icon.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                updateBottomBarVisibility();
                updateToTopVisibility();
            }
        });
        RecyclerView priceRecycler = findViewById(R.id.price_rl);
        // The default is a single horizontal row of price cards. STYLE_COMPARISON_TWO_ROW uses a
        // two-row horizontal grid instead, and this manager is then left unused.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        if (FeedbackHelper.getInstance().getStyle() == FeedbackHelper.FeedbackStyle.STYLE_COMPARISON_TWO_ROW) {
            priceRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        } else {
            priceRecycler.setLayoutManager(layoutManager);
        }
        priceAdapter = new VipPriceAdapter(this);
        // Each change of selection in the adapter redraws the price details through showPriceInfo.
        priceAdapter.setOnPriceSelectedListener(new VipPriceAdapter.OnPriceSelectedListener() {
            @Override
            public void onPriceSelected(VipPrice vipPrice) {
                showPriceInfo(vipPrice);
            }
        });
        priceRecycler.setAdapter(priceAdapter);
        countdownLayout = findViewById(R.id.ll_countdown); // 限时优惠布局
        countdownText = findViewById(R.id.tv_countdown); // 显示剩余时间
        vipExpireText = findViewById(R.id.vip_expire);
        currentVipExpireText = findViewById(R.id.current_vip_expire);
        // For a logged-in VIP whose expired_at contains "always", the permanent text is shown
        // right away; showPriceInfo may overwrite vipExpireText later, when a price is selected.
        if (SdkManager.getUserManager().isLoggedIn()) {
            if (SdkManager.getUserManager().isVip() && SdkManager.getUserManager().getCurrentUser().getExpired_at().contains(
                    "always")) {
                vipExpireText.setText(R.string.vip_permanent_expire);
            }
        }
        nowPriceName = findViewById(R.id.tv_now_price_name);

        nowPriceUnit = findViewById(R.id.now_price_unit);
        nowPrice = findViewById(R.id.now_price);
        originPrice = findViewById(R.id.origin_price);
        vipStorage = findViewById(R.id.vip_storage);
        // setFlags replaces all of the paint's flags with the strike-through flag alone;
        // showPriceInfo applies it again in the branch that uses server prices.
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        noDataTipText = findViewById(R.id.no_data_tip);
        findViewById(R.id.more_questions).setOnClickListener(this); // 更多问题
        questionsRecycler = findViewById(R.id.more_questions_rv); // 更多问题
        // The question list is vertical and uses WrapContentLinearLayoutManager with rows from
        // R.layout.question_item_vip.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionsRecycler.setLayoutManager(linearLayoutManager);
        questionsAdapter = new MoreQuestionsAdapter(this, R.layout.question_item_vip);
        questionsRecycler.setAdapter(questionsAdapter);
        findViewById(R.id.tv_feedback).setOnClickListener(this);// 提交问题建议
    }

    /**
     * 加载VIP产品
     */
    private void loadVipProducts() {
        // The flag is sent to getVipProducts as 1 or 0, and it decides whether the response is
        // matched against store products in loadHuaweiProducts.
        boolean useHuaweiIntl = FeedbackHelper.getInstance().isEnabled(); // 是否使用华为商品信息
        // 读取限时优惠
        discount = (Discount) FileUtils.readObjectFromFile(DiscountManager.getDiscountCachePath());

        // A discount product is taken only when the offer has not expired and its event has at
        // least one product. For example, an expireDate 10000 ms in the future gives a positive
        // difference and qualifies.
        if (discount != null && discount.getExpireDate() - System.currentTimeMillis() > 0 && discount.getEvent() != null && discount.getEvent()
                .getVipProducts() != null && discount.getEvent().getVipProducts().getVip_products().size() > 0) {
            discountPrice = discount.getEvent().getVipProducts().getVip_products().get(0); // 找到限时优惠的元素
        }
        // An event with total_time -1 is treated as an offer that never ends: its first product is
        // taken whatever the expiry, the countdown is hidden, and showCountdown is cleared so that
        // showPriceInfo keeps it hidden.
        if (discount != null && discount.getEvent() != null && discount.getEvent().getTotal_time() == -1 && discount.getEvent() != null &&
                discount.getEvent()
                        .getVipProducts() != null && discount.getEvent().getVipProducts().getVip_products().size() > 0) {
            discountPrice = discount.getEvent().getVipProducts().getVip_products().get(0); // 找到限时优惠的元素
            countdownLayout.setVisibility(View.GONE);//一直优惠不显示倒计时
            showCountdown = false;
        }
        // The second argument is the discount product's commodity id, or null when there is no
        // discount product.
        SdkManager.getApi()
                .getVipProducts(useHuaweiIntl ? 1 : 0, discountPrice == null ? null : discountPrice.getCommodity_id())
                .subscribe(new Observer<ResponseResult<VipProducts>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        productsDisposable = d;
                        Logger.info("BeComeVipActivity onSubscribe.");
                    }

                    @Override
                    public void onNext(ResponseResult<VipProducts> vipProductsResponseResult) {
                        // A response with a non-zero code is dropped without a message, which
                        // leaves the buy triggers disabled.
                        if (vipProductsResponseResult.getCode() == 0) {
                            List<VipPrice> vipPrices = vipProductsResponseResult.getData().getVip_products();
                            if (vipPrices == null) {
                                vipPrices = new ArrayList<>();
                            }
                            // The remaining time stays -1 when there is no cached discount;
                            // otherwise it is computed from expireDate, even when no discount
                            // product was picked.
                            long countdownMillis = -1;
                            if (discount != null) {
                                countdownMillis = discount.getExpireDate() - System.currentTimeMillis(); // 剩余时间
                                if (discountPrice != null) {
                                    // Items with the discount's commodity id are flagged, so that
                                    // showPriceInfo shows the countdown for them and purchaseVip
                                    // clears the discount after they are bought.
                                    for (VipPrice vipPrice : vipPrices) { // 找到和限时优惠相同的元素
                                        if (vipPrice.getCommodity_id().equals(discountPrice.getCommodity_id())) {
                                            vipPrice.setIs_promotion_restrict(true);
                                        }
                                    }
                                }
                            }
                            // Stored before the store lookup runs, so that the countdown's
                            // onFinish works on this server list.
                            BeComeVipActivity.this.vipPrices = vipPrices;
                            if (vipPrices.size() > 0) {
                                // The store path fills the adapter later, from the asynchronous
                                // queryProducts callback; the other path sorts and shows the list
                                // right away.
                                if (FeedbackHelper.getInstance().isEnabled()) {
                                    loadHuaweiProducts(vipPrices);
                                } else {
                                    sortPricesByPreferential(vipPrices);
                                    showPriceList(vipPrices);
                                }
                                //当由优惠弹窗过来支付，会执行这些
                                if (SdkManager.getUserManager().isLoggedIn() && getIntent() != null && getIntent().getBooleanExtra
                                        ("EXTRA_DISCOUNT", false)) {
                                    agreeCheckBox.setChecked(true);
                                    purchaseVip();
                                }
                                // The timer starts only when the list is not empty and time
                                // remains; with the -1 default or an expired offer, nothing is
                                // started here.
                                if (countdownMillis > 0) { //开始倒计时
                                    startCountdown(countdownMillis, discountPrice);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Toast.makeText(BeComeVipActivity.this, R.string.request_network_error, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        Logger.info("BeComeVipActivity onSubscribe.");
                    }
                });
    }

    /**
     * 加载华为产品信息
     */
    private void loadHuaweiProducts(List<VipPrice> vipPrices) {
        // Items with a non-empty store product id are split into subscription ids and one-time ids
        // and put into an insertion-ordered map keyed by that id. If two items share an id, both
        // ids are added to the lists but the later item replaces the earlier one in the map.
        final Map<String, VipPrice> priceMap = new LinkedHashMap<>();
        List<String> subProductIds = new ArrayList<>();
        List<String> productIds = new ArrayList<>();
        for (VipPrice vipPrice : vipPrices) {
            if (!TextUtils.isEmpty(vipPrice.getHuawei_product_id())) {
                if (vipPrice.isIs_subscription()) {
                    subProductIds.add(vipPrice.getHuawei_product_id());
                } else {
                    productIds.add(vipPrice.getHuawei_product_id());
                }
                priceMap.put(vipPrice.getHuawei_product_id(), vipPrice);
            }
        }
        // When no item has a store id, the server list is sorted and shown as it is. Otherwise
        // only items matched by the store's answer are shown, so items without a store id drop
        // out.
        if (priceMap.size() > 0) {
            PayManager.getInstance().queryProducts(this, productIds, subProductIds, new HuaweiPayApi
                    .HuaweiProductCallback() {
                @Override
                public void onSuccess(List<SubscribeProduct> products) {
                    // Builds a new list in the order of the returned products and copies the
                    // store's display price, original price and unit onto each matching item;
                    // products without a match are skipped. A null or empty answer only shows a
                    // toast, and no price list is shown.
                    if (products != null && products.size() > 0) {
                        List<VipPrice> prices = new ArrayList<>();
                        for (SubscribeProduct product : products) {
                            VipPrice vipPrice = priceMap.get(product.getProductId());
                            if (vipPrice != null) {
                                vipPrice.setShowPrice(product.getPrice());
                                vipPrice.setShowOriginalPrice(product.getOriginalPrice());
                                vipPrice.setShowUnit(product.getUnit());
                                prices.add(vipPrice);
                            }
                        }
                        sortPricesByPreferential(prices);
                        showPriceList(prices);
                    } else {
                        Toast.makeText(BeComeVipActivity.this, R.string.get_product_fail, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFail(String msg) {
                    Toast.makeText(BeComeVipActivity.this, R.string.get_product_fail, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            sortPricesByPreferential(vipPrices);
            showPriceList(vipPrices);
        }
    }

    private void updateBottomBarVisibility() {
        Rect bounds = new Rect();
        // getLocalVisibleRect is true while any part of buyText is on screen, so the bottom bar
        // appears only after the main buy text has scrolled out of view.
        if (buyText.getLocalVisibleRect(bounds)) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    private void updateToTopVisibility() {
        // Any downward scroll, even of a single pixel, shows the scroll-to-top icon; being back at
        // 0 hides it.
        if (scrollView.getScrollY() > 0) {
            toTopImage.setVisibility(View.VISIBLE);
        } else {
            toTopImage.setVisibility(View.GONE);
        }
    }

    private void setAgreementColor() {
        // Colors the text from the first '《' through the first '》', with +1 so that the closing
        // mark is included; for example, marks at indexes 5 and 10 give a span from 5 to 11,
        // exclusive. The string must contain both marks, because indexOf returns -1 for a missing
        // one.
        String content = getString(R.string.vip_agreement);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.charge_vip_red)), content.indexOf('《'),
                content.indexOf('》') + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vipAgreementText.setText(spannableString);
    }

    private void adjustBuyButtonWidth() {
        // The buy layout's width becomes 13 percent of the screen width, truncated; for example,
        // 1080 px gives (int) 140.4 = 140 px.
        float percentage = 0.13f; // 按钮宽度占屏幕宽度的13%
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams params = buyLayout.getLayoutParams();
        params.width = (int) (screenWidth * percentage); // 计算按钮宽度
        buyLayout.setLayoutParams(params);
    }

    /**
     * 展示选中的价格信息
     *
     * @param vipPrice 价格信息
     */
    private void showPriceInfo(VipPrice vipPrice) {
        // For a subscription, both subscription texts are shown, and the description includes the
        // price divided by 100 (1990 becomes "19.9"). vipExpireText is set INVISIBLE rather than
        // GONE, so it keeps its space in the layout.
        if (vipPrice.isIs_subscription()) {// 如果是订阅则展示订阅相关布局
            subscriptionAgreementText.setVisibility(View.VISIBLE);
            subscriptionDescribeText.setVisibility(View.VISIBLE);

            // The description string is chosen by AppMarketLauncher's market checks; both variants
            // take the same price argument.
            if (AppMarketLauncher.getInstance().isHuawei() || AppMarketLauncher.getInstance().isHuaweiIntl()) {
                subscriptionDescribeText.setText(getString(R.string.vip_subscription_describe_huaweiPay, String.valueOf(vipPrice
                        .getPrice() / 100f)));
            } else {
                subscriptionDescribeText.setText(getString(R.string.vip_subscription_describe_aliPay,
                        String.valueOf(vipPrice.getPrice() / 100f)));
            }
            vipExpireText.setVisibility(View.INVISIBLE);

        } else {// 不是订阅
            subscriptionAgreementText.setVisibility(View.GONE);
            subscriptionDescribeText.setVisibility(View.GONE);
            vipExpireText.setVisibility(View.VISIBLE);
        }
        // The expiry is counted from now for a non-VIP and from the current expiry for a VIP. If
        // parsing returns null, the method returns here and leaves the name, price and countdown
        // views unchanged.
        Date date = new Date();
        if (SdkManager.getUserManager().isVip()) {
            date = TimeUtils.parseDateTime(SdkManager.getUserManager().getCurrentUser()
                    .getExpired_at());
        }
        if (date == null) return;
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        if (vipPrice.getValidity_period() > 0) {
            // Adds days through DAY_OF_MONTH and relies on Calendar's default leniency to roll
            // over into later months; for example, January 25 plus 30 days becomes February 24. A
            // validity of zero or less shows the permanent text instead.
            c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + vipPrice.getValidity_period());
            vipExpireText.setText(getString(R.string.vip_buy_expire_time, TimeUtils.formatDate(c.getTime())));
        } else {
            vipExpireText.setText(R.string.vip_permanent);
        }
        String name = vipPrice.getName();
        // Only the part before the first '-' is shown as the name; for example, "A-B" becomes "A".
        if (name.contains("-")) {
            name = name.split("-")[0];
        }
        nowPriceName.setText(name);

        // Display strings from the store lookup win when present. Otherwise prices in cents are
        // divided by 100: the current price goes through String.valueOf (1990 gives "19.9"), while
        // the original price is formatted to two decimals (2990 gives "29.90").
        if (!TextUtils.isEmpty(vipPrice.getShowPrice())) {
            nowPrice.setText(vipPrice.getShowPrice());
            nowPriceUnit.setText(vipPrice.getShowUnit());
            originPrice.setText(getString(R.string.price_org, vipPrice.getShowOriginalPrice()));
        } else {
            nowPriceUnit.setText(getString(R.string.currency_unit));
            nowPrice.setText(String.valueOf(vipPrice.getPrice() / 100f));
            originPrice.setText(getString(R.string.price_org, String.format("%.2f", vipPrice.getOriginal_price() / 100f)));
            originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // 倒计时是否显示取决于价格是否有优惠标识
        if (vipPrice.isIs_promotion_restrict() && showCountdown) {
            countdownLayout.setVisibility(View.VISIBLE);
        } else {
            countdownLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 登录对话框
     */
    private void showLoginDialog() {
        final String tipMsg = getString(R.string.please_login_first);
        DefaultDialog dialog = new DefaultDialog(this, tipMsg, new DefaultDialog.ButtonClickListener() {
            @Override
            public void onYesClick() {
                // requireLogin is called on this activity as the context; the "next time" button
                // does nothing.
                requireLogin(BeComeVipActivity.this);
            }

            @Override
            public void onNoClick() {

            }
        });
        dialog.setNoText(R.string.next_time);
        dialog.setYesText(R.string.login_now);
        dialog.show();
    }

    /**
     * 展示价格列表
     */
    private void showPriceList(List<VipPrice> vipPrices) {
        // When subscription mode is not supported, every subscription item is removed from the
        // list passed in. On the path without the store lookup, that list is also the vipPrices
        // field.
        if (!PayManager.getInstance().isModeSupported(PayApi.PayMode.SUBSCRIBE)) {
            // 如果不支持订阅，移除所有订阅项
            List<VipPrice> removePrices = new ArrayList<>();
            for (VipPrice vipPrice : vipPrices) {
                if (vipPrice.isIs_subscription()) {
                    removePrices.add(vipPrice);
                }
            }
            vipPrices.removeAll(removePrices);
        }
        // The prices must be set before getSelectedPrice is read below; enabling the buy triggers
        // here is what first makes purchases possible from a click.
        priceAdapter.setPrices(vipPrices);
        buyText.setEnabled(true);
        buyButton.setEnabled(true);
        buyLayout.setEnabled(true);
        showPriceInfo(priceAdapter.getSelectedPrice());
    }

    private void refreshUserInfo() {
        // Returns early on a destroyed activity, because broadcasts and the user sync can still
        // arrive after onDestroy.
        if (isDestroyed()) return;

        User2 user = SdkManager.getUserManager().getCurrentUser();
        if (user != null && SdkManager.getUserManager().isVip()) {
            user.getExpired_at().contains("always");
        }
        // A logged-in user gets a name, an avatar and buy labels, plus the cancel entry if
        // subscribed. Without a user, placeholders are shown and the expiry text and cancel entry
        // are hidden. updateVipExpire runs in both cases.
        if (user != null) {
            userNameText.setText(user.getE_name());
            AvatarUtils.loadHeadImage(user, this, userHeadImage);
            buyText.setText(R.string.buy);
            buyButton.setText(R.string.buy);
            if (SdkManager.getUserManager().isSubscribed()) {
                cancelSubscribeView.setVisibility(View.VISIBLE);
            } else {
                cancelSubscribeView.setVisibility(View.GONE);
            }
        } else {
            userNameText.setText(R.string.no_login);
            userHeadImage.setImageResource(R.drawable.head_portrait);
            currentVipExpireText.setVisibility(View.GONE);
            cancelSubscribeView.setVisibility(View.GONE);
        }
        updateVipExpire();
    }

    private void updateVipExpire() {
        // For a permanent member (expired_at contains "always"), the permanent text is set and the
        // method returns at once. Otherwise the ISO expiry is formatted, and a null result hides
        // the text.
        if (SdkManager.getUserManager().isVip()) {
            currentVipExpireText.setVisibility(View.VISIBLE);
            if (SdkManager.getUserManager().getCurrentUser().getExpired_at().contains("always")) {
                currentVipExpireText.setText(R.string.vip_permanent_expire);
                return;
            } else {
                String date = TimeUtils.formatIsoDate(SdkManager.getUserManager().getCurrentUser().getExpired_at());
                if (date != null) {
                    currentVipExpireText.setText(getString(R.string.vip_expire_time, date));
                } else {
                    currentVipExpireText.setVisibility(View.GONE);
                }
            }
            userVipIcon.setVisibility(View.VISIBLE);
        } else {
            currentVipExpireText.setVisibility(View.GONE);
            userVipIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 排序价格列表
     */
    private void sortPricesByPreferential(List<VipPrice> vipPrices) {
        // Sorts in descending order of preferential, so the largest value comes first; for
        // example, 30, 10, 20 becomes 30, 20, 10. Collections.sort is stable, so items with equal
        // values keep the server's order.
        Collections.sort(vipPrices, new Comparator<VipPrice>() {
            @Override
            public int compare(VipPrice o1, VipPrice o2) {
                return (int) (o2.getPreferential() - o1.getPreferential());
            }
        });
    }


    private void clearDiscount() {
        // Does nothing when no discount was read from the cache.
        if (discount == null) {
            return;
        }
        // Marks the cached discount as used (open time and expiry -1, hasDiscounts false) and
        // writes it to the same cache path, so that a later loadVipProducts picks no discount
        // product from it.
        discount.setOpenDiscountTime(-1);
        discount.setExpireDate(-1);
        discount.setHasDiscounts(false);
        FileUtils.writeObjectToFile(discount, DiscountManager.getDiscountCachePath());
        ConfigAPi useConfigApi = new ConfigAPi(this);
        // The timing reported to useDiscount comes from the EXTRA_TIMING extra, or "unknown" when
        // it is absent; the result is only written to the log.
        String timing = getIntent() != null && getIntent().getStringExtra("EXTRA_TIMING") != null ? getIntent().getStringExtra
                ("EXTRA_TIMING") : "unknown";
        useConfigApi.useDiscount(timing, discount.getId()).subscribe(new Observer<ResponseResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseResult<String> stringResponseResult) {
                Log.d("UseDiscount", "success");
            }

            @Override
            public void onError(Throwable t) {
                Log.e("UseDiscount", "error", t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // DiscountManager decides whether to show a discount prompt. The normal back action runs
        // only from onSkip; onShow does nothing, so the activity stays open.
        DiscountManager.getInstance().checkDiscount(BeComeVipActivity.this, "ENTRY_EXIT_VIP", new DiscountManager
                .DiscountListener() {
            @Override
            public void onSkip() {
                BeComeVipActivity.super.onBackPressed();
            }

            @Override
            public void onShow() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_iv) {
            // The close button goes through the same check as back, with ENTRY_EXIT_VIP as the
            // entry value, and finishes only on onSkip.
            DiscountManager.getInstance().checkDiscount(BeComeVipActivity.this, "ENTRY_EXIT_VIP", new DiscountManager
                    .DiscountListener() {
                @Override
                public void onSkip() {
                    BeComeVipActivity.this.finish();
                }

                @Override
                public void onShow() {

                }
            });
        } else if (v.getId() == R.id.buy || v.getId() == R.id.buy_button || v.getId() == R.id.buy_ll) {// 购买vip
            purchaseVip();
        }
        //更多问题
        else if(v.getId()==R.id.more_questions||v.getId()==R.id.tv_feedback){
            // When tryShowFeedback returns true nothing more happens; otherwise the questions
            // screen opens.
            if(DiscountManager.tryShowFeedback(this)){

            }else{
                startActivity(new Intent(this, MoreQuestionActivity.class));
            }
        }
        else if (v.getId() == R.id.feedback) {// 意见反馈
            if (DiscountManager.tryShowFeedback(this)) {
                // do nothing
            } else {
                startActivity(new Intent(this, NewFeedBackActivity.class));
            }
        } else if (v.getId() == R.id.subscribe_doc_tv) {
            Locale locale = getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            String country = locale.getCountry();
            // Opens a web page at the address returned by FeedbackHelper.getQq(), titled with
            // R.string.vip_about.
            LordaviaWebViewActivity.start(this, FeedbackHelper.getInstance().getQq(), getString(R.string.vip_about));
        } else if (v.getId() == R.id.vip_agreement) { // vip协议
            // The two agreement links open web pages at the addresses returned by
            // FeedbackHelper.getWebsite() and getWeibo() respectively.
            LordaviaWebViewActivity.start(this, FeedbackHelper.getInstance().getWebsite(), getString(R.string.vip_agreement_title));
        }else if(v.getId()==R.id.vip_subscription_agreement){//订阅协议
            LordaviaWebViewActivity.start(this, FeedbackHelper.getInstance().getWeibo(), getString(R.string.vip_subscription_title));
        }
        else if (v.getId() == R.id.cancel_subscribe_tv) {
            User2 user = SdkManager.getUserManager().getCurrentUser();
            if (user == null) {
                return;
            }
            PayChannelConfig.ChannelType type = null;
            // pay_method values 2, 4 and 6 map to channel types, and any other value returns
            // without doing anything. ALI_PAY opens the cancel dialog; the other channels call
            // PayManager.queryOrder with that type.
            if (user.getPay_method() == 2) {
                type = PayChannelConfig.ChannelType.HUAWEI_PAY;
            } else if (user.getPay_method() == 4) {
                type = PayChannelConfig.ChannelType.ALI_PAY;
            } else if (user.getPay_method() == 6) {
                type = PayChannelConfig.ChannelType.WECHAT_PAY;
            }
            if (null == type) {
                return;
            }
            if (type == PayChannelConfig.ChannelType.ALI_PAY) {
                showCancelSubscribeDialog();
            } else {
                PayManager.getInstance().queryOrder(type);
            }
        } else if (v.getId() == R.id.iv_to_up) {
            // Scrolls back to the top; the scroll listener then hides this icon again.
            scrollView.smoothScrollTo(0, 0);
        } else if (v.getId() == R.id.user_head || v.getId() == R.id.user_name) {// 个人信息
            requireLogin(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_COMPARISON_TWO_ROW and STYLE_COMPARISON_ONE_ROW have their own layouts, and any
        // other style uses the default layout.
        if (FeedbackHelper.getInstance().getStyle() == FeedbackHelper.FeedbackStyle.STYLE_COMPARISON_TWO_ROW) {
            setContentView(R.layout.activity_become_vip_comptr);
        } else if (FeedbackHelper.getInstance().getStyle() == FeedbackHelper.FeedbackStyle.STYLE_COMPARISON_ONE_ROW) {
            setContentView(R.layout.activity_become_vip_comptr_landscape);
        } else {
            setContentView(R.layout.activity_become_vip);
        }

        initViews();
        // setAgreementColor has to follow initViews, because it replaces the plain agreement text
        // that initViews set. Products load asynchronously, the cached user is drawn at once, and
        // refreshUser then syncs the user from the server.
        setAgreementColor();
        adjustBuyButtonWidth();
        loadVipProducts();
        BroadcastHelper.registerReceiver(receiver);
        refreshUserInfo();
        refreshUser();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so that onFinish cannot touch views after destruction, and the
        // product request is disposed so that its observer receives nothing more.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (productsDisposable != null) {
            productsDisposable.dispose();
            productsDisposable = null;
        }
        super.onDestroy();
        BroadcastHelper.unregisterReceiver(receiver);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Also updates the scroll-to-top icon when window focus changes, not only while the user
        // scrolls.
        super.onWindowFocusChanged(hasFocus);
        updateToTopVisibility();
    }
}
