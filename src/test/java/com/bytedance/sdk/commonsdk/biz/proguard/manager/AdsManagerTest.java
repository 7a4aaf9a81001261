/*
 * Runs the app's ad positions end to end under Robolectric while the ad SDK answers no fill, which
 * is logged with code 204, and checks that each screen carries on with empty ad containers. Each
 * test counts the 204 answers in ShadowLog per adapter tag to see how many loads a position made.
 * Because loads answer asynchronously, the tests pump the main looper with idle between steps.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lordavia.core.AdBaseApplication;
import com.lordavia.thermometerhygrometer.Device;
import com.lordavia.thermometerhygrometer.activitys.ForecastActivity;
import com.lordavia.thermometerhygrometer.activitys.MainActivity;
import com.lordavia.thermometerhygrometer.activitys.SplashActivity;
import com.lordavia.xiaomi.thermometerhygrometer.R;
import com.lordavia.thermometerhygrometer.RunningApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Each ad position from its screen, through AdLoaderFactory, the loader, GromoreAdProvider, its
 * adapter and the ad SDK stand-in, which answers no fill (code 204): the screen goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest extends RunningApp {
    private static void idle(int millis) {
        // Steps the main looper in 50 ms slices with a 5 ms sleep each, so work from other threads
        // can post back. For example, idle(500) runs 10 slices, and anything under 50 runs none.
        for (int i = 0; i < millis / 50; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(5); } catch (InterruptedException e) { }
        }
    }

    /** How many no-fill answers the adapter logging under the tag got. */
    private static long noFills(String tag) {
        // Counts this tag's log lines that contain "204". The count grows over the whole test.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains("204")).count();
    }

    private static MainActivity startMain() {
        idle(500); // the config of assets/config.json is in place
        MainActivity main = Device.launch(MainActivity.class).get();
        // The second idle lets the screen's first ad loads answer before the activity is returned.
        idle(500);
        return main;
    }

    @Test
    public void resumeSplashWithNoFillJustCloses() {
        MainActivity main = startMain();
        main.openSplash();
        // openSplash only starts an intent; the test launches the splash from that intent itself.
        Intent resume = shadowOf(main).getNextStartedActivity();
        ActivityController<SplashActivity> c = Device.launch(SplashActivity.class, resume);
        // Confirms the dialog the splash shows first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idle(1000);
        assertTrue(c.get().isFinishing());
        // With no fill the splash finishes and starts no further screen.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        // The splash load reached the ad SDK: a TTAdNative log line has the expected ending.
        assertTrue(ShadowLog.getLogsForTag("TTAdNative").stream().anyMatch(l -> l.msg.endsWith("103516502")));
    }

    @Test
    public void bannerAndExitMenuStayEmpty() {
        MainActivity main = startMain();
        ViewGroup banner = main.findViewById(R.id.lvAdsGoogle);
        assertEquals(0, banner.getChildCount());
        assertEquals(1, noFills("TT_Gromore_banner"));

        // The more button opens the exit menu, which makes one native ad load.
        main.findViewById(R.id.more).performClick();
        idle(500);
        ViewGroup exitAd = main.findViewById(R.id.ll_ads_xiaomi);
        assertEquals(0, exitAd.getChildCount());
        assertEquals(1, noFills("TT_Gromore_Native"));
    }

    @Test
    public void rewardFailsRetriesOnceAndGrantsNothing() {
        MainActivity main = startMain();
        main.showCountTipDialog();
        // Choosing to watch an ad loads a reward ad. On failure a toast appears and KEY_FREE_COUNT
        // stays false.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_look_ad).performClick();
        idle(1000);
        assertEquals(main.getString(R.string.ad_load_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(main.getAppPreferences().getBoolean("KEY_FREE_COUNT", false));
        assertEquals(2, noFills("TT_Gromore_RewardAd")); // retryTimes 1: one retry
    }

    @Test
    public void interstitialEverySeventhActionAndSkipped() {
        MainActivity main = startMain();
        int clicks = 0;
        // Clicks until the first interstitial load, capped at seven clicks. If no load ever
        // happens, the loop ends and the assert fails instead of spinning.
        while (noFills("TT_Gromore_Interstitial") == 0 && clicks++ < 7) {
            shadowOf(main).clickMenuItem(R.id.action_ad);
            idle(100);
        }
        assertEquals(1, noFills("TT_Gromore_Interstitial"));
        // After a show the count starts again: six more actions show nothing, the seventh does,
        // and the failed interstitial does not block it.
        for (int i = 0; i < 6; i++) {
            shadowOf(main).clickMenuItem(R.id.action_ad);
        }
        // A single idle after all six clicks; the count must still be 1.
        idle(100);
        assertEquals(1, noFills("TT_Gromore_Interstitial"));
        shadowOf(main).clickMenuItem(R.id.action_ad);
        idle(100);
        // The seventh action after the show loads an interstitial again.
        assertEquals(2, noFills("TT_Gromore_Interstitial"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void interstitialWindowOnNextScreenSkipped() {
        ((AdBaseApplication) RuntimeEnvironment.getApplication()).setInterstitialEnabled(true);
        startMain();
        assertEquals(0, noFills("TT_Gromore_Interstitial")); // none on the fresh start
        ForecastActivity forecast = Device.launch(ForecastActivity.class).get();
        idle(300);
        // Opening ForecastActivity made one interstitial load, and the failed load leaves that
        // screen open.
        assertEquals(1, noFills("TT_Gromore_Interstitial"));
        assertFalse(forecast.isFinishing());
    }

    @Test
    public void itemListNativesStayEmpty() {
        idle(500);
        FrameLayout row = new FrameLayout(RuntimeEnvironment.getApplication());
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // The loader is built from the item_list strategy directly, with no screen involved.
        BaseAdLoader loader = AdLoaderFactory.create(AdsManager.getInstance().findStrategy("item_list"));
        loader.renderAd(row); // a list banner of natives (TtFeedListAdapter)
        idle(300);
        assertEquals(0, row.getChildCount());
        // After no fill, the row's fixed 300 px height has been replaced with WRAP_CONTENT.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row.getLayoutParams().height); // a native entry
        assertEquals(1, noFills("Gromore_NativeAdapter"));
    }
}
