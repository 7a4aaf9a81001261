package com.bytedance.sdk.commonsdk.biz.proguard.policy;

import android.app.Activity;
import android.util.Log;

import com.lordavia.userdatacollection.core.impl.PrivacyPolicyManager;

/**
 * Applies the privacy policy on a screen: shows the compliance dialog when the policy has not been
 * agreed to, or always when isAgreePolicy asks to review it again; the choice is stored.
 */
public class PolicyHelper {

    public static void apply(Activity activity, boolean isAgreePolicy) {
        new PrivacyPolicyManager().showPrivacyDialog(activity, !isAgreePolicy, null)
                .subscribe(agreed -> Log.d("PolicyHelper", "privacy policy agreed: " + agreed));
    }
}
