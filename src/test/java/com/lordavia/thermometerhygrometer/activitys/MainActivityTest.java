/*
 * Runs the main weather screen end to end under Robolectric. Each test places the phone with
 * moveTo, launches MainActivity through Device, and waits on shared static state such as
 * MyApplication.getTemp(), getForecast() and MainActivity.weatherFetching. It then reads the views
 * of the tab fragments and the activities the screen asked to start. Free-window and VIP cases are
 * set up by writing the app's preferences, or the signed-up user's record, before or during a
 * launch. The controller field keeps the latest screen so a test can drive its lifecycle
 * afterwards.
 */
package com.lordavia.thermometerhygrometer.activitys;

import static com.lordavia.thermometerhygrometer.Device.app;
import static com.lordavia.thermometerhygrometer.Device.appPrefs;
import static com.lordavia.thermometerhygrometer.Device.await;
import static com.lordavia.thermometerhygrometer.Device.locationOn;
import static com.lordavia.thermometerhygrometer.Device.moveTo;
import static com.lordavia.thermometerhygrometer.Device.newPhone;
import static com.lordavia.thermometerhygrometer.Device.signUp;
import static com.lordavia.thermometerhygrometer.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.lordavia.commonui.account.act.ThreeLoginActivity;
import com.lordavia.commonui.vip.act.BeComeVipActivity;
import com.lordavia.thermometerhygrometer.Device;
import com.lordavia.thermometerhygrometer.MyApplication;
import com.lordavia.thermometerhygrometer.adapter.MyPagerAdapter;
import com.lordavia.thermometerhygrometer.dialog.BottomExitDialogFragment;
import com.lordavia.xiaomi.thermometerhygrometer.R;
import com.lordavia.thermometerhygrometer.RunningApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import java.lang.reflect.Field;

