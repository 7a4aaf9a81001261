/*
 * Serializable description of one VIP product offer: ids, a name, three float amounts, validity
 * periods, promotion and subscription flags, and three display strings. Every method only stores
 * or returns a field, so no price, discount or display text is computed here.
 */
package com.lordavia.commonapi.entiy;

import java.io.Serializable;

public class VipPrice implements Serializable {

    private static final long serialVersionUID = 1L;

    private String commodity_id;
    private String huawei_product_id;
    /**
     * Explicitly false, the same as the Java default, so an offer is not a subscription unless a
     * setter or deserializer says otherwise.
     */
    private boolean is_subscription = false;
    private String name;
    /**
     * preferential, price and original_price are independent floats, and nothing checks how they
     * relate; float cannot hold most decimal amounts exactly, so 19.9f is stored as about
     * 19.899999.
     */
    private float preferential;//优惠的价格
    private float price;
    private float original_price;
    /**
     * Two separate period values; neither is derived from the other, so a caller must set both
     * consistently.
     */
    private int validity_period;
    private int validity_period_by_month;
    /**
     * Both promotion flags are plain stored booleans with no rule linking them.
     */
    private boolean is_promotion;
    private boolean is_promotion_restrict;

    /**
     * Display strings are kept apart from the float amounts and are not formatted from them here,
     * so changing a price does not update its text.
     */
    private String showOriginalPrice;
    private String showPrice;
    private String showUnit;

    public String getCommodity_id() {
        return commodity_id;
    }

    public String getHuawei_product_id() {
        return huawei_product_id;
    }

    public String getName() {
        return name;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public float getPreferential() {
        return preferential;
    }

    public float getPrice() {
        return price;
    }

    public String getShowOriginalPrice() {
        return showOriginalPrice;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public String getShowUnit() {
        return showUnit;
    }

    public int getValidity_period() {
        return validity_period;
    }

    public int getValidity_period_by_month() {
        return validity_period_by_month;
    }

    public boolean isIs_promotion() {
        return is_promotion;
    }

    public boolean isIs_promotion_restrict() {
        return is_promotion_restrict;
    }

    public boolean isIs_subscription() {
        return is_subscription;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setHuawei_product_id(String huawei_product_id) {
        this.huawei_product_id = huawei_product_id;
    }

    public void setIs_promotion(boolean is_promotion) {
        this.is_promotion = is_promotion;
    }

    public void setIs_promotion_restrict(boolean is_promotion_restrict) {
        this.is_promotion_restrict = is_promotion_restrict;
    }

    public void setIs_subscription(boolean is_subscription) {
        this.is_subscription = is_subscription;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
    }

    public void setPreferential(float preferential) {
        this.preferential = preferential;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setShowOriginalPrice(String showOriginalPrice) {
        this.showOriginalPrice = showOriginalPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public void setShowUnit(String showUnit) {
        this.showUnit = showUnit;
    }

    public void setValidity_period(int validity_period) {
        this.validity_period = validity_period;
    }

    public void setValidity_period_by_month(int validity_period_by_month) {
        this.validity_period_by_month = validity_period_by_month;
    }

}
