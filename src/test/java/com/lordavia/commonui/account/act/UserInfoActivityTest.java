/*
 * Tests the user-info screen of a freshly registered phone account: showing the profile, editing
 * nickname, sex and birthday, replacing the avatar from the album or the camera, signing out and
 * deleting the account. Before each test, signedIn registers a new phone user, opens
 * UserInfoActivity and waits until its load spinner is gone, keeping both in fields the tests
 * share. Edits are checked on screen and again through serverUser, which fetches the user from the
 * server. Screens the activity starts, such as the nickname editor, the cropper and the security
 * page, are launched from the recorded intent, and their results are passed back with
 * receiveResult.
 */
package com.lordavia.commonui.account.act;

import static com.lordavia.thermometerhygrometer.Device.await;
import static com.lordavia.thermometerhygrometer.Device.newPhone;
import static com.lordavia.thermometerhygrometer.Device.signUp;
import static com.lordavia.thermometerhygrometer.Device.userEvents;
import static com.lordavia.thermometerhygrometer.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.R;
import com.lordavia.thermometerhygrometer.Device;
import com.yalantis.ucrop.UCropActivity;
import com.lordavia.thermometerhygrometer.RunningApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends RunningApp {
    private String phone;
    private UserInfoActivity info;

    @Before
    public void signedIn() {
        phone = newPhone();
        signUp(phone, "secret");
        info = Device.launch(UserInfoActivity.class).get();
        // The screen loads the user when it opens; reading its views before load is hidden could
        // see text not yet filled in.
        waitUntil(() -> info.findViewById(R.id.load).getVisibility() == View.GONE);
    }

    private String text(int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    private static User2 serverUser() {
        return await(SdkManager.getUserManager().refreshUser()).getData();
    }

    @Test
    public void showsTheUserAndEditsTheNickname() {
        // A new account shows the SDK's E_name as its name, the phone as its contact and
        // keep_secret as its gender.
        assertEquals(SdkManager.getUserManager().getCurrentUser().getE_name(), text(R.id.tv_name));
        assertEquals(phone, text(R.id.tv_email_phone));
        assertEquals(info.getString(R.string.keep_secret), text(R.id.tv_gender));

        info.findViewById(R.id.ll_nickName).performClick();
        Intent started = shadowOf(info).getNextStartedActivity();
        EditUserActivity edit = Device.launch(EditUserActivity.class, started).get();
        ((TextView) edit.findViewById(R.id.input)).setText("Nick");
        edit.findViewById(R.id.ok).performClick();
        waitUntil(edit::isFinishing);
        // RESULT_CANCELED is what is passed back, yet the new nickname still shows on the screen
        // and on the server.
        shadowOf(info).receiveResult(started, Activity.RESULT_CANCELED, null);

        assertEquals("Nick", text(R.id.tv_name));
        assertEquals("Nick", serverUser().getE_name());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, or null if
     * none does; the date picker's OK button is found this way by its label.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The loop condition repeats the instanceof check, so a view that is not a ViewGroup ends
        // the loop without iterating.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void setsSexInThePopupAndBirthdayInThePicker() {
        info.findViewById(R.id.ll_sex).performClick();
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sex.getContentView().findViewById(R.id.woman).performClick();
        waitUntil(() -> info.getString(R.string.women).equals(text(R.id.tv_gender)));
        // Choosing woman stores sex 1 on the server.
        assertEquals(1, serverUser().getE_sex());

        info.findViewById(R.id.ll_birth).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the picker without moving it chooses today.
        withText(picker.getWindow().getDecorView(), info.getString(android.R.string.ok)).performClick();
        Calendar today = Calendar.getInstance();
        // Calendar months count from 0 and nothing is zero-padded, so the third day of MONTH 2
        // gives the suffix -3-3.
        String birthday = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        waitUntil(() -> info.findViewById(R.id.load).getVisibility() == View.GONE);
        assertEquals(birthday, text(R.id.tv_birthDay));
        assertEquals(birthday, serverUser().getE_birthday());
        // The sex set before is still 1, so saving the birthday leaves the other fields as they
        // were.
        assertEquals(1, serverUser().getE_sex());
    }

    /** Picks how the avatar is taken in the popup (the permissions it asks are granted). */
    private void chooseAvatarSource(int option) {
        // The permissions are granted before the click, so the screen's permission checks pass
        // before the popup is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        info.findViewById(R.id.ll_user_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    private static void writePhoto(OutputStream out) throws Exception {
        // Writes a 640 by 480 JPEG with a filled 200 by 200 square at (100, 100), then closes the
        // stream, so each caller passes a new one.
        BufferedImage photo = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        photo.getGraphics().fillRect(100, 100, 200, 200);
        ImageIO.write(photo, "jpg", out);
        out.close();
    }

    @Test
    public void changesTheAvatarFromTheAlbum() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        writePhoto(new FileOutputStream(photo));
        chooseAvatarSource(R.id.album);
        Intent album = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album answers with a file Uri of the photo written above.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        cropUploadAndShow();
    }

    /** Crops the photo on the page the screen opened; the upload then makes it the user's image. */
    private void cropUploadAndShow() {
        // After the album or camera result, the screen's next started activity is the UCrop page.
        Intent crop = shadowOf(info).getNextStartedActivity();
        UCropActivity cropper = Device.launch(UCropActivity.class, crop).get();
        // Passing the cropper's own result code and intent back lets the screen read the cropped
        // file.
        shadowOf(info).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // the cropped picture passes the image check, is uploaded and becomes the user's image
        waitUntil(() -> SdkManager.getUserManager().getCurrentUser().getE_image() != null);

        User2 user = serverUser();
        assertEquals(user.getE_image(), SdkManager.getUserManager().getCurrentUser().getE_image());
        // The server keeps the image under image_assets/user_info/<user id>/ and records the
        // storage type as huawei.
        assertTrue(user.getE_image().startsWith("image_assets/user_info/" + user.getId() + "/"));
        assertEquals("huawei", user.getE_image_type());
        // the picture shown comes back from the cloud storage
        waitUntil(() -> {
            User2 now = SdkManager.getUserManager().getCurrentUser(); // stored from the download's thread
            // The wait ends only when the stored head_portrait path names an existing file, so the
            // download has finished writing it.
            return now != null && now.getHead_portrait() != null && new File(now.getHead_portrait()).isFile();
        });
    }

    @Test
    public void changesTheAvatarWithTheCameraThroughTheAppsFileProvider() throws Exception {
        chooseAvatarSource(R.id.photograph);
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is given a content Uri from the app's own fileprovider authority.
        assertEquals(info.getPackageName() + ".fileprovider", output.getAuthority());
        // the camera app writes the photo into the file the uri grants (the provider shares the cache directory)
        writePhoto(new FileOutputStream(new File(new File(info.getCacheDir(), "head_temp"), output.getLastPathSegment())));
        // RESULT_OK with no data: the screen reads the photo from the Uri it handed to the camera.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        cropUploadAndShow();
    }

    @Test
    public void signsOut() {
        List<Integer> events = userEvents();
        info.findViewById(R.id.logout).performClick();
        // Sign-out completes off the main thread, so the test waits for event 3 before checking
        // its effects.
        waitUntil(() -> events.contains(3));

        assertFalse(SdkManager.getUserManager().isLoggedIn());
        // The stored user under KEY_USES_INFO is removed from LocalCache, not only the in-memory
        // user.
        assertNull(LocalCache.getInstance().getString("KEY_USES_INFO"));
        assertTrue(info.isFinishing());
    }

    @Test
    public void deletesTheAccountFromTheSecurityPage() {
        info.findViewById(R.id.ll_security).performClick();
        Intent started = shadowOf(info).getNextStartedActivity();
        UserSecurityActivity security = Device.launch(UserSecurityActivity.class, started).get();
        security.findViewById(R.id.delete_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // the warning's negative button is the one that deletes
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(security::isFinishing);
        // Passing the security page's result back is what makes the info screen finish too.
        shadowOf(info).receiveResult(started, Activity.RESULT_CANCELED, null);

        assertFalse(SdkManager.getUserManager().isLoggedIn());
        assertTrue(info.isFinishing());
        // The deleted account's phone and password now get code 1111 instead of 0.
        assertEquals(1111, await(SdkManager.getApi().refreshUserVip(phone, "secret")).getCode());
    }
}
