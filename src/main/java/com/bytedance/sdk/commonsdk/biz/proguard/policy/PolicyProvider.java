package com.bytedance.sdk.commonsdk.biz.proguard.policy;

import android.content.Context;

/**
 * URLs of the privacy policy and the user agreement pages.
 */
public interface PolicyProvider {
    String getPrivacyPolicyUrl(Context context);

    String getUserAgreementUrl(Context context);
}
