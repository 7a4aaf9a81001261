/*
 * Sets up payment by forwarding privacy consent to the policy helper and by registering a Huawei
 * pay channel with the payment manager before initializing it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.init;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseInit;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayManager;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayChannelConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.policy.PolicyHelper;
import com.lordavia.opensdk.huawei.pay.HuaweiPayService;

public class PayInit extends BaseInit {
    /**
     * Consent is passed to PolicyHelper unchanged; this method does no checks of its own.
     */
    public static void applyPolicy(Activity activity, boolean isAgreePolicy) {
        PolicyHelper.apply(activity, isAgreePolicy);
    }

    public static void initPay(Context context) {
        // The channel reuses BaseInit's shared callback as its order requester and is registered
        // with priority 1.
        PayChannelConfig config = new PayChannelConfig.Builder<>()
                .setChannel(new HuaweiPayService(context, false))
                .setOrderObservableRequester(BaseInit.getCallback())
                .setPriority(1)
                .build();
        // The channel is added before init runs on the same call chain.
        PayManager.getInstance().addChannel(config).init(context);
    }
}
