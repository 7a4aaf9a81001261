// Stand-in for the GroMore mediation settings (com.bytedance.sdk.openadsdk.mediation.init.MediationConfig); the
// settings mean nothing without the ad service.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {

    public static class Builder {

        public Builder setOpenAdnTest(boolean open) {
            return this;
        }

        public Builder setHttps(boolean https) {
            return this;
        }

        public Builder setSupportSplashZoomout(boolean support) {
            return this;
        }

        public Builder setSupportH265(boolean support) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}
