package com.bytedance.sdk.commonsdk.biz.proguard.consent;

/**
 * The user's choice about personalised ads.
 */
public enum ConsentStatus {
    PERSONALIZED, NON_PERSONALIZED
}
