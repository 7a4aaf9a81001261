/*
 * Holds one display entry of an ad strategy, adding a name, channel, country, show rate and
 * top-most flag to the AdBase fields. AdsConfig builds these in code for its sample configuration,
 * or with Gson from compact "key:value" strings in which rate and useTopMost arrive as unquoted
 * JSON values.
 */
package com.lordavia.ad.strategy;

/**
 * 广告展示配置
 */
public class AdDisplay extends AdBase{

    private String adName; //广告名字
    /**
     * 渠道
     */
    private String channel;
    /**
     * 国家
     */
    private String country;
    /**
     * 广告展示概率
     */
    private float rate = 0f;

    /**
     * 是否弹窗用顶层Activity
     */
    private boolean useTopMost = false;

    public String getAdName() {
        return adName;
    }

    public String getChannel() {
        return channel;
    }

    public String getCountry() {
        return country;
    }

    public float getRate() {
        return rate;
    }

    public boolean isUseTopMost() {
        return useTopMost;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setUseTopMost(boolean useTopMost) {
        this.useTopMost = useTopMost;
    }

    /**
     * Writes adType through the inherited protected field. unitName and unitId stay null until
     * they are set, for example unitName by AdStrategy.setAdPosition.
     */
    public AdDisplay(String adName, String adType){
        this.adName = adName;
        super.adType = adType;
    }

    public AdDisplay(){}
}
