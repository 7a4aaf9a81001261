// Stand-in for the DJX content SDK's settings (com.bytedance.sdk.djx.DJXSdkConfig).
package com.bytedance.sdk.djx;

public class DJXSdkConfig {

    public void setPrivacyController(IDJXPrivacyController controller) {
    }

    public static class Builder {

        public Builder debug(boolean debug) {
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
