package com.bytedance.sdk.commonsdk.biz.proguard.sdkbridge;

import static com.lordavia.thermometerhygrometer.Device.waitUntil;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager;
import com.bytedance.sdk.commonsdk.biz.proguard.file.BroadcastHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsProxy;
import com.lordavia.commonapi.entiy.Config;
import com.lordavia.thermometerhygrometer.Device;
import com.lordavia.thermometerhygrometer.activitys.MainActivity;
import com.lordavia.xiaomi.thermometerhygrometer.R;
import com.lordavia.thermometerhygrometer.RunningApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The drama tab: the DJX SDK is started after the ad SDK, and its stand-in builds no widget, so
 * MainActivity keeps the tab hidden even when the drama tab is switched on.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaHomeManagerTest extends RunningApp {
    @Test
    public void noWidgetKeepsTheTabHidden() {
        waitUntil(() -> AdsManager.getInstance().findStrategy("splash2") != null);
        AdsManager.getInstance().start(); // as the splash does once the user agreed
        waitUntil(() -> AdsProxy.getAdsController().isReady());
        assertTrue(AdsProxy.getAdsController().isReady());
        assertNull(DramaHomeManager.getInstance().createDramaHomeFragment());

        DiscountManager discounts = DiscountManager.getInstance();
        Config.PangrowthConfig before = discounts.getPangrowthConfig();
        ActivityController<MainActivity> first = Device.launch(MainActivity.class);
        // The screen's config fetch has arrived once a new object comes back each time; the test
        // then opens the tab.
        waitUntil(() -> discounts.getPangrowthConfig() != before
                && discounts.getPangrowthConfig() == discounts.getPangrowthConfig());
        Config.PangrowthConfig drama = discounts.getPangrowthConfig();
        drama.setOpenDJ(true);
        try {
            // Leaving teenager mode asks for the drama page again: no widget, so still hidden.
            BroadcastHelper.sendBroadcast(new Intent("ACTION_TEENAGER_CHANGE"));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(View.GONE, first.get().findViewById(R.id.small_video).getVisibility());
            first.pause().stop().destroy(); // one main screen at a time, as in the app
            MainActivity main = Device.launch(MainActivity.class).get();
            assertEquals(View.GONE, main.findViewById(R.id.small_video).getVisibility());
            assertEquals(4, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        } finally {
            drama.setOpenDJ(false);
        }
    }
}
