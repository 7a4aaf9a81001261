/*
 * Picks the entry to start the ad walk from at random, with odds set by each entry's rate. The
 * constructor clamps every rate into 0..1. The first `selectDisplayIndex` call sorts the
 * strategy's list by rate and builds a slot list in which entry i appears (int)(rate*10) times.
 * Later calls reuse that slot list. From the drawn start, the base class walks the remaining
 * entries in order as usual.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import android.util.Log;

import com.lordavia.ad.strategy.AdDisplay;
import com.lordavia.ad.strategy.AdStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 根据权重比例投放广告类
 * 加载广告方式实际根据权重比例加载，
 * 根据各个权重比例会有不同数量的list 数量
 */

public class PercentageAdLoader extends BaseAdLoader {
    private List<Integer> weightedIndexes;

    public PercentageAdLoader(AdStrategy strategy) {
        super(strategy);

        final List<AdDisplay> displayList = strategy.getDisplay();
        if (displayList != null && displayList.size() > 0) {
            // 将权重比例限制在0到1之间
            for (AdDisplay display : strategy.getDisplay()) {
                // Clamping keeps each entry's share between 0 and 10 slots.
                if (display.getRate() > 1) display.setRate(1);
                else if (display.getRate() < 0) display.setRate(0);
            }
        }
    }

    /**
     * 根据权重选择索引方法
     */
    @Override
    protected int selectDisplayIndex() {
        if (weightedIndexes == null) {// 根据权重比例填充下标列表
            weightedIndexes = new ArrayList<>();
            List<AdDisplay> displayList = getStrategy().getDisplay();
            if (displayList != null) {
                // The strategy's own list is sorted in place. This runs before the first walk, so
                // every index the base class uses refers to positions in rate order.
                Collections.sort(displayList, new Comparator<AdDisplay>() {
                    @Override
                    public int compare(AdDisplay o1, AdDisplay o2) {
                        return Double.compare(o1.getRate(), o2.getRate());
                    }
                });
                for (int i = 0; i < displayList.size(); i++) {
                    AdDisplay ad = displayList.get(i);
                    // Truncation drops fractions. Rates 0.3 and 0.7 give 3 and 7 slots, a 30/70
                    // split. A rate of 0.05 gives no slots, so that entry is never a starting
                    // point but can still be reached as a fallback during the walk.
                    int count = (int) (ad.getRate() * 10);
                    for (int j = 0; j < count; j++) {
                        weightedIndexes.add(i);
                    }
                }
            }
        }

        // When every rate is below 0.1 there are no slots, and the walk starts at entry 0.
        if (weightedIndexes.size() == 0) return 0;

        double random = Math.random();
        // Every slot has the same chance, so each entry is picked in proportion to its slots.
        int weightedIndex = (int) (random * weightedIndexes.size());
        // `Math.random()` is below 1.0, so the product stays below the size; the clamp only guards
        // against rounding.
        if (weightedIndex >= weightedIndexes.size()) {
            weightedIndex = weightedIndexes.size() - 1;
        }

        Log.d("StrategyPercentageAd", String.format(Locale.getDefault(), "radom size:%d, radom:%f, index:%d",
                weightedIndexes.size(), random, weightedIndex));

        return weightedIndexes.get(weightedIndex);
    }
}
