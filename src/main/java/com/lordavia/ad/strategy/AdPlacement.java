/*
 * Pairs a placement position with its ad strategy. The no-arg constructor leaves both null until
 * the setters run.
 */
package com.lordavia.ad.strategy;

/**
 * 广告位及其策略
 */
public class AdPlacement {
    private String position;
    private AdStrategy strategy;

    public String getPosition() {
        return position;
    }

    public AdStrategy getStrategy() {
        return strategy;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setStrategy(AdStrategy strategy) {
        this.strategy = strategy;
    }

    public AdPlacement(){}
}
