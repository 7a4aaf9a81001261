/* Stand-in for the owned purchases query of Huawei HMS IAP (not available here). */
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
