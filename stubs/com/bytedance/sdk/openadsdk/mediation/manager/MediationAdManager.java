// Stand-in for the GroMore per-ad mediation handle of the CSJ ad SDK (com.bytedance.sdk.openadsdk.mediation.manager):
// releases the ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdManager {

    void destroy();
}
