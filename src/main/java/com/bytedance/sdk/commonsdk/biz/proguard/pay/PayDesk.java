/*
 * Runs one checkout session: start shows a PayTypeSelector, and the selected channel's callback
 * asks that channel's OrderRequester for an order built from goodString and the desk's mode. The
 * observer from createPayObserver turns the emitted order into a pay or subscribe call on
 * PayManager through dispatchOrder, and the channel's result goes to handlePayResult. Failures
 * with no trade number or with code 1002 go straight to the caller's listener; every other result
 * is confirmed with the order server through PayManager.requestOrderResult and reaches the
 * listener through PayDeskCallback. The selection callbacks show the shared progress dialog, and
 * the observer and result paths dismiss it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.statistics.LoginStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayOrder;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayResult;
import com.bytedance.sdk.commonsdk.biz.proguard.selector.PayTypeSelector;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.lordavia.opensdk.core.R;
import com.lordavia.opensdk.core.pay.ui.PayProgressDialog;

/**
 * PayTypeSelector calls back into one of the three selection methods below.
 */
class PayDesk implements PayTypeSelector.SelectCallback {
    final Activity activity;
    final PayManager.PayResultListener listener;
    private final PayManager payManager;
    /**
     * Not sent to the order server; it only becomes the product id of each emitted PurchaseOrder.
     */
    private final String orderId;
    private final PayApi.PayMode payMode;
    /**
     * Built lazily by showProgressDialog, so it is null until a dialog has been shown.
     */
    PayProgressDialog progressDialog;
    /**
     * Sent to createOrder as the order description and logged with non-failed results.
     */
    private String goodString;

    public PayDesk(Activity activity, PayManager.PayResultListener listener, String goodString,
                   String orderId, PayApi.PayMode mode) {
        this.activity = activity;
        this.listener = listener;
        this.goodString = goodString;
        // getInstance is typed PayApi; the cast reaches getConfig, getChannel and the
        // package-private requestOrderResult.
        this.payManager = (PayManager) PayManager.getInstance();
        this.orderId = orderId;
        this.payMode = mode;
    }

    /**
     * The captured type routes the emitted order to the channel the user picked.
     */
    private Observer<PayOrder> createPayObserver(final PayChannelConfig.ChannelType channelTypeWeixin) {
        return new Observer<PayOrder>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.d("LordaviaPayDesk", "onSelectWeixin onSubscribe.");
            }

