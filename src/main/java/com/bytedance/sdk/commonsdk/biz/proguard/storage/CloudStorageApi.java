package com.bytedance.sdk.commonsdk.biz.proguard.storage;

import android.net.Uri;

import com.bytedance.sdk.commonsdk.biz.proguard.cloudstorage.UnsupportedUrlException;

import java.io.File;

/**
 * One cloud storage client (one bucket). URLs name the object, e.g. "huawei://bucket/key".
 */
public interface CloudStorageApi {
    void uploadAsync(String url, File file, StorageCallback callback);

    void uploadUri(String url, Uri uri, StorageCallback callback);

    void downloadAsync(String url, File file, StorageCallback callback);

    /**
     * Outcome of one transfer; requests for the same URL share it.
     */
    interface StorageCallback {
        void onComplete();

        void onProgress(int progress);

        void onError();
    }

    /**
     * One transfer step, run with the storage's retry rules.
     */
    interface TransferTask<E> {
        E run() throws UnsupportedUrlException;
    }
}
