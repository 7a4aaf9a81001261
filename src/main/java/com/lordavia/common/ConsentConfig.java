/*
 * Extends BaseConsentConfig, but getStatus returns null and the constructor does not keep the
 * context it receives.
 */
package com.lordavia.common;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.consent.BaseConsentConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.consent.ConsentStatus;

public class ConsentConfig extends BaseConsentConfig {

    public ConsentConfig(Context context) {
        super();
    }

    @Override
    public ConsentStatus getStatus() {
        return null;
    }
}