            @Override
            public void onNext(PayOrder orderWeixin) {
                // A subscription order with status "signed" is not paid again; the user sees a
                // toast, and the dialog closes when the stream completes.
                if (orderWeixin instanceof PayOrder.SubscribeOrder) {
                    String status = ((PayOrder.SubscribeOrder) orderWeixin).getStatus();
                    if ("signed".equals(status)) {
                        Toast.makeText(activity, R.string.has_subscribe_order, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Purchase orders carry the store product id that the caller passed as orderId.
                if (orderWeixin instanceof PayOrder.PurchaseOrder) {
                    ((PayOrder.PurchaseOrder) orderWeixin).setProductId(orderId);
                }
                dispatchOrder(channelTypeWeixin, orderWeixin);
            }

            @Override
            public void onError(Throwable e) {
                // Order creation failed: the dialog closes and a toast shows, but the caller's
                // listener is not called.
                Log.d("LordaviaPayDesk", "onSelectWeixin Throwable.", e);
                progressDialog.dismiss();
                Toast.makeText(activity, R.string.order_error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
                Log.d("LordaviaPayDesk", "onSelectWeixin onComplete.");
                progressDialog.dismiss();
            }
        };
    }

    /**
     * Binds the channel and the order's trade number so that the later server check queries that
     * order.
     */
    private PayManager.PayResultListener createResultListener(final PayChannelConfig.ChannelType channelType, final String out_trade_no) {
        return result -> handlePayResult(channelType, out_trade_no, result);
    }

    private void handlePayResult(final PayChannelConfig.ChannelType channelType, final String out_trade_no, PayResult result) {
        if (result.getStatus() == PayResult.ResultStatus.FAILED) {
            LoginStatistics.getInstance().logEvent("pay_result", new String[]{"order_mode", channelType.name()},
                    new String[]{"result", result.getStatus().name()},
                    new String[]{"reason", String.valueOf(result.getCode())});

            // With no trade number there is nothing to query, so the failure goes straight to the
            // caller.
            if (TextUtils.isEmpty(out_trade_no)) {
                if (progressDialog != null) progressDialog.dismiss();
                listener.onPayResult(result);
            } else if (result.getCode() == 1002) {
                if (progressDialog != null) progressDialog.dismiss();
                listener.onPayResult(result);
            } else {
                // Other failures are still confirmed with the order server, whose answer reaches
                // the caller through PayDeskCallback.
                payManager.requestOrderResult(channelType, out_trade_no, result, payMode, new PayDeskCallback(this, channelType));
            }
        } else {
            // Every non-failed status is confirmed with the server before the caller hears of it;
            // here goodString is logged instead of a failure code.
            LoginStatistics.getInstance().logEvent("pay_result", new String[]{"order_mode", channelType.name()},
                    new String[]{"result", result.getStatus().name()},
                    new String[]{"goodString", this.goodString});

            PayManager payManager = (PayManager) PayManager.getInstance();
            payManager.requestOrderResult(channelType, out_trade_no, result, payMode, new PayDeskCallback(this, channelType));
        }
    }

    private void dispatchOrder(PayChannelConfig.ChannelType channelType, PayOrder order) {
        // PURCHASE goes through PayManager.pay and any other mode through subscribe, and each of
        // those adds its own registration and network checks.
        if (payMode == PayApi.PayMode.PURCHASE) {
            LoginStatistics.getInstance().logEvent("vip_order_result", new String[]{"order_mode", channelType.name()},
                    new String[]{"order_type", "pay"});
            PayManager.getInstance().pay(channelType,
                    order, createResultListener(channelType, order.getOrderId()));
        } else {
            LoginStatistics.getInstance().logEvent("vip_order_result", new String[]{"order_mode", channelType.name()},
                    new String[]{"order_type", "subscribe"});
            PayManager.getInstance().subscribe(channelType,
                    order, createResultListener(channelType, order.getOrderId()));
        }
    }

    private void showProgressDialog() {
        // Runs on the UI thread; the dialog is made once and reused, and it cannot be dismissed by
        // touch or back while the order is processed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new PayProgressDialog(activity);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(false);
                }
                progressDialog.show();
            }
        });
    }

    @Override
    public void onAlipaySelected() {
        LoginStatistics.getInstance().logValue("vip_order", "order_mode", "ALI_PAY");
        // Returns before showing a dialog when the device is offline or Alipay is missing, so
        // nothing needs dismissing.
        if (!PayManager.checkNetworkAvailable(activity)) return; // 检查网络
        if (AlipayUtils.isAlipayNotInstalled(activity)) {
            Toast.makeText(activity, R.string.alipay_no, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog();

        PayChannelConfig.ChannelType channelType = PayChannelConfig.ChannelType.ALI_PAY;
        PayManager payManager = (PayManager) PayManager.getInstance();
        PayChannelConfig config = payManager.getConfig(channelType);
        // startPayDesk has already required an OrderRequester on every registered config.
        PayApi.OrderRequester requester = config.getOrderRequester();
        Observable<PayOrder> purchaseOrderObservable = requester.createOrder(goodString, config.getPriority(), payMode);
        purchaseOrderObservable.subscribe(createPayObserver(channelType));
    }

    @Override
    public void onHuaweiSelected() {
        LoginStatistics.getInstance().logValue("vip_order", "order_mode", "HUAWEI_PAY");
        if (!PayManager.checkNetworkAvailable(activity)) return; // 检查网络
        // Same flow as Alipay but without an installed-app check.
        showProgressDialog();
        PayChannelConfig.ChannelType channelType = PayChannelConfig.ChannelType.HUAWEI_PAY;

        PayManager payManager = (PayManager) PayManager.getInstance();
        PayChannelConfig config = payManager.getConfig(channelType);
        PayApi.OrderRequester requester = config.getOrderRequester();
        Observable<PayOrder> purchaseOrderObservable = requester.createOrder(goodString, config.getPriority(), payMode);
        purchaseOrderObservable.subscribe(createPayObserver(channelType));
    }

    @Override
    public void onWechatSelected() {
        LoginStatistics.getInstance().logValue("vip_order", "order_mode", "WECHAT_PAY");
        if (!PayManager.checkNetworkAvailable(activity)) return; // 检查网络
        PayManager payManager = (PayManager) PayManager.getInstance();

        PayChannelConfig.ChannelType channelType = PayChannelConfig.ChannelType.WECHAT_PAY;
        PayChannel channel = payManager.getChannel(channelType);
        // Builder types a config WECHAT_PAY only for a WechatPayApi, so this cast matches the
        // registration.
        WechatPayApi wechatPayApi = (WechatPayApi) channel;

        // Unlike the other two, the dialog appears only after the installed check passes.
        if (wechatPayApi.isWXAppInstalled()) {
            showProgressDialog();
            PayChannelConfig config = payManager.getConfig(channelType);
            PayApi.OrderRequester requester = config.getOrderRequester();
            Observable<PayOrder> purchaseOrderObservable = requester.createOrder(goodString, config.getPriority(),
                    payMode);
            purchaseOrderObservable.subscribe(createPayObserver(channelType));
        } else {
            Toast.makeText(activity, R.string.no_wx,
                    Toast.LENGTH_SHORT).show();
        }
    }

    void start() {
        // A destroyed activity cannot host the selector, so nothing starts.
        if (activity.isDestroyed()) return;
        PayTypeSelector payTypeSelector = new PayTypeSelector(activity, payManager, this, payMode);
        payTypeSelector.show();
    }

    /**
     * Last stage for server-confirmed results: it logs the delivery result and hands it to the
     * desk's listener.
     */
    static class PayDeskCallback implements PayManager.PayResultListener {

        final PayDesk desk;
        final PayChannelConfig.ChannelType channelType;

        PayDeskCallback(PayDesk desk, PayChannelConfig.ChannelType channelType) {
            this.desk = desk;
            this.channelType = channelType;
        }

        @Override
        public void onPayResult(PayResult result) {
            LoginStatistics.getInstance().logEvent("vip_delivery_result", new String[]{"order_mode", channelType.name()},
                    new String[]{"result", result.getStatus().name()});
            // The dialog is dismissed here only when the activity is finishing.
            if (desk.activity.isFinishing()) {
                if (desk.progressDialog != null && desk.progressDialog.isShowing()) {
                    desk.progressDialog.dismiss();
                }
            }
            desk.listener.onPayResult(result);
        }
    }
}
