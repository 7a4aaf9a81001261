/*
 * Builds a dialog of pay channels for one pay mode. show filters the fixed channel list down to
 * those that PayManager has configured and that support the mode, and a tap maps back to that
 * channel and calls the matching SelectCallback method. The callback fires only on a tap;
 * dismissing the dialog calls nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.selector;

import android.app.Activity;
import android.app.AlertDialog;

import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayApi;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayChannelConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayManager;
import com.lordavia.opensdk.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the configured pay channels that support the pay mode and hands the user's choice to the
 * SelectCallback.
 */
public class PayTypeSelector {
    /**
     * TYPES and NAMES are parallel arrays: NAMES[i] is the label for TYPES[i], so both must change
     * together and keep the same length.
     */
    private static final PayChannelConfig.ChannelType[] TYPES = {PayChannelConfig.ChannelType.HUAWEI_PAY,
            PayChannelConfig.ChannelType.ALI_PAY, PayChannelConfig.ChannelType.WECHAT_PAY};
    private static final int[] NAMES = {R.string.pay_type_huawei, R.string.pay_type_alipay, R.string.pay_type_wechat};

    private final Activity activity;
    private final PayManager payManager;
    private final SelectCallback callback;
    private final PayApi.PayMode payMode;

    public PayTypeSelector(Activity activity, PayManager payManager, SelectCallback callback, PayApi.PayMode payMode) {
        this.activity = activity;
        this.payManager = payManager;
        this.callback = callback;
        this.payMode = payMode;
    }

    public void show() {
        final List<PayChannelConfig.ChannelType> types = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            // hasChannel is checked first, so getConfig is called only for a configured channel.
            if (payManager.hasChannel(TYPES[i]) && payManager.getConfig(TYPES[i]).isSupported(payMode)) {
                types.add(TYPES[i]);
                names.add(activity.getString(NAMES[i]));
            }
        }
        // types and names grow together, so the tapped index picks the matching channel. If no
        // channel passes the filter, the dialog shows only its title.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.pay_type_title)
                .setItems(names.toArray(new String[0]), (dialog, which) -> select(types.get(which)))
                .show();
    }

    /**
     * Any channel other than Huawei or Alipay is reported through onWechatSelected.
     */
    private void select(PayChannelConfig.ChannelType type) {
        if (type == PayChannelConfig.ChannelType.HUAWEI_PAY) {
            callback.onHuaweiSelected();
        } else if (type == PayChannelConfig.ChannelType.ALI_PAY) {
            callback.onAlipaySelected();
        } else {
            callback.onWechatSelected();
        }
    }

    public interface SelectCallback {
        void onAlipaySelected();

        void onHuaweiSelected();

        void onWechatSelected();
    }
}
