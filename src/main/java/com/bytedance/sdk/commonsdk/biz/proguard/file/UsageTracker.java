/*
 * Records one app use per process: the first getInstance call builds the single instance, whose
 * constructor updates counters in LocalCache, and later calls reuse it without recording again.
 * The first-use time is written only while its stored value is zero. Each use raises the count and
 * moves the previous current-use time into the last-use slot before storing now.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.file;

/**
 * 应用使用记录：每个进程第一次取实例时记一次使用（次数、上次/本次使用时间、首次使用时间），
 * 供折扣请求（DiscountRequest）和折扣弹窗判断使用。
 */
public class UsageTracker {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static UsageTracker instance;

    private UsageTracker() {
        LocalCache cache = LocalCache.getInstance();
        long now = System.currentTimeMillis();
        if (cache.getLong("KEY_FIRST_USE_TIME") == 0) {
            cache.putLong("KEY_FIRST_USE_TIME", now);
        }
        cache.putNumber("KEY_USE_COUNT", cache.getNumber("KEY_USE_COUNT") + 1);
        // Must run before the next line overwrites the current-use time; otherwise the last-use
        // value would equal now.
        cache.putLong("KEY_LAST_USE_TIME", cache.getLong("KEY_CURRENT_USE_TIME"));
        cache.putLong("KEY_CURRENT_USE_TIME", now);
    }

    public static synchronized UsageTracker getInstance() {
        if (instance == null) {
            instance = new UsageTracker();
        }
        return instance;
    }

    public int getUseCount() {
        return LocalCache.getInstance().getNumber("KEY_USE_COUNT");
    }

    /** 首次使用当天为 1。 */
    public int getDaysSinceFirstUse() {
        long first = LocalCache.getInstance().getLong("KEY_FIRST_USE_TIME");
        // Whole elapsed days are truncated and one is added, so 30 hours after first use gives 1 +
        // 1 = 2.
        return (int) ((System.currentTimeMillis() - first) / DAY_MILLIS) + 1;
    }
}
