package com.lordavia.ad;

import static com.lordavia.thermometerhygrometer.Device.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;

import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager;
import com.lordavia.thermometerhygrometer.RunningApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The ad config as MyApplication loads it: the saved strategy first, else assets/config.json,
 * then the remote refresh from the server stand-in once the update cycle has run out.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsConfigHelperTest extends RunningApp {
    private static final String ACTION = "com.lordavia.ad.action.configuration.load";

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AdsConfigHelper.REMOTE_CONFIG_SHAREPREF, 0);
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        try { Thread.sleep(20); } catch (InterruptedException e) { }
    }

    private static long broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> ACTION.equals(i.getAction())).count();
    }

    @Test
    public void assetsThenRemoteRefresh() {
        // At start nothing is saved: the built-in sample is in use, which has no "splash2".
        assertNull(AdsManager.getInstance().findStrategy("splash2"));
        assertEquals(1, broadcasts());
        waitUntil(() -> AdsManager.getInstance().findStrategy("splash2") != null);
        assertNotNull(AdsManager.getInstance().findStrategy("splash2"));
        assertEquals(2, broadcasts());
        // Never updated, so the cycle has run out: the server's config is fetched and saved.
        waitUntil(() -> !prefs().getString(AdsConfigHelper.KEY_ADS_STRATEGY, "").isEmpty());
        assertTrue(prefs().getString(AdsConfigHelper.KEY_ADS_STRATEGY, "").contains("\"splash2\""));
        assertTrue(prefs().getLong(AdsConfigHelper.KEY_ADS_UPDATE_TIME, 0) > 0);
        assertEquals(2, broadcasts()); // a remote load is handed on without a broadcast
    }

    @Test
    public void savedStrategyWinsWithinTheCycle() {
        // Lets the start's own loads (assets, remote) finish first.
        waitUntil(() -> !prefs().getString(AdsConfigHelper.KEY_ADS_STRATEGY, "").isEmpty());
        for (int i = 0; i < 10; i++) idle();
        long now = System.currentTimeMillis() / 1000;
        prefs().edit().putString(AdsConfigHelper.KEY_ADS_STRATEGY, "{\"ads\":[{\"position\":\"splash\",\"strategy\":"
                + "{\"show\":false}}],\"updateCycle\":{\"unit\":\"day\",\"value\":1}}")
                .putLong(AdsConfigHelper.KEY_ADS_UPDATE_TIME, now - 23 * 3600).commit();
        Application app = RuntimeEnvironment.getApplication();
        AdsConfigHelper.loadLocalConfig(app, "config.json");
        assertFalse(AdsManager.getInstance().findStrategy("splash").isShow());
        for (int i = 0; i < 15; i++) idle();
        assertFalse(AdsManager.getInstance().findStrategy("splash").isShow());
        assertNull(AdsManager.getInstance().findStrategy("splash2"));
        assertEquals(now - 23 * 3600, prefs().getLong(AdsConfigHelper.KEY_ADS_UPDATE_TIME, 0));
    }
}
