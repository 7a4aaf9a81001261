/*
 * Tests the feedback screens end to end: the home page with its question and ticket lists, the
 * new-ticket form with its checks and pictures, the pay-problem report, a ticket's thread with a
 * reply, a picture and closing, and the full questions page. Pictures are one-colour PNGs written
 * to a per-test temporary folder and handed over by answering the screen's ACTION_PICK request.
 * Each picture is checked twice: stored fetches the uploaded bytes back from cloud storage, and
 * showsPictures waits until the thread shows a bitmap whose first pixel has the picture's colour.
 * list idles the main looper before every lookup so adapters and layouts include posted work, and
 * onlyTicket reads the tickets from the server, asserting there is exactly one.
 */
package com.lordavia.commonui.feedback;

import static com.lordavia.thermometerhygrometer.Device.await;
import static com.lordavia.thermometerhygrometer.Device.newPhone;
import static com.lordavia.thermometerhygrometer.Device.signUp;
import static com.lordavia.thermometerhygrometer.Device.type;
import static com.lordavia.thermometerhygrometer.Device.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.base.BaseInit;
import com.bytedance.sdk.commonsdk.biz.proguard.db.FeedbackHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.file.BroadcastHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PurchaseProduct;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.HuaweiPayApi;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayApi;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayChannelConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayManager;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.CloudStorageApi;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.CloudStorageManager;
import com.lordavia.commonapi.entiy.RepairDetail;
import com.lordavia.commonapi.entiy.RepairHistoryBean;
import com.lordavia.commonui.LordaviaWebViewActivity;
import com.lordavia.commonui.R;
import com.lordavia.commonui.account.act.ThreeLoginActivity;
import com.lordavia.opensdk.huawei.pay.HuaweiPayService;
import com.lordavia.thermometerhygrometer.Device;
import com.lordavia.thermometerhygrometer.RunningApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the thread's pictures are decoded for real
public class FeedbackTest extends RunningApp {
    /**
     * Each test gets its own folder, removed afterwards, for its pictures and downloads.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void signIn() {
        signUp(newPhone(), "secret1");
        // Storage permissions are granted so picking pictures from the gallery is not stopped by a
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static <T extends Activity> T build(Class<T> screen, Intent intent) {
        // Asserts the intent targets the expected screen before launching it, so a wrong
        // navigation fails here instead of opening another screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Device.launch(screen, intent).get();
    }

    private static RecyclerView list(Activity activity, int id) {
        // Runs the posted main-thread work first, so the list's adapter and laid-out rows are
        // current.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    private static View row(Activity activity, int list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so rows
        // far down are scrolled to first, as showsPictures does.
        return list(activity, list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A picture in one colour, as the gallery holds it. */
    private File picture(String name, Color colour) throws Exception {
        File file = tmp.newFile(name);
        // The whole 64 by 48 image is one colour, so pixel (0, 0) alone tells which picture is
        // shown.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(colour);
        graphics.fillRect(0, 0, 64, 48);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Waits until the thread's row shows the pictures, loaded from their public address. */
    private static void showsPictures(Activity thread, int position, File... pictures) throws Exception {
        // Picture i is expected in slot i, so at most three pictures can be checked in one row; a
        // fourth would index past slots.
        int[] slots = {R.id.imageView1, R.id.imageView2, R.id.imageView3};
        list(thread, R.id.feedback_rv).scrollToPosition(position);
        for (int i = 0; i < pictures.length; i++) {
            int slot = slots[i];
            // The expected colour is read back from the file instead of taken from the Color
            // passed to picture.
            int colour = ImageIO.read(pictures[i]).getRGB(0, 0);
            waitUntil(() -> {
                Drawable shown = ((ImageView) row(thread, R.id.feedback_rv, position).findViewById(slot)).getDrawable();
                // Until loading finishes the slot can hold no drawable or a non-bitmap one, which
                // keeps the wait going.
                return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getPixel(0, 0) == colour;
            });
        }
    }

    /** Answers the screen's gallery request with the picture. */
    private static void pick(Activity activity, File picture) {
        // Takes the latest activity started for a result, so it must follow the click that opened
        // the gallery.
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        // The gallery answers with the file's Uri; a missing file is passed through the same way.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The object the cloud storage holds under the key, fetched through the app's storage front. */
    private byte[] stored(String key) throws Exception {
        // nanoTime gives each download its own file name within the test.
        File out = new File(tmp.getRoot(), "download" + System.nanoTime());
        AtomicBoolean done = new AtomicBoolean();
        // The stored key is appended to the configured feedback base URL to form the download
        // address.
        String url = SdkManager.getInstance().getConfig().getHuaweiFeedbackBaseBosUrl() + key;
        CloudStorageManager.getInstance().downloadAsync(url, out, new CloudStorageApi.StorageCallback() {
            public void onComplete() {
                done.set(true);
            }

            public void onProgress(int progress) {
            }

            // An error also ends the wait; readAllBytes then throws for a missing file or the byte
            // comparison fails.
            public void onError() {
                done.set(true);
            }
        });
        waitUntil(done::get);
        return Files.readAllBytes(out.toPath());
    }

    private static RepairHistoryBean onlyTicket() {
        List<RepairHistoryBean> tickets = await(SdkManager.getUserManager().getRepairHistory()).getData();
        assertEquals(1, tickets.size());
        return tickets.get(0);
    }

    @Test
    public void newFeedbackUploadsItsPicturesSubmitsAndShowsInTheList() throws Exception {
        signIn();
        FeedbackActivity home = Device.launch(FeedbackActivity.class).get();
        // For a new user the home page lists 5 questions and shows the note for an empty history.
        waitUntil(() -> list(home, R.id.more_questions_rv).getAdapter().getItemCount() == 5
                && home.findViewById(R.id.no_feedback_record_tv).getVisibility() == View.VISIBLE);

        home.findViewById(R.id.feedback_new).performClick();
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        NewFeedBackActivity form = build(NewFeedBackActivity.class, started.intent);
        // Chooses the type in row 1 of the type list, which the history title below shows as
        // [Problem].
        row(form, R.id.type_rl, 1).findViewById(R.id.type_tv).performClick();
        type(form, R.id.content_et, "The chart stays empty");
        type(form, R.id.contact_et, "me@mail.example");
        File[] pictures = {picture("a.png", Color.RED), picture("b.png", Color.GREEN), picture("c.png", Color.BLUE)};
        for (File picture : pictures) {
            RecyclerView images = list(form, R.id.image_rl);
            // The add button sits in the last row of the image list, which moves right as pictures
            // are added.
            row(form, R.id.image_rl, images.getAdapter().getItemCount() - 1).findViewById(R.id.add).performClick();
            pick(form, picture);
        }
        // three pictures at most: the add button is gone, and comes back when one is removed
        assertEquals(3, list(form, R.id.image_rl).getAdapter().getItemCount());
        assertEquals(View.GONE, row(form, R.id.image_rl, 2).findViewById(R.id.add).getVisibility());
        // Deleting the third picture turns row 2 back into the add slot, which the next line uses.
        row(form, R.id.image_rl, 2).findViewById(R.id.del).performClick();
        row(form, R.id.image_rl, 2).findViewById(R.id.add).performClick();
        File last = picture("d.png", Color.YELLOW);
        pick(form, last);
        form.findViewById(R.id.submit).performClick();
        waitUntil(form::isFinishing);
        // The form closes with RESULT_OK and the submit_feedback_success toast.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(form.getString(R.string.submit_feedback_success), ShadowToast.getTextOfLatestToast());

        // Passing the form's result back makes the home page load its history, which then holds
        // the one ticket.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitUntil(() -> list(home, R.id.feedback_history_rv).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, home.findViewById(R.id.no_feedback_record_tv).getVisibility());
        assertEquals("[Problem]The chart stays empty",
                ((TextView) row(home, R.id.feedback_history_rv, 0).findViewById(R.id.title_tv)).getText().toString());
        // The keys come from the ticket's first record in the order the pictures stayed on the
        // form: red, green, then yellow in place of the removed blue.
        List<String> keys = await(SdkManager.getUserManager().getRepairInfo(onlyTicket().getId())).getData()
                .getRecords().get(0).getIssue_images();
        assertEquals(3, keys.size());
        assertArrayEquals(Files.readAllBytes(pictures[0].toPath()), stored(keys.get(0)));
        assertArrayEquals(Files.readAllBytes(pictures[1].toPath()), stored(keys.get(1)));
        assertArrayEquals(Files.readAllBytes(last.toPath()), stored(keys.get(2)));

        row(home, R.id.feedback_history_rv, 0).performClick();
        // Opening the history row starts the thread screen for a result, and its first row should
        // show the same three pictures.
        FeedbackDetailActivity thread = build(FeedbackDetailActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
        showsPictures(thread, 0, pictures[0], pictures[1], last);
    }

    @Test
    public void submitRefusesNoTypeAnEmptyTextALongTextAndABadContact() {
        signIn();
        NewFeedBackActivity form = Device.launch(NewFeedBackActivity.class).get();
        View submit = form.findViewById(R.id.submit);
        // With no type chosen, submit stops at feedback_type_not_select before any other check.
        submit.performClick();
        assertEquals(form.getString(R.string.feedback_type_not_select), ShadowToast.getTextOfLatestToast());
        row(form, R.id.type_rl, 0).findViewById(R.id.type_tv).performClick();
        submit.performClick();
        assertEquals(form.getString(R.string.feedback_content_not_null), ShadowToast.getTextOfLatestToast());
        // 501 characters is one more than the 500 that content_too_long reports as the limit.
        type(form, R.id.content_et, new String(new char[501]).replace('\0', 'x'));
        // A valid contact here leaves the text length as the only failing check.
        type(form, R.id.contact_et, "me@mail.example");
        submit.performClick();
        assertEquals(form.getString(R.string.content_too_long, 500), ShadowToast.getTextOfLatestToast());
        type(form, R.id.content_et, "Hello");
        // 12345 is neither a phone nor an e-mail; submit stays enabled and the check runs on the
        // click.
        type(form, R.id.contact_et, "12345");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals(form.getString(R.string.input_phone_email_tip), ShadowToast.getTextOfLatestToast());

        assertFalse(form.isFinishing());
        // Every refused submit leaves the server without tickets.
        assertTrue(await(SdkManager.getUserManager().getRepairHistory()).getData().isEmpty());
    }

    @Test
    public void aPictureThatCannotBeUploadedStopsTheSubmit() {
        signIn();
        NewFeedBackActivity form = Device.launch(NewFeedBackActivity.class).get();
        row(form, R.id.type_rl, 0).findViewById(R.id.type_tv).performClick();
        type(form, R.id.content_et, "Hello");
        type(form, R.id.contact_et, "13900000000");
        row(form, R.id.image_rl, 0).findViewById(R.id.add).performClick();
        // The picked file was never written, so its upload fails and the screen shows
        // error_upload_img.
        pick(form, new File(tmp.getRoot(), "gone.png"));
        form.findViewById(R.id.submit).performClick();
        String error = form.getString(R.string.error_upload_img);
        waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        // After the failed upload the spinner is hidden, the form stays open and no ticket reaches
        // the server.
        assertEquals(View.GONE, form.findViewById(R.id.load).getVisibility());
        assertFalse(form.isFinishing());
        assertTrue(await(SdkManager.getUserManager().getRepairHistory()).getData().isEmpty());
    }

    @Test
    public void payAbnormityNeedsASignInAndReportsTheOrderTheStoreHolds() {
        NewFeedBackActivity form = Device.launch(NewFeedBackActivity.class).get();
        // Without a sign-in the submit button reads no_login, while the pay-problem button is
        // still shown.
        assertEquals(form.getString(R.string.no_login), ((TextView) form.findViewById(R.id.submit)).getText().toString());
        View report = form.findViewById(R.id.submit_pay_abnormity);
        assertEquals(View.VISIBLE, report.getVisibility());
        report.performClick();
        assertEquals(form.getString(R.string.please_log_in), ShadowToast.getTextOfLatestToast());
        // Reporting while signed out toasts please_log_in and starts ThreeLoginActivity.
        assertEquals(ThreeLoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // Signing in relabels the open form's button to submit without reopening it.
        assertEquals(form.getString(R.string.submit), ((TextView) form.findViewById(R.id.submit)).getText().toString());
        report.performClick();
        String none = form.getString(R.string.no_abnormity_order);
        // Before any store channel is added, the report ends with no_abnormity_order and the
        // spinner hidden.
        waitUntil(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, form.findViewById(R.id.load).getVisibility());

        // a store that holds a paid purchase (set among the tests alone): the order is reported as a type 3 ticket
        PayManager.getInstance().addChannel(new PayChannelConfig.Builder<>().setChannel(new HuaweiPayService(form, false) {
            // The overridden query answers at once with one paid purchase whose data names a
            // product and a purchase token.
            @Override
            public void queryPurchases(Activity activity, boolean subscribed, HuaweiPayApi.HuaweiPayCallback callback) {
                PurchaseProduct paid = new PurchaseProduct(PayApi.PayMode.PURCHASE);
                paid.setPurchaseData("{\"productId\":\"vip_month\",\"purchaseToken\":\"t1\"}");
                paid.setSignature("signature");
                callback.onSuccess(Collections.singletonList(paid));
            }
        }).setOrderObservableRequester(BaseInit.getCallback()).setPriority(1).build());
        // The need-check flag is set true before reporting; afterwards it is saved false under
        // KEY_NEED_CHECK_ORDER in LORDAVIA_PAY_DEFAULT.
        PayManager.getInstance().setNeedCheckOrder(true);
        report.performClick();
        waitUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The found order becomes one ticket of type 3 whose content is abnormity_order.
        assertEquals(3, onlyTicket().getIssue_type());
        assertEquals(form.getString(R.string.abnormity_order), onlyTicket().getIssue_content());
        assertFalse(form.getSharedPreferences("LORDAVIA_PAY_DEFAULT", 0).getBoolean("KEY_NEED_CHECK_ORDER", true));
    }

    @Test
    public void aChangedTicketIsListedAndItsThreadTakesAReplyAPictureAndIsClosed() throws Exception {
        signIn();
        FeedbackActivity home = Device.launch(FeedbackActivity.class).get();
        waitUntil(() -> home.findViewById(R.id.no_feedback_record_tv).getVisibility() == View.VISIBLE);
        // The picture addresses are built on getWechat as a base, so they are full addresses
        // rather than storage keys.
        String web = FeedbackHelper.getInstance().getWechat();
        List<String> addresses = Arrays.asList(web + "1.png", web + "2.png");
        // A type 2 ticket is created directly through the SDK, not through the form.
        await(SdkManager.getUserManager().uploadRepair(2, "Where is my VIP?", addresses, "me@mail.example", null));
        // The broadcast makes the already open home page reload its history.
        BroadcastHelper.sendBroadcast(new Intent(BroadcastHelper.ACTION_FEEDBACK_CHANGED));
        waitUntil(() -> list(home, R.id.feedback_history_rv).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, home.findViewById(R.id.no_feedback_record_tv).getVisibility());
        row(home, R.id.feedback_history_rv, 0).performClick();
        IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        FeedbackDetailActivity thread = build(FeedbackDetailActivity.class, opened.intent);
        waitUntil(() -> list(thread, R.id.feedback_rv).getAdapter().getItemCount() == 1);
        // full addresses take a slot each
        assertEquals(View.VISIBLE, row(thread, R.id.feedback_rv, 0).findViewById(R.id.imageView2).getVisibility());

        // The thread's reply box applies the same 500-character limit as the form.
        type(thread, R.id.content_et, new String(new char[501]).replace('\0', 'x'));
        thread.findViewById(R.id.send).performClick();
        assertEquals(thread.getString(R.string.content_too_long, 500), ShadowToast.getTextOfLatestToast());
        type(thread, R.id.content_et, "Paid yesterday");
        thread.findViewById(R.id.send).performClick();
        waitUntil(() -> list(thread, R.id.feedback_rv).getAdapter().getItemCount() == 2);
        // After a reply is sent, the input is cleared and the picture button stays visible.
        assertEquals("", ((TextView) thread.findViewById(R.id.content_et)).getText().toString());
        assertEquals(View.VISIBLE, thread.findViewById(R.id.send_img).getVisibility());
        thread.findViewById(R.id.send_img).performClick();
        File receipt = picture("receipt.png", Color.MAGENTA);
        pick(thread, receipt);
        // The picture reply becomes the third record, after the ticket and the text reply.
        waitUntil(() -> list(thread, R.id.feedback_rv).getAdapter().getItemCount() == 3);
        RepairDetail.Record last = await(SdkManager.getUserManager().getRepairInfo(onlyTicket().getId())).getData()
                .getRecords().get(2);
        assertArrayEquals(Files.readAllBytes(receipt.toPath()), stored(last.getIssue_images().get(0)));
        // The picture reply sits at position 2 of the thread, showing the receipt in its first
        // slot.
        showsPictures(thread, 2, receipt);

        // end_feedback closes the ticket and finishes the thread with RESULT_OK.
        thread.findViewById(R.id.end_feedback).performClick();
        waitUntil(thread::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(thread).getResultCode());
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_OK, null);
        waitUntil(() -> home.getString(R.string.process_progress_end)
                .equals(((TextView) row(home, R.id.feedback_history_rv, 0).findViewById(R.id.process_progress_tv)).getText().toString()));
        // The home row reads process_progress_end and the server reports status 2.
        assertEquals(2, onlyTicket().getStatus());
        // a closed thread takes no more replies
        row(home, R.id.feedback_history_rv, 0).performClick();
        FeedbackDetailActivity closed = build(FeedbackDetailActivity.class, shadowOf(home).getNextStartedActivity());
        // Reopening the closed ticket hides both the reply bar and the end button.
        assertEquals(View.GONE, closed.findViewById(R.id.bottom_LL).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.end_feedback).getVisibility());
    }

    @Test
    public void allQuestionsAreListedAndOneOpensItsAnswerPage() {
        // The question list needs no sign-in.
        FeedbackActivity home = Device.launch(FeedbackActivity.class).get();
        home.findViewById(R.id.more_questions_tv).performClick();
        MoreQuestionActivity questions = build(MoreQuestionActivity.class, shadowOf(home).getNextStartedActivity());
        // The full question page lists 6 questions, one more than the 5 on the home page.
        waitUntil(() -> list(questions, R.id.more_questions_rv).getAdapter().getItemCount() == 6);
        View question = row(questions, R.id.more_questions_rv, 2);
        question.performClick();

        Intent page = shadowOf(questions).getNextStartedActivity();
        LordaviaWebViewActivity answer = build(LordaviaWebViewActivity.class, page);
        // Clicking row 2 opens the test server's /faq/2 page, titled with that question's text.
        assertEquals(TestServer.SERVER.url() + "/faq/2", shadowOf((android.webkit.WebView) answer.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(((TextView) question.findViewById(R.id.question_tv)).getText().toString(),
                ((TextView) answer.findViewById(R.id.tvTitle)).getText().toString());
    }
}
