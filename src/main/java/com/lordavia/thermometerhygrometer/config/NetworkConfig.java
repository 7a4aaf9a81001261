/*
 * Top-level network configuration extending BaseConfig; its constructor only stores the supplied
 * Context in a private field.
 */
package com.lordavia.thermometerhygrometer.config;

import android.content.Context;

/**
 * @描述: 网络配置
 */
public class NetworkConfig extends BaseConfig {
    private Context context;

    public NetworkConfig(Context context) {
        this.context = context;
    }
}
