/*
 * Collects a feedback report and sends it through the user manager's uploadRepair call. The report
 * has a type picked from a string array, text of up to 500 characters, a contact, and optional
 * gallery images. A second path gathers purchase records and sends them as a type-3 report. On
 * submit, onClick checks the inputs and submitWithImages either sends the report at once or starts
 * a background thread that uploads each image to cloud storage. That thread posts progress and the
 * final result to FeedbackHandler, which then calls submitFeedback with the remote names kept in
 * uploadedImageMap. A broadcast receiver, registered in onCreate and unregistered in onDestroy,
 * relabels the submit button when login state changes.
 */
package com.lordavia.commonui.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.db.FeedbackHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.file.BroadcastHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageItem;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.PermissionUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ZoomImageHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.HuaweiPayApi;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayApi;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayChannelConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayManager;
import com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PurchaseProduct;
import io.reactivex.Observer;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.CloudStorageApi;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.CloudStorageManager;
import io.reactivex.disposables.Disposable;
import com.google.gson.Gson;
import com.lordavia.commonapi.entiy.NewRepairResult;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;
import com.lordavia.commonui.feedback.adapter.FeedbackImageAdapter;
import com.lordavia.commonui.feedback.adapter.FeedbackTypeAdapter;
import com.lordavia.commonui.view.FlowLayoutManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class NewFeedBackActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Upper bound on the content length checked in onClick; it is also the format argument of the
     * content_too_long message, so the toast always shows the limit in force.
     */
    private static final int FeedbackContentMaxLength = 500;

    private FeedbackImageAdapter imageAdapter;
    private FeedbackTypeAdapter typeAdapter;

    private EditText contentEdit;
    private EditText contactEdit;
    private TextView submitButton;
    private LinearLayout loadingLayout;
    private ZoomImageHelper imagePreviewHelper;
    /**
     * Created in onCreate on the UI thread; the upload thread posts every progress and result
     * message here, so all view changes after an upload run on the thread that created the
     * handler.
     */
    private FeedbackHandler handler;
    /**
     * Visible only when PayManager reports the matching pay channel (set in initViews); a tap runs
     * submitAbnormityOrder after the login check.
     */
    private View payAbnormityButton;

    /**
     * Arguments for uploadRepair, carried as Message.obj from the upload thread to the handler.
     * orderData stays null except on the purchase-record path, and submitFeedback treats a
     * non-empty orderData as the signal to clear the order-check flag.
     */
    private static class FeedbackData implements Serializable {
        public FeedbackData(int type, String content, List<String> imagePaths, String contact) {
            this.type = type;
            this.content = content;
            this.imagePaths = imagePaths;
            this.contact = contact;
        }

        int type;
        String content;
        List<String> imagePaths;
        String contact;
        String orderData;
    }

    //存储已上传的图片的uriString 和 返回的远程文件名的对照表
    private Map<String, String> uploadedImageMap = new HashMap<String, String>();

    /**
     * The subscribed flag is used twice: it is passed to the purchase query, and it makes the loop
     * skip subscription records when the user is already subscribed.
     */
    private void submitAbnormityOrder() {
        showLoading(getString(com.lordavia.opensdk.core.R.string.in_processing));
        final boolean subscribed = SdkManager.getUserManager().isSubscribed();
        PayManager.getInstance().queryPurchases(this, subscribed, new HuaweiPayApi.HuaweiPayCallback() {
            @Override
            public void onSuccess(List<PurchaseProduct> records) {
                if(records != null && records.size() > 0) {//有异常订单
                    Map<String, String> feedbackMap = new HashMap<String, String>();
                    // The same four keys are overwritten on each pass, so only the last record
                    // that is not skipped reaches the server. Example: records [one-time A,
                    // subscription B] with subscribed true skips B and sends A; with subscribed
                    // false, B's data wins with is_subscription "1".
                    for(PurchaseProduct record: records) {
                        if (subscribed && record.getPayMode() == PayApi.PayMode.SUBSCRIBE)
                            continue;

                        feedbackMap.put("inAppPurchaseData", record.getPurchaseData());
                        feedbackMap.put("inAppPurchaseDataSignature", record.getSignature());
                        // Sends "0" when FeedbackHelper is enabled and "1" otherwise.
                        feedbackMap.put("is_international", String.valueOf(FeedbackHelper.getInstance().isEnabled() ? 0 : 1));
                        feedbackMap.put("is_subscription", record.getPayMode() == PayApi.PayMode.SUBSCRIBE ? "1" : "0");
                    }

                    // An empty map means every record was skipped; control then falls through to
                    // the same "no abnormal order" toast as an empty or null list.
                    if(feedbackMap.size() > 0) {
                        String data = new Gson().toJson(feedbackMap);
                        // Fixed type 3, preset content, no images and an empty contact, so this
                        // path does not go through the checks in onClick.
                        FeedbackData feedbackData = new FeedbackData(3, getString(com.lordavia.commonui.R.string.abnormity_order), new ArrayList<String>(), "");
                        feedbackData.orderData = data;

                        // submitFeedback replaces the loading text and owns hiding the overlay;
                        // the return keeps the overlay visible until that request ends.
                        submitFeedback(feedbackData);
                        return;
                    }
                }
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(NewFeedBackActivity.this, R.string.no_abnormity_order, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFail(String message) {
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(NewFeedBackActivity.this, R.string.no_abnormity_order, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Runs after every edit of either field, so the button is enabled only while both fields hold
     * text. onClick still repeats the full checks.
     */
    private void updateSubmitButton() {
        boolean enabled = !TextUtils.isEmpty(contentEdit.getText().toString()) && !TextUtils.isEmpty(contactEdit.getText().toString());
        submitButton.setEnabled(enabled);
        submitButton.setClickable(enabled);
    }

    //从本地静态的xml数组中读取
    private void loadFeedbackTypes() {
        // The adapter's selected position is sent as the feedback type, so an entry's index in
        // this array is the type code the server receives; reordering the array changes the codes.
        String[] typeNames= getResources().getStringArray(R.array.feedback_type_arrays);
        typeAdapter.setTypes(Arrays.asList(typeNames));
    }

    private void initViews() {
        loadingLayout = (LinearLayout) findViewById(R.id.load);
        findViewById(R.id.back).setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        payAbnormityButton = findViewById(R.id.submit_pay_abnormity);
        payAbnormityButton.setOnClickListener(this);

        RecyclerView typeRl = (RecyclerView) findViewById(R.id.type_rl);
        typeRl.setLayoutManager(new FlowLayoutManager(this, true));
        typeAdapter = new FeedbackTypeAdapter(this);
        typeRl.setAdapter(typeAdapter);

        RecyclerView imageRl = (RecyclerView) findViewById(R.id.image_rl);
        imageRl.setLayoutManager(new FlowLayoutManager(this, true));
        // Add opens the gallery picker or asks for storage permissions, delete removes the item
        // from the adapter, and a tap previews the image in the zoom helper.
        imageAdapter = new FeedbackImageAdapter(this, new FeedbackImageAdapter.ImageActionListener() {
            @Override
            public void onAddClick() {
                //查询动态权限
                if (PermissionUtils.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, NewFeedBackActivity.this) &&
                        PermissionUtils.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, NewFeedBackActivity.this)) {
                    // Request code 1 is the value onActivityResult matches to accept the picked
                    // image.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 1);
                } else {
                    // Without both permissions no picker opens here; the user taps add again once
                    // they are granted.
                    ActivityCompat.requestPermissions(NewFeedBackActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }
            }

            @Override
            public void onDeleteClick(ImageItem item) {
                imageAdapter.removeImage(item);
            }

            @Override
            public void onImageClick(View view, ImageItem item) {
                // The adapter keeps each image as a URI string, which is parsed back into a Uri
                // for the preview.
                imagePreviewHelper.showImageUri(view, Uri.parse(item.getUriString()));
            }
        });
        imageRl.setAdapter(imageAdapter);

        contentEdit = (EditText) findViewById(R.id.content_et);
        contactEdit = (EditText) findViewById(R.id.contact_et);
        // Only the hint changes; onClick accepts both email and phone formats either way.
        if(AppMarketLauncher.getInstance().isHuaweiIntl())
            contactEdit.setHint(R.string.input_email);
        else
            contactEdit.setHint(R.string.input_phone_email);

        // Preview target: the container and the large image view that showImageUri draws into.
        imagePreviewHelper = new ZoomImageHelper((ViewGroup) findViewById(R.id.container), (ImageView) findViewById(R.id.big_image_show_iv), 600);

        if(PayManager.getInstance().hasChannel(PayChannelConfig.ChannelType.HUAWEI_PAY)) {
            payAbnormityButton.setVisibility(View.VISIBLE);
        } else {
            payAbnormityButton.setVisibility(View.GONE);
        }
    }

    /**
     * Any string containing "@" counts, e.g. "a@" passes.
     */
    private boolean isEmail(String content){
        return content.contains("@");
    }

    /**
     * Exactly 11 ASCII digits: "13800000000" passes, while "+8613800000000" fails because of the
     * plus sign and its length.
     */
    private boolean isPhoneNumber(String str){
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(str).matches() && str.length() == 11;
    }

    /**
     * Success is response code 0: it sets RESULT_OK and finishes the screen. Any other code or a
     * stream error hides the overlay and shows a network toast, leaving the form filled so the
     * user can retry.
     */
    private void submitFeedback(final FeedbackData data) {
        showLoading(getString(R.string.submit_ing));
        SdkManager.getUserManager().uploadRepair(data.type, data.content, data.imagePaths, data.contact, data.orderData )
                .subscribe(new Observer<ResponseResult<NewRepairResult>>() {
                    @Override
                    public void onComplete() {
                        Logger.log("NewFeedBackActivity onComplete.");
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ResponseResult<NewRepairResult> result) {
                        if(result.getCode() == 0) {
                            Logger.log("NewFeedBackActivity onNext id:" + result.getData().getId());
                            setResult(Activity.RESULT_OK);
                            finish();
                            // The need-check-order flag is cleared only for the purchase-record
                            // report, the only path that sets orderData.
                            if(!TextUtils.isEmpty(data.orderData))
                                PayManager.getInstance().setNeedCheckOrder(false);

                            Toast.makeText(NewFeedBackActivity.this, com.lordavia.commonui.R.string.submit_feedback_success, Toast.LENGTH_SHORT).show();
                        } else {
                            loadingLayout.setVisibility(View.GONE);
                            Toast.makeText(NewFeedBackActivity.this, com.lordavia.commonui.R.string.request_network_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.log("NewFeedBackActivity onSubscribe.");
                    }

                    @Override
                    public void onError( Throwable e) {
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(NewFeedBackActivity.this, R.string.request_network_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //上传图片到bos
    private void uploadImagesThenSubmit(final int type, final String content, final List<String> imagePaths, final String contact) {
        // Uploads run off the UI thread. uploadedImageMap outlives a single attempt, so on a retry
        // an image whose URI string already has an entry is skipped and its stored remote name
        // reused.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < imagePaths.size(); i++) {
                    // arg1 is the zero-based index and arg2 the total, so the first of three
                    // images shows "0/3".
                    Message message = handler.obtainMessage(FeedbackHandler.MSG_UPLOAD_PROGRESS);
                    message.arg1 = i;
                    message.arg2 = imagePaths.size();
                    message.sendToTarget();

                    final String uriString = imagePaths.get(i);
                    Logger.log("upload start i：" + i + ",uirString:" + uriString);

                    if(uploadedImageMap.containsKey(uriString)) {
                        Logger.log("upload failed(hasUploadImageMap.size() <= (i + 1)) i：" + i + ",uirString:" + uriString);
                        continue;
                    }
                    Uri uri = Uri.parse(uriString);
                    //获得文件名
                    String name = FileUtils.getFileInfo(uri, SdkManager.getInstance().getContext()).getName();
                    String ext = "";
                    // The extension keeps its dot: "photo.jpg" gives ".jpg", and a name with no
                    // dot gives "".
                    if (!TextUtils.isEmpty(name) && name.contains(".")) {
                        int pos = name.lastIndexOf('.');
                        ext = name.substring(pos);
                    }
                    // This remote path is what gets stored in the map on completion and later sent
                    // as the image path; the full upload URL below only adds the configured base
                    // URL in front of it.
                    String bosName = SdkManager.getUserManager().buildFeedbackImagePath(ext);

                    final String path = bosName;
                    String bosUrl = SdkManager.getInstance().getConfig().getHuaweiFeedbackBaseBosUrl() + bosName;
                    CloudStorageApi cloudApi = CloudStorageManager.getInstance();
                    cloudApi.uploadUri(bosUrl, uri, new CloudStorageApi.StorageCallback() {
                        @Override
                        public void onComplete() {
                            Logger.log("upload onComplete uirString:" + uriString);
                            // The map is written only from onComplete, so an upload that ends in
                            // onError leaves no entry and the image counts as missing below.
                            uploadedImageMap.put(uriString, path);
                        }

                        @Override
                        public void onProgress(int percentage) {
                            Logger.log("putFile progress:" + percentage + "  -" + path);
                        }

                        @Override
                        public void onError() {
                            Logger.log("putFile onError:");
                        }
                    });

                    Logger.log("upload end i：" + i + ",uirString:" + uriString);

                    // After image i (zero-based) is handled, the map needs at least i + 1 entries;
                    // e.g. at i = 1 with only one entry the loop stops and the remaining images
                    // are not attempted.
                    if(uploadedImageMap.size() < i + 1) {
                        Logger.log("upload failed(hasUploadImageMap.size() <= (i + 1)) i：" + i + ",uirString:" + uriString);
                        break;
                    }
                }

                //必须要等uri全部传完上传到bos
                List<String> uriList = new ArrayList<String>();
                // Remote names are gathered in the same order as imagePaths, skipping any URI
                // string without a stored name.
                for(String uriString : imagePaths) {
                    if(!TextUtils.isEmpty(uploadedImageMap.get(uriString)))
                        uriList.add(uploadedImageMap.get(uriString));
                }

                Logger.log("upload for end uriList.size():" + imagePaths.size() + ",paths.size():" + uriList.size());

                // The report is sent only if every image has a remote name. Example: three images
                // with two uploaded posts MSG_UPLOAD_FAILED, but those two stay in the map and are
                // reused on the next attempt.
                if (uriList.size() == imagePaths.size()) {
                    Message message = handler.obtainMessage(FeedbackHandler.MSG_UPLOAD_COMPLETE);
                    FeedbackData data = new FeedbackData(type, content, uriList, contact);
                    message.obj = data;
                    message.sendToTarget();
                }
                else
                    handler.sendEmptyMessage(FeedbackHandler.MSG_UPLOAD_FAILED);
            }
        }).start();
    }

    /**
     * Shared by both submit paths and by the upload progress messages; callers hide loadingLayout
     * directly when a request ends.
     */
    private void showLoading(String msg){
        loadingLayout.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.load_text)).setText(msg);
    }

    /**
     * The overlay is shown before branching, so the upload path displays it until the first
     * progress message replaces the text.
     */
    private void submitWithImages(final int type, final String content, final List<String> imagePaths, final String contact){
        showLoading(getString(com.lordavia.opensdk.core.R.string.in_processing));
        //有图片，先上传
        if (imagePaths != null && imagePaths.size() > 0){
            uploadImagesThenSubmit(type, content, imagePaths, contact);
        }
        //没图片，直接提交反馈
        else {
            submitFeedback(new FeedbackData(type, content, new ArrayList<String>(), contact));
        }
    }


    /**
     * Only the label depends on login state; the click itself still goes through requireLogin.
     */
    private void refreshSubmitButton() {
        if (!SdkManager.getUserManager().isLoggedIn()) {
            submitButton.setText(com.lordavia.commonui.R.string.no_login);
        } else {
            submitButton.setText(com.lordavia.commonui.R.string.submit);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the gallery picker; a cancelled pick or a missing intent leaves
        // the adapter unchanged.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            //图库图片
            Uri uri = data.getData();
            imageAdapter.addImage(uri);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.submit) {
            // When requireLogin returns false, this branch does nothing more, unlike the pay
            // button, which also shows a toast.
            if (CommonBaseActivity.requireLogin(this)) {
                int position = typeAdapter.getSelectedPosition();
                String content = contentEdit.getText().toString();
                String contact = contactEdit.getText().toString();

                // The checks run in order: type, content, length, contact, then format. The first
                // failure shows its toast and returns, so only one message is shown per tap.
                if (position < 0) {
                    Toast.makeText(this, com.lordavia.commonui.R.string.feedback_type_not_select, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, com.lordavia.commonui.R.string.feedback_content_not_null, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Counts UTF-16 chars, so 500 is accepted and 501 is rejected.
                if (content.length() > FeedbackContentMaxLength) {
                    Toast.makeText(this, getString(com.lordavia.commonui.R.string.content_too_long, FeedbackContentMaxLength), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(contact)) {
                    Toast.makeText(this, com.lordavia.commonui.R.string.feedback_contact_not_null, Toast.LENGTH_SHORT).show();
                    return;
                }

                // A contact is accepted if either check passes.
                if (!isEmail(contact) && !isPhoneNumber(contact)){
                    Toast.makeText(this, com.lordavia.commonui.R.string.input_phone_email_tip, Toast.LENGTH_SHORT).show();
                    return;
                }

                // 收集已经选择的图片列表，有可能没有图片
                List<String> imagePaths = imageAdapter.getImagePaths();

                // The selected list position is passed on as the feedback type.
                submitWithImages(position, content, imagePaths, contact);

            }
        }
        //提交异常订单，必须登录！
        else if (v.getId() == R.id.submit_pay_abnormity) {
            // The purchase-record report must come from a logged-in user; otherwise only a toast
            // is shown.
            if (CommonBaseActivity.requireLogin(this)) {
                submitAbnormityOrder();
            }
            else
                Toast.makeText(this, com.lordavia.commonui.R.string.please_log_in, Toast.LENGTH_LONG).show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_feedback);
        initViews();
        loadFeedbackTypes();
        // Created before any click can start an upload, so the upload thread always finds a
        // handler.
        handler = new FeedbackHandler(this);

        //登录状态改变，UI需要更新
        refreshSubmitButton();
        // Paired with the unregister call in onDestroy; each login change broadcast re-runs
        // refreshSubmitButton.
        BroadcastHelper.register(connectionReceiver);

        //输入有任何的改变，都需要更新UI
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the enabled state after every change to the content.
                updateSubmitButton();
            }
        });

        contactEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same update for the contact field, so both fields take part in the check.
                updateSubmitButton();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate so the receiver no longer fires for this destroyed
        // screen.
        BroadcastHelper.unregister(connectionReceiver);
    }

    /**
     * Initialised when the activity is constructed, so it already exists when onCreate registers
     * it.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshSubmitButton();
        }
    };

    /**
     * Static, and holds the activity only through a WeakReference, so messages still queued from
     * the upload thread do not keep a closed screen alive.
     */
    private static class FeedbackHandler extends Handler {
        private WeakReference<NewFeedBackActivity> activityRef;
        public static final int MSG_UPLOAD_COMPLETE = 1;
        public static final int MSG_UPLOAD_FAILED = 2;
        public static final int MSG_UPLOAD_PROGRESS = 3;

        public FeedbackHandler(NewFeedBackActivity activity) {
            this.activityRef = new WeakReference<NewFeedBackActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped if the activity has already been collected.
            if (activityRef == null || activityRef.get() == null){
                return;
            }

            NewFeedBackActivity activity = activityRef.get();
            // Messages are also dropped once the activity is marked destroyed, so no request or
            // toast starts after the screen is gone.
            if(activity.destroyed) return;

            switch (msg.what) {
                case MSG_UPLOAD_COMPLETE:
                    FeedbackData data = (FeedbackData) msg.obj;
                    activity.submitFeedback(data);
                    break;
                case MSG_UPLOAD_FAILED:
                    Toast.makeText(activity, com.lordavia.commonui.R.string.error_upload_img, Toast.LENGTH_SHORT).show();
                    activity.loadingLayout.setVisibility(View.GONE);
                    break;
                case MSG_UPLOAD_PROGRESS:
                    // Formats img_uploading with an "index/total" string built from arg1 and arg2.
                    activity.showLoading(activity.getString(R.string.img_uploading, msg.arg1 +
                            "/" + msg.arg2 ));
                    break;
                default:
                    break;
            }
        }

    }
}
