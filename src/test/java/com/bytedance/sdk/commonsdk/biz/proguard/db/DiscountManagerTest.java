/*
 * Tests DiscountManager's offer flow under Robolectric against the test server. It covers when the
 * discount dialog (the fragment tagged "DISCOUNT") appears, and how checkDiscount answers show or
 * skip over time. It also covers the local offer for signed-out users, the update dialog that
 * holds the offer back, and which tip fetchConfig shows at start. Helpers launch a bare
 * FragmentActivity, call checkDiscount, wait for an answer or for the offer cache file, and tap or
 * close the dialog. The timing rules are driven by writing the LocalCache keys the manager reads
 * and then checking again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.db;

import static com.lordavia.thermometerhygrometer.Device.await;
import static com.lordavia.thermometerhygrometer.Device.newEmail;
import static com.lordavia.thermometerhygrometer.Device.newPhone;
import static com.lordavia.thermometerhygrometer.Device.signUp;
import static com.lordavia.thermometerhygrometer.Device.waitUntil;
import static com.lordavia.thermometerhygrometer.Device.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.VipPromoDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.file.UsageTracker;
import com.lordavia.commonapi.entiy.Discount;
import com.lordavia.commonui.R;
import com.lordavia.commonui.account.act.LoginActivity;
import com.lordavia.commonui.dialog.DefaultDialog;
import com.lordavia.commonui.view.BindPhoneDialog;
import com.lordavia.commonui.view.BuyVipTipDialog;
import com.lordavia.commonui.view.LoginTipDialog;
import com.lordavia.commonui.view.VipExpireTipDialog;
import com.lordavia.commonui.vip.act.BeComeVipActivity;
import com.lordavia.thermometerhygrometer.Device;
import com.lordavia.thermometerhygrometer.activitys.MainActivity;
import com.lordavia.thermometerhygrometer.RunningApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import server.VipTests;

@RunWith(RobolectricTestRunner.class)
public class DiscountManagerTest extends RunningApp {
    /**
     * One hour in milliseconds. KEY_DISCOUNT_SHOW_TIME and KEY_FIRST_USE_TIME are written in
     * milliseconds, while KEY_DIALOG_DISCOUNTS_SHOW_TIME is written in seconds.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private static FragmentActivity host() {
        return Device.launch(FragmentActivity.class).get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Fragment offer(FragmentActivity host) {
        // A null result means the dialog is not shown or has already been removed.
        return host.getSupportFragmentManager().findFragmentByTag("DISCOUNT");
    }

    /** Asks whether to offer the discount: "show", "skip", or null when the manager does not answer. */
    private static String check(FragmentActivity host) {
        // Holds the listener's answer. It stays null if neither callback has run when the wait
        // ends.
        AtomicReference<String> answer = new AtomicReference<>();
        DiscountManager.getInstance().checkDiscount(host, "ENTRY_TEST", new DiscountManager.DiscountListener() {
            @Override
            public void onShow() {
                answer.set("show");
            }

            @Override
            public void onSkip() {
                answer.set("skip");
            }
        });
        // with nothing cached the manager first fetches the offer and caches it
        waitUntil(() -> answer.get() != null || FileUtils.readObjectFromFile(DiscountManager.getDiscountCachePath()) != null);
        return answer.get();
    }

    /** A finger's tap at the middle of the view, as the screen dispatches it. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the view in window coordinates. For example, a 200x80 view placed at (40,
        // 600) gives (140, 640).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching at the root, unlike performClick, sends the touch to whichever view lies on
        // top at that point, as a real screen does.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handling posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void closeOffer(FragmentActivity host) {
        // Closes the dialog with its "next time" button, then waits until the fragment is removed,
        // so the next check starts with no offer on screen.
        offer(host).getView().findViewById(R.id.next_time).performClick();
        waitUntil(() -> offer(host) == null);
    }

    @Test
    @Config(qualifiers = "h720dp") // a phone whose screen holds the whole offer
    public void theMainScreenOffersTheDiscountWithACountdownBannerThatLeadsToTheOffer() {
        signUp(newPhone(), "secret1");
        MainActivity main = Device.launch(MainActivity.class).get();
        // MainActivity brings up the offer by itself after sign-up; the test only waits for the
        // fragment.
        waitUntil(() -> offer(main) != null);
        View dialog = offer(main).getView();
        assertEquals("Limited offer", text(dialog, R.id.tv_title));
        // The price is the currency unit string followed by the amount with two decimals.
        assertEquals(main.getString(R.string.currency_unit) + "18.00", text(dialog, R.id.tv_discount));
        assertEquals("No ads", text(dialog, R.id.tv_equity1));
        // "Get it now" lies over the offer's picture, which takes the tap
        tap(dialog.findViewById(R.id.to_vip));
        // Taking the offer starts BeComeVipActivity with EXTRA_DISCOUNT set to true.
        assertTrue(nextStarted(BeComeVipActivity.class).getBooleanExtra("EXTRA_DISCOUNT", false));
        waitUntil(() -> offer(main) == null);

        ViewGroup banner = main.findViewById(com.lordavia.xiaomi.thermometerhygrometer.R.id.countdown);
        // A countdown starting with 00:29: means the offer ends in just under thirty minutes.
        waitUntil(() -> text(banner, R.id.tv_countdown).startsWith("Limited offer ends in 00:29:"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A positive height checks that the banner is actually laid out, not only marked visible.
        assertTrue(banner.getHeight() > 0);
        banner.performClick();
        assertTrue(nextStarted(BeComeVipActivity.class).getBooleanExtra("EXTRA_DISCOUNT", false));
        banner.findViewById(R.id.close).performClick();
        // Close hides the banner with GONE.
        assertEquals(View.GONE, banner.getVisibility());
        // a closed banner comes back with the next countdown
        DiscountManager.getInstance().showCountDown(main, banner, 60_000, null);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void theOfferIsShownAtMostOnceInFourHoursAndOncePerEventInterval() {
        signUp(newPhone(), "secret1");
        FragmentActivity host = host();
        // The first check after sign-up shows the offer. Once it is closed, the next check within
        // four hours skips.
        assertEquals("show", check(host));
        closeOffer(host);
        assertEquals("skip", check(host));
        // Moves the last show 4 h 1 s back, which passes the four-hour rule but leaves the event
        // interval unmet.
        LocalCache.getInstance().putLong("KEY_DISCOUNT_SHOW_TIME", System.currentTimeMillis() - 4 * HOUR - 1000);
        // the event's interval (an hour) has not passed yet
        assertEquals("skip", check(host));
        // Setting this seconds-based key to one second before now lets the event rule pass, so the
        // offer shows again, this time with its countdown visible.
        LocalCache.getInstance().putLong("KEY_DIALOG_DISCOUNTS_SHOW_TIME", System.currentTimeMillis() / 1000 - 1);
        assertEquals("show", check(host));
        assertEquals(View.VISIBLE, offer(host).getView().findViewById(R.id.count_down).getVisibility());
        closeOffer(host);

        // a VIP for life is never offered it
        LocalCache.getInstance().putLong("KEY_DISCOUNT_SHOW_TIME", 0);
        LocalCache.getInstance().putLong("KEY_DIALOG_DISCOUNTS_SHOW_TIME", 0);
        // Makes the account the lifetime VIP that the comment above describes. The sync below
        // loads that status before the check.
        VipTests.markVip(LocalCache.getInstance().getString("KEY_USER_TOKEN"), 0, 2, true);
        await(SdkManager.getUserManager().syncCurrentUser());
        assertEquals("skip", check(host));
        // Both show times are cleared, so the skip comes from the VIP status alone, and no dialog
        // is added.
        assertNull(offer(host));
    }

    @Test
    public void signedOutUsersGetALocalHalfHourOfferFromTheirSecondUse() {
        UsageTracker.getInstance();
        // At a use count of 1 the manager gives no answer and adds no dialog; at 2 it shows the
        // offer.
        LocalCache.getInstance().putNumber("KEY_USE_COUNT", 1);
        FragmentActivity host = host();
        assertNull(check(host));
        assertNull(offer(host));

        LocalCache.getInstance().putNumber("KEY_USE_COUNT", 2);
        assertEquals("show", check(host));
        long window = LocalCache.getInstance().getLong("KEY_LOCAL_DISCOUNT_EXPIRE") - System.currentTimeMillis();
        // The local offer lasts half an hour. Expiry minus now must fall within the minute below
        // 30 minutes, which allows for time spent in the test.
        assertTrue(window > HOUR / 2 - 60_000 && window <= HOUR / 2);
        // once it has ended, a new window opens only more than two days after the last one
        closeOffer(host);
        // An expiry of 1 ms marks the last local window as over. Both show times are cleared, so
        // only the window rule decides.
        LocalCache.getInstance().putLong("KEY_LOCAL_DISCOUNT_EXPIRE", 1);
        LocalCache.getInstance().putLong("KEY_DISCOUNT_SHOW_TIME", 0);
        LocalCache.getInstance().putLong("KEY_DIALOG_DISCOUNTS_SHOW_TIME", 0);
        assertNull(check(host));
        // The first use is moved three days back, past the two-day gap, so a new window opens.
        LocalCache.getInstance().putLong("KEY_FIRST_USE_TIME", System.currentTimeMillis() - 3 * 24 * HOUR);
        assertEquals("show", check(host));

        // taking the offer asks for a sign-in; once signed in the offer is the user's own (from the server)
        offer(host).getView().findViewById(R.id.bg).performClick();
        assertTrue(nextStarted(LoginActivity.class).getBooleanExtra("EXTRA_DISCOUNT", false));
        signUp(newPhone(), "secret1");
        // After sign-in the cached Discount gets an expiry date from the server, and the local
        // expiry key is reset to 0.
        waitUntil(() -> ((Discount) FileUtils.readObjectFromFile(DiscountManager.getDiscountCachePath())).getExpireDate() > 0);
        assertEquals(0, LocalCache.getInstance().getLong("KEY_LOCAL_DISCOUNT_EXPIRE"));
    }

    @Test
    public void aNewerVersionInTheConfigShowsTheUpdateDialogAndHoldsTheOfferBack() {
        signUp(newPhone(), "secret1");
        // The server reports a newer version code. The finally block puts it back, so later tests
        // see no update.
        VipTests.setLatestVersionCode(70);
        try {
            FragmentActivity host = host();
            DiscountManager.getInstance().fetchConfig(host, null);
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DefaultDialog);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals(host.getString(R.string.new_versiong_tip), text(update.getWindow().getDecorView(), R.id.title));
            assertEquals(host.getString(R.string.new_versiong_msg, "1.1"), text(update.getWindow().getDecorView(), R.id.message));
            // While the update dialog is up, the offer is skipped.
            assertEquals("skip", check(host));

            update.findViewById(R.id.yes).performClick();
            Intent store = shadowOf(host).getNextStartedActivity();
            // Yes opens the store page through a market URI that carries the app's package name.
            assertEquals("market://details?id=" + host.getPackageName(), store.getDataString());
            // The wait ends only when the dialog is gone and the manager's updateShowing flag is
            // cleared.
            waitUntil(() -> !update.isShowing() && !DiscountManager.updateShowing);
        } finally {
            VipTests.setLatestVersionCode(69);
        }
    }

    /** The tip the start of the app (fetchConfig, with no update and no offer due) shows. */
    private static Dialog tipOnStart(FragmentActivity host, Class<? extends Dialog> tip) {
        // Waits until a shown dialog of the given class is the latest one, then dismisses it so
        // the next call waits for a new dialog.
        DiscountManager.getInstance().fetchConfig(host, null);
        waitUntil(() -> tip.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.dismiss();
        return shown;
    }

    @Test
    public void theStartShowsTheTipThatFitsTheUser() {
        // Marks the app as already started and caches a Discount carrying only a fetch time of
        // now.
        LocalCache.getInstance().putBoolean("KEY_IS_FIRST_START_APP", false);
        Discount none = new Discount();
        none.setLastGetTime(System.currentTimeMillis());
        FileUtils.writeObjectToFile(none, DiscountManager.getDiscountCachePath());
        FragmentActivity host = host();

        // Each account type gets its own tip: signed out gets the login tip, an email-only account
        // the bind-phone tip, and a new phone account the buy-VIP tip.
        tipOnStart(host, LoginTipDialog.class);
        signUp(newEmail(), "secret1");
        tipOnStart(host, BindPhoneDialog.class);
        // a new user with a phone number may still claim the free VIP
        signUp(newPhone(), "secret1");
        tipOnStart(host, BuyVipTipDialog.class);

        signUp(newPhone(), "secret1");
        VipTests.markVip(LocalCache.getInstance().getString("KEY_USER_TOKEN"), 5, 2, false);
        await(SdkManager.getUserManager().syncCurrentUser());
        Dialog expiring = tipOnStart(host, VipExpireTipDialog.class);
        // The expiry tip shows the renew text with a day count of "5", formatted through
        // day_after.
        assertEquals(host.getString(R.string.vip_expire_renew_tip, host.getString(R.string.day_after, "5")),
                text(expiring.getWindow().getDecorView(), R.id.vip_expire_at));

        // A campaign link set on the server for this user makes the start show the promo dialog.
        // Tapping its background opens BeComeVipActivity.
        VipTests.setCampaign(LocalCache.getInstance().getString("KEY_USER_TOKEN"), "activity://vip");
        await(SdkManager.getUserManager().syncCurrentUser());
        Dialog promo = tipOnStart(host, VipPromoDialog.class);
        promo.findViewById(R.id.bg).performClick();
        nextStarted(BeComeVipActivity.class);
    }
}
