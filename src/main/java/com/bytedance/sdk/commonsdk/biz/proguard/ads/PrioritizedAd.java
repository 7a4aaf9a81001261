/*
 * Adds a settable priority, default 2, to the base ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public abstract class PrioritizedAd extends BaseAd {
    protected int priority = 2;

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
