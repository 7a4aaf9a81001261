/*
 * Names one ad type; with no setter, adType stays null after the no-arg constructor.
 */
package com.lordavia.ad.strategy;

/**
 * 广告提供商支持的广告类型
 */
public class AdTypeStrategy {
    private String adType;

    public String getAdType() {
        return adType;
    }

    public AdTypeStrategy(){}
}
