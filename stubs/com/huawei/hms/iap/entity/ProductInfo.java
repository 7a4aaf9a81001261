/* Stand-in for a store product of Huawei HMS IAP (not available here); prices in micro-units. */
package com.huawei.hms.iap.entity;

/**
 * Holds only id, currency and micro-unit prices; HMS IAP's ProductInfo also gives name,
 * description and display price.
 */
public class ProductInfo {
    private final String productId;
    private final String currency;
    private final long microsPrice;
    private final long originalMicroPrice;

    public ProductInfo(String productId, String currency, long microsPrice, long originalMicroPrice) {
        this.productId = productId;
        this.currency = currency;
        this.microsPrice = microsPrice;
        this.originalMicroPrice = originalMicroPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getCurrency() {
        return currency;
    }

    public long getMicrosPrice() {
        return microsPrice;
    }

    public long getOriginalMicroPrice() {
        return originalMicroPrice;
    }
}
