/*
 * Builds AdStrategy objects from JSON with three banner displays of rates 0.5, 0.5 and 0. It
 * checks two loader rules: with retryTimes 0, a no-fill walks through each display once, and
 * PercentageAdLoader picks displays in proportion to their rates.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import static org.junit.Assert.*;

import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.lordavia.ad.strategy.AdStrategy;
import com.lordavia.thermometerhygrometer.RunningApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The loaders' rules for a strategy of several displays: the retry walk and the weighted pick.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAdLoaderTest extends RunningApp {
    private static final String BANNERS = "\"display\":["
            + "{\"adName\":\"tt_gromore\",\"adType\":\"banner\",\"unitId\":\"1\",\"rate\":0.5},"
            + "{\"adName\":\"tt_gromore\",\"adType\":\"banner\",\"unitId\":\"2\",\"rate\":0.5},"
            + "{\"adName\":\"tt_gromore\",\"adType\":\"banner\",\"unitId\":\"3\",\"rate\":0}]}";

    private static AdStrategy strategy(String head) {
        // The head goes in front of the shared displays. For example, "retryTimes":0 gives
        // {"retryTimes":0,"display":[...]}.
        AdStrategy strategy = new Gson().fromJson("{" + head + "," + BANNERS, AdStrategy.class);
        strategy.setAdPosition("main_banner");
        return strategy;
    }

    @Test
    public void retryTimesZeroTriesEachDisplayOnce() {
        // Lets the app's start-up work finish before the load.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        AdLoaderFactory.create(strategy("\"retryTimes\":0")).renderAd(container);
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // Three banner log lines and three distinct TTAdNative messages mean each display's unit
        // was tried once, and the container stays empty.
        assertEquals(3, ShadowLog.getLogsForTag("TT_Gromore_banner").size());
        assertEquals(3, ShadowLog.getLogsForTag("TTAdNative").stream().map(l -> l.msg).distinct().count());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void percentagePicksInProportionToRates() {
        BaseAdLoader loader = AdLoaderFactory.create(strategy("\"name\":\"percentage\""));
        assertTrue(loader instanceof PercentageAdLoader);
        int[] picks = new int[3];
        // 20000 draws keep each display's share close to its rate.
        for (int i = 0; i < 20000; i++) {
            picks[loader.selectDisplayIndex()]++;
        }
        // Sorted by rate: the display of rate 0 comes first and is never picked.
        assertEquals(0, picks[0]);
        // Half the picks within 0.03, i.e. between 9400 and 10600 of the 20000.
        assertEquals(0.5, picks[1] / 20000.0, 0.03);
    }
}
