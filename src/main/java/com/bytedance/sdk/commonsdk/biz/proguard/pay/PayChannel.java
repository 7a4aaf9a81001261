/*
 * Contract each payment channel implements; PayChannelConfig wraps one, and PayManager finds it by
 * channel type and forwards pay, subscribe and queryOrder to it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.bytedance.sdk.commonsdk.biz.proguard.model.PayOrder;

/**
 * 支付接口
 */
public interface PayChannel {
    /**
     * PayManager.pay routes its orders here.
     */
    void pay(PayOrder order, PayManager.PayResultListener listener);

    void subscribe(PayOrder order, PayManager.PayResultListener listener);

    void queryOrder(String out_trade_no);

    Boolean isSupported(PayApi.PayMode payMode);
}
