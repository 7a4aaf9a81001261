package com.bytedance.sdk.commonsdk.biz.proguard.report;

/**
 * An Application that reports events; AdsManager hands it to the ads, which report adReq,
 * adLoaded, adShow, adClick, adError and adRewarded with key/value pairs.
 */
public interface SupportApplication {
    void report(String event, String[]... keyValues);
}
