/*
 * Shows one feedback thread (a repair history item passed in the launching intent), lets the user
 * add text or a picked image to it, and can end it. Thread records are fetched from the user
 * manager, sorted oldest first and handed to the list adapter. Text goes straight to
 * submitFeedback. An image is first uploaded to cloud storage on a worker thread, which reports
 * progress and its result through FeedbackHandler, so submitFeedback and all view updates run on
 * the main thread. uploadedFiles is shared between that worker thread and the activity and keeps
 * earlier uploads across sends.
 */
package com.lordavia.commonui.feedback;

import android.Manifest;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import io.reactivex.disposables.Disposable;
import com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observer;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.CloudStorageApi;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.CloudStorageManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.PermissionUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.TimeUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ZoomImageHelper;
import com.lordavia.commonapi.entiy.RepairDetail;
import com.lordavia.commonapi.entiy.RepairHistoryBean;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;
import com.lordavia.commonui.feedback.adapter.FeedbackDetailItemAdapter;
import com.lordavia.commonui.view.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackDetailActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Required intent extra; onCreate finishes at once without it, so every other method can
     * assume it is non-null.
     */
    private RepairHistoryBean repairHistory;
    private EditText contentEditText;
    private View sendView;
    private View sendImgView;
    private LinearLayout loadLayout;
    private FeedbackDetailItemAdapter adapter;
    private ImageView bigImageView;
    private ZoomImageHelper bigImageShower;
    /**
     * Created in onCreate on the main thread, so its messages are handled there. Upload threads
     * post through it instead of touching views directly.
     */
    private FeedbackHandler handler;
    /**
     * Maps a picked image's URI string to the object key it was stored under. Entries live as long
     * as the activity, so an image already uploaded is skipped when the same path is sent again.
     */
    private Map<String, String> uploadedFiles = new HashMap<>();
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        // Views are only initialised after this check, so a missing extra leaves the screen empty
        // while it finishes.
        repairHistory = (RepairHistoryBean) getIntent().getSerializableExtra("EXTRA_REPAIR_REPAIR_HISTORY_BEAN");
        if (repairHistory == null) {
            finish();
            return;
        }
        initViews();
        handler = new FeedbackHandler(this);
        loadRepairDetail();
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive. It drops
     * messages once the activity is gone or its destroyed flag is set.
     */
    private static class FeedbackHandler extends Handler {
        private WeakReference<FeedbackDetailActivity> activityRef;

        public FeedbackHandler(FeedbackDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            FeedbackDetailActivity activity = activityRef.get();
            if (activity.destroyed) {
                return;
            }
            switch (msg.what) {
                case UPLOAD_IMAGE_ERROR:
                    Toast.makeText(activity, R.string.error_upload_img, Toast.LENGTH_SHORT).show();
                    activity.loadLayout.setVisibility(View.GONE);
                    break;
                case UPLOAD_IMAGE_OK:
                    activity.submitFeedback((FeedbackPayload) msg.obj);
                    break;
                case UPLOADING_IMAGE:
                    // arg1 is the zero-based index and arg2 the total, so the first of three
                    // images shows "0/3".
                    activity.showLoading(activity.getString(R.string.img_uploading, msg.arg1 + "/" + msg.arg2));
                    break;
            }

        }
    }

    private static final int UPLOAD_IMAGE_OK = 1;
    private static final int UPLOAD_IMAGE_ERROR = 2;
    private static final int UPLOADING_IMAGE = 3;

    /**
     * Asks the server to close this repair. Only a response code of 0 returns RESULT_OK to the
     * caller and closes the screen. Other codes and errors are only logged, and the screen stays
     * open.
     */
    private void finishRepair() {
        SdkManager.getUserManager().finishRepair(repairHistory.getId())
                .subscribe(new Observer<ResponseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.info("FeedbackDetailActivity finishRepair onSubscribe.");
                    }

                    @Override
                    public void onNext(ResponseResult<String> stringResponseResult) {
                        if (stringResponseResult.getCode() == 0) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("FeedbackDetailActivity finishRepair onError.", e);
                    }

                    @Override
                    public void onComplete() {
                        Logger.info("FeedbackDetailActivity finishRepair onComplete.");
                    }
                });
    }

    private void initViews() {
        loadLayout = findViewById(R.id.load);
        findViewById(R.id.back).setOnClickListener(this);
        sendView = findViewById(R.id.send);
        sendImgView = findViewById(R.id.send_img);
        sendView.setOnClickListener(this);
        sendImgView.setOnClickListener(this);
        contentEditText = findViewById(R.id.content_et);
        View finishView = findViewById(R.id.end_feedback);
        View bottomLL = findViewById(R.id.bottom_LL);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly one of the two buttons is visible: send when there is text, the image
                // picker when the box is empty.
                if (contentEditText.getText().length() > 0) {
                    sendImgView.setVisibility(View.GONE);
                    sendView.setVisibility(View.VISIBLE);
                } else {
                    sendImgView.setVisibility(View.VISIBLE);
                    sendView.setVisibility(View.GONE);
                }
            }
        });

        // When the repair status is 2, the end button and the input bar are both hidden, so
        // nothing more can be added to the thread.
        if (repairHistory.getStatus() == 2) {
            finishView.setVisibility(View.GONE);
            bottomLL.setVisibility(View.GONE);
        } else {
            finishView.setVisibility(View.VISIBLE);
            bottomLL.setVisibility(View.VISIBLE);
        }
        finishView.setOnClickListener(this);

        refreshLayout = findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRepairDetail();
                // The spinner is switched off in loadRepairDetail's onError or onComplete.
                refreshLayout.setRefreshing(true);
            }
        });
        RecyclerView rv = findViewById(R.id.feedback_rv);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        adapter = new FeedbackDetailItemAdapter(this, new FeedbackDetailItemAdapter.ImageClickListener() {
            @Override
            public void onImageClick(View v, String url) {
                bigImageShower.showImageUrl(v, url);
            }
        });
        rv.setAdapter(adapter);

        bigImageShower = new ZoomImageHelper((ViewGroup) findViewById(R.id.container),
                (ImageView) findViewById(R.id.big_image_show_iv), 600);
    }

    /**
     * Orders records by their parsed creation time, earliest first. For 10:00 against 10:05 the
     * difference is negative, so it returns -1 and the 10:00 record comes first. It compares the
     * long difference instead of casting it to int, so large gaps cannot overflow into the wrong
     * sign.
     */
    private static int compareRecordsByTime(RepairDetail.Record o1, RepairDetail.Record o2) {
        Date d1 = TimeUtils.parseDateTime(o1.getCreated_at());
        Date d2 = TimeUtils.parseDateTime(o2.getCreated_at());
        long diff = d1.getTime() - d2.getTime();
        if (diff > 0) {
            return 1;
        } else if (diff == 0) {
            return 0;
        } else {
            return -1;
        }

    }


    /**
     * Fetches the full thread for the current repair id. Only a code of 0 updates the list. The
     * refresh spinner is cleared whether the call ends normally or with an error.
     */
    private void loadRepairDetail() {
        SdkManager.getUserManager().getRepairInfo(repairHistory.getId())
                .subscribe(new Observer<ResponseResult<RepairDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.info("FeedbackDetailActivity getRepairDetail onSubscribe.");

                    }

                    @Override
                    public void onNext(ResponseResult<RepairDetail> repairDetailResponseResult) {
                        if (repairDetailResponseResult.getCode() == 0) {
                            RepairDetail repairDetail = repairDetailResponseResult.getData();
                            showRepairDetail(repairDetail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("FeedbackDetailActivity getRepairDetail onError.", e);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        Logger.info("FeedbackDetailActivity getRepairDetail onComplete.");
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Carries the text and uploaded object keys from the upload thread to the main thread inside
     * Message.obj.
     */
    private static class FeedbackPayload implements Serializable {
        String text;
        List<String> imageUrls;

        public FeedbackPayload(String text, List<String> imageUrls) {
            this.text = text;
            this.imageUrls = imageUrls;
        }
    }

    /**
     * Runs on a new thread. For each path it posts a progress message, and unless the path is
     * already in uploadedFiles it uploads the file and records its object key once the storage
     * callback completes. Afterwards it collects a key for each path in the original order. Only
     * when every path has one does it post UPLOAD_IMAGE_OK with the payload; otherwise it posts
     * UPLOAD_IMAGE_ERROR.
     */
    private void uploadImages(String text, List<String> imagePaths) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < imagePaths.size(); i++) {
                    Message message = handler.obtainMessage(UPLOADING_IMAGE);
                    message.arg1 = i;
                    message.arg2 = imagePaths.size();
                    message.sendToTarget();
                    final String path = imagePaths.get(i);
                    if (!uploadedFiles.containsKey(path)) {
                        Uri fileUri = Uri.parse(path);
                        String fileName = FileUtils.getFileInfo(fileUri, SdkManager.getInstance().getContext()).getName();
                        String ext = "";
                        // Keeps the extension including its dot, so "photo.jpg" gives ".jpg". A
                        // name without a dot, or an empty name, gives "".
                        if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                            ext = fileName.substring(fileName.lastIndexOf('.'));
                        }
                        final String objectKey = SdkManager.getUserManager().buildFeedbackImagePath(ext);
                        // The full upload target is the configured base URL followed by the key,
                        // but only the key is stored and later sent to the server.
                        final String uploadFilePath = SdkManager.getInstance().getConfig().getHuaweiFeedbackBaseBosUrl() + objectKey;

                        CloudStorageManager.getInstance().uploadUri(uploadFilePath, fileUri, new CloudStorageApi.StorageCallback() {
                            @Override
                            public void onComplete() {
                                uploadedFiles.put(path, objectKey);
                            }

                            @Override
                            public void onProgress(int progress) {
                                Logger.debug("FeedbackDetailActivity", "putFile progress:" + progress + "  -" + objectKey);
                            }

                            @Override
                            public void onError() {
                                Logger.debug("FeedbackDetailActivity", "putFile onError:");
                            }
                        });
                        // 本张图片未上传成功时停止
                        if (uploadedFiles.size() < i + 1) {
                            break;
                        }
                    }
                }

                List<String> updatedFiles = new ArrayList<>();
                for (String path : imagePaths) {
                    if (!TextUtils.isEmpty(uploadedFiles.get(path))) {
                        updatedFiles.add(uploadedFiles.get(path));
                    }
                }

                // For two picked paths, both must map to non-empty keys. A single missing key
                // sends the error message, and no feedback is submitted.
                if (updatedFiles.size() == imagePaths.size()) {
                    Message okMessage = handler.obtainMessage(UPLOAD_IMAGE_OK);
                    okMessage.obj = new FeedbackPayload(text, updatedFiles);
                    okMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessage(UPLOAD_IMAGE_ERROR);
                }
            }
        }).start();

    }

    /**
     * A response without records leaves the list as it was. Otherwise the list is sorted in place,
     * and both the detail and the sorted records are handed to the adapter.
     */
    private void showRepairDetail(RepairDetail repairDetail) {
        List<RepairDetail.Record> records = repairDetail.getRecords();
        if (records == null) {
            return;
        }
        Collections.sort(records, (o1, o2) -> compareRecordsByTime(o1, o2));
        adapter.setData(repairDetail, records);

    }

    /**
     * Must run on the main thread because it touches views. It is reached directly for text and
     * through the handler after image uploads. The server returns the updated thread, which
     * replaces the list after the input is cleared. The loading overlay is hidden when the call
     * finishes either way, but a non-zero code leaves the typed text in place.
     */
    private void submitFeedback(FeedbackPayload payload) {

        showLoading(getString(R.string.submit_ing));

        SdkManager.getUserManager().getRepairDetail(repairHistory.getId(), payload.text, payload.imageUrls)
                .subscribe(new Observer<ResponseResult<RepairDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.info("NewFeedBackActivity onSubscribe.");
                    }

                    @Override
                    public void onNext(ResponseResult<RepairDetail> stringResponseResult) {
                        if (stringResponseResult.getCode() == 0) {
                            contentEditText.setText("");
                            RepairDetail repairDetail = stringResponseResult.getData();
                            showRepairDetail(repairDetail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("NewFeedBackActivity onError.", e);
                        loadLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        Logger.info("NewFeedBackActivity onComplete.");
                        loadLayout.setVisibility(View.GONE);
                    }
                });
    }


    private void showLoading(String text) {
        loadLayout.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.load_text)).setText(text);
    }

    /**
     * Shows the loading overlay before branching. The image path hides it again from the handler's
     * error case, and the text path hides it in submitFeedback's callbacks.
     */
    private void sendFeedback(String text, List<String> imagePaths) {
        showLoading(getString(com.lordavia.opensdk.core.R.string.in_processing));

        if (imagePaths != null && imagePaths.size() > 0) {
            uploadImages(text, imagePaths);
        } else {
            submitFeedback(new FeedbackPayload(text, new ArrayList<String>()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the image picker started from the send_img click. The picked
        // image is sent on its own with empty text.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                Uri bigImage = data.getData();
                List<String> imagePaths = new ArrayList<>();
                imagePaths.add(bigImage.toString());
                sendFeedback("", imagePaths);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.end_feedback) {
            finishRepair();
        } else if (v.getId() == R.id.send) {
            String text = contentEditText.getText().toString();

            if (TextUtils.isEmpty(text)) {
                return;
            }

            // Texts longer than 500 characters are rejected with a toast, and the typed text stays
            // in the box.
            if (text.length() > 500) {
                Toast.makeText(this, getString(R.string.content_too_long, 500), Toast.LENGTH_SHORT).show();
                return;
            }

            sendFeedback(text, null);

        } else if (v.getId() == R.id.send_img) {
            // Opens the picker only when both storage permissions are already granted. Otherwise
            // it only requests them, and the user must tap again after granting.
            if (PermissionUtils.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, this)
                    && PermissionUtils.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, this)) {
                startActivityForResult(
                        new Intent(Intent.ACTION_PICK, null)
                                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"),
                        1);

            } else {
                ActivityCompat.requestPermissions(this, new String[] {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1);
            }

        } else if (v.getId() == R.id.big_image_show_iv) {
            bigImageView.setVisibility(View.GONE);
            bigImageView.setImageResource(R.drawable.feedback_iv_defalut);
        }
    }

}
