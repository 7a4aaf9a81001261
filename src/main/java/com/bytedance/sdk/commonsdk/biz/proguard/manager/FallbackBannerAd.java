/*
 * Banner placeholder from createBannerAd; showBanner ignores the group and width, so the slot
 * stays empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseBannerAd;

public class FallbackBannerAd extends BaseBannerAd {
    public FallbackBannerAd(Context context, String adName) {
        super(context, adName);
    }

    @Override
    public void showBanner(ViewGroup viewGroup, int width) {

    }
}
