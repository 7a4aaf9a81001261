package com.bytedance.sdk.commonsdk.biz.proguard.analyze;

/**
 * The way a user signed in; its toString() is the provider name the statistics profile records.
 */
public interface LoginProvider {
}
