package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.content.Context;

/**
 * Base of the "banner" ads; the subclass loads into the container given to attachView.
 */
public abstract class AdManager extends BaseAd {
    protected String codeId;

    public AdManager(Context context, String codeId) {
        this.codeId = codeId;
    }
}
