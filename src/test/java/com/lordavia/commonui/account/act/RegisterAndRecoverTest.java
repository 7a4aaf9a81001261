/*
 * Drives the registration, password-recovery and binding screens under Robolectric, typing into
 * real views and then checking the activity's result, the account SDK's current user and what the
 * in-process test server accepts. Code-based flows share typeSentCode, which presses the get-code
 * button, waits for the countdown label, then types the code that AccountRoutes recorded for that
 * phone or address. Recovery and binding tests first create an account with signUp; the recovery
 * ones also log out before opening the screen. Sign-up tests end with
 * waitForUserRefreshAfterSignUp after their assertions.
 */
package com.lordavia.commonui.account.act;

import static com.lordavia.thermometerhygrometer.Device.await;
import static com.lordavia.thermometerhygrometer.Device.newEmail;
import static com.lordavia.thermometerhygrometer.Device.newPhone;
import static com.lordavia.thermometerhygrometer.Device.signUp;
import static com.lordavia.thermometerhygrometer.Device.type;
import static com.lordavia.thermometerhygrometer.Device.userEvents;
import static com.lordavia.thermometerhygrometer.Device.waitForUserRefreshAfterSignUp;
import static com.lordavia.thermometerhygrometer.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.lordavia.commonui.R;
import com.lordavia.thermometerhygrometer.Device;
import com.lordavia.thermometerhygrometer.RunningApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndRecoverTest extends RunningApp {

    /** Asks for a code and types the one the SMS or mail brought (the countdown shows it was sent). */
    private static void typeSentCode(Activity activity, String account) {
        TextView getCode = activity.findViewById(R.id.get_code);
        getCode.performClick();
        // The code is read only once the label has turned into a countdown; the request runs off
        // the main thread, so reading lastSentTo earlier could find no code for the account yet.
        waitUntil(() -> getCode.getText().toString().startsWith("("));
        type(activity, R.id.code_input, AccountRoutes.lastSentTo(account));
    }

    private static void typePasswords(Activity activity, String password) {
        // Fills both the password field and its confirmation with one value, so the two always
        // match.
        type(activity, R.id.password_input, password);
        type(activity, R.id.password_input_two, password);
    }

    @Test
    public void registersByPhoneWithTheSmsCode() {
        String phone = newPhone();
        RegisterActivity register = Device.launch(RegisterActivity.class).get();
        ((CheckBox) register.findViewById(R.id.check_agree)).setChecked(true);
        type(register, R.id.phone_input, phone);
        typeSentCode(register, phone);
        typePasswords(register, "secret1");
        register.findViewById(R.id.register_tv).performClick();
        waitUntil(register::isFinishing);

        // RESULT_OK together with the SDK's current user carrying this mobile shows that
        // registering also signed the user in.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(phone, SdkManager.getUserManager().getCurrentUser().getMobile());
        waitForUserRefreshAfterSignUp();
    }

    @Test
    public void registersByEmailWithTheMailedCode() {
        String email = newEmail();
        EmailRegisterActivity register = Device.launch(EmailRegisterActivity.class).get();
        type(register, R.id.email_input, email);
        typeSentCode(register, email);
        typePasswords(register, "secret2");
        // with the agreement unticked, register only asks for it
        register.findViewById(R.id.is_user_agreement).performClick();
        register.findViewById(R.id.register_tv).performClick();
        // up_tip is the toast the unticked agreement produces; the screen stays open, and the
        // second click on is_user_agreement ticks it again.
        assertEquals(register.getString(R.string.up_tip), ShadowToast.getTextOfLatestToast());
        register.findViewById(R.id.is_user_agreement).performClick();
        register.findViewById(R.id.register_tv).performClick();
        waitUntil(register::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(email, SdkManager.getUserManager().getCurrentUser().getEmail());
        waitForUserRefreshAfterSignUp();
    }

    @Test
    public void resetsAForgottenPasswordByPhone() {
        String phone = newPhone();
        // The account exists with the password old and is then signed out, so the recovery screen
        // starts from a signed-out state.
        signUp(phone, "old");
        SdkManager.getUserManager().logout();

        PhoneForgetPwdActivity forget = Device.launch(PhoneForgetPwdActivity.class).get();
        type(forget, R.id.phone_input, phone);
        typeSentCode(forget, phone);
        typePasswords(forget, "new-one");
        forget.findViewById(R.id.register_tv).performClick();
        waitUntil(forget::isFinishing);

        // The screen hands the phone back to its caller under the extra phone.
        assertEquals(phone, shadowOf(forget).getResultIntent().getStringExtra("phone"));
        assertEquals(forget.getString(R.string.update_pwd_success), ShadowToast.getTextOfLatestToast());
        // refreshUserVip is used here as a credentials check: the new password gets code 0 and the
        // old one 1111, so the old password no longer works.
        assertEquals(0, await(SdkManager.getApi().refreshUserVip(phone, "new-one")).getCode());
        assertEquals(1111, await(SdkManager.getApi().refreshUserVip(phone, "old")).getCode());
    }

    @Test
    public void mailsANewPasswordForAForgottenOne() {
        String email = newEmail();
        signUp(email, "old");
        SdkManager.getUserManager().logout();

        ForgetActivity forget = Device.launch(ForgetActivity.class).get();
        type(forget, R.id.email_input, email);
        // E-mail recovery has no code step: forget_tv sends the mail, the ok_email panel then
        // shows the address in yes_email, and email_ok_tv closes the page.
        forget.findViewById(R.id.forget_tv).performClick();
        View sent = forget.findViewById(R.id.ok_email);
        waitUntil(() -> sent.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) forget.findViewById(R.id.yes_email)).getText().toString().contains(email));
        forget.findViewById(R.id.email_ok_tv).performClick();

        assertEquals(email, shadowOf(forget).getResultIntent().getStringExtra("email"));
        // The mailed password is recorded by AccountRoutes the same way as a code, and
        // getUserAndVip with it returns code 0.
        assertEquals(0, await(SdkManager.getApi().getUserAndVip(email, AccountRoutes.lastSentTo(email))).getCode());
    }

    @Test
    public void bindsAPhoneWithTheSmsCode() {
        signUp(newEmail(), "secret");
        String phone = newPhone();
        // The event list is obtained after signUp, so the count of three awaited below belongs to
        // the bind.
        List<Integer> events = userEvents();

        PhoneBindActivity bind = Device.launch(PhoneBindActivity.class).get();
        type(bind, R.id.phone_input, phone);
        typeSentCode(bind, phone);
        bind.findViewById(R.id.bind_phone).performClick();
        waitUntil(bind::isFinishing);

        // signed in again with the phone, the page stores it, and the user info is fetched anew
        waitUntil(() -> events.size() == 3);
        assertEquals(phone, SdkManager.getUserManager().getCurrentUser().getMobile());
        // refreshUser fetches the user from the server, so this checks the server holds the phone,
        // not only the local copy.
        assertEquals(phone, await(SdkManager.getUserManager().refreshUser()).getData().getMobile());
    }

    @Test
    public void bindsAnEmail() {
        signUp(newPhone(), "secret");
        String email = newEmail();

        EmailActivity bind = Device.launch(EmailActivity.class).get();
        type(bind, R.id.email_input, email);
        bind.findViewById(R.id.email_tv).performClick();
        View sent = bind.findViewById(R.id.ll_email_send);
        waitUntil(() -> sent.getVisibility() == View.VISIBLE);
        // The confirmation text is bind_email_send formatted with the typed address.
        assertEquals(bind.getString(R.string.bind_email_send, email), ((TextView) bind.findViewById(R.id.send_email_tv)).getText().toString());
        bind.findViewById(R.id.email_ok_tv).performClick();

        // The page finishes at once on email_ok_tv, so no wait is needed here, unlike the user
        // reload that follows.
        assertTrue(bind.isFinishing());
        // leaving the page reloads the user, who now has the e-mail
        waitUntil(() -> email.equals(SdkManager.getUserManager().getCurrentUser().getEmail()));
    }
}
