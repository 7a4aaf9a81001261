/*
 * Carries the identifying fields that ad entries share: an ad type, a unit name, a unit id, an
 * optional version and a list-native flag. adType, unitName and unitId are protected, so
 * subclasses such as AdDisplay write them directly. AdStrategy.setAdPosition later overwrites
 * unitName on each of its displays.
 */
package com.lordavia.ad.strategy;

/**
 * 广告基础数据
 */
public class AdBase {
    protected String adType;
    protected String unitName;
    protected String unitId;

    /**
     * Starts false and changes only through setListNative, because no constructor takes it.
     */
    private boolean isListNative = false;

    private String version;
    public String getAdType() {
        return adType;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getVersion() {
        return version;
    }

    public boolean isListNative() {
        return isListNative;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * Returns this so the flag can be chained onto a constructor call, unlike the other setters,
     * which return void.
     */
    public AdBase setListNative(boolean listNative) {
        isListNative = listNative;
        return this;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public AdBase(String adType, String unitName, String unitId){
        this.adType = adType;
        this.unitName = unitName;
        this.unitId = unitId;
    }

    public AdBase(String adType, String unitName, String unitId, String version){
        this.adType = adType;
        this.unitName = unitName;
        this.unitId = unitId;
        this.version = version;
    }

    public AdBase(){}

}
