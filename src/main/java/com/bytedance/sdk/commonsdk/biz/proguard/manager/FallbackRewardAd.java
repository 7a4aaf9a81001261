/*
 * Reward placeholder from createRewardAd that adds no behaviour to its base class.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseRewardAd;

public class FallbackRewardAd extends BaseRewardAd {
    public FallbackRewardAd(Context context, String adName) {
        super(context, adName);
    }
}
