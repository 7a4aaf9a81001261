/*
 * Uploads and downloads objects in one bucket of an OBS object store, and reports progress,
 * completion and errors through callbacks inherited from BaseCloudStorage. Instances come only
 * from create, which hands a fresh one to a UrlParser, and the shared client field is built in the
 * overrides applyCredentials and onTokenReady. Every transfer goes through runGuarded, which wraps
 * runWithRetry: it fetches a token, runs the task, and on a credential error clears the cached
 * token, rebuilds the client and tries once more. Async calls run on a pool of three threads, so
 * those transfers share client and the maxRetries counter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.obs;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.CloudStorageApi;
import com.bytedance.sdk.commonsdk.biz.proguard.cloudstorage.BaseCloudStorage;
import com.bytedance.sdk.commonsdk.biz.proguard.cloudstorage.UnsupportedUrlException;
import com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import com.obs.services.LogConfigurator;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.exception.ObsException;
import com.obs.services.model.GetObjectRequest;
import com.obs.services.model.ObsObject;
import com.obs.services.model.ProgressStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ObsCloudStorage extends BaseCloudStorage {

    private ObsClient client;

    /**
     * Fixed pool of three threads for uploadAsync and downloadAsync; upload runs on the caller's
     * thread instead.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * Private so that instances come only through create; when the SDK is in debug mode it also
     * turns on the OBS library's file logging.
     */
    private ObsCloudStorage() {
        url = "obs.cn-north-4.myhuaweicloud.com";
        boolean sdkDebug = SdkManager.getInstance().isDebug();
        if (sdkDebug) {
            initLogging();
        }
    }

    public static BaseCloudStorage.UrlParser<ObsCloudStorage> create(String url) {
        return new BaseCloudStorage.UrlParser<>(new ObsCloudStorage(), url);
    }

    /**
     * Builds the client from a key pair and security token against the endpoint in url, with a
     * 30-second socket timeout, one library-level retry on error and HTTPS only. It replaces any
     * earlier client.
     */
    @Override
    protected void applyCredentials(String accessKeyID, String accessKeySecret,
            String securityToken) {
        ObsConfiguration config = new ObsConfiguration();
        config.setEndPoint(url);
        config.setSocketTimeout(30 * 1000);
        config.setMaxErrorRetry(1);
        config.setHttpsOnly(true);
        client = new ObsClient(accessKeyID, accessKeySecret, securityToken, config);
    }

    /**
     * Builds a client with empty key strings and the same endpoint, timeout and HTTPS rule, but
     * without the retry limit that applyCredentials sets.
     */
    @Override
    protected void onTokenReady() {
        Logger.info("initNotTokenObsClient ");
        ObsConfiguration config = new ObsConfiguration();
        config.setEndPoint(url);
        config.setSocketTimeout(30 * 1000);
        config.setHttpsOnly(true);
        client = new ObsClient("", "", config);
    }


    /**
     * Runs the upload synchronously on the calling thread; when addCallback returns true the
     * method returns at once without starting a transfer.
     */
    public void upload(String url, File file, CloudStorageApi.StorageCallback listener) {
        if (addCallback(url, listener)) {
            return;
        }

        runGuarded(url, () -> putFileTask(url, file));
    }

    @Override
    public void uploadAsync(String url, File file, CloudStorageApi.StorageCallback listener) {
        if (addCallback(url, listener)) {
            return;
        }
        // The task returns null only to fit the TransferTask result type.
        executor.execute(() -> runGuarded(url, () -> {
            putObject(url, file);
            return null;
        }));
    }

    /**
     * Copies the Uri's content into a file named by the current millis under the uploadTemp
     * external subdirectory, then uploads it synchronously through upload; the copy happens before
     * addCallback is checked.
     */
    @Override
    public void uploadUri(String from, Uri uri, CloudStorageApi.StorageCallback listener) {
        Context context = SdkManager.getInstance().getContext();
        File to = new File(FileUtils.getExternalSubDir(context, "uploadTemp"),
                System.currentTimeMillis() + ".temp");
        FileUtils.copyUriToFile(uri, to);
        upload(from, to, listener);
    }

    /**
     * Uses the same callback check as uploadAsync, then streams the object to file on the pool
     * through downloadToFile.
     */
    @Override
    public void downloadAsync(String url, File file,
            CloudStorageApi.StorageCallback listener) {
        if (addCallback(url, listener)) {
            return;
        }

        executor.execute(() -> runGuarded(url, () -> {
            downloadToFile(url, file);
            return null;
        }));
    }

    /**
     * Any exception left after runWithRetry is logged with the URL and turned into notifyError for
     * that URL, so callers see failures only through their callbacks.
     */
    private void runGuarded(String url, CloudStorageApi.TransferTask task) {
        try {
            runWithRetry(() -> runTask(task));
        } catch (Exception e) {
            Logger.error("execute error url: " + url, e);
            notifyError(url);
        }
    }

    private static Object runTask(CloudStorageApi.TransferTask task)
            throws UnsupportedUrlException {
        return task.run();
    }

    /**
     * Forwards the library's transfer percentage as the progress value for this URL.
     */
    private void onProgress(String url, ProgressStatus status) {
        notifyProgress(url, status.getTransferPercentage());
    }

    /**
     * Calls fetchToken before each attempt. maxRetries is reset to 1 on every exit, so each call
     * starts fresh. Entering at 1, a first credential error raises it to 2 and retries once; a
     * second raises it to 3, which is over 2, so it resets and returns null rather than throwing.
     */
    @Nullable
    private <E> E runWithRetry(CloudStorageApi.TransferTask<E> task) throws Exception {
        try {
            fetchToken();
            E result = task.run();
            maxRetries = 1;
            return result;
        } catch (ObsException obsEx) {
            Logger.warn("Error ErrorCode: " + obsEx.getErrorCode(), obsEx);
            // Only these two error codes count as a stale token; any other OBS error is rethrown
            // at once.
            if (obsEx.getErrorCode() != null && (obsEx.getErrorCode().equals("AccessForbidden")
                    || obsEx.getErrorCode().equals(
                    "InvalidAccessKeyId"))) {//token过期
                // Clears the cached token under this store's key so the next fetchToken cannot
                // reuse it.
                FileUtils.saveObjectToPrefs(null, getCacheKey());
                if (++maxRetries > 2) {
                    maxRetries = 1;
                    return null;
                }

                try {
                    reinitClient();
                    // Recursive retry; the counter limits it to one extra attempt.
                    return runWithRetry(task);
                } catch (Exception e) {
                    Logger.warn("reInitBosClient Error Message: " + obsEx.getMessage(), e);
                    maxRetries = 1;
                    // If rebuilding the client fails, the original OBS error is the one that
                    // propagates.
                    throw obsEx;
                }
            } else {
                maxRetries = 1;
                throw obsEx;
            }
        }
    }

    private Object putFileTask(String url, File file) throws UnsupportedUrlException {
        putObject(url, file);
        return null;
    }

    /**
     * Succeeds only if fetchToken leaves a new client in place; setting it to null first keeps an
     * old client from passing the check.
     */
    private void reinitClient() throws Exception {
        client = null;
        fetchToken();
        if (client == null) {
            throw new Exception("初始化 biadu BosClient faild");
        }
    }

    /**
     * Log files go to a cache subdirectory, with at most 5 rolled files of 10 MiB (1024 × 1024 ×
     * 10 = 10,485,760 bytes) each.
     */
    private void initLogging() {
        LogConfigurator.setLogLevel(LogConfigurator.INFO);
        LogConfigurator.setLogFileRolloverCount(5);
        LogConfigurator.setLogFileSize(1024 * 1024 * 10);
        LogConfigurator.setLogFileDir(FileUtils.getCacheSubDir("huaweobslog").getAbsolutePath());
        LogConfigurator.enableLog();
    }

    private void putObject(String url, File file) throws UnsupportedUrlException {
        // The object key comes from parseObjectKey(url); completion is reported only after
        // putObject returns without throwing.
        client.putObject(bucketName, parseObjectKey(url), file);
        notifyComplete(url);
    }

    /**
     * Writes into a sibling file ending in .temp and renames it onto the target only after the
     * whole body is copied, so the target never holds a partial download. Any temp file left from
     * an earlier run is deleted first.
     */
    private void downloadToFile(String url, File file) {
        File tempFile = new File(file.getAbsoluteFile() + ".temp");
        FileUtils.delete(tempFile);

        FileOutputStream output = null;
        InputStream contentStream = null;
        try {
            GetObjectRequest request =
                    new GetObjectRequest(bucketName, parseObjectKey(url));
            // The library calls the listener at the given interval, and each call reports a
            // percentage through onProgress.
            request.setProgressListener(status -> onProgress(url, status));
            request.setProgressInterval(1024);

            ObsObject obsResponse = client.getObject(request);
            contentStream = obsResponse.getObjectContent();
            byte[] buffer = new byte[1024];
            int len;
            output = new FileOutputStream(tempFile);
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((len = contentStream.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }

            output.flush();
            tempFile.renameTo(file);
            notifyComplete(url);
        } catch (IOException | UnsupportedUrlException e) {
            // Read, write and key errors end here: both streams are closed, the error is reported
            // and the method returns.
            e.printStackTrace();
            if (output != null) {
                try {
                    output.close();
                } catch (IOException esc) {
                    esc.printStackTrace();
                }
            }
            if (contentStream != null) {
                try {
                    contentStream.close();
                } catch (IOException esc) {
                    esc.printStackTrace();
                }
            }
            // already closed here, so the finally block skips them
            output = null;
            contentStream = null;
            notifyError(url);
            return;
        } finally {
            // Remembers a close failure so it can be reported; on the success path this comes
            // after notifyComplete, so the URL can receive both.
            IOException closeError = null;
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    closeError = e;
                    e.printStackTrace();
                }
            }
            if (contentStream != null) {
                try {
                    contentStream.close();
                } catch (IOException esc) {
                    closeError = esc;
                    esc.printStackTrace();
                }
            }
            if (closeError != null) {
                notifyError(url);
            }
        }
    }

    @Override
    protected String getCacheKey() {
        return "KEY_HUAWEI_TOKEN" + fileKey;
    }
}
