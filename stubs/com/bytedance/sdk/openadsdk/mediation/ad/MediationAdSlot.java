// Stand-in for the GroMore mediation request options (com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot);
// the options mean nothing without the ad service.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {

    public static class Builder {

        public Builder setSplashShakeButton(boolean show) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setBidNotify(boolean notify) {
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
