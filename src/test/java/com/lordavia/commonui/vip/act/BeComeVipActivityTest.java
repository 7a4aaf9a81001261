/*
 * Drives the VIP purchase screen end to end under Robolectric. Tests sign up a fresh phone account
 * through Device, open BeComeVipActivity, tap price tiles, the agreement box and the buy button,
 * then read the outcome from started intents, toasts, dialogs and local storage. vipScreen
 * launches the screen and waits for its tiles, pick taps a tile by its label, and payWithHuawei
 * answers the channel chooser and hands the process activity the pay page's result. Every screen
 * goes through Device.launch, so Device.closeScreens can destroy it after the test.
 */
package com.lordavia.commonui.vip.act;

import static com.lordavia.thermometerhygrometer.Device.await;
import static com.lordavia.thermometerhygrometer.Device.newPhone;
import static com.lordavia.thermometerhygrometer.Device.nextStarted;
import static com.lordavia.thermometerhygrometer.Device.signUp;
import static com.lordavia.thermometerhygrometer.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseInit;
import com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager;
import com.bytedance.sdk.commonsdk.biz.proguard.db.FeedbackHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayOrder;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayResult;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayApi;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayChannelConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.TimeUtils;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.IapPayActivity;
import com.lordavia.commonapi.ConfigAPi;
import com.lordavia.commonapi.entiy.Discount;
import com.lordavia.commonui.LordaviaWebViewActivity;
import com.lordavia.commonui.R;
import com.lordavia.opensdk.huawei.pay.HuaweiPayProcessActivity;
import com.lordavia.thermometerhygrometer.Device;
import com.lordavia.thermometerhygrometer.activitys.MainActivity;
import com.lordavia.thermometerhygrometer.RunningApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import server.VipTests;

/**
 * Each test reaches the VIP screen through vipScreen, so its assertions run only once the price
 * adapter holds at least one tile.
 */
@RunWith(RobolectricTestRunner.class)
public class BeComeVipActivityTest extends RunningApp {

    /** Opens the VIP screen with this intent and waits for the price tiles. */
    public static BeComeVipActivity vipScreen(Intent intent) {
        // Device.launch records the controller for closeScreens, and get() returns the activity
        // after setup has created, started and resumed it.
        BeComeVipActivity vip = Device.launch(BeComeVipActivity.class, intent).get();
        RecyclerView tiles = vip.findViewById(R.id.price_rl);
        // The tiles may appear only after the looper runs. waitUntil advances the main looper in
        // 50 ms steps for up to 15 real seconds, then fails with "timed out".
        waitUntil(() -> tiles.getAdapter().getItemCount() > 0);
        return vip;
    }

    private static BeComeVipActivity vipScreen() {
        // The explicit component keeps this intent equal to what the screen would receive from
        // inside the app.
        return vipScreen(new Intent(RuntimeEnvironment.getApplication(), BeComeVipActivity.class));
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view finds ids anywhere in the window. The cast below throws if
        // the id is not a TextView, and a missing id throws a NullPointerException.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String userToken() {
        // The stored token is passed to VipTests.markVip to pick this account when a test changes
        // its VIP state.
        return LocalCache.getInstance().getString("KEY_USER_TOKEN");
    }

    /**
     * Picks Huawei Pay in the channel chooser the buy button opened; the Huawei pay page (the store) answers
     * with {@code storeAnswer}, or with the stand-in's own answer when it is null. Returns the process
     * activity's intent, which carries the order.
     */
    public static Intent payWithHuawei(Intent storeAnswer) {
        // The newest alert dialog must be the chooser the buy click opened. Its item 0 has to read
        // "Huawei Pay" or the test fails here.
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Huawei Pay", String.valueOf(shadowOf(chooser).getItems()[0]));
        shadowOf(chooser).clickOnItem(0);
        // nextStarted skips any other activities started meanwhile. The returned intent carries
        // the order extras the tests check: trade number, product id and price type.
        Intent order = nextStarted(HuaweiPayProcessActivity.class);
        HuaweiPayProcessActivity process = Device.launch(HuaweiPayProcessActivity.class, order).get();
        Intent payPage = nextStarted(IapPayActivity.class);
        // When the caller supplies an answer, it is delivered as RESULT_OK. For example,
        // paidByTheStore() arrives with RESULT_OK and returnCode 0.
        int resultCode = Activity.RESULT_OK;
        // With no answer given, the pay page activity is launched itself, and whatever result code
        // and intent it set are passed on unchanged.
        if (storeAnswer == null) {
            IapPayActivity store = Device.launch(IapPayActivity.class, payPage).get();
            storeAnswer = shadowOf(store).getResultIntent();
            resultCode = shadowOf(store).getResultCode();
        }
        // receiveResult calls the process activity's onActivityResult for the request that started
        // payPage. Unlike the chooser, this step is not driven by a click.
        shadowOf(process).receiveResult(payPage, resultCode, storeAnswer);
        return order;
    }

