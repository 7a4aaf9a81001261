/*
 * Provides one static OrderRequester that the pay channels share. createOrder asks the account
 * server for an order and maps the answer to a PurchaseOrder. queryPayResult asks the server to
 * confirm a payment and maps the answer to a PayResult. Both send the flag from isInternational
 * with each request, and the requester keeps no state of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.base;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.db.FeedbackHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayOrder;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayResult;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayApi;
import com.lordavia.commonapi.entiy.PayOrderResult;
import com.lordavia.commonapi.entiy.ResponseResult;

import io.reactivex.Observable;

/**
 * Base of the init classes. Its callback is the order requester that the pay channels share: the
 * account server creates each order and confirms each payment.
 */
public class BaseInit {
    private static final PayApi.OrderRequester CALLBACK = new PayApi.OrderRequester() {
        @Override
        public Observable<PayOrder> createOrder(String orderInfo, int priority, PayApi.PayMode payMode) {
            return SdkManager.getUserManager().getHuaweiPayOrder(orderInfo, isInternational())
                    .map(result -> {
                        // Throwing inside map turns a refused order into an error on the returned
                        // Observable, rather than an order with no id.
                        if (result.getCode() != 0 || result.getData() == null) {
                            throw new IllegalStateException("order not created, code " + result.getCode());
                        }
                        return new PayOrder.PurchaseOrder(result.getData().getOut_trade_no());
                    });
        }

        /**
         * pay_result 0 is paid, 2 is paid but still to be consumed on the client (code 10015),
         * anything else, or an error code, is not paid.
         */
        @Override
        public Observable<PayResult> queryPayResult(String outTradeNo, int priority, PayResult order, PayApi.PayMode payMode) {
            // Subscriptions are confirmed through createAliPayOrder and every other mode through
            // createPayOrder. Both calls take the purchase's order id and signature.
            Observable<ResponseResult<PayOrderResult>> verify = payMode == PayApi.PayMode.SUBSCRIBE
                    ? SdkManager.getUserManager().createAliPayOrder(order.getOrderId(), order.getSignature(), isInternational())
                    : SdkManager.getUserManager().createPayOrder(order.getOrderId(), order.getSignature(), isInternational());
            return verify.map(result -> {
                PayOrderResult data = result.getData();
                if (result.getCode() != 0 || data == null || data.getPay_result() == PayOrderResult.RESULT_FAILED) {
                    // For example, code 3 with no data gives FAILED, 1005 and "code 3". A non-zero
                    // code that does come with data carries the data's reason instead.
                    return new PayResult(PayResult.ResultStatus.FAILED, 1005, data == null ? "code " + result.getCode() : data.getReason());
                }
                return new PayResult(PayResult.ResultStatus.SUCCESS,
                        data.getPay_result() == PayOrderResult.RESULT_SUCCESS_NOT_CONSUME ? 10015 : 1000, data.getReason());
            });
        }
    };

    /**
     * Returns 1 while FeedbackHelper reports enabled and 0 otherwise. The value is read again on
     * each request.
     */
    private static int isInternational() {
        return FeedbackHelper.getInstance().isEnabled() ? 1 : 0;
    }

    public static PayApi.OrderRequester getCallback() {
        return CALLBACK;
    }
}
