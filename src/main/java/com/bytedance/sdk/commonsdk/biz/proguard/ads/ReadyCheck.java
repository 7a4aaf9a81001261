/*
 * Single query reporting whether something is ready for use.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public interface ReadyCheck {
    public boolean isReady();
}
