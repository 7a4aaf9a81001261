/*
 * Shows and edits the signed-in user's profile: name, email or phone, gender, birthday and avatar.
 * onCreate binds the views, draws the stored user, builds the birthday picker and then asks the
 * server for a fresh copy. Edits go through updateUserInfo, which saves the returned user and
 * redraws. An avatar change moves through activity results: album (request 1) or camera (request
 * 0), then a square crop (request 2), then a content check handled by ToutiaoDetectCallback, then
 * a cloud upload whose success sends the new key to updateUserInfo. Requests 3 to 5 return from
 * child screens.
 */
package com.lordavia.commonui.account.act;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.picker.DatePickerView;
import io.reactivex.Observer;
import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.CloudStorageApi;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.CloudStorageManager;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;
import com.lordavia.core.component.AdBaseActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * User info page.
 */

public class UserInfoActivity extends CommonBaseActivity implements View.OnClickListener {
    /**
     * Local path of the cropped file. The check callback sets it, and uploadHeadImage uploads and
     * copies that file.
     */
    String imagePath = "";
    /**
     * Remote key for the new avatar. It is set just before upload and reset to null when the
     * upload completes or fails. The completion handler does nothing while it is null.
     */
    String uploadKey = null;
    /** Temp file used to store the camera-captured avatar image. */
    private File tempImageFile;

    /** Output file URI for the cropped avatar image. */
    Uri cropOutputUri;

    /** Photo Uri for the camera-captured avatar image. */
    private Uri cameraImageUri;

    /**
     * Package-visible so the check callback can show the decoded avatar.
     */
    ImageView avatarView;
    private LinearLayout loadingLayout;  

    private TextView nameText;          
    private TextView birthdayText;      
    private TextView genderText;        
    private TextView emailPhoneText;    
    private TextView phoneTitleText;   
    private ProgressDialog progressDialog; 
    private DatePickerView birthdayPicker;
    private String birthdayValue;
    /**
     * Set to this in bindViews. Used as the context for toasts and for starting child screens.
     */
    private Activity hostActivity;
    
    /**
     * Copy of the SDK's current user, reassigned on every refreshUserView. It is null when no one
     * is signed in.
     */
    User2 currentUser;           

    // Whether the current Activity has finished
    private boolean finishing = false;
    // Whether the avatar can be used this time
    boolean avatarAllowed = true;
    // Avatar image Bitmap object
    Bitmap avatarBitmap = null;

    

    /**
     * Sets finishing before finish() so that refreshUserView, if it runs while the page closes,
     * does not start the login check again.
     */
    private void exitPage() {
        finishing = true;
        finish();
    }

