package com.lordavia.thermometerhygrometer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.thermometerhygrometer.activitys.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import server.AccountRoutes;

/** The phone the app runs on in the tests of its start and main screens: place, permissions, clock, account. */
public final class Device {
    private Device() {
    }

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** Starts the screen; closeScreens() closes it after the test. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        SCREENS.add(controller);
        return controller;
    }

    /** Closes the screens a test started, so none of them (receivers, late messages) reaches the next test. */
    public static void closeScreens() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : SCREENS) {
            controller.pause().stop().destroy();
        }
        SCREENS.clear();
    }

    /**
     * The state MainActivity starts in: the privacy policy agreed at the splash, nobody signed in, no fetch running,
     * and no screen of an earlier test listening to the app's broadcasts (LocalBroadcastManager lives per process).
     */
    public static void pastTheSplash() throws ReflectiveOperationException {
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        app().getSharedPreferences("udc_default_prefers", Context.MODE_PRIVATE).edit()
                .putBoolean("udc_user_has_agreed", true).apply();
        SdkManager.getUserManager().clearLoginState();
        MainActivity.weatherFetching = false;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences appPrefs() {
        return app().getSharedPreferences(LocationPrefs.APP_PREFS, Context.MODE_PRIVATE);
    }

    /** Location permissions granted and the network provider on, with no fix yet. */
    public static LocationManager locationOn() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return locationManager;
    }

    /** The phone gets a fix at lat/lon (the last known location, and an update to whoever listens). */
    public static void moveTo(double lat, double lon) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationOn()).simulateLocation(location);
    }

    /** Runs the main looper (its clock too) until done holds; requests run on real threads. */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a new account by phone through the app's API (the code read from the stand-in's SMS); signed in. */
    public static void signUp() {
        String phone = String.format("138%08d", System.nanoTime() % 100_000_000);
        ResponseResult<String> sent = await(SdkManager.getApi().sendSmsCode(phone, 0));
        await(SdkManager.getUserManager().loginWithVerifyCode(null, phone, "secret1",
                AccountRoutes.lastSentTo(phone), sent.getData(), -1));
        idleUntil(() -> SdkManager.getUserManager().isLoggedIn());
    }

    private static <T> T await(Observable<T> observable) {
        AtomicReference<T> out = new AtomicReference<>();
        observable.subscribe(out::set, e -> {
            throw new AssertionError(e);
        });
        idleUntil(() -> out.get() != null);
        return out.get();
    }
}
