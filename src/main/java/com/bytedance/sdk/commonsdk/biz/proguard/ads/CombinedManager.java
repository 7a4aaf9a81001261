/*
 * Joins the readiness check and the ad manager contract in one interface.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public interface CombinedManager  extends ReadyCheck,AdManager2 {
}
