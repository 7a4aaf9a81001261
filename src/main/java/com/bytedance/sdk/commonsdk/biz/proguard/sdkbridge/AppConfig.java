/*
 * Holds one app's settings, filled in through the nested builder, which writes every value
 * straight into a single instance and returns that same object from build(). getName() hands out
 * the config file name as the AdSource name.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.sdkbridge;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdSource;

public class AppConfig implements AdSource {
    protected String configFileName;
    protected String appId;
    protected String userId;
    protected String token;
    protected String appName;
    /**
     * Stays 0, like the String fields stay null, unless its setter is called.
     */
    protected int timeout;
    protected String channel;

    @Override
    public String getName() {
        // The name given to the builder constructor; DramaSdkInitializer rejects an empty one and
        // passes it to DJXSdk.init.
        return configFileName;
    }

    public static class AppConfigBuilder {
        /**
         * Every setter writes into this one object, so setter calls after build() still change the
         * config already returned, and each build() call returns the same instance.
         */
        private final AppConfig config;

        public AppConfigBuilder(String configName) {
            config = new AppConfig();
            config.configFileName = configName;
        }

        public AppConfigBuilder setUserId(String userId) {
            config.userId = userId;
            return this;
        }

        public AppConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public AppConfig build() {
            return config;
        }

        public AppConfigBuilder setToken(String token) {
            config.token = token;
            return this;
        }

        public AppConfigBuilder setAppName(String appname) {
            config.appName = appname;
            return this;
        }

        public AppConfigBuilder setTimeout(int timeout) {
            config.timeout = timeout;
            return this;
        }

        public AppConfigBuilder setChannel(String channel) {
            config.channel = channel;
            return this;
        }
    }
}
