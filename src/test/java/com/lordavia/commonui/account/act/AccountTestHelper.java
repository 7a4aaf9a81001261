package com.lordavia.commonui.account.act;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.file.BroadcastHelper;
import com.lordavia.commonapi.entiy.ResponseResult;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import server.AccountRoutes;

/** What the account tests share: waiting for the server round trips, fresh accounts, the user-change events. */
public final class AccountTestHelper {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    private AccountTestHelper() {
    }

    /** Runs the main looper until the condition holds (background requests run on real threads). */
    public static void waitUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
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

    public static String newPhone() {
        return String.format("139%08d", NEXT.incrementAndGet());
    }

    public static String newEmail() {
        return "user" + NEXT.incrementAndGet() + "@mail.example";
    }

    /** The types of the user-change events sent from now on. */
    public static List<Integer> userEvents() {
        List<Integer> events = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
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
