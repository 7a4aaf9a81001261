/* Stand-in for the consume request of Huawei HMS IAP (not available here). */
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseReq {
    private String purchaseToken;
    private String developerChallenge;

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setDeveloperChallenge(String developerChallenge) {
        this.developerChallenge = developerChallenge;
    }
}
