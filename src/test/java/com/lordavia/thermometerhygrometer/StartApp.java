/*
 * Drives the app through a first launch inside a Robolectric JVM and writes PNG captures of what
 * each screen drew. The single test finds the launcher activity through the package manager rather
 * than by class name, then builds each following screen from the intent the previous one recorded.
 * Between steps, idleUntil advances the main looper, and save renders a view into an offscreen
 * bitmap. StartApp does not extend RunningApp, so it starts TestServer itself, once, before the
 * test body.
 */
package com.lordavia.thermometerhygrometer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lordavia.xiaomi.thermometerhygrometer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.TestServer;

/**
 * The start command (not a test: surefire's default includes leave it out):
 * {@code mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dlat=48.85 -Dlon=2.35}.
 * Starts the server stand-in, launches the manifest's launcher activity, agrees to the privacy dialog, goes on to
 * the main screen with the phone at lat/lon, lets it fetch the weather and saves each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    private static final File SCREENS = new File("target/screens");

    @BeforeClass
    public static void startServer() {
        TestServer.init();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The lat and lon system properties pick where the phone is, defaulting to 48.85, 2.35; a
        // non-numeric value makes parseDouble throw before anything launches.
        Device.moveTo(Double.parseDouble(System.getProperty("lat", "48.85")),
                Double.parseDouble(System.getProperty("lon", "2.35")));
        // mkdirs returns false when the folder already exists; that result is ignored, and a
        // capture with the same name overwrites the earlier file.
        SCREENS.mkdirs();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Flags 0 resolve the MAIN/LAUNCHER activity declared for this package; if none were
        // declared, launcher would be null and the next line would throw.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class),
                launch).setup().get();
        // The dialog is taken right after setup(), while it is still the latest one shown; both
        // captures come before the click because confirming dismisses it.
        Dialog privacy = ShadowDialog.getLatestDialog();
        save(splash.getWindow().getDecorView(), "1-splash");
        save(privacy.getWindow().getDecorView(), "2-privacy-dialog");
        privacy.findViewById(R.id.btn_confirm).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10_000);

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records the started intent, so the main activity is built here from the
        // component it names.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // The stored place name stays empty until a fetch has filled it, so a non-empty name means
        // the weather arrived.
        idleUntil(() -> !MyApplication.getTemp().getName().isEmpty(), 10_000);
        // A supplier that is never true just idles the full 2 s, letting the work still posted
        // after the fetch run before the capture.
        idleUntil(() -> false, 2_000);
        save(main.getWindow().getDecorView(), "3-main");
    }

    /**
     * Each round runs 50 ms of main-looper time, then sleeps 20 ms of real time so background
     * threads can post results. It returns on success or at the wall-clock deadline without saying
     * which, so a timeout only shows later as a failed step or an incomplete capture.
     */
    private static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void save(View view, String name) throws IOException {
        // The bitmap takes the laid-out size of the view; a view with zero width or height makes
        // createBitmap throw. The configured screen is 360 by 720 dp at xhdpi's 2x density, 720 by
        // 1440 pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The absolute path is printed because target/screens resolves against the working
        // directory of the test JVM.
        System.out.println("saved " + new File(SCREENS, name + ".png").getAbsolutePath());
    }
}
