/*
 * Feed placeholder from createFeedAd that keeps the code id; loadFeed and showFeed ignore their
 * arguments and add no views.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseFeedAd;

public class FallbackFeedAd extends BaseFeedAd {
    public FallbackFeedAd(Context context, String adName, String codeId) {
        super(context, adName, codeId);
    }

    @Override
    public void loadFeed(ViewGroup viewGroup, int maxSize) {

    }

    @Override
    public void showFeed(ViewGroup viewGroup, int position) {

    }
}
