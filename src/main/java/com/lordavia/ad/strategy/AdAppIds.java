/*
 * Holds one ad provider's name, credentials and the ad types it serves. Only appId, appKey and
 * appSecret have setters, so adName and the type list are set only by whatever fills the fields
 * directly.
 */
package com.lordavia.ad.strategy;

import java.util.List;

/**
 * 广告提供商的APPID配置
 */
public class AdAppIds {
    private String adName;
    private String appId;
    private String appKey;
    private String appSecret;
    private List<AdTypeStrategy> adTypeStrategies;

    public String getAdName() {
        return adName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * Returns the stored list itself, not a copy, and null if it was never filled.
     */
    public List<AdTypeStrategy> getAdTypeStrategies() {
        return adTypeStrategies;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public AdAppIds(){}
}
