/*
 * Stand-in for the pay task of the Alipay SDK (not available here). No Alipay can take the
 * payment, so every order is answered as not paid (resultStatus 6001, cancelled).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "Alipay is not available, the order was not paid");
        return result;
    }
}
