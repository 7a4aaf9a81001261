/*
 * Resolves a channel name through a template: callers use the final getChannelName, which calls
 * the subclass's resolveChannelName each time and caches nothing.
 */
package com.lordavia.analyze;

import android.content.Context;

/**
 * 渠道统计辅助类
 *
 */
public abstract class BaseChannelConfig {

    private String tag = "BaseChannelConfig";

    private final Context context;

    public BaseChannelConfig(Context context) {
        this.context = context;
    }

    /**
     * 获取渠道名
     */
    protected abstract String resolveChannelName();

    public final String getChannelName(){
        return resolveChannelName();
    }
}
