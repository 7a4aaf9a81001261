/*
 * Models a discount offer as a three-level Serializable tree. Discount holds the state and
 * timestamps for one offer and points to an Event, which in turn holds an EventContent with prices
 * and perks. Each class is plain fields behind getters and setters, with only Java's zero, false
 * and null as defaults, so an unset event or content reads as null. None of these classes declares
 * a serialVersionUID, so the JVM computes one from each class shape, and field changes break
 * reading of earlier streams.
 */
package com.lordavia.commonapi.entiy;

import java.io.Serializable;

public class Discount implements Serializable {
    private Event event;
    /**
     * expireDate, lastGetTime and openDiscountTime are raw longs. Nothing here checks how they
     * relate, such as openDiscountTime falling before expireDate.
     */
    private long expireDate;
    /**
     * Read through isHasDiscounts and written through setHasDiscounts; starts false.
     */
    private boolean hasDiscounts;
    private String id;
    private long lastGetTime;
    private long openDiscountTime;

    public Event getEvent() {
        return event;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public String getId() {
        return id;
    }

    public long getLastGetTime() {
        return lastGetTime;
    }

    public long getOpenDiscountTime() {
        return openDiscountTime;
    }

    public boolean isHasDiscounts() {
        return hasDiscounts;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public void setHasDiscounts(boolean hasDiscounts) {
        this.hasDiscounts = hasDiscounts;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastGetTime(long lastGetTime) {
        this.lastGetTime = lastGetTime;
    }

    public void setOpenDiscountTime(long openDiscountTime) {
        this.openDiscountTime = openDiscountTime;
    }

    /**
     * Describes a campaign: links, image, name, rule text, version number, interval, and start and
     * end times. The time fields and their accessors use the spelling envet, so any name-based
     * mapping has to match that spelling.
     */
    public static class Event implements Serializable {
        private String btnUrl;
        private long envet_end_time;
        private long envet_start_time;
        private EventContent eventContent;
        private String event_rule;
        private int event_version;
        private String imgUrl;
        private long interval;
        private String name;
        private String openUrl;
        /**
         * total_time is an int while the start and end times are longs; nothing here ties
         * total_time to their difference.
         */
        private int total_time;
        private VipProducts vipProducts;

        public String getBtnUrl() {
            return btnUrl;
        }

        public long getEnvet_end_time() {
            return envet_end_time;
        }

        public long getEnvet_start_time() {
            return envet_start_time;
        }

        public EventContent getEventContent() {
            return eventContent;
        }

        public String getEvent_rule() {
            return event_rule;
        }

        public int getEvent_version() {
            return event_version;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getInterval() {
            return interval;
        }

        public String getName() {
            return name;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public int getTotal_time() {
            return total_time;
        }

        public VipProducts getVipProducts() {
            return vipProducts;
        }

        public void setBtnUrl(String btnUrl) {
            this.btnUrl = btnUrl;
        }

        public void setEnvet_end_time(long envet_end_time) {
            this.envet_end_time = envet_end_time;
        }

        public void setEnvet_start_time(long envet_start_time) {
            this.envet_start_time = envet_start_time;
        }

        public void setEventContent(EventContent eventContent) {
            this.eventContent = eventContent;
        }

        public void setEvent_rule(String event_rule) {
            this.event_rule = event_rule;
        }

        public void setEvent_version(int event_version) {
            this.event_version = event_version;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public void setTotal_time(int total_time) {
            this.total_time = total_time;
        }

        public void setVipProducts(VipProducts vipProducts) {
            this.vipProducts = vipProducts;
        }
    }

    public static class EventContent implements Serializable {
        /**
         * Prices are floats, so a value such as 19.9 is held as the nearest binary fraction. Round
         * or format before showing or comparing them, including any saving computed as
         * original_price minus discount_price.
         */
        private float discount_price;
        private String[] equity;
        private float original_price;
        private String product_name;
        private String title;

        public float getDiscount_price() {
            return discount_price;
        }

        public String[] getEquity() {
            return equity;
        }

        public float getOriginal_price() {
            return original_price;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getTitle() {
            return title;
        }

        public void setDiscount_price(float discount_price) {
            this.discount_price = discount_price;
        }

        /**
         * Stores the caller's array itself, and getEquity hands back that same array. Element
         * changes made through either side therefore show up in this object.
         */
        public void setEquity(String[] equity) {
            this.equity = equity;
        }

        public void setOriginal_price(float original_price) {
            this.original_price = original_price;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