    /** Taps the price tile of this product. */
    private static void pick(BeComeVipActivity vip, String product) {
        RecyclerView tiles = vip.findViewById(R.id.price_rl);
        // Idling 100 ms lets the list lay out. findViewHolderForAdapterPosition returns null for
        // an unbound position, which would throw on the next line.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
            // The label must match exactly, e.g. "VIP monthly subscription"; the first matching
            // tile is clicked.
            if (product.equals(text(tile, R.id.vip_time_tv))) {
                tile.performClick();
                return;
            }
        }
        // Reached only when no tile's label matches, so a renamed product fails loudly.
        throw new AssertionError("no tile " + product);
    }

    private static Intent paidByTheStore() {
        // The store's success answer: returnCode 0, a signature, and purchase JSON with a product
        // id and token. Whether it verifies depends on the order requester the test installed.
        return new Intent().putExtra("returnCode", 0).putExtra("inAppDataSignature", "signature")
                .putExtra("inAppPurchaseData", "{\"productId\":\"vip.year.1\",\"purchaseToken\":\"token-1\"}");
    }

    @Test
    public void becomeVipOnTheMainScreenShowsThePricesTheLinksAndTheFeedbackChoice() {
        // Signing in first lets the main screen fetch the user's limited offer before the VIP
        // button is tapped.
        signUp(newPhone(), "secret1");
        MainActivity main = Device.launch(MainActivity.class).get();
        // the main screen first fetches the user's limited offer
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("DISCOUNT") != null);
        // The button lives in the app module's layout, so its id comes from that module's R class.
        main.findViewById(com.lordavia.xiaomi.thermometerhygrometer.R.id.become_vip).performClick();
        BeComeVipActivity vip = vipScreen(nextStarted(BeComeVipActivity.class));

        // one-off and subscription products (Huawei Pay can subscribe) and the offer, chosen, with its countdown
        assertEquals(5, ((RecyclerView) vip.findViewById(R.id.price_rl)).getAdapter().getItemCount());
        assertEquals("VIP 12 months ", text(vip, R.id.tv_now_price_name));
        assertEquals("18.0", text(vip, R.id.now_price));
        assertTrue(vip.findViewById(R.id.buy).isEnabled());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_countdown).getVisibility());
        // After one simulated second the countdown must be under thirty minutes. Thirty more
        // minutes remove the offer tile, so 5 tiles become 4 and the countdown row is hidden.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(text(vip, R.id.tv_countdown), text(vip, R.id.tv_countdown).startsWith("Offer ends in 29:"));
        // when the offer ends its tile goes
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        assertEquals(4, ((RecyclerView) vip.findViewById(R.id.price_rl)).getAdapter().getItemCount());
        assertEquals(View.GONE, vip.findViewById(R.id.ll_countdown).getVisibility());

        // Links and expected pages are paired by index: the first link must open the first
        // FeedbackHelper page, and so on.
        int[] links = {R.id.vip_agreement, R.id.subscribe_doc_tv, R.id.vip_subscription_agreement};
        String[] pages = {FeedbackHelper.getInstance().getWebsite(), FeedbackHelper.getInstance().getQq(),
                FeedbackHelper.getInstance().getWeibo()};
        for (int i = 0; i < links.length; i++) {
            vip.findViewById(links[i]).performClick();
            assertEquals(pages[i], nextStarted(LordaviaWebViewActivity.class).getStringExtra("EXTRA_URL"));
        }
        // the FAQ and feedback links offer e-mail or phone, as the support mail is set
        for (int id : new int[]{R.id.more_questions, R.id.feedback}) {
            vip.findViewById(id).performClick();
            // The choice opens as a PopupWindow, so it is found through the application shadow,
            // not as a dialog.
            PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(choice.isShowing());
            // The e-mail entry is the email_feedback string formatted with the configured support
            // address.
            assertEquals(vip.getString(R.string.email_feedback, "support@company.example"),
                    ((TextView) choice.getContentView().findViewById(R.id.email)).getText().toString());
            choice.dismiss();
        }
        // closing asks the discount manager first: the offer was shown minutes ago, so the screen just closes
        vip.findViewById(R.id.close_iv).performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void buyingNeedsASignedInUserAndTheAgreement() {
        // No user is signed in yet, so buying must first ask for a login.
        BeComeVipActivity vip = vipScreen();
        vip.findViewById(R.id.buy_button).performClick();
        assertEquals(vip.getString(R.string.please_login_first),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // Accepting the login prompt must start the third-party login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        nextStarted(com.lordavia.commonui.account.act.ThreeLoginActivity.class);

        signUp(newPhone(), "secret1");
        vip = vipScreen();
        // A fresh screen starts with the agreement unchecked, so the next buy click only warns.
        assertFalse(((CheckBox) vip.findViewById(R.id.check_agree)).isChecked());
        vip.findViewById(R.id.buy_button).performClick();
        // For a one-off product the second placeholder is empty. For a subscription, checked
        // below, it names the subscription agreement.
        assertEquals(vip.getString(R.string.vip_agree_tip, vip.getString(R.string.vip_agreement_title_tip), ""),
                ShadowToast.getTextOfLatestToast());
        // a subscription names its own agreement too
        pick(vip, "VIP monthly subscription");
        assertEquals(View.VISIBLE, vip.findViewById(R.id.vip_subscription_agreement).getVisibility());
        vip.findViewById(R.id.buy_button).performClick();
        assertEquals(vip.getString(R.string.vip_agree_tip, vip.getString(R.string.vip_agreement_title_tip),
                vip.getString(R.string.vip_subscription_agreement)), ShadowToast.getTextOfLatestToast());
        // No chooser was ever opened, because the agreement was never accepted.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void subscribingOrdersThroughHuaweiPayAndTheUnpaidStoreEndsOnTheFailurePage() {
        signUp(newPhone(), "secret1");
        BeComeVipActivity vip = vipScreen();
        pick(vip, "VIP monthly subscription");
        ((CheckBox) vip.findViewById(R.id.check_agree)).setChecked(true);
        // With the subscription chosen and the agreement ticked, this click opens the channel
        // chooser that payWithHuawei expects.
        vip.findViewById(R.id.buy).performClick();

        // A null answer lets the pay page activity return its own result.
        Intent order = payWithHuawei(null);
        assertTrue(order.getStringExtra("EXTRA_OUT_TRADE_NO").startsWith("HW"));
        assertEquals("vip.sub.month", order.getStringExtra("EXTRA_PRODUCT_ID"));
        // A subscription is ordered with the in-app subscription price type, whereas the offer
        // below is consumable.
        assertEquals(IapClient.PriceType.IN_APP_SUBSCRIPTION, order.getIntExtra("EXTRA_PRICE_TYPE", -1));
        // The failure page is started by the app; launching it here renders its reason text, and
        // the VIP screen has already finished.
        BuyVipFailedActivity failed = Device.launch(BuyVipFailedActivity.class,
                nextStarted(BuyVipFailedActivity.class)).get();
        assertTrue(vip.isFinishing());
        assertEquals(failed.getString(R.string.pay_error_reason, "支付被取消"), text(failed, R.id.pay_error_reason_tv));
    }

    @Test
    public void aStorePaymentTheServerCannotVerifyEndsOnTheFailurePageWithTheServersReason() {
        signUp(newPhone(), "secret1");
        BeComeVipActivity vip = vipScreen();
        ((CheckBox) vip.findViewById(R.id.check_agree)).setChecked(true);
        vip.findViewById(R.id.buy).performClick();

        // The store reports a paid purchase, but the default order requester cannot confirm it.
        payWithHuawei(paidByTheStore());
        BuyVipFailedActivity failed = Device.launch(BuyVipFailedActivity.class,
                nextStarted(BuyVipFailedActivity.class)).get();
        assertEquals(failed.getString(R.string.pay_error_reason, "the purchase could not be verified"),
                text(failed, R.id.pay_error_reason_tv));
        // paid but not delivered: the order is to be checked (the feedback page offers to report it)
        assertTrue(vip.getSharedPreferences("LORDAVIA_PAY_DEFAULT", Context.MODE_PRIVATE)
                .getBoolean("KEY_NEED_CHECK_ORDER", false));
        assertFalse(SdkManager.getUserManager().getCurrentUser().isVip());
    }

    @Test
    public void aVerifiedBuyOfTheOfferReportsTheDiscountAndTheSuccessPageShowsTheVipPeriod() {
        signUp(newPhone(), "secret1");
        // the server confirms the payment, which makes the user VIP for a year (the stand-in never does)
        PayManager payManager = (PayManager) PayManager.getInstance();
        PayApi.OrderRequester requester = new PayApi.OrderRequester() {
            @Override
            public Observable<PayOrder> createOrder(String goods, int priority, PayApi.PayMode mode) {
                // Order creation is left to the default callback; only the result query is
                // replaced.
                return BaseInit.getCallback().createOrder(goods, priority, mode);
            }

            @Override
            public Observable<PayResult> queryPayResult(String outTradeNo, int priority, PayResult order, PayApi.PayMode mode) {
                // The query marks the account VIP for 365 days before reporting SUCCESS, so the
                // later user refresh sees VIP.
                VipTests.markVip(userToken(), 365, 2, false);
                return Observable.just(new PayResult(PayResult.ResultStatus.SUCCESS, 1000, "ok"));
            }
        };
        // Re-registers the existing Huawei Pay channel with this requester at priority 1.
        payManager.addChannel(new PayChannelConfig.Builder<>().setChannel(payManager.getChannel(PayChannelConfig.ChannelType.HUAWEI_PAY))
                .setOrderObservableRequester(requester).setPriority(1).build());
        // the offer dialog's "buy" opens the VIP screen, which buys the offer at once
        FragmentActivity host = Device.launch(FragmentActivity.class).get();
        DiscountManager.getInstance().checkDiscount(host, "ENTRY_TEST", null);
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("DISCOUNT") != null);
        // Tapping the dialog's bg view is what starts the VIP screen with the offer already
        // chosen.
        host.getSupportFragmentManager().findFragmentByTag("DISCOUNT").getView().findViewById(R.id.bg).performClick();
        BeComeVipActivity vip = vipScreen(nextStarted(BeComeVipActivity.class));
        assertEquals("VIP 12 months ", text(vip, R.id.tv_now_price_name));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_countdown).getVisibility());

        Intent order = payWithHuawei(paidByTheStore());
        // The offer is bought as its own consumable product, not as the yearly subscription.
        assertEquals("vip.year.offer", order.getStringExtra("EXTRA_PRODUCT_ID"));
        assertEquals(IapClient.PriceType.IN_APP_CONSUMABLE, order.getIntExtra("EXTRA_PRICE_TYPE", -1));
        Intent success = nextStarted(BuyVipSuccessActivity.class);
        // The success intent carries 12 months, matching "VIP 12 months ".
        assertEquals(12, success.getIntExtra("EXTRA_BUY_MONTH", 0));
        assertTrue(vip.isFinishing());
        // Using the offer clears it in three places: the cached Discount object, the local expiry
        // (0), and the server's answer for ENTRY_TEST, which is polled until it agrees.
        Discount used = (Discount) FileUtils.readObjectFromFile(DiscountManager.getDiscountCachePath());
        assertFalse(used.isHasDiscounts());
        assertEquals(0, LocalCache.getInstance().getLong("KEY_LOCAL_DISCOUNT_EXPIRE"));
        waitUntil(() -> !await(new ConfigAPi(host).getDiscount("ENTRY_TEST")).getData().isHasDiscounts());

        BuyVipSuccessActivity page = Device.launch(BuyVipSuccessActivity.class, success).get();
        // The page shows the expiry only after the user refresh, so the test waits until the
        // current user is VIP.
        waitUntil(() -> SdkManager.getUserManager().getCurrentUser().isVip());
        // The expected text is built from the stored expiry through the same date formatter.
        String until = TimeUtils.formatIsoDate(SdkManager.getUserManager().getCurrentUser().getExpired_at());
        assertEquals(page.getString(R.string.vip_expire_time, until), text(page, R.id.vip_expire));
        assertEquals(page.getString(R.string.vip_success), text(page, R.id.vip_success_tip));
        assertEquals(page.getString(R.string.integral_success_tip_desc, "12"), text(page, R.id.send_integral_tv));
    }

    @Test
    public void cancelSubscriptionUnsignsAlipayAndOpensHuaweisSubscriptionPage() {
        signUp(newPhone(), "secret1");
        // Marks this user as a subscribed VIP for 30 days, which must make the cancel link appear.
        VipTests.markVip(userToken(), 30, 4, true);
        BeComeVipActivity vip = vipScreen();
        View cancel = vip.findViewById(R.id.cancel_subscribe_tv);
        waitUntil(() -> cancel.getVisibility() == View.VISIBLE);
        cancel.performClick();
        // "confirm" on the first dialog, then "OK" on the warning
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> cancel.getVisibility() == View.GONE);
        assertEquals(vip.getString(R.string.cancel_subscribe_success), ShadowToast.getTextOfLatestToast());

        // A second mark with 2 instead of 4 switches cancellation to the Huawei process activity,
        // started with EXTRA_PROCESS_METHOD 2.
        VipTests.markVip(userToken(), 30, 2, true);
        vip = vipScreen();
        View huawei = vip.findViewById(R.id.cancel_subscribe_tv);
        waitUntil(() -> huawei.getVisibility() == View.VISIBLE);
        huawei.performClick();
        Intent manage = nextStarted(HuaweiPayProcessActivity.class);
        assertEquals(2, manage.getIntExtra("EXTRA_PROCESS_METHOD", 0));
        // no store here, so no subscription page can be opened
        HuaweiPayProcessActivity process = Device.launch(HuaweiPayProcessActivity.class, manage).get();
        // No store is reachable, so the process activity finishes at once and shows the
        // open_edit_subscribe_faild toast.
        assertTrue(process.isFinishing());
        assertEquals(vip.getString(R.string.open_edit_subscribe_faild), ShadowToast.getTextOfLatestToast());
    }
}
