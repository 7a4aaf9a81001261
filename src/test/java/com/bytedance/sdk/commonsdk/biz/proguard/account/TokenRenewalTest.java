/*
 * Drives the account API through the test server to check token renewal. Requests go out through
 * sendSmsCode and syncCurrentUser, and AccountRoutes expires the server's tokens or ends the
 * session. Each test then reads the tokens back from LocalCache and UserTokenLoader. The retried
 * helper builds a failing Observable of its own, so TokenRetryHandler is tested without the
 * network. All tests share the LocalCache singleton, so each test reads the token it compares
 * against before it causes the renewal.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import static com.lordavia.thermometerhygrometer.Device.await;
import static com.lordavia.thermometerhygrometer.Device.newPhone;
import static com.lordavia.thermometerhygrometer.Device.outcome;
import static com.lordavia.thermometerhygrometer.Device.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.thermometerhygrometer.RunningApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import server.AccountRoutes;

/** AppTokenLoader, UserTokenLoader and the retry rules around them, against the server's codes 3333/2222/55555. */
@RunWith(RobolectricTestRunner.class)
public class TokenRenewalTest extends RunningApp {

    private static String appToken() {
        // Reads the app token that is stored under KEY_APP_TOKEN. A null or empty value means no
        // token is stored.
        return LocalCache.getInstance().getString("KEY_APP_TOKEN");
    }

    @Test
    public void fetchesAndStoresTheAppTokenBeforeTheFirstRequest() {
        // Clearing the stored token makes the first request obtain one. Code 0 and a non-empty
        // stored token show that the request went through with a fetched token.
        LocalCache.getInstance().put("KEY_APP_TOKEN", null);

        assertEquals(0, await(SdkManager.getApi().sendSmsCode(newPhone(), 0)).getCode());
        assertFalse(TextUtils.isEmpty(appToken()));
    }

    @Test
    public void renewsAnAppTokenTheServerNoLongerTakes() {
        await(SdkManager.getApi().sendSmsCode(newPhone(), 0));
        // Read before the server drops its tokens, so the inequality below shows that a different
        // token was stored, not merely that some token exists.
        String old = appToken();
        AccountRoutes.expireTokens();

        assertEquals(0, await(SdkManager.getApi().sendSmsCode(newPhone(), 0)).getCode());
        assertNotEquals(old, appToken());
    }

    /** upstream answers "invalid app token" {@code rejections} times, then "ok". */
    private static Object retried(int rejections) {
        // Counts subscriptions. defer builds a new source each time retryWhen resubscribes, so
        // with rejections 1 the first subscription errors and the second emits "ok".
        AtomicInteger calls = new AtomicInteger();
        try {
            return Observable.defer(() -> calls.getAndIncrement() < rejections
                    ? Observable.<String>error(new ResponseResult.InvalidAppTokenException()) : Observable.just("ok"))
                    .retryWhen(new TokenRetryHandler()).blockingFirst();
        } catch (RuntimeException e) {
            // blockingFirst wraps checked throwables in a RuntimeException, so the cause is
            // unwrapped when there is one. The result is therefore either "ok" or a Throwable.
            return e.getCause() != null ? e.getCause() : e;
        }
    }

    @Test
    public void tokenRetryHandlerFetchesANewAppTokenOnceThenGivesUp() {
        String old = appToken();
        // One rejection: the handler renews the app token and resubscribes, so "ok" arrives and
        // the stored token has changed.
        assertEquals("ok", retried(1));
        assertNotEquals(old, appToken());

        // Two rejections: after one renewal the handler stops and errors with its max-retry
        // message, which the cast reads.
        assertEquals("重试次数达到最大", ((Throwable) retried(2)).getMessage());
    }

    @Test
    public void renewsBothTokensForAUserRequestAndStaysSignedIn() {
        signUp(newPhone(), "secret");
        // Taken from the loader's cache before expiry, to compare with the token stored after
        // renewal.
        String oldUserToken = UserTokenLoader.getInstance().getCachedToken();
        AccountRoutes.expireTokens();

        // After the expiry this sync must still return code 0.
        ResponseResult<User2> answer = await(SdkManager.getUserManager().syncCurrentUser());

        assertEquals(0, answer.getCode());
        String renewed = LocalCache.getInstance().getString("KEY_USER_TOKEN");
        assertNotEquals(oldUserToken, renewed);
        // After renewal, the persisted user token and the loader's cached token must agree.
        assertEquals(renewed, UserTokenLoader.getInstance().getCachedToken());
        assertTrue(SdkManager.getUserManager().isLoggedIn());
    }

    @Test
    public void aSessionTheServerEndedSignsTheUserOut() {
        String phone = newPhone();
        signUp(phone, "secret");
        // resetting the password (as on another phone) ends every session of the account
        ResponseResult<String> sent = await(SdkManager.getApi().sendSmsCode(phone, 3));
        // Completes the reset with the code AccountRoutes recorded for the phone and the data
        // field of the send answer, and sets the password to "other".
        await(SdkManager.getApi().resetPassword(phone, AccountRoutes.lastSentTo(phone), sent.getData(), "other"));

        // outcome hands back the error instead of throwing. The ended session must fail the sync,
        // sign the user out and leave no cached user token.
        assertTrue(outcome(SdkManager.getUserManager().syncCurrentUser()) instanceof Throwable);
        assertFalse(SdkManager.getUserManager().isLoggedIn());
        assertTrue(TextUtils.isEmpty(UserTokenLoader.getInstance().getCachedToken()));
    }
}
