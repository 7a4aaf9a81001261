package com.lordavia.thermometerhygrometer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordavia.thermometerhygrometer.Device;
import com.lordavia.thermometerhygrometer.activitys.MainActivity;
import com.lordavia.xiaomi.thermometerhygrometer.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TestServer;

/** The More tab's feedback entry: the contact popup. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabFeedbackTest {

    @BeforeClass
    public static void startServer() {
        TestServer.init();
    }

    @After
    public void closeScreens() {
        Device.closeScreens();
    }

    private static MainActivity moreTab() {
        MainActivity main = Device.launch(MainActivity.class).get();
        main.findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static PopupWindow feedbackPopup(MainActivity main) {
        main.findViewById(R.id.ll_feedback).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void feedbackOffersAMailWithTheDeviceOrACall() {
        MainActivity main = moreTab();
        PopupWindow popup = feedbackPopup(main);
        TextView email = popup.getContentView().findViewById(R.id.email);
        assertEquals(main.getString(R.string.email_feedback, "support@company.example"), email.getText().toString());
        email.performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@company.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("APP_VERSION_NAME="));
        assertFalse(popup.isShowing());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);

        popup = feedbackPopup(main);
        assertEquals(0.3f, main.getWindow().getAttributes().alpha, 0.01f);
        popup.getContentView().findViewById(R.id.phone).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:000-00000000", call.getDataString());
        assertFalse(popup.isShowing());
    }
}
