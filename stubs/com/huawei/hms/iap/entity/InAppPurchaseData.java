/* Stand-in for the purchase data parser of Huawei HMS IAP (not available here). */
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final String purchaseToken;

    public InAppPurchaseData(String json) throws JSONException {
        purchaseToken = new JSONObject(json).optString("purchaseToken", null);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
