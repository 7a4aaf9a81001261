/*
 * Public payment contract that PayManager implements: channels are registered with addChannel,
 * init supplies the context, and startPayDesk runs a full checkout that ends in the caller's
 * PayResultListener. The nested OrderRequester is supplied per channel and does the server side,
 * creating orders and confirming results as Observables.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Observable;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayOrder;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayResult;

import java.util.Collection;

/**
 * 支付API，支持普通结算和订阅
 *
 */
public interface PayApi {

    /**
     * Call before pay, subscribe, queryOrder or setNeedCheckOrder, which use the stored context or
     * preferences.
     */
    void init(Context context);


    void pay(PayChannelConfig.ChannelType channel, PayOrder payOrder, PayManager.PayResultListener listener);

    void subscribe(PayChannelConfig.ChannelType channel, PayOrder payOrder, PayManager.PayResultListener listener);

    /**
     * 支持的模式
     */
    boolean isModeSupported(PayMode mode);

    void handleWechatIntent(Intent data);

    boolean hasChannel(PayChannelConfig.ChannelType channel);

    void queryOrder(PayChannelConfig.ChannelType channel);

    PayApi addChannel(PayChannelConfig channelConfig);

    void startPayDesk(Activity activity, PayManager.PayResultListener listener, String orderContent, String orderId, PayMode mode);

    void queryPurchases(Activity activity, boolean fromRemote, HuaweiPayApi.HuaweiPayCallback callback);

    void queryProducts(Activity activity, Collection<String> purchase_list, Collection<String> subscribe_list, HuaweiPayApi.HuaweiProductCallback callback);

    void setNeedCheckOrder(boolean needCheck);

    /**
     * 支付方式
     */
    enum PayMode {
        /**
         * 普通结算
         */
        PURCHASE,
        /**
         * 订阅结算
         */
        SUBSCRIBE
    }

    /**
     * 订单服务器请求
     */
    interface OrderRequester {
        /**
         * PayDesk passes the order description, the channel's priority and the desk mode; the
         * emitted order is then sent to that channel.
         */
        Observable<PayOrder> createOrder(String orderInfo, int priority, PayMode payMode);

        /**
         * Called after a channel reports, with that channel's own PayResult as order.
         */
        Observable<PayResult> queryPayResult(String outTradeNo, int priority, PayResult order, PayMode payMode);
    }
}
