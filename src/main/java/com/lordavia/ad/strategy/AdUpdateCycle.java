package com.lordavia.ad.strategy;

/**
 * 广告配置更新周期，unit 为 "hour" 或 "day"
 */
public class AdUpdateCycle {
    private String unit;
    private float value;

    /**
     * The cycle in hours: "day" counts 24 hours per value, any other unit counts as hours.
     */
    public float getHours() {
        return "day".equals(unit) ? value * 24f : value;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public AdUpdateCycle(){}
}
