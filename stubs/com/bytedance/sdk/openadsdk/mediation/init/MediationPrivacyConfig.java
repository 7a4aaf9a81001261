// Stand-in for the GroMore mediation privacy settings (com.bytedance.sdk.openadsdk.mediation.init.
// MediationPrivacyConfig): the app subclasses it; the defaults allow what the app does not refuse.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationPrivacyConfig {

    public boolean isProgrammaticRecommend() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isLimitPersonalAds() {
        return false;
    }
}
