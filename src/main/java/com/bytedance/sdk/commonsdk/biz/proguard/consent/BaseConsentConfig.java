package com.bytedance.sdk.commonsdk.biz.proguard.consent;

/**
 * What ConsentManager is set up with: the source of the personalised-ads consent status.
 */
public abstract class BaseConsentConfig {
    /**
     * The current status, or null when it is not known.
     */
    public abstract ConsentStatus getStatus();
}
