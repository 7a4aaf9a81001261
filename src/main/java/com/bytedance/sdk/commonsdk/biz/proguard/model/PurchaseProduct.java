/*
 * Holds one owned store purchase. The pay mode is fixed at construction, while the purchase data
 * and its signature are filled in later through setters and read as null until then.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.model;

import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayApi;

/**
 * One purchase the store says the user owns: its purchase data (JSON) and signature.
 */
public class PurchaseProduct {
    /**
     * Set only by the constructor; the other two fields stay mutable.
     */
    private final PayApi.PayMode payMode;
    private String purchaseData;
    private String signature;

    public PurchaseProduct(PayApi.PayMode payMode) {
        this.payMode = payMode;
    }

    public PayApi.PayMode getPayMode() {
        return payMode;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
