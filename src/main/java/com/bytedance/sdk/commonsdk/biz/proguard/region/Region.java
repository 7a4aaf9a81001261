/*
 * Mutable holder of a country and region string, defaulting to "china" and "other" until the
 * setters replace them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.region;

public class Region {

    private  String country = "china";
    private String region="other";

    public String getRegion() {
        return region;
    }

    public String getCountry() {
        return country;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
