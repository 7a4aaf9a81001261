package com.lordavia.commonapi.entiy;

import com.bytedance.sdk.commonsdk.biz.proguard.file.c;
import com.bytedance.sdk.commonsdk.biz.proguard.file.f;

/**
 * A plain object that is not Serializable, unlike the other discount types.
 */
public class DiscountRequest {
    private long currentUseTime;
    private int day;
    private boolean isVip;
    private long lastUseTime;
    /**
     * repTiming and vipExpire are Strings, and no format is checked here.
     */
    private String repTiming;
    private int useCount;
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
     * Fills useCount, lastUseTime, currentUseTime and day from c.b() and f.a(). isVip, vipExpire
     * and repTiming keep whatever was set before, so set them separately.
     */
    public void setRecord() {
        setUseCount(c.b().c("KEY_USE_COUNT"));
        setLastUseTime(c.b().d("KEY_LAST_USE_TIME"));
        setCurrentUseTime(c.b().d("KEY_CURRENT_USE_TIME"));
        setDay(f.a().c());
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
