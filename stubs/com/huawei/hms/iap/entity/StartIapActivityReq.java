/* Stand-in for the store page request of Huawei HMS IAP (not available here). */
package com.huawei.hms.iap.entity;

public class StartIapActivityReq {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
