/*
 * Checks the home-screen widget. Creating a NewAppWidget instance makes the app start
 * ClockService; the test then runs that service by hand and waits until the widget shows the
 * weather for the coordinates saved in location_prefs. It then clicks the widget. The Launcher
 * shadow, installed through @Config, turns whole-provider updates into per-id updates so that
 * getViewFor(id) sees what the service pushed.
 */
package com.lordavia.thermometerhygrometer.appwidget;

import static com.lordavia.thermometerhygrometer.Device.app;
import static com.lordavia.thermometerhygrometer.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.lordavia.thermometerhygrometer.activitys.SplashActivity;
import com.lordavia.xiaomi.thermometerhygrometer.R;
import com.lordavia.thermometerhygrometer.RunningApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClockServiceTest.Launcher.class)
public class ClockServiceTest extends RunningApp {

    /** The launcher redraws every widget of a provider updated as a whole (Robolectric's host only by widget id). */
    @Implements(AppWidgetManager.class)
    public static class Launcher extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // getAppWidgetIds lists the ids created for this provider; with none, the array is
            // empty and nothing is redrawn.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void theWidgetShowsTheWeatherOfTheSavedPlaceAndOpensTheApp() {
        // The coordinates are written as floats before the widget exists, so they are already
        // saved when the service starts.
        app().getSharedPreferences("location_prefs", Context.MODE_PRIVATE).edit()
                .putFloat("KEY_LATITUDE", 30.04f).putFloat("KEY_LONGITUDE", 31.24f).apply();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app());
        int id = shadowOf(widgets).createWidget(NewAppWidget.class, R.layout.new_app_widget);

        // Robolectric only records the service start, so the service is built and started here
        // with flags 0 and start id 1.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(ClockService.class.getName(), service.getComponent().getClassName());
        ServiceController<ClockService> clock = Robolectric.buildService(ClockService.class, service).create()
                .startCommand(0, 1);
        // the pressure is drawn last
        waitUntil(() -> "1011.0 hPa".equals(text(shadowOf(widgets).getViewFor(id), R.id.dv_pressure_tv)));
        // The service is destroyed before the checks; the views read afterwards are the last ones
        // it pushed.
        clock.destroy();

        View widget = shadowOf(widgets).getViewFor(id);
        assertEquals("24.6℃", text(widget, R.id.temperature_tv));
        // For 24.6℃ the bar shows 24, the whole degrees truncated rather than rounded (rounding
        // would give 25).
        assertEquals(24, ((ProgressBar) widget.findViewById(R.id.temperature)).getProgress());
        assertEquals("40%", text(widget, R.id.humidity_tv));

        // Clicking the root layout opens the launcher screen, SplashActivity, not MainActivity.
        widget.findViewById(R.id.ll).performClick();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
