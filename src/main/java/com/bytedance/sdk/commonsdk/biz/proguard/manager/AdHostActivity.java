package com.bytedance.sdk.commonsdk.biz.proguard.manager;

/**
 * An activity that wants to hear when AdsManager has put an ad on it.
 */
public interface AdHostActivity {
    void onAdShow();
}
