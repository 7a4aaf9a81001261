/*
 * Huawei channel contract added to PayChannel: it lists purchases, loads product details for
 * purchase and subscription ids, and checks an order, each answering asynchronously through a
 * callback with a list or a failure message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.model.PurchaseProduct;
import com.bytedance.sdk.commonsdk.biz.proguard.model.SubscribeProduct;

import java.util.Collection;
import java.util.List;

/**
 * 华为支付接口
 */
public interface HuaweiPayApi extends PayChannel {
    void queryPurchases(Activity activity, boolean continuationToken, HuaweiPayCallback callback);

    void queryProducts(Activity activity, Collection<String> promoIds, Collection<String> subIds, HuaweiProductCallback callback);

    /**
     * PayManager calls this when the order server reports code 10015; the listener's status
     * selects code 10017 or 10016.
     */
    void checkOrder(String orderId, PayManager.PayResultListener listener);

    public interface HuaweiProductCallback {
        void onSuccess(List<SubscribeProduct> list);

        void onFail(String message);
    }

    interface HuaweiPayCallback {
        void onSuccess(List<PurchaseProduct> list);

        void onFail(String message);
    }
}
