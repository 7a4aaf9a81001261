/*
 * Keeps registered keys in one static set, where a repeated key is stored only once. register is
 * synchronized across threads.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.baseurl;

import java.util.HashSet;
import java.util.Set;

/**
 * 已配置云存储令牌来源的 base url（CommonAPIConfig.addAppBaseBosUrl 的键）。
 */
public class BaseUrlRegistry {
    private static final Set<String> KEYS = new HashSet<>();

    public static synchronized void register(String key) {
        KEYS.add(key);
    }
}
