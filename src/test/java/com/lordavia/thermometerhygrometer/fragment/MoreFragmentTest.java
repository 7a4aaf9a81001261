/*
 * Robolectric tests of the page that MyPagerAdapter keeps at index 3 of its static fragment list.
 * Setup skips the splash, launches MainActivity and clicks the more button. Each test then clicks
 * an entry and checks the intent the activity started next, a popup, or a dialog. Stored flags are
 * read back through appPrefs(). The teenager test depends on order: the password set first is the
 * one that must later turn the mode off.
 */
package com.lordavia.thermometerhygrometer.fragment;

import static com.lordavia.thermometerhygrometer.Device.app;
import static com.lordavia.thermometerhygrometer.Device.appPrefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordavia.commonui.LordaviaWebViewActivity;
import com.lordavia.commonui.account.act.ThreeLoginActivity;
import com.lordavia.thermometerhygrometer.Device;
import com.lordavia.thermometerhygrometer.activitys.MainActivity;
import com.lordavia.thermometerhygrometer.adapter.MyPagerAdapter;
import com.lordavia.xiaomi.thermometerhygrometer.R;
import com.lordavia.thermometerhygrometer.RunningApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest extends RunningApp {
    private MainActivity main;
    private View more;

    @Before
    public void openTheMoreTab() throws Exception {
        Device.pastTheSplash();
        main = Device.launch(MainActivity.class).get();
        main.findViewById(R.id.more).performClick();
        // The view is read from the adapter's static list after the click, so the tests rely on
        // index 3 holding the page that the more button shows.
        more = MyPagerAdapter.fragments.get(3).getView();
    }

    /** Taps the entry and answers the screen it opened. */
    private Intent open(int entry) {
        more.findViewById(entry).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call gives
        // the next one started, or null if the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Some entries wrap their intent in a chooser, and the intent that matters travels in
     * EXTRA_INTENT.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void eachEntryOpensItsPage() {
        // no app store on this phone: rating goes to the store's web page, and counts as rated
        assertEquals("https://play.google.com/store/apps/details?id=" + app().getPackageName(),
                open(R.id.ll_comment).getDataString());
        assertTrue(appPrefs().getBoolean("KEY_RATED", false));

        Intent share = chosen(open(R.id.ll_share));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("apkName=" + app().getPackageName()));

        Intent policy = open(R.id.ll_privacy_policy);
        assertEquals(LordaviaWebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(app().getString(R.string.udc_privacy_policy_url), policy.getStringExtra("EXTRA_URL"));
        assertEquals(app().getString(R.string.udc_user_agreement_url), open(R.id.ll_user_agreement).getStringExtra("EXTRA_URL"));

        // Only the scheme-specific part is compared, so the scheme before the colon is not
        // checked.
        assertEquals("marketing@company.example", chosen(open(R.id.business)).getData().getSchemeSpecificPart());

        assertEquals(ThreeLoginActivity.class.getName(), open(R.id.ll_user_info).getComponent().getClassName());
    }

    private PopupWindow feedbackPopup() {
        more.findViewById(R.id.ll_feedback).performClick();
        // The popup is looked up on the application shadow rather than through the fragment's
        // view.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void feedbackOffersAMailWithTheDeviceOrACall() {
        PopupWindow popup = feedbackPopup();
        TextView email = popup.getContentView().findViewById(R.id.email);
        assertEquals(main.getString(R.string.email_feedback, "support@company.example"), email.getText().toString());
        email.performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@company.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("APP_VERSION_NAME="));
        assertFalse(popup.isShowing());
        // Dismissing the popup must bring the window alpha back to exactly 1; opening it again
        // dims the window to 0.3, as checked next.
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);

        popup = feedbackPopup();
        assertEquals(0.3f, main.getWindow().getAttributes().alpha, 0.01f);
        popup.getContentView().findViewById(R.id.phone).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:000-00000000", call.getDataString());
        assertFalse(popup.isShowing());
    }

    private void enterPasswords(String password, String repeat) {
        // The latest dialog is taken on each call, so the helper serves both the set dialog and
        // the unlock dialog, where the repeat field is hidden but can still be given text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.passwordInput)).setText(password);
        ((TextView) dialog.findViewById(R.id.passwordReInput)).setText(repeat);
        dialog.findViewById(R.id.confirmButton).performClick();
    }

    @Test
    public void teenagerModeIsSetWithAPasswordAndOnlyThatPasswordEndsIt() {
        View teenager = more.findViewById(R.id.teenager_ll);
        TextView state = more.findViewById(R.id.opne_close_teenager);
        teenager.performClick();
        // A repeat that differs from the password must leave the mode off.
        enterPasswords("1234", "4321");
        assertFalse(appPrefs().getBoolean("KEY_TEENAGER", false));
        enterPasswords("1234", "1234");
        assertTrue(appPrefs().getBoolean("KEY_TEENAGER", false));
        assertEquals(app().getString(R.string.open_settings), state.getText().toString());

        teenager.performClick();
        // With the mode on, the dialog hides the repeat field and asks for the password only once.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.passwordReInput).getVisibility());
        enterPasswords("0000", "");
        // A wrong password shows this exact toast text and keeps the mode on.
        assertTrue(ShadowToast.showedToast("密码错误！"));
        assertTrue(appPrefs().getBoolean("KEY_TEENAGER", false));
        // Only the password that was set, 1234, turns the mode off again.
        enterPasswords("1234", "");
        assertFalse(appPrefs().getBoolean("KEY_TEENAGER", false));
        assertEquals(app().getString(R.string.close_settings), state.getText().toString());
    }
}
