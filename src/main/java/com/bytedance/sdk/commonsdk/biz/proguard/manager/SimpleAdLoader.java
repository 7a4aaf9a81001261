/*
 * Starts each walk at the entry that last produced an ad (0 at first), or at the next entry after
 * a failure retry, so entries are tried sequentially.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import com.lordavia.ad.strategy.AdStrategy;

/**
 * 用于加载和管理广告的简单类。
 */
public class SimpleAdLoader extends BaseAdLoader {
    public SimpleAdLoader(AdStrategy strategy) {
        super(strategy);
    }

    @Override
    protected int selectDisplayIndex() {
        return getDisplayIndex();
    }

}
