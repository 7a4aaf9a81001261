/*
 * Holds the named strategy for one ad position: an ordered list of AdDisplay entries, a retry
 * count and a show switch. canRetry reads retryTimes together with the list size. setAdPosition
 * writes the position into the unitName of every display present at that moment, so displays added
 * later by setDisplay do not get it.
 */
package com.lordavia.ad.strategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告策略
 */
public class AdStrategy {
    private String name;
    /**
     * Because it is transient, it is absent after deserialisation and has to be set again through
     * setAdPosition.
     */
    private transient String adPosition;                //不用序列化 广告展示的位置
    private int retryTimes;                             //重试次数
    private List<AdDisplay> display = new ArrayList<>(); //展示列表
    private boolean show = true;                        // 广告展示控制 默认展示

    /**
     * 是否能进行重试
     *
     *  如果是大于0的则是指定次数重试（注意如果没有retryTimes标签默认是0）
     *  如果是等于0的则是指定列表都重试（大于1个)
     */
    public boolean canRetry(){
        if (retryTimes > 0) return true;
        // For example, retryTimes 0 with two displays gives true, but with one display gives
        // false; any negative retryTimes falls through to false.
        if (retryTimes == 0) return display != null && display.size() > 1;
        return false;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public List<AdDisplay> getDisplay() {
        return display;
    }

    public String getName() {
        return name;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public boolean isShow() {
        return show;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;

        for (AdDisplay adDisplay: display) {
            adDisplay.setUnitName(adPosition);
        }
    }

    public void setDisplay(List<AdDisplay> display) {
        // Copies the elements into the existing list rather than keeping the caller's list, so
        // later changes to the argument do not show here; a null argument makes addAll throw.
        this.display.clear();
        this.display.addAll(display);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public AdStrategy(){}
}
