/*
 * Supplies the name of an ad source handed to manager init.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public interface AdSource {
    public String getName();
}
