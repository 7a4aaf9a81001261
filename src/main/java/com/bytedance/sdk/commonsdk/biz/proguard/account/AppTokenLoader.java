/*
 * Lazily created singleton that fetches the app token through the API and stores it in LocalCache
 * under KEY_APP_TOKEN. obtainToken enters getNetTokenLocked. There, a ReentrantLock guards the
 * requesting flag: one caller starts the request while holding requestLock, and callers that find
 * a request in flight block on requestLock until it ends. Both paths return Observables that read
 * the cache only when subscribed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import android.text.TextUtils;

import io.reactivex.functions.Function;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.lordavia.commonapi.entiy.ResponseResult;

import java.util.concurrent.locks.ReentrantLock;

/**
 * APP Token加载类
 */
public class AppTokenLoader {
    /**
     * Held by the requesting thread for the whole request; waiting callers block on it.
     */
    private final Object requestLock = new Object();
    /**
     * Read and set only under lock, and cleared before requestLock is released.
     */
    private boolean requesting = false;
    /**
     * Overwritten by every call on either path.
     */
    private Observable<String> tokenObservable;
    private final ReentrantLock lock = new ReentrantLock();
    private static AppTokenLoader instance;

    private AppTokenLoader() {

    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public synchronized static AppTokenLoader getInstance() {
        if (instance == null) {
            instance = new AppTokenLoader();
        }
        return instance;
    }

    private Observable<String> getNetTokenLocked() {

        Logger.log("AppTokenLoader getNetTokenLocked this:" + AppTokenLoader.this);
        lock.lock();
        try {
            // No request in flight: this caller marks one and performs it.
            if (!requesting) {
                requesting = true;
                Logger.log("AppTokenLoader没有请求，发起一次新的Token请求 isSync:");
                Observable<String> observable;
                // 先持有 requestLock 再释放 lock，并发的调用方会在 requestLock 上等待本次请求
                synchronized (requestLock) {
                    // lock is released only after requestLock is taken, so a caller that next sees
                    // requesting == true is sure to block until this request finishes.
                    lock.unlock();
                    Logger.log("AppTokenLoader 开始请求：");
                    try {
                        observable = startTokenRequest();
                    } finally {
                        // Reset in finally so that a throwing startTokenRequest does not leave
                        // later callers waiting forever.
                        requesting = false;
                    }
                    Logger.log("AppTokenLoader 请求完成 isSync:");
                }
                return observable;
            } else {
                lock.unlock();
                Logger.log("AppTokenLoader已经有请求，等待返回结果……");
                synchronized (requestLock) {
                    // Waiters get an Observable that emits whatever token is cached when
                    // subscribed; it never signals the request's error.
                    tokenObservable = Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            Logger.log("返回等待的结果：startTokenRequest return result onNext");
                            emitter.onNext(readCachedToken());
                        }
                    });
                    Logger.log("AppTokenLoader已经有请求，返回等待的结果");
                    return tokenObservable;
                }
            }
        } catch (Exception e) {
            // The lock may already have been released on either branch, and unlocking again would
            // throw IllegalMonitorStateException, so it is released only if still held.
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
            throw e;
        }

    }

    private Observable<String> startTokenRequest() {
        Logger.log("startTokenRequest thread:" + Thread.currentThread());
        // The network result is consumed here and never returned. Callers learn of it only through
        // KEY_APP_TOKEN, which map writes, or through requestError on failure.
        final Throwable[] requestError = new Throwable[1];
        // Any failure, including the token exceptions raised by the response converter, arrives in
        // onError below.
        SdkManager.getApi().getApi().getToken(SdkManager.getInstance().getAppKey(), SdkManager.getInstance().getSecretKey())
                .map(new Function<ResponseResult<String>, String>() {
                    @Override
                    public String apply(ResponseResult<String> result) throws Exception {
                        String token = result.getData();
                        Logger.log("存储Token,thread:" + Thread.currentThread());
                        // The token is cached inside map, before onNext, so it is stored on every
                        // successful response.
                        LocalCache.getInstance().put("KEY_APP_TOKEN", token);
                        return result.getData();
                    }
                })
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.log("mTokenObservable onSubscribe");
                    }

                    @Override
                    public void onNext(String s) {
                        Logger.log("mTokenObservable onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("mTokenObservable onError", e);
                        requestError[0] = e;
                    }

                    @Override
                    public void onComplete() {
                        Logger.log("mTokenObservable onComplete");
                    }
                });

        // Evaluated at subscription. A recorded request error wins, even when an older token is
        // still cached. Otherwise an empty cache yields a generic error, and a cached token is
        // emitted.
        tokenObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Logger.log("startTokenRequest return result onNext");
                String token = readCachedToken();
                if (requestError[0] != null) {
                    emitter.onError(requestError[0]);
                } else if (TextUtils.isEmpty(token)) {
                    emitter.onError(new Exception("刷新APP token 请求失败"));
                } else {
                    emitter.onNext(token);
                }
            }
        });
        Logger.log("startTokenRequest return result thread：" + Thread.currentThread());
        return tokenObservable;
    }

    /**
     * HeaderInterceptor reads this on every request.
     */
    public String readCachedToken() {
        String oldToken = LocalCache.getInstance().get("KEY_APP_TOKEN");
        return oldToken;
    }

    /**
     * Public entry point; it always goes through the single-request coordination in
     * getNetTokenLocked.
     */
    public Observable<String> obtainToken() {
        return getNetTokenLocked();
    }

}
