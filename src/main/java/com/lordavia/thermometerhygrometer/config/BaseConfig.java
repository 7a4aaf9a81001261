/*
 * Abstract base for configuration types, with a nested network configuration that only stores the
 * Context passed to its constructor.
 */
package com.lordavia.thermometerhygrometer.config;

import android.content.Context;

public abstract class BaseConfig {
    /**
     * @描述: 网络配置
     */
    public static class NetworkConfig extends BaseConfig {
        private Context context;

        public NetworkConfig(Context context) {
            this.context = context;
        }
    }

}
