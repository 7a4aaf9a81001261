/*
 * Tests the sign-in screens: phone and e-mail sign-in with an account created just before, a
 * rejected password, and QQ, WeChat, Alipay and HMS sign-ins that come back cancelled. phoneLogin
 * fills the phone form, ticks the agreement and presses sign-in without waiting, so each caller
 * chooses what to wait for. After a failed or cancelled attempt, assertSaysSoAndStaysUsable waits
 * for the expected toast and checks that the page stays open, its spinner hidden, its input
 * enabled and the user signed out. Screens another screen starts are not run by Robolectric, so
 * the tests launch them from the recorded intent and pass their results back by hand.
 */
package com.lordavia.commonui.account.act;

import static com.lordavia.thermometerhygrometer.Device.newEmail;
import static com.lordavia.thermometerhygrometer.Device.newPhone;
import static com.lordavia.thermometerhygrometer.Device.signUp;
import static com.lordavia.thermometerhygrometer.Device.type;
import static com.lordavia.thermometerhygrometer.Device.userEvents;
import static com.lordavia.thermometerhygrometer.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.wechat.WxEntryActivity;
import com.huawei.hms.support.account.AccountSignInActivity;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.R;
import com.lordavia.opensdk.ali.AliOpenSdkProcessActivity;
import com.lordavia.opensdk.huawei.login.HuaweiLoginProcessActivity;
import com.lordavia.opensdk.qq.QQOpenSdkProcessActivity;
import com.lordavia.thermometerhygrometer.Device;
import com.lordavia.thermometerhygrometer.RunningApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends RunningApp {

    /**
     * Returns the activity while the sign-in request may still be running.
     */
    private static LoginActivity phoneLogin(String phone, String password) {
        LoginActivity login = Device.launch(LoginActivity.class).get();
        type(login, R.id.phone_input, phone);
        type(login, R.id.password_input, password);
        ((CheckBox) login.findViewById(R.id.check_agree)).setChecked(true);
        login.findViewById(R.id.login_tv).performClick();
        return login;
    }

    @Test
    public void signsInByPhoneStoresTheUserAndTellsTheApp() {
        String phone = newPhone();
        signUp(phone, "secret1");
        // Logging out after signUp makes the sign-in screen start signed out.
        SdkManager.getUserManager().logout();
        // Events are gathered from this point, so only those of the sign-in are counted.
        List<Integer> events = userEvents();

        LoginActivity login = phoneLogin(phone, "secret1");
        waitUntil(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, SdkManager.getUserManager().getCurrentUser().getMobile());
        // Besides the in-memory user, the user is stored in preferences under KEY_USES_INFO and a
        // non-empty token in LocalCache under KEY_USER_TOKEN.
        assertEquals(phone, FileUtils.getObjectFromPrefs("KEY_USES_INFO", User2.class).getMobile());
        assertFalse(LocalCache.getInstance().getString("KEY_USER_TOKEN").isEmpty());
        // signed in, then again with the user info fetched after sign-in
        waitUntil(() -> events.stream().filter(type -> type == 1).count() == 2);
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndStaysSignedOut() {
        String phone = newPhone();
        signUp(phone, "secret1");
        SdkManager.getUserManager().logout();

        LoginActivity login = phoneLogin(phone, "wrong");
        String error = login.getString(R.string.login_no);
        // login_no is the toast the screen shows when the server rejects the password; the wait
        // ends once it appears.
        waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(SdkManager.getUserManager().isLoggedIn());
        assertFalse(login.isFinishing());
        // The spinner is hidden and the sign-in button enabled again, so the user can retry.
        assertEquals(View.GONE, login.findViewById(R.id.load).getVisibility());
        assertTrue(login.findViewById(R.id.login_tv).isEnabled());
    }

    @Test
    public void signsInByEmailFromTheSignInChoice() {
        String email = newEmail();
        signUp(email, "secret2");
        SdkManager.getUserManager().logout();

        List<Integer> events = userEvents();
        // The choice screen only starts EmailLoginActivity, so the test launches it from the
        // started intent.
        ThreeLoginActivity choice = Device.launch(ThreeLoginActivity.class).get();
        choice.findViewById(R.id.email_login).performClick();
        Intent started = shadowOf(choice).getNextStartedActivity();
        EmailLoginActivity login = Device.launch(EmailLoginActivity.class, started).get();
        type(login, R.id.email_input, email);
        type(login, R.id.password_input, "secret2");
        login.findViewById(R.id.login_tv).performClick();
        waitUntil(login::isFinishing);
        // Feeding the e-mail screen's result code back to the choice screen is what makes the
        // choice screen finish.
        shadowOf(choice).receiveResult(started, shadowOf(login).getResultCode(), null);

        assertEquals(email, SdkManager.getUserManager().getCurrentUser().getEmail());
        assertTrue(choice.isFinishing());
        // Two events follow the e-mail sign-in, counted from before the choice screen opened.
        waitUntil(() -> events.size() == 2);
    }

    private static Intent nextStarted() {
        // The third-party buttons' process activities are read from the application's record of
        // started activities, not from the sign-in activity's.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertSaysSoAndStaysUsable(LoginActivity login, int message) {
        String text = login.getString(message);
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the recorded toasts keeps the next wait in the same test from matching this
        // message again.
        ShadowToast.reset();
        assertFalse(login.isFinishing());
        assertEquals(View.GONE, login.findViewById(R.id.load).getVisibility());
        assertTrue(login.findViewById(R.id.phone_input).isEnabled());
        assertFalse(SdkManager.getUserManager().isLoggedIn());
    }

    @Test
    public void thirdPartySignInIsCancelledAndTheScreenSaysSo() {
        LoginActivity login = Device.launch(LoginActivity.class).get();
        ((CheckBox) login.findViewById(R.id.check_agree)).setChecked(true);

        // The QQ process activity, launched from the intent the button started, ends without a
        // sign-in, which the screen reports as login_cancle.
        login.findViewById(R.id.login_qq).performClick();
        Device.launch(QQOpenSdkProcessActivity.class, nextStarted());
        assertSaysSoAndStaysUsable(login, R.string.login_cancle);

        // WeChat answers through the app's <package>.wxapi.WXEntryActivity
        login.findViewById(R.id.login_wx).performClick();
        Device.launch(WxEntryActivity.class, nextStarted());
        assertSaysSoAndStaysUsable(login, R.string.login_cancle);

        // with the Alipay app present, its authorisation answers 6001 (cancelled)
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        // The package is installed into Robolectric's package manager, so the app finds the Alipay
        // app present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        login.findViewById(R.id.login_zfb).performClick();
        Device.launch(AliOpenSdkProcessActivity.class, nextStarted());
        assertSaysSoAndStaysUsable(login, R.string.reg_break);

        login.findViewById(R.id.login_hauwei).performClick();
        // HMS sign-in takes two hops: the process activity starts AccountSignInActivity, whose
        // result code and intent are handed back to it by hand.
        HuaweiLoginProcessActivity process = Device.launch(HuaweiLoginProcessActivity.class, nextStarted()).get();
        Intent signIn = shadowOf(process).getNextStartedActivity();
        AccountSignInActivity page = Device.launch(AccountSignInActivity.class, signIn).get();
        shadowOf(process).receiveResult(signIn, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // A cancelled Alipay or HMS sign-in shows reg_break rather than login_cancle.
        assertSaysSoAndStaysUsable(login, R.string.reg_break);
    }
}
