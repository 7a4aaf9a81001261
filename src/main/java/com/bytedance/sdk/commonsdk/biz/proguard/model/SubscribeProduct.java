/*
 * Mutable bean filled field by field through its setters. Every value is a string, prices
 * included, so no arithmetic or currency conversion happens here, and any unset field reads as
 * null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.model;

/**
 * A store product with its prices as display strings ("6.99") and currency.
 */
public class SubscribeProduct {
    private String productId;
    private String unit;
    private String price;
    /**
     * Kept beside price so a caller can show both; nothing here compares them.
     */
    private String originalPrice;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
}
