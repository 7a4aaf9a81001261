/*
 * Routes a payment order to AliPayProcessActivity, which later looks this service up and reports
 * the outcome through notifyCallback. pay sends the order's pay info as an order-info extra, and
 * subscribe sends the same string as a sign-info extra. Each call stores its listener before
 * validating, so a bad order can still be reported. The listener is shared state: each new call
 * replaces it, and it is cleared once one result has been delivered.
 */
package com.lordavia.opensdk.ali;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayApi;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayBaseApi;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayManager;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayOrder;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayResult;

public class ALiPayService implements PayBaseApi {
    private Context context;
    /**
     * Starts true and is never changed here, so isSupported returns true for every mode.
     */
    private boolean allowOthers = true;
    private PayManager.PayResultListener resultListener;

    public ALiPayService(Context context) {
        this.context = context;
    }

    //--------------------私有方法-----------------------
    private boolean isOrderValid(PayOrder order) {
        // Only PayOrder.Info carries pay info; null also fails instanceof, so a null order is
        // reported as failure 1009 instead of throwing.
        if (!(order instanceof PayOrder.Info)) {
            notifyCallback(new PayResult(PayResult.ResultStatus.FAILED, 1009, "支付宝订单信息有误！"));
            return false;
        }
        return true;
    }

    // ----------------------over-------------------------
    @Override
    public Boolean isSupported(PayApi.PayMode mode) {
        if (mode == PayApi.PayMode.PURCHASE) {
            return true;
        }
        return allowOthers;
    }

    @Override
    public void subscribe(PayOrder order, PayManager.PayResultListener listener) {
        // Stored before validation so that the 1009 failure from isOrderValid reaches this
        // listener.
        this.resultListener = listener;
        if (!isOrderValid(order)) {
            return;
        }
        PayOrder.Info info = (PayOrder.Info) order;
        // The new-task flag lets the activity be started from a context that is not an Activity.
        context.startActivity(new Intent(context, AliPayProcessActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("EXTRA_SIGN_INFO", info.getPayInfo()));
    }

    @Override
    public void pay(PayOrder order, PayManager.PayResultListener listener) {
        this.resultListener = listener;
        if (!isOrderValid(order)) {
            return;
        }
        PayOrder.Info info = (PayOrder.Info) order;
        context.startActivity(new Intent(context, AliPayProcessActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("EXTRA_ORDER_INFO", info.getPayInfo()));
    }

    @Override
    public void queryOrder(String outOrderNo) {
    }

    /**
     * Delivers at most one result per stored listener: after clearing, further results are dropped
     * until pay or subscribe stores a new listener.
     */
    void notifyCallback(PayResult result) {
        if (resultListener != null) {
            resultListener.onPayResult(result);
            resultListener = null;
        }
    }
}
