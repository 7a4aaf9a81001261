package com.lordavia.thermometerhygrometer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager;
import com.bytedance.sdk.commonsdk.biz.proguard.file.BroadcastHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.file.UsageTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.wechat.WechatLoginService;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.opensdk.ali.AliLoginService;
import com.lordavia.opensdk.huawei.login.HuaweiLoginService;
import com.lordavia.opensdk.qq.QQLoginService;
import com.lordavia.thermometerhygrometer.activitys.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import server.AccountRoutes;

/**
 * The phone the app runs on in the tests: its screens, place, permissions, clock and account, and the waits for the
 * server round trips. Every test opens its screens with launch() and ends with closeScreens() (an @After).
 */
public final class Device {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    private Device() {
    }

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** Starts the screen; closeScreens() closes it after the test. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> screen) {
        return launch(screen, null);
    }

    /** Starts the screen with the intent (may be null); closeScreens() closes it after the test. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        SCREENS.add(controller);
        return controller.setup();
    }

    /**
     * Ends the test as a new process would begin the next: destroys every screen the test opened, so none of them
     * (receivers, layout passes, late messages) reaches the next test, and forgets what outlives a test's application
     * in this JVM: the signed-in user, the local cache (it keeps the first application's preferences), the use of the
     * app counted once per process, the discount manager with its dialogs, the sign-in services (they keep the first
     * application), the app's broadcasts and a weather fetch still marked running.
     */
    public static void closeScreens() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            for (ActivityController<?> controller : SCREENS) {
                controller.close();
            }
            SCREENS.clear();
            SdkManager.getUserManager().clearLoginState();
            MainActivity.weatherFetching = false;
            DiscountManager.updateShowing = false;
            forget(LocalCache.class, "instance");
            forget(UsageTracker.class, "instance");
            forget(DiscountManager.class, "instance");
            forget(QQLoginService.class, "instance");
            forget(WechatLoginService.class, "defaultInstance");
            forget(AliLoginService.class, "instance");
            forget(HuaweiLoginService.class, "instance");
            forget(LocalBroadcastManager.class, "mInstance");
        }
    }

    private static void forget(Class<?> singleton, String field) {
        try {
            Field instance = singleton.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The state MainActivity starts in: the privacy policy agreed at the splash. */
    public static void pastTheSplash() {
        app().getSharedPreferences("udc_default_prefers", Context.MODE_PRIVATE).edit()
                .putBoolean("udc_user_has_agreed", true).apply();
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

    /** Types the text into the screen's field. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper (its clock too) until the condition holds; background requests run on real threads. */
    public static void waitUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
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

    /** The observable's first value, or the error it ended with. */
    public static Object outcome(Observable<?> observable) {
        AtomicReference<Object> out = new AtomicReference<>();
        observable.subscribe(out::set, out::set);
        waitUntil(() -> out.get() != null);
        return out.get();
    }

    @SuppressWarnings("unchecked")
    public static <T> T await(Observable<T> observable) {
        Object out = outcome(observable);
        if (out instanceof Throwable) {
            throw new AssertionError((Throwable) out);
        }
        return (T) out;
    }

    /** The next activity of this class that the app started (others it started meanwhile are passed over). */
    public static Intent nextStarted(Class<? extends Activity> screen) {
        AtomicReference<Intent> found = new AtomicReference<>();
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found.set(i);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    public static String newPhone() {
        return String.format("139%08d", NEXT.incrementAndGet());
    }

    public static String newEmail() {
        return "user" + NEXT.incrementAndGet() + "@mail.example";
    }

    /** The types of the user-change events sent from now on. */
    public static List<Integer> userEvents() {
        List<Integer> events = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getIntExtra(BroadcastHelper.EXTRA_USER_CHANGE_TYPE, 0));
            }
        }, new IntentFilter(BroadcastHelper.ACTION_USER_CHANGE));
        return events;
    }

    /**
     * Registers an account by phone or e-mail through the app's API (the code read from the SMS or mail) and stays
     * signed in.
     */
    public static void signUp(String account, String password) {
        boolean email = account.contains("@");
        ResponseResult<String> sent = await(email ? SdkManager.getApi().sendEmailCode(account, "en")
                : SdkManager.getApi().sendSmsCode(account, 0));
        ResponseResult<?> made = await(SdkManager.getUserManager().loginWithVerifyCode(null, account, password,
                AccountRoutes.lastSentTo(account), sent.getData(), email ? 3 : -1));
        if (made.getCode() != 0) {
            throw new AssertionError(made.getMsg());
        }
        waitForUserRefreshAfterSignUp();
    }

    /**
     * Sign-in stores the user, then fetches the user info and stores it again; the new account's answer is its first
     * login, the fetched user no longer is.
     */
    public static void waitForUserRefreshAfterSignUp() {
        waitUntil(() -> !SdkManager.getUserManager().getCurrentUser().isFirst_login());
    }
}
