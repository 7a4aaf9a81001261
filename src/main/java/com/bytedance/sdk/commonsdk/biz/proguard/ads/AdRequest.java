package com.bytedance.sdk.commonsdk.biz.proguard.ads;

/**
 * The "float_button" ad: a bare request holding the unit id and the provider's ids.
 */
public class AdRequest extends BaseAd {
    protected String codeId;

    public AdRequest(String codeId) {
        this.codeId = codeId;
    }
}
