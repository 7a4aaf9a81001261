// Stand-in for the GroMore mediation handle of a feed ad (com.bytedance.sdk.openadsdk.mediation.manager.
// MediationNativeManager).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager extends MediationAdManager {

    boolean isExpress();
}
