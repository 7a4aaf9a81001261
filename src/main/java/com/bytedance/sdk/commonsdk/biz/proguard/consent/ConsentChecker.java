package com.bytedance.sdk.commonsdk.biz.proguard.consent;

import android.content.Context;

/**
 * Tells whether the user has agreed to the privacy policy.
 */
public interface ConsentChecker {
    boolean hasAgreed(Context context);
}
