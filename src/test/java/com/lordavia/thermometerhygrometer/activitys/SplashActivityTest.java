/*
 * Checks the application start-up and the launcher screen. agreed reads the consent flag from the
 * udc_default_prefers file, and leave waits for the splash to finish, then returns the intent it
 * started, or null if it only closed. Each flow test launches SplashActivity through Device,
 * presses a button of the latest dialog, and checks the stored flag and the next screen.
 */
package com.lordavia.thermometerhygrometer.activitys;

import static com.lordavia.thermometerhygrometer.Device.app;
import static com.lordavia.thermometerhygrometer.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.db.FeedbackHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher;
import com.lordavia.thermometerhygrometer.Device;
import com.lordavia.thermometerhygrometer.MyApplication;
import com.lordavia.xiaomi.thermometerhygrometer.R;
import com.lordavia.thermometerhygrometer.RunningApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends RunningApp {

    /**
     * Defaults to false, so a missing entry counts as not agreed.
     */
    private static boolean agreed() {
        return app().getSharedPreferences("udc_default_prefers", Context.MODE_PRIVATE)
                .getBoolean("udc_user_has_agreed", false);
    }

    /** Starts the launcher screen and waits until it has gone on to the next screen or closed. */
    private static Intent leave(SplashActivity splash) {
        // isFinishing turns true both when the splash moves on and when it closes, so one wait
        // covers both outcomes and the recorded intent tells them apart.
        waitUntil(() -> splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void theApplicationInitialisesEveryLayer() {
        // The asserts cover the Application's singletons: its context, the store launcher, the
        // splash ad strategy, a user manager with nobody logged in, and the configured feedback
        // address.
        assertSame(app(), MyApplication.getContext());
        assertTrue(AppMarketLauncher.getInstance().isHuawei());
        assertTrue(AdsManager.getInstance().findStrategy("splash").isShow());
        assertNotNull(SdkManager.getUserManager());
        assertFalse(SdkManager.getUserManager().isLoggedIn());
        assertEquals("support@company.example", FeedbackHelper.getInstance().getEmail());
    }

    @Test
    public void refusingThePrivacyPolicyClosesTheApp() {
        SplashActivity splash = Device.launch(SplashActivity.class).get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();

        // Cancelling closes the splash without starting any screen, and the consent flag stays
        // false.
        assertNull(leave(splash));
        assertFalse(agreed());
    }

    @Test
    public void agreeingIsStoredAndTheSplashGoesOnToTheMainScreenWithoutAnAd() {
        SplashActivity splash = Device.launch(SplashActivity.class).get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.btn_confirm).performClick();
        assertTrue(agreed());
        // Confirming stores consent and dismisses the dialog.
        assertFalse(privacy.isShowing());

        // the ad config is there, the splash ad answers "no fill": the main screen follows
        assertEquals(MainActivity.class.getName(), leave(splash).getComponent().getClassName());

        // On the second launch the latest dialog is still the first instance, so consent is not
        // asked again and the splash goes straight to MainActivity.
        SplashActivity second = Device.launch(SplashActivity.class).get();
        assertSame(privacy, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), leave(second).getComponent().getClassName());
    }
}
