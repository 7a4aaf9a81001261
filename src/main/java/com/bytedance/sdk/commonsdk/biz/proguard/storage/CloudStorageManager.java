package com.bytedance.sdk.commonsdk.biz.proguard.storage;

import android.net.Uri;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.obs.ObsCloudStorage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Front for cloud storage. A URL goes to the client of the base URL it starts with, one client per
 * base URL configured with CommonAPIConfig.addAppBaseBosUrl (that base URL also picks the token
 * source). Huawei OBS ("huawei://") is the only storage; other URLs fail through onError.
 */
public class CloudStorageManager implements CloudStorageApi {
    private static final CloudStorageManager INSTANCE = new CloudStorageManager();
    private final Map<String, CloudStorageApi> clients = new HashMap<>();

    public static CloudStorageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs on the calling thread, so call it off the main thread.
     */
    @Override
    public void uploadUri(String url, Uri uri, StorageCallback callback) {
        CloudStorageApi client = getClient(url);
        if (client == null) {
            callback.onError();
        } else {
            client.uploadUri(url, uri, callback);
        }
    }

    @Override
    public void uploadAsync(String url, File file, StorageCallback callback) {
        CloudStorageApi client = getClient(url);
        if (client == null) {
            callback.onError();
        } else {
            client.uploadAsync(url, file, callback);
        }
    }

    @Override
    public void downloadAsync(String url, File file, StorageCallback callback) {
        CloudStorageApi client = getClient(url);
        if (client == null) {
            callback.onError();
        } else {
            client.downloadAsync(url, file, callback);
        }
    }

    private synchronized CloudStorageApi getClient(String url) {
        for (String baseUrl : SdkManager.getInstance().getConfig().getAppBaseBosUrlMap().keySet()) {
            if (url.startsWith(baseUrl) && baseUrl.startsWith("huawei://")) {
                CloudStorageApi client = clients.get(baseUrl);
                if (client == null) {
                    client = ObsCloudStorage.create(baseUrl).getOwner();
                    clients.put(baseUrl, client);
                }
                return client;
            }
        }
        return null;
    }
}