    /**
     * Created in onCreate. uploadHeadImage posts message 0 to it after a successful avatar upload.
     */
    private UserInfoHandler messageHandler;
    /**
     * Holds the activity weakly, so a queued message does not keep a closed page in memory.
     * Message 0 redraws the profile, hides the loading layer and shows the success toast. Other
     * message codes are ignored.
     */
    private static class UserInfoHandler extends Handler {
        private final WeakReference<UserInfoActivity> activityRef;
        public UserInfoHandler(UserInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Stops here if the activity was collected before the message ran.
            if (activityRef.get() == null) return;
            UserInfoActivity activity = activityRef.get();
            if (msg.what == 0) {
                activity.refreshUserView();
                activity.loadingLayout.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.user_yes, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Syncs the current user with the server. On code 0 it redraws from the SDK's stored user,
     * because refreshUserView reads getCurrentUser and not the response data. The loading layer is
     * hidden on completion or error, not in onNext.
     */
    private void fetchUserInfo() {
        SdkManager.getUserManager().syncCurrentUser()
                .subscribe(new Observer<ResponseResult<User2>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        Logger.debug("UserActivity getUser onSubscribe.");
                    }

                    @Override
                    public void onNext(ResponseResult<User2> userResponseResult) {

                        if (userResponseResult.getCode() == 0) {
                            refreshUserView(); 
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("UserActivity getUser onError.", e);
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        Logger.debug("UserActivity getUser onComplete.");
                        loadingLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Builds a year-month-day picker that ends at today and starts today selected, with colours
     * taken from the current theme. It must run after currentUser is set, since a stored birthday
     * replaces that default selection.
     */
    private void initBirthdayPicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // The order of this attribute array fixes getColor indexes 0 to 2. Black is the fallback
        // for any attribute the theme lacks, and recycle must follow the last read.
        TypedArray typedArray = obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary, android.R.attr.textColorSecondary, R.attr.uikitColorPopBg});
        int textColorPrimary = typedArray.getColor(0, Color.BLACK);
        int textColorSecondary = typedArray.getColor(1, Color.BLACK);
        int bgColor = typedArray.getColor(2, Color.BLACK);
        typedArray.recycle();
        birthdayPicker = new DatePickerView.Builder(this, new DatePickerView.OnDateSelectListener() {
            @Override
            public void onDateSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar months are zero-based, so one is added. Parts are not zero-padded: 5
                // March 1990 gives MONTH 2, so the text is 1990-3-5.
                birthdayValue = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                birthdayText.setText(birthdayValue);
                // Saves at once. The current gender is resent with the new birthday, and image,
                // name and email are passed as null.
                if (currentUser != null) {
                    updateUserInfo(null, null, null, currentUser.getE_sex(), birthdayValue);
                }
            }


        }).isCyclic(false).setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(bgColor)
                .setTitleBgColor(bgColor)
                .setOutSideCancelable(true)
                .setSubmitColor(textColorPrimary)
                .setCancelColor(textColorSecondary)
                .setTextColorCenter(textColorPrimary)
                .setContentTextSize(20)
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .setLineSpacingMultiplier(1.8F)
                .build();

        Calendar birthdayCal = Calendar.getInstance();
        if (currentUser != null && !TextUtils.isEmpty(currentUser.getE_birthday())) {
            String birthdayStr = currentUser.getE_birthday();
            // A stored value may carry a time part after T. For example, 1990-03-05T00:00:00 is
            // cut to 1990-03-05 before parsing.
            if (birthdayStr.contains("T")) {
                birthdayStr = birthdayStr.split("T")[0];
            }
            // If the value fails to parse, setDate() is not called and the picker keeps its default
            // selection.
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(birthdayStr);
                if (date != null) birthdayCal.setTime(date);
                birthdayPicker.setDate(birthdayCal);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Must run before refreshUserView, which writes to these views. Every row, the back button and
     * logout share this activity's onClick.
     */
    private void bindViews() {
        hostActivity = this;
        loadingLayout = findViewById(R.id.load);
        avatarView = findViewById(R.id.user_img);
        emailPhoneText = findViewById(R.id.tv_email_phone);
        phoneTitleText = findViewById(R.id.tv_phone_email_title);
        genderText = findViewById(R.id.tv_gender);
        birthdayText = findViewById(R.id.tv_birthDay);
        nameText = findViewById(R.id.tv_name);
        
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_birth).setOnClickListener(this);
        findViewById(R.id.ll_user_img).setOnClickListener(this);
        findViewById(R.id.ll_nickName).setOnClickListener(this);
        findViewById(R.id.ll_email_phone).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
        findViewById(R.id.ll_security).setOnClickListener(this);
    }


    /**
     * Sends the cropped avatar for content review; the callback uploads it when the review passes.
     */
    private void uploadCroppedAvatar() {
        try {

            // Runs on the worker thread started from onActivityResult. The crop is decoded and
            // encoded as Base64 for the check request.
            Bitmap bitmap = decodeCropOutput();
            String imageBase64 = com.bytedance.sdk.commonsdk.biz.proguard.util2.AvatarUtils.encodeBitmapToBase64(bitmap);
            SdkManager.getLocalStore().checkImage(imageBase64)
                    .subscribe(new ToutiaoDetectCallback(this));
        } catch (FileNotFoundException e) {
            // A missing crop file ends the avatar flow here; only the dialog is dismissed and no
            // toast is shown.
            dismissProgress();
            e.printStackTrace();
        }
    }

    /**
     * Decodes the cropped avatar and closes the stream it was read from.
     */
    Bitmap decodeCropOutput() throws FileNotFoundException {
        // openInputStream throws FileNotFoundException for a missing file, and the caller handles
        // it. BitmapFactory returns null for data it cannot decode.
        InputStream in = getContentResolver().openInputStream(cropOutputUri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Creates a time-stamped PNG path in the head_temp cache folder and exposes it through the
     * app's FileProvider authority, the application id plus .fileprovider, so the camera app can
     * write the photo there. onActivityResult handles request code 0 and checks that this file
     * exists. Any failure is only logged.
     */
    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File cacheDir = com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils.getCacheSubDir("head_temp");

            tempImageFile = new File(cacheDir, Calendar.getInstance().getTimeInMillis() + ".png");
            cameraImageUri = FileProvider.getUriForFile(this, SdkManager.getInstance().getConfig().getApplicationId() + ".fileprovider", tempImageFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            this.startActivityForResult(cameraIntent, 0);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage(), e);
        }
    }

    /**
     * Upload the avatar after cropping.
     *
     * @param user the current user
     */
    final void uploadHeadImage(final User2 user) {
        File newImageFile = new File(imagePath);
        // The key is appended directly to the configured base URL with no separator added, so the
        // base must end where the key begins.
        String headUrl = SdkManager.getInstance().getConfig().getHuaweiHeadBaseBosUrl() + uploadKey;

        CloudStorageManager.getInstance().uploadAsync(headUrl, newImageFile, new CloudStorageApi.StorageCallback() {
            @Override
            public void onComplete() {
                // The work is posted to the UI thread because it changes views and user state.
                runOnUiThread(() -> {

                    // A null key means this upload was already handled or reset, so nothing is
                    // saved twice.
                    if (uploadKey == null) return;

                    // The previous local avatar file is deleted. The new file is then copied into
                    // the head cache under a name built from the user id and key, and
                    // head_portrait is pointed at the copy.
                    if (!TextUtils.isEmpty(currentUser.getHead_portrait())) {
                        com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils.delete(new File(currentUser.getHead_portrait()));
                    }
                    String headImgName = User2.getHeadImgLocalName(currentUser.getId(), uploadKey);

                    File publicHeadImgFile = new File(com.bytedance.sdk.commonsdk.biz.proguard.util2.AvatarUtils.getHeadCacheDir(), headImgName);
                    com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils.copyFile(newImageFile.getPath(), publicHeadImgFile.getPath());
                    currentUser.setHead_portrait(publicHeadImgFile.toString());
                    // Only the image key and current gender are sent. updateUserInfo sets the
                    // upload channel because image is non-null.
                    updateUserInfo(uploadKey, null, null, currentUser.getE_sex(), null);
                    uploadKey = null;
                    // Message 0 makes the handler redraw the profile and show the success toast.
                    messageHandler.sendEmptyMessage(0);
                });
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError() {
                runOnUiThread(() -> {
                    loadingLayout.setVisibility(View.GONE);
                    // Clearing the key makes the completion guard above skip any later save for
                    // this upload.
                    uploadKey = null;
                    Toast.makeText(hostActivity, R.string.network_error, Toast.LENGTH_LONG).show();
                    Logger.error("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25:");
                });
            }
        });
    }
    

    /**
     * The album option picks from the album (type 0); the photograph option uses the camera (type 1).
     */
    private void showAvatarSourceDialog() {
        new com.bytedance.sdk.commonsdk.biz.proguard.popup.PhotoPopupWindow(this, new com.bytedance.sdk.commonsdk.biz.proguard.popup.PhotoPopupWindow.Callback() {
            @Override
            public void onAlbumSelected() {
                pickAvatarSource(0);
            }

            @Override
            public void onPhotographSelected() {
                pickAvatarSource(1);
            }
        }).show();
    }

    private void showGenderDialog() {
        new com.bytedance.sdk.commonsdk.biz.proguard.popup.SexPopupWindow(this).show();
    }

    /**
     * Reloads currentUser from the SDK and fills every row and the avatar. Email takes the contact
     * row over mobile: a user with both shows the email under the email title, and a user with
     * neither shows the phone title and a bind prompt. With no stored user, the page starts the
     * login check and closes, unless it is already closing or destroyed.
     */
    private void refreshUserView() {

        // Reached from async callbacks that may fire after the page is gone, so it returns before
        // touching views.
        if (isDestroyed()) {
            return;
        }
        currentUser = SdkManager.getUserManager().getCurrentUser();
        if (currentUser != null) {   
            nameText.setText(currentUser.getE_name());  
            if (TextUtils.isEmpty(currentUser.getEmail())) {
                phoneTitleText.setText(R.string.phone);
                if (TextUtils.isEmpty(currentUser.getMobile())) {
                    emailPhoneText.setText(R.string.phone_bind);
                } else {
                    emailPhoneText.setText(currentUser.getMobile());
                }
            } else {
                emailPhoneText.setText(currentUser.getEmail());
                phoneTitleText.setText(R.string.email);
            }
            // Sex codes -1, 0 and 1 map to secret, man and woman. Any other value leaves the
            // previous text in place.
            switch (currentUser.getE_sex()) {
                case -1:
                    genderText.setText(R.string.keep_secret);
                    break;
                case 0:
                    genderText.setText(R.string.man);
                    break;
                case 1:
                    genderText.setText(R.string.women);
                    break;
            }
            if (!TextUtils.isEmpty(currentUser.getE_birthday())) {
                String birthday = currentUser.getE_birthday();
                if (birthday.contains("T")) {
                    birthday = birthday.split("T")[0];
                }
                birthdayText.setText(birthday);
            }

            com.bytedance.sdk.commonsdk.biz.proguard.util2.AvatarUtils.loadHeadImage(currentUser, this, avatarView);  
        }
        else if (!finishing && !destroyed) {
            SdkManager.getUserManager().checkLogin(this);
            exitPage();
        }
    }


   
    /**
     * Crops the chosen image into a new time-stamped JPEG in head_temp, square and at most 300 by
     * 300 pixels, with all gestures allowed. The result returns as request code 2. cropOutputUri
     * is replaced here, and decodeCropOutput and the check callback read it later.
     */
    private void startAvatarCrop(Uri uri) {
        File cacheDir = com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils.getCacheSubDir("head_temp");
        cropOutputUri = Uri.fromFile(new File(cacheDir, System.currentTimeMillis() + ".jpeg"));
        UCrop uCrop = UCrop.of(uri, cropOutputUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(300, 300);

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.ALL);
        options.setMaxScaleMultiplier(20);
        options.setShowCropFrame(true);
        uCrop.withOptions(options);
        uCrop.start(this, 2);
    }


    /**
     * Dismiss the progress dialog
     */
    public void dismissProgress() {
        // Does nothing when the dialog was never created or is already hidden, so several paths in
        // the avatar flow can call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns true only for an EditText when the touch lies strictly outside its window bounds, so
     * a touch exactly on an edge counts as outside. Any other view returns false.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] coordinates = {0, 0};
            view.getLocationInWindow(coordinates);
            float x = event.getX();
            float y = event.getY();
            int left = coordinates[0];
            int top = coordinates[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(x > left && x < right && y > top && y < bottom);
        }
        return false;
    }

    /**
     * @param type 0-From album, 1-From camera
     */
    public void pickAvatarSource(int type) {
        Map<String, String> permissionsMap = new HashMap<>();
        switch (type) {
            case 0:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    permissionsMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, getTipMessage(com.lordavia.core.R.string.desc_read_external_storage));
                } else {
                    permissionsMap.put(Manifest.permission.READ_MEDIA_IMAGES, getTipMessage(R.string.desc_read_media_image));
                }
                checkAndRequestPermissionWithPhone(0, permissionsMap, new AdBaseActivity.PermissionResultListener() {
                    @Override
                    public void onResult(int requestCode, List<String> allowedPermissions, List<String> failedPermissions, boolean webEnabled) {
                        if (allowedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || allowedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES)) {
                            Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            // Album results come back as request code 1, whose data URI goes to
                            // the cropper.
                            startActivityForResult(albumIntent, 1);
                        }
                    }
                }, false);
                break;
            case 1:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    permissionsMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, getTipMessage(com.lordavia.core.R.string.desc_read_external_storage));
                    permissionsMap.put(Manifest.permission.CAMERA, getTipMessage(R.string.desc_camera_photo_heard));
                } else {
                    permissionsMap.put(Manifest.permission.READ_MEDIA_IMAGES, getTipMessage(R.string.desc_read_media_image));
                    permissionsMap.put(Manifest.permission.CAMERA, getTipMessage(R.string.desc_camera_photo_heard));
                }
                checkAndRequestPermissionWithPhone(0, permissionsMap, new AdBaseActivity.PermissionResultListener() {
                    @Override
                    public void onResult(int requestCode, List<String> allowedPermissions, List<String> failedPermissions, boolean webEnabled) {
                        if ((allowedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || allowedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES))
                                && allowedPermissions.contains(Manifest.permission.CAMERA)) {
                            openCamera();
                        }
                    }
                }, false);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A press that starts outside the focused EditText hides the keyboard first, then passes
        // through normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = this.getCurrentFocus();
            if (view != null && isTouchOutsideEditText(view, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        } else {
            // Other actions go to the window first, then fall back to onTouchEvent if the window
            // does not consume them.
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return onTouchEvent(event);
        }
    }

    /**
     * Update user details
     */

    public void updateUserInfo(String image, String name, String email, int sex, String birth) {
        // The loading layer stays up until a result arrives. A null image sends a null channel;
        // otherwise the fixed channel string is sent.
        loadingLayout.setVisibility(View.VISIBLE);
        String channel = image == null ? null : "huawei";
        SdkManager.getUserManager().updateUserInfo(image, channel, name, email, sex, birth).subscribe(new Observer<ResponseResult<User2>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                Logger.debug("UserActivity onSubscribe.");
            }

            @Override
            public void onNext(ResponseResult<User2> userResponseResult) {
                if (isDestroyed()) {
                    return;
                }
                // Code 0 saves the returned user. If no user comes back, it patches the stored
                // user with the non-empty name, email and birthday plus the sex, then redraws.
                // Codes 1010 and 1111 hide the loading layer and show their own messages.
                switch (userResponseResult.getCode()) {
                    case 0:
                        //Modification successful, returns the latest User
                        User2 user = userResponseResult.getData();
                        //If there is no return, load the current user.
                        if (user == null) {
                            user = SdkManager.getUserManager().getCurrentUser();
                            if (!TextUtils.isEmpty(name)) user.setE_name(name);
                            if (!TextUtils.isEmpty(email)) user.setEmail(email);
                            if (!TextUtils.isEmpty(birth)) user.setE_birthday(birth);
                            user.setE_sex(sex);
                        }
                        Toast.makeText(hostActivity, R.string.user_yes, Toast.LENGTH_LONG).show();
                        // A new image key is put on the user before saving, so the stored avatar
                        // field matches the upload.
                        if (!TextUtils.isEmpty(image)) {
                            user.setE_image(image);
                            loadingLayout.setVisibility(View.GONE);
                        } else {
                            loadingLayout.setVisibility(View.GONE);
                        }
                        SdkManager.getUserManager().updateCurrentUser(user);
                        refreshUserView();  
                        break;
                    case 1010:
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(hostActivity, R.string.email_registered, Toast.LENGTH_LONG).show();
                        break;

                    case 1111:
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(hostActivity, R.string.user_no, Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingLayout.setVisibility(View.GONE);
                Logger.error("UserActivity onError.", e);
                // Only I/O errors show the network toast; other errors are just logged.
                if (e instanceof IOException) {
                    Toast.makeText(UserInfoActivity.this, R.string.request_network_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onComplete() {
                Logger.debug("UserActivity onSubscribe.");
            }
        });
    }

    /**
     * Show progress dialog with title and message.
     *
     * @param title   dialog title
     * @param message dialog message
     */
    public void showProgress(String title, String message) {
        // The dialog is created once and reused. Title and message change only while it is
        // showing, so a hidden dialog reopens with its earlier text.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, title, message, true, false);
        } else if (progressDialog.isShowing()) {
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
        }

        progressDialog.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        switch (requestCode) {
            case 0: //camera
                // The result code is not read here; an existing temp file is taken as a captured
                // photo.
                if (tempImageFile != null && tempImageFile.exists()) {
                    startAvatarCrop(cameraImageUri);
                }
                break;
            case 1: //image file

                if (imageReturnedIntent != null) {
                    Uri uri = imageReturnedIntent.getData();
                    if (uri != null) {

                        startAvatarCrop(uri);
                    }

                }
                break;
            case 2: //crop
                if (resultCode == RESULT_OK) {
                    if (imageReturnedIntent != null) {

                        // Decoding and encoding the crop run off the UI thread. The dialog stays
                        // up until the check callback or a decode failure dismisses it.
                        showProgress("", getString(R.string.change_account_picture_tip));
                        new Thread(() -> uploadCroppedAvatar()).start();
                    }
                }

                break;

            // Both child screens may have changed the user, so the view is redrawn from the SDK.
            case 3:  // user name update
            case 4:  // Email and phone binding data callback
                //Return from change nickname or change email username.
                refreshUserView();
                break;
            case 5: // security settings
                // Closes the page when the user is no longer signed in after returning from the
                // security screen.
                if (!SdkManager.getUserManager().isLoggedIn()) {
                    exitPage();
                } 
        }
    }

    @Override
    public void onClick(View v) {
        // One intent is prepared and used only by the branches that open child screens. Each child
        // uses the request code that onActivityResult matches: 3 for name, 4 for contact, 5 for
        // security.
        Intent intent = new Intent();
        if (v.getId() == R.id.back) {  
            exitPage();
        } else if (v.getId() == R.id.ll_birth) {  
            birthdayPicker.show();
        } else if (v.getId() == R.id.ll_nickName) { 
            intent.setClass(hostActivity, EditUserActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("value", String.valueOf(nameText.getText()));
            hostActivity.startActivityForResult(intent, 3);
        } else if (v.getId() == R.id.ll_user_img) {
            showAvatarSourceDialog();
        } else if (v.getId() == R.id.ll_sex) {        
            showGenderDialog();
        } else if (v.getId() == R.id.ll_email_phone) {   
            // The launcher check picks the email screen; otherwise the phone binding screen opens.
            // Both pass type 0 as a short, and pass the current value only when it is non-empty.
            if (com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher.getInstance().isHuaweiIntl()) {
                intent.setClass(hostActivity, EmailActivity.class);
                intent.putExtra("type", (short) 0);
                if (!TextUtils.isEmpty(currentUser.getEmail())) {
                    intent.putExtra("email", currentUser.getEmail());
                }
            } else {
                intent.setClass(hostActivity, PhoneBindActivity.class);
                intent.putExtra("type", (short) 0);
                if (!TextUtils.isEmpty(currentUser.getMobile())) {
                    intent.putExtra("phone", currentUser.getMobile());
                }
            }
            hostActivity.startActivityForResult(intent, 4);
        } else if (v.getId() == R.id.logout) {  
            // Logs out in the SDK, then closes through exitPage so refreshUserView does not start
            // the login check.
            SdkManager.getUserManager().logout();
            exitPage();
        } else if (v.getId() == R.id.ll_security) { 
            intent.setClass(hostActivity, UserSecurityActivity.class);
            hostActivity.startActivityForResult(intent, 5);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setTitleById(R.string.user_info);

        // Created before any upload can post message 0 to it.
        messageHandler = new UserInfoHandler(this);

        bindViews();
        // Loaded before initBirthdayPicker reads the stored birthday. refreshUserView also reloads
        // it.
        currentUser = SdkManager.getUserManager().getCurrentUser();
         
        refreshUserView();
         
        initBirthdayPicker();
        // The server sync runs last and redraws the page when it returns code 0.
        fetchUserInfo();
    }
}
