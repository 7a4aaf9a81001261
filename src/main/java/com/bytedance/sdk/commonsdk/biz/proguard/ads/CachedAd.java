/*
 * Extends the prioritized ad with a size code, a request-in-progress flag and an optional refresh
 * timeout. markRequesting and clearRequesting set and clear the flag that isRequesting reads.
 * canRefresh compares the time since lastLoadTime with the timeout only when
 * setTimeoutEnabled(true) was called.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public abstract class CachedAd extends PrioritizedAd {
    protected int size = 2;
    private boolean timeoutEnabled = false;
    private long timeoutMillis = 0x7530;
    private long lastLoadTime = 0;
    private int failCount = 0;
    private boolean requesting = false;

    protected boolean canRefresh() {
        // True whenever the timeout is off. With it on and 30000 ms, lastLoadTime 10000 gives
        // false at 35000 and true from 40001.
        return !this.timeoutEnabled || System.currentTimeMillis() - this.lastLoadTime > this.timeoutMillis;
    }

    protected int getFailCount() {
        return this.failCount;
    }

    protected boolean isRequesting() {
        return this.requesting;
    }

    protected void clearRequesting() {
        this.requesting = false;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSizeByName(String sizeAlias) {
        // An alias matching none of the words keeps 2; small is tested first, so an alias
        // containing both small and big gets 2. sizeAlias must not be null.
        int size = 2;
        if (sizeAlias.contains("small")) {
            size = 2;
        } else if (sizeAlias.contains("big")) {
            size = 1;
        } else if (sizeAlias.contains("middle")) {
            size = 3;
        }

        setSize(size);
    }    protected void markRequesting() {
        this.requesting = true;
    }    public void setTimeoutEnabled(boolean timeoutEnabled) {
        this.timeoutEnabled = timeoutEnabled;
    }


}