import server.VipTests;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends RunningApp {

    /**
     * Each test begins from Device.pastTheSplash, so the tests below launch MainActivity directly
     * instead of going through SplashActivity.
     */
    @Before
    public void pastTheSplash() throws Exception {
        Device.pastTheSplash();
    }

    /**
     * Reassigned by every start call; a test that launches twice keeps only the second controller
     * here.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Device.launch(MainActivity.class);
        return controller.get();
    }

    /**
     * Both conditions must hold at once: the stored place equals the expected name and
     * weatherFetching has returned to false.
     */
    private MainActivity startAndFetch(String place) {
        MainActivity main = start();
        waitUntil(() -> place.equals(MyApplication.getTemp().getName()) && !MainActivity.weatherFetching);
        return main;
    }

    /** A view of the tab page (0 temperature, 1 humidity, 2 pressure, 3 more). */
    private static <T extends View> T page(int page, int id) {
        // Tab views are reached through the static MyPagerAdapter.fragments list; getView is null
        // until that fragment has built its view, which makes this throw NullPointerException.
        return MyPagerAdapter.fragments.get(page).getView().findViewById(id);
    }

    private static String text(View view) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static int forecastSteps() {
        // The tests read 7 entries as the placeholder forecast and 40 as the fetched one.
        return MyApplication.getForecast().getList().size();
    }

    /** Opens the forecast list from the header; answers its title and number of rows. */
    private static String openForecast(MainActivity main) {
        // The header click only records a ForecastActivity intent, so the screen is launched here
        // from it; the answer looks like "<title>, 40".
        main.findViewById(R.id.tv_get_data).performClick();
        ForecastActivity forecast = Device.launch(ForecastActivity.class,
                shadowOf(main).getNextStartedActivity()).get();
        return text(forecast.findViewById(R.id.tvTitle)) + ", "
                + ((RecyclerView) forecast.findViewById(R.id.forecastListView)).getAdapter().getItemCount();
    }

    private static String nextScreen(MainActivity main) {
        // Takes the recorded intent off the queue, so a second call sees the next start, or null.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the gauges are drawn for real
    public void theTabsShowTheWeatherOfThePhonesPlaceAndTheForecastStaysLocked() {
        moveTo(48.85, 2.35);
        MainActivity main = startAndFetch("Paris");

        assertEquals("FR, Paris", text(main.findViewById(R.id.tv_location)));
        assertEquals("11.8 ℃", text(page(0, R.id.temp)));
        // The click switches to Fahrenheit and stores the choice: 11.8 × 9 / 5 = 21.24, plus 32
        // gives 53.24.
        page(0, R.id.temp).performClick();
        assertEquals("53.24 ℉", text(page(0, R.id.temp)));
        assertFalse(appPrefs().getBoolean("KEY_CELSIUS", true));
        assertEquals("70 ％", text(page(1, R.id.tv_hum)));
        // the level fills the drop up to 70 %, and nothing beside it
        View drop = page(1, R.id.wPview);
        // The drop is rendered offscreen to test its pixels. The row at height * 5 / 6 (integer
        // division) lies about 17 % up from the bottom, under the 70 % level, so the centre pixel
        // has the fill colour and column 2 at the edge stays white.
        Bitmap drawn = Bitmap.createBitmap(drop.getWidth(), drop.getHeight(), Bitmap.Config.ARGB_8888);
        drop.draw(new Canvas(drawn));
        assertEquals(Color.WHITE, drawn.getPixel(2, drop.getHeight() * 5 / 6));
        assertEquals(Color.parseColor("#bbedf9"), drawn.getPixel(drop.getWidth() / 2, drop.getHeight() * 5 / 6));
        assertEquals("1014 hPa", text(page(2, R.id.tv_airp)));

        // neither VIP nor in the free window: only the placeholder forecast, behind the unlock button
        assertEquals(7, forecastSteps());
        assertEquals(View.VISIBLE, page(0, R.id.unlock).getVisibility());
        // While locked, the forecast screen opens with the VIP title and no rows, hence ", 0".
        assertEquals(app().getString(R.string.vip_forecast) + ", 0", openForecast(main));
    }

    @Test
    public void theFreeWindowOpensTheForecastAndClosesOnceItHasRunOut() {
        // The window begins now and lasts 3_600_000 ms, one hour, so the full 40-step forecast is
        // fetched and the chart is fully opaque.
        appPrefs().edit().putBoolean("KEY_FREE_COUNT", true).putLong("KEY_FREE_COUNT_TIME", System.currentTimeMillis())
                .putLong("KEY_FREE_COUNT_DURATION", 3_600_000).apply();
        moveTo(51.51, -0.13);
        MainActivity main = startAndFetch("London");
        waitUntil(() -> forecastSteps() == 40);
        assertEquals(View.GONE, page(0, R.id.unlock).getVisibility());
        assertEquals(1f, page(0, R.id.temp_chart).getAlpha(), 0f);
        assertEquals(app().getString(R.string.forecast_tip) + ", 40", openForecast(main));

        // a window that began two hours ago for one hour: the forecast still comes, then the window closes
        appPrefs().edit().putLong("KEY_FREE_COUNT_TIME", System.currentTimeMillis() - 7_200_000).apply();
        // Start two hours ago (7_200_000 ms) plus one hour of duration ended an hour ago. The
        // wait's default true means a removed key would also keep it waiting.
        startAndFetch("London");
        waitUntil(() -> !appPrefs().getBoolean("KEY_FREE_COUNT", true));
        assertEquals(View.VISIBLE, page(0, R.id.unlock).getVisibility());
    }

    @Test
    public void thePressureSensorFeedsThePressureTab() {
        // Robolectric's sensor manager has no barometer until one is added, and it is added before
        // start() so it already exists when the screen is created.
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        Sensor barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadowOf(sensors).addSensor(barometer);
        moveTo(48.85, 2.35);
        startAndFetch("Paris");

        // A reading of 1002.7 is shown as "1002 hPa", with the fraction dropped rather than
        // rounded (rounding would give 1003), and the source label changes to httpOrLocal.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(barometer)
                .setValues(new float[]{1002.7f}).setTimestamp(1).build());
        assertEquals("1002 hPa", text(page(2, R.id.tv_airp)));
        assertEquals(app().getString(R.string.httpOrLocal), text(page(2, R.id.type)));
    }

    @Test
    public void withoutANetworkTheErrorDialogLeadsToTheSettings() {
        // Marking the default network inactive on the shadow before launch brings up the network
        // error dialog as the screen starts.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        moveTo(48.85, 2.35);
        MainActivity main = start();

        assertEquals(app().getString(R.string.dialog_title_net_error),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)));
        ShadowDialog.getLatestDialog().findViewById(R.id.butOK).performClick();
        assertEquals("android.settings.SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutAFixItSaysSoAndFetchesOnceOneComes() {
        locationOn();
        // with the phone state refused the location permission alone decides, also on a later start
        shadowOf(app()).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        start();
        // The first screen is torn down completely, so the second launch must reach the same
        // decision from what outlives the activity.
        controller.pause().stop().destroy();
        MainActivity main = start();
        assertTrue(ShadowToast.showedToast(app().getString(R.string.no_local_info)));
        assertEquals(app().getString(R.string.tips_location), text(main.findViewById(R.id.tv_location)));

        // Once a position is given, the waiting screen fetches by itself and the header changes
        // from the tip to "JP, Tokyo".
        moveTo(35.68, 139.69);
        waitUntil(() -> "JP, Tokyo".equals(text(main.findViewById(R.id.tv_location))));
    }

    @Test
    public void aFetchEndingAfterItsScreenClosedLetsTheNextScreenFetch() {
        // The task runs against a screen already destroyed, with weatherFetching set by hand as if
        // this fetch had begun it. The flag must still clear; otherwise startAndFetch below could
        // never see weatherFetching false.
        MainActivity closed = Device.launch(MainActivity.class).pause().stop().destroy().get();
        MainActivity.weatherFetching = true;
        new MainActivity.WeatherFetchTask(closed, "http://127.0.0.1/").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        waitUntil(() -> !MainActivity.weatherFetching);

        moveTo(48.85, 2.35);
        startAndFetch("Paris");
    }

    @Test
    public void pullingDownFetchesTheWeatherOfTheNewPlace() throws Exception {
        moveTo(48.85, 2.35);
        MainActivity main = startAndFetch("Paris");
        moveTo(52.52, 13.40);

        // SwipeRefreshLayout keeps its listener in the private field mListener, and onRefresh is
        // called on it directly in place of a touch gesture; a renamed field would throw
        // NoSuchFieldException here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.srfl_refresh))).onRefresh();
        waitUntil(() -> "DE, Berlin".equals(text(main.findViewById(R.id.tv_location))));
    }

    @Test
    public void theHeaderOffersSignInThenShowsTheUserWhoGetsTheRegisterRewardOnce() {
        moveTo(48.85, 2.35);
        MainActivity main = startAndFetch("Paris");
        // Signed out, the header offers sign-in and the become-VIP label is INVISIBLE, keeping its
        // space; the click only records a ThreeLoginActivity start.
        assertEquals(app().getString(R.string.register_login), text(main.findViewById(R.id.user_name)));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.become_vip).getVisibility());
        main.findViewById(R.id.user_name).performClick();
        assertEquals(ThreeLoginActivity.class.getName(), nextScreen(main));

        // half an hour into a one-hour free window, the user signs up
        long began = System.currentTimeMillis() - 1_800_000;
        appPrefs().edit().putBoolean("KEY_FREE_COUNT", true).putLong("KEY_FREE_COUNT_TIME", began)
                .putLong("KEY_FREE_COUNT_DURATION", 3_600_000).apply();
        signUp(newPhone(), "secret1");
        waitUntil(() -> main.findViewById(R.id.become_vip).getVisibility() == View.VISIBLE);
        assertEquals(SdkManager.getUserManager().getCurrentUser().getE_name(), text(main.findViewById(R.id.user_name)));
        assertEquals(app().getString(R.string.become_vip), text(main.findViewById(R.id.become_vip)));

        // The resume brings the reward: a toast, an unchanged start time, and a duration raised
        // from 1 hour to 25 × 3_600_000 = 90_000_000 ms, so the open window unlocks the 40-step
        // forecast.
        controller.pause().resume();
        assertTrue(ShadowToast.showedToast(app().getString(R.string.note_register_free_time)));
        assertEquals(began, appPrefs().getLong("KEY_FREE_COUNT_TIME", 0));
        assertEquals(25 * 3_600_000L, appPrefs().getLong("KEY_FREE_COUNT_DURATION", 0));
        waitUntil(() -> forecastSteps() == 40);

        // A second pause and resume leaves the duration at 25 hours, so the reward is granted once
        // per sign-up.
        controller.pause().resume();
        assertEquals(25 * 3_600_000L, appPrefs().getLong("KEY_FREE_COUNT_DURATION", 0));
    }

    @Test
    public void aVipSeesTheTabsAndNoAdRow() {
        signUp(newPhone(), "secret1");
        // markVip gets the token cached for the new account, and syncCurrentUser is awaited so the
        // local user already holds the VIP status when the screen launches.
        VipTests.markVip(LocalCache.getInstance().getString("KEY_USER_TOKEN"), 30, 2, true);
        await(SdkManager.getUserManager().syncCurrentUser());
        moveTo(35.68, 139.69);
        MainActivity main = startAndFetch("Tokyo");

        // With the ad row GONE, the location bar ends at the bottom of its parent and its top
        // equals the pager's height, so the pager fills everything above it.
        assertEquals(View.GONE, main.findViewById(R.id.lvAdsGoogle).getVisibility());
        View bar = main.findViewById(R.id.fl_location);
        assertEquals(((View) bar.getParent()).getHeight(), bar.getBottom());
        assertEquals(bar.getTop(), main.findViewById(R.id.view_pager).getHeight());
    }

    @Test
    public void theUnlockDialogOffersVipOrARewardAd() {
        moveTo(48.85, 2.35);
        MainActivity main = startAndFetch("Paris");
        page(1, R.id.unlock).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_get_free).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_look_ad).getVisibility());

        // The VIP button pressed here is looked up in the decor view captured from the first
        // dialog.
        page(2, R.id.unlock).performClick();
        dialog.findViewById(R.id.tv_vip_go).performClick();
        assertEquals(BeComeVipActivity.class.getName(), nextScreen(main));
    }

    private static View exitSheet(MainActivity main) {
        // Only ACTION_DOWN of BACK is dispatched, and the sheet is a fragment found by tag,
        // committed through a fragment transaction, hence the wait before reading it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("BottomExitDialogFragment") != null);
        return ((BottomExitDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("BottomExitDialogFragment")).getView();
    }

    @Test
    public void backOpensTheExitSheetWhoseButtonsDoWhatTheySay() {
        MainActivity main = start();
        View sheet = exitSheet(main);
        // no app store on this phone: no rating offer, the button quits
        assertEquals(app().getString(R.string.sure_exit_app), text(sheet.findViewById(R.id.btn_sure)));
        sheet.findViewById(R.id.btn_sure).performClick();
        assertTrue(main.isFinishing());

        // with a store: the rating button opens the app's page in it, the exit button quits
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app().getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.store.example";
        store.activityInfo.name = "com.store.example.Details";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(page, store);
        MainActivity again = start();
        View rating = exitSheet(again);
        assertEquals(app().getString(R.string.go_to_rate), text(rating.findViewById(R.id.btn_sure)));
        rating.findViewById(R.id.btn_sure).performClick();
        // Rating starts ACTION_VIEW with that URI and leaves the screen open. The next sheet
        // offers the exit on btn_cancel instead of btn_sure.
        assertEquals(page.getData(), shadowOf(again).getNextStartedActivity().getData());
        assertFalse(again.isFinishing());
        View exit = exitSheet(again);
        assertEquals(app().getString(R.string.sure_exit_app), text(exit.findViewById(R.id.btn_cancel)));
        exit.findViewById(R.id.btn_cancel).performClick();
        assertTrue(again.isFinishing());
    }
}
