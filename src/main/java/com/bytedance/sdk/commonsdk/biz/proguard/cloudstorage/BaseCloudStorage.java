/*
 * Base class for cloud storage clients. UrlParser reads a storage address into the owner's
 * storageKey, bucketName and fileKey fields. fetchToken loads credentials, first from preferences
 * and otherwise from a configured Observable, and passes them to subclasses through
 * applyCredentials. Concurrent requests for the same file key are merged: the first addCallback
 * caller starts the work, and every caller's callback later receives progress, completion or
 * error. The callback lists and started flags are guarded by one lock, and notifyComplete or
 * notifyError clears a key so a later request starts fresh.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.cloudstorage;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.CloudStorageApi;
import com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.lordavia.commonapi.entiy.BaiduToken;
import com.lordavia.commonapi.entiy.CommonAPIConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseCloudStorage implements CloudStorageApi {

    // 受保护变量：链接地址
    protected String url;

    // 受保护变量：存储键
    protected String storageKey;

    // 受保护变量：存储桶名称
    protected String bucketName;

    // 受保护变量：文件键
    protected String fileKey;

    // 私有变量：当前使用的百度令牌
    private BaiduToken token;

    // 受保护变量：标志初始化是否已完成
    protected boolean tokenInitialized = false;

    // 私有变量：用于同步的锁对象
    private final Object lock = new Object();

    // 私有变量：存储回调函数的映射（每个文件key对应一个回调函数列表）
    private final Map<String, List<StorageCallback>> callbacksByKey = new HashMap<>();

    // 私有变量：存储请求开始状态的映射（每个文件key对应一个布尔值）
    private final Map<String, Boolean> requestStarted = new HashMap<>();

    protected int maxRetries = 1;

    // 获取缓存的键
    protected abstract String getCacheKey();

    // Token准备好后的操作
    protected abstract void onTokenReady();

    /**
     * 应用凭据
     *
     * @param accessKeyId       访问密钥ID
     * @param secretAccessKey   秘密访问密钥
     * @param sessionToken      会话令牌
     */
    protected abstract void applyCredentials(String accessKeyId, String secretAccessKey, String sessionToken);

    /**
     * 应用令牌
     *
     * @param data 百度令牌数据
     */
    private void applyToken(BaiduToken data) {
        // A null token, or one equal to the current token by BaiduToken.equals, is ignored, so
        // applyCredentials runs only when the credentials actually change.
        if (data != null && !data.equals(token)) {
            token = data;
            applyCredentials(token.getAccessKeyId(), token.getSecretAccessKey(), token.getSessionToken());
        }
    }



    /**
     * 添加回调函数
     *
     * @param key 文件的key
     * @param cb 回调函数
     * @return 请求是否已经开始
     */
    protected boolean addCallback(String key, StorageCallback cb) {
        // Returns false only to the first caller for a key, and that caller must start the
        // request. For example, A adds "k" and gets false; B adds "k" and gets true, with its
        // callback joining A's list; after notifyComplete("k") both are notified and the key is
        // cleared, so the next add gets false again. A null cb still marks the request as started.
        synchronized (lock) {
            List<StorageCallback> callbacks;
            boolean isLoadingStarted = requestStarted.get(key) != null && requestStarted.get(key);

            if (!callbacksByKey.containsKey(key)) {
                callbacks = new ArrayList<StorageCallback>();
                callbacksByKey.put(key, callbacks);
            } else {
                callbacks = callbacksByKey.get(key);
            }

            // 添加回调函数到列表
            if (cb != null) {
                callbacks.add(cb);
            }

            // 如果请求已经开始，返回而不再启动请求
            if (isLoadingStarted) {
                return true;
            }

            // 标记请求开始
            requestStarted.put(key, true);

            return false;
        }
    }

    /**
     * 获取令牌的 Observable
     *
     * @return 返回一个 Observable 对象，表示获取到的百度云令牌
     */
    protected Observable<BaiduToken> getTokenObservable() {
        // The provider is looked up by storageKey, so storageKey must already be set, as UrlParser
        // does. An https key with no mapping emits one empty BaiduToken and completes; any other
        // unmapped key throws.
        CommonAPIConfig.IGetAppBaseBosUrlObservable appBaseBosUrlObservable = SdkManager.getInstance().getConfig().getAppBaseBosUrlMap().get(storageKey);
        if (appBaseBosUrlObservable != null) {
            return appBaseBosUrlObservable.getObservable();
        } else {
            if (!storageKey.startsWith("https")) {
                throw new RuntimeException("没有找到APIConfig 配置的 Observable<BaiduToken>，无法云存储，请正确配置！");
            } else {
                return Observable.create(new ObservableOnSubscribe<BaiduToken>() {
                    @Override
                    public void subscribe(ObservableEmitter<BaiduToken> emitter) throws Exception {
                        emitter.onNext(new BaiduToken());
                        emitter.onComplete();
                    }
                });
            }
        }
    }

    /**
     * 获取并应用令牌
     */
    protected synchronized void fetchToken() {
        // fetchToken synchronizes on the instance, not on lock. When tokenInitialized is true, no
        // token is loaded and onTokenReady runs at once; this class itself never sets the flag.
        if (tokenInitialized) {
            onTokenReady();
            return;
        }

        // A cached token takes precedence and is applied without contacting the provider;
        // onTokenReady is not called on this path within this method.
        BaiduToken data = FileUtils.getObjectFromPrefs(getCacheKey(), BaiduToken.class);

        if (data != null) {
            applyToken(data);
        } else {
            // No scheduler is given, so onNext and onError run on whatever thread the source emits
            // on. A source that emits synchronously runs them inside this synchronized call.
            getTokenObservable()
                    .subscribe(new Observer<BaiduToken>() {

                        @Override
                        public void onComplete() {
                            Logger.log("getBaiduToken onComplete");
                        }

                        @Override
                        public void onNext(BaiduToken data) {
                            Logger.log("getBaiduToken onNext");
                            if (data != null) {
                                // The token is cached before it is applied, so the next fetchToken
                                // takes the cached path. Errors apply no credentials and fail all
                                // pending requests.
                                FileUtils.saveObjectToPrefs(data, getCacheKey());
                                applyToken(data);
                            }

                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.logError("getBaiduToken onError:", e);
                            List<String> pendingKeys;
                            synchronized (lock) {
                                // The keys are copied under the lock first because notifyError
                                // removes entries from callbacksByKey; removing while iterating
                                // the live key set would throw ConcurrentModificationException.
                                pendingKeys = new ArrayList<String>(callbacksByKey.keySet());
                            }
                            for (String pendingKey : pendingKeys) {
                                notifyError(pendingKey);
                            }
                        }
                    });
        }
    }

    /**
     * 通知请求完成。
     *
     * @param key 文件键
     */
    protected void notifyComplete(String key) {
        // Callbacks run while the lock is held. Both maps are then cleared for the key, even when
        // no list existed, so the next addCallback for it returns false.
        synchronized (lock) {
            // 获取该key对应的回调列表
            List<StorageCallback> callbacks = callbacksByKey.get(key);
            if (callbacks != null) {
                for (StorageCallback cb : callbacks) {
                    cb.onComplete(); // 调用回调函数列表中的所有回调函数
                }
            }

            // 清理请求状态
            callbacksByKey.remove(key);
            requestStarted.remove(key);
        }
    }

    /**
     * 通知请求失败。
     *
     * @param key 文件键
     */
    protected void notifyError(String key) {
        // Mirrors notifyComplete but calls onError, and it likewise clears the key's state
        // afterwards.
        synchronized (lock) {
            // 获取该key对应的回调列表
            List<StorageCallback> callbacks = callbacksByKey.get(key);
            if (callbacks != null) {
                for (StorageCallback cb : callbacks) {
                    cb.onError(); // 调用回调函数列表中的所有回调函数
                }
            }

            // 清理请求状态
            callbacksByKey.remove(key);
            requestStarted.remove(key);
        }
    }

    /**
     * 通知请求进度。
     *
     * @param key 文件键
     * @param progress 进度
     */
    protected void notifyProgress(String key, int progress) {
        // Unlike the completion paths, progress leaves the key's state in place, so it can be
        // called any number of times before the request finishes.
        synchronized (lock) {
            // 获取该key对应的回调列表
            List<StorageCallback> callbacks = callbacksByKey.get(key);
            if (callbacks != null) {
                for (StorageCallback cb : callbacks) {
                    cb.onProgress(progress); // 调用回调函数列表中的所有回调函数
                }
            }
        }
    }

    /**
     * 解析对象key
     *
     * @param uri 对象的URI
     *
     * @return 对象key
     */
    protected String parseObjectKey(String uri) throws UnsupportedUrlException {
        String cosPath = null;

        if (uri.startsWith("baidu://")) {
            cosPath = uri.replace("baidu://", "");
        } else if (uri.startsWith("huawei://")) {
            cosPath = uri.replace("huawei://", "");
        }

        if (TextUtils.isEmpty(cosPath)) {
            throw new UnsupportedUrlException("not support url：" + uri);
        }

        String objectKey = cosPath.startsWith(bucketName) ? cosPath.substring(bucketName.length()) : cosPath;

        if ((objectKey).startsWith("/")) {
            objectKey = objectKey.replaceFirst("/", "");
        }

        if (TextUtils.isEmpty(objectKey)) {
            throw new UnsupportedUrlException("not support url：" + uri);
        }

        return objectKey;
    }

    // 静态嵌套类：URL解析器
    public static class UrlParser<T extends BaseCloudStorage> {
        T owner;

        /**
         * All parsing happens in the constructor and writes straight into the owner's fields, so
         * the owner is configured as soon as the parser exists.
         */
        public UrlParser(T owner, String url){
            this.owner = owner;
            parseAddress(url);
        }

        // 解析URL地址
        private void parseAddress(String url) {
            String cosPath;
            if(url.startsWith("huawei://")){//如果是华为云
                cosPath = url.replace("huawei://", "");
            }else if (url.startsWith("baidu://")) {//如果是百度云
                cosPath = url.replace("baidu://", "");
            }else if (url.startsWith("https")) {//如果是外部链接，不进行解析
                owner.storageKey = url;
                return;
            } else {
                throw new RuntimeException("" + owner.getClass().getName() + " Note Support bosClientKey:" + url);
            }

            // storageKey is assigned before the slash check, so an address without a slash has
            // already set it when the exception is thrown.
            owner.storageKey = url;

            int bucketIndex = cosPath.indexOf('/');
            if (bucketIndex == -1) {
                throw new RuntimeException("非法的bucket名：" + url);
            }

            String bucketName = cosPath.substring(0, bucketIndex);
            owner.bucketName = bucketName;
            // Every slash, including the one after the bucket, becomes an underscore, giving a
            // flat key that still contains the bucket name.
            owner.fileKey = cosPath.replace("/", "_");
        }

        public T getOwner() {
            return owner;
        }
    }

}
