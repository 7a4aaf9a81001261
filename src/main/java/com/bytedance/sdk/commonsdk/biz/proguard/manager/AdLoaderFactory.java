/*
 * Chooses the loader from the strategy's name: "percentage" gives weighted random start selection,
 * and any other name, including null, gives the sequential `SimpleAdLoader`.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import com.lordavia.ad.strategy.AdStrategy;

/**
 * 用于创建不同的广告加载者。根据策略中的name 字段的不同创建不同的广告加载者
 */

public class AdLoaderFactory {
    public static BaseAdLoader create(AdStrategy strategy) {
        if ("percentage".equals(strategy.getName())) {
            return new PercentageAdLoader(strategy);
        } else {
            return new SimpleAdLoader(strategy);
        }
    }
}
