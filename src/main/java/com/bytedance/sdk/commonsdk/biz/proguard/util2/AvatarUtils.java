/*
 * Loads and caches user avatar images, and compresses a Bitmap to JPEG returned as Base64 text.
 * loadHeadImage chooses the source in order: a remote http URL in the user's e_image goes straight
 * to Glide, then an existing local file named by head_portrait. Failing both, downloadHeadImage
 * fetches the file by id into a temp file under the head cache directory, renames it, stores the
 * path on the current user and reports back on the main thread through HeadLoadCallback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.CloudStorageApi;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.CloudStorageManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class AvatarUtils {

    /**
     * Result of downloadHeadImage; both methods are posted to the main thread through
     * SdkManager.runOnMainThread.
     */
    public interface HeadLoadCallback {
        void onSuccess();

        void onFailure();
    }


    public static String encodeBitmapToBase64(Bitmap image) {
        String imageEncoded = null;
        ByteArrayOutputStream baos = null;
        try {
            if (image != null) {
                baos = new ByteArrayOutputStream();
                // Always lossy JPEG at quality 50, whatever the bitmap's format, so any alpha
                // channel is lost; a null image skips this and the method returns null.
                image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                baos.flush();
                baos.close();
                // Reading the bytes after close works because closing a ByteArrayOutputStream has
                // no effect on its buffer.
                byte[] imageBytes = baos.toByteArray();
                // Base64.DEFAULT wraps its output with line breaks, so the returned string
                // contains newlines.
                imageEncoded = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageEncoded;
    }

    public static File getHeadCacheDir() {
        return FileUtils.getExternalSubDir(SdkManager.getInstance().getContext(), "BaiduDownload_Head");
    }

    /**
     * 下载用户头像
     */
    public static void downloadHeadImage(User2 user, String fileId, final HeadLoadCallback callback) {
        // With no logged-in user nothing happens and neither callback method is ever called.
        if (!SdkManager.getUserManager().isLoggedIn()) return;
        // The cache name is built from the current user's id, not from the id of the user
        // argument.
        String headImgLocalName = User2.getHeadImgLocalName(SdkManager.getUserManager().getCurrentUser().getId(), fileId);
        // The download lands in a .temp file first, so a partly written file never sits at the
        // final name; any stale temp file is deleted beforehand.
        final File tempFile = new File(getHeadCacheDir(), headImgLocalName + ".temp");
        FileUtils.delete(tempFile);
        // Default base URL; a matching e_image_type switches to the other configured base, while
        // the explicit match on the default tag yields the same URL as this fallback.
        String baseURL = SdkManager.getInstance().getConfig().getBaiduHeadBaseBosUrl() + fileId;
        if (!TextUtils.isEmpty(user.getE_image_type()) && user.getE_image_type().equals("huawei")) {
            baseURL = SdkManager.getInstance().getConfig().getHuaweiHeadBaseBosUrl() + fileId;
        } else if (!TextUtils.isEmpty(user.getE_image_type()) && user.getE_image_type().equals("baidu")) {
            baseURL = SdkManager.getInstance().getConfig().getBaiduHeadBaseBosUrl() + fileId;
        }
         CloudStorageManager.getInstance().downloadAsync(baseURL, tempFile, new CloudStorageApi.StorageCallback() {
            @Override
            public void onComplete() {
                // Only a non-empty temp file is promoted; an empty or missing one still ends in
                // onSuccess below.
                if (tempFile.exists() && tempFile.length() > 0) {
                    try {
                        // An interrupt during this 100 ms pause skips the rename and the user
                        // update and restores the thread's interrupt flag.
                        Thread.sleep(100);
                        User2 user = SdkManager.getUserManager().getCurrentUser();
                        // The final path is the temp path with .temp removed, which is the file
                        // loadHeadImage later finds through head_portrait.
                        File toFile = new File(tempFile.getAbsolutePath().replace(".temp", ""));
                        tempFile.renameTo(toFile);
                        // The user updated here is fetched again from the user manager, not the
                        // argument, and receives the local path.
                        user.setHead_portrait(toFile.toString());
                        SdkManager.getUserManager().updateCurrentUser(user);
                    } catch (InterruptedException e) {
                        Logger.error("setUserHeadImg error.", e);
                        Thread.currentThread().interrupt();
                    }
                }
                // Runs after every completed download, whether or not a file was saved.
                SdkManager.getInstance().runOnMainThread(() -> callback.onSuccess());
            }

            @Override
            public void onProgress(int percent) {
                // Progress is ignored; the posted task does nothing.
                SdkManager.getInstance().runOnMainThread(() -> { });
            }

            @Override
            public void onError() {
                SdkManager.getInstance().runOnMainThread(() -> callback.onFailure());
            }
        });
    }

    @SuppressLint("CheckResult")
    public static boolean loadHeadImage(User2 user, Context context, ImageView imageView) {
        String e_image = user.getE_image();
        // Glide cannot start a load for a destroyed Activity, so return before touching it.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return false;
        }
        if (!TextUtils.isEmpty(e_image)) {
            //如果云端有头像(走服务端)
            if (e_image.contains("http")) {
                Glide.with(context)
                        .load(e_image)
                        .placeholder(R.drawable.head_portrait)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.head_portrait)
                        .into(imageView);
                return true;
            }
            if (!TextUtils.isEmpty(user.getHead_portrait())) {
                File headFile = new File(user.getHead_portrait());
                //如果本地有头像
                if (headFile.exists()) {
                    Glide.with(context)
                            .load(user.getHead_portrait())
                            .placeholder(R.drawable.head_portrait)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.head_portrait)
                            .into(imageView);
                    return true;
                }
            }
            // With neither a URL nor an existing local file, e_image is used as the file id to
            // download; the method returns false at once and the image is set later.
            downloadHeadImage(user, user.getE_image(), new HeadLoadCallback() {
                @Override
                public void onSuccess() {
                    // The screen may have closed during the download, so destroyed and finishing
                    // activities are skipped.
                    if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
                        return;
                    }
                    Glide.with(context)
                            .load(user.getHead_portrait())
                            .placeholder(R.drawable.head_portrait)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.head_portrait)
                            .into(imageView);
                }

                @Override
                public void onFailure() {
                    // On failure the default avatar is shown instead.
                    imageView.setImageResource(R.drawable.head_portrait);
                }
            });
        }
        // Also reached for an empty e_image, where the ImageView is left untouched.
        return false;
    }
}
