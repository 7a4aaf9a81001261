/*
 * Collects usage counters and VIP state in one mutable object. setRecord pulls four of the values
 * from the LocalCache and UsageTracker singletons, while callers supply the VIP flag, VIP expiry
 * and repTiming through their own setters. A complete object therefore needs setRecord plus those
 * setters before it is read.
 */
package com.lordavia.commonapi.entiy;

import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.file.UsageTracker;

public class DiscountRequest {
    private long currentUseTime;
    private int day;
    private boolean isVip;
    private long lastUseTime;
    private String repTiming;
    private int useCount;
    /**
     * Held as text, while lastUseTime and currentUseTime are longs, so comparing it with them
     * needs a parse by the caller.
     */
    private String vipExpire;

    public long getCurrentUseTime() {
        return this.currentUseTime;
    }

    public int getDay() {
        return this.day;
    }

    public long getLastUseTime() {
        return this.lastUseTime;
    }

    public String getRepTiming() {
        return this.repTiming;
    }

    public int getUseCount() {
        return this.useCount;
    }

    public String getVipExpire() {
        return this.vipExpire;
    }

    public boolean isVip() {
        return this.isVip;
    }

    public void setCurrentUseTime(long currentUseTime) {
        this.currentUseTime = currentUseTime;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setLastUseTime(long lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    /**
     * Fills useCount, lastUseTime, currentUseTime and day from LocalCache and UsageTracker. isVip, vipExpire
     * and repTiming keep whatever was set before, so set them separately.
     */
    public void setRecord() {
        setUseCount(LocalCache.getInstance().getNumber("KEY_USE_COUNT"));
        setLastUseTime(LocalCache.getInstance().getLong("KEY_LAST_USE_TIME"));
        setCurrentUseTime(LocalCache.getInstance().getLong("KEY_CURRENT_USE_TIME"));
        // day comes from UsageTracker rather than LocalCache, so it is counted by a different
        // source from the three cached values above.
        setDay(UsageTracker.getInstance().getDaysSinceFirstUse());
    }

    public void setRepTiming(String repTiming) {
        this.repTiming = repTiming;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setVipExpire(String vipExpire) {
        this.vipExpire = vipExpire;
    }
}
