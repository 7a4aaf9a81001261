package com.bytedance.sdk.commonsdk.biz.proguard.config;

/**
 * The loader state an ad reads: whether a failed load is being retried with another display.
 */
public interface LoadConfig {
    boolean isRetrying();
}
