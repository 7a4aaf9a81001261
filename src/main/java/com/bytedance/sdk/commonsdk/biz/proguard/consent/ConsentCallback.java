/*
 * ConsentManager calls exactly one of these two methods for each checkConsent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.consent;

/**
 * Answer of ConsentManager.checkConsent.
 */
public interface ConsentCallback {
    void onResult(ConsentStatus status);

    void onFail(String error);
}
