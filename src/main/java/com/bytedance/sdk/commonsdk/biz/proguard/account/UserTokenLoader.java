/*
 * Supplies a user token and refreshes it over the network, letting only one refresh run at a time.
 * getToken enters getNetTokenLocked, where the first caller runs startTokenRequest under loadLock
 * and later callers block on loadLock until it finishes, then receive a source that reads the
 * cached token. startTokenRequest sends the stored token to migrateUserToken, stores a valid
 * result or clears login state, retries once after an app token refresh, and returns a source that
 * reports the outcome when subscribed. The in-memory userToken, with LocalCache as fallback, is
 * the state all these paths share.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import android.text.TextUtils;

import io.reactivex.functions.Function;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.lordavia.commonapi.entiy.ResponseResult;

import java.util.concurrent.locks.ReentrantLock;

public class UserTokenLoader {
    /**
     * Created lazily by the synchronized getInstance, so all callers share one loader and one pair
     * of locks.
     */
    private static UserTokenLoader instance;
    /**
     * Overwritten by both request paths just before they return it.
     */
    private Observable<String> tokenObservable;
    /**
     * In-memory copy that getCachedToken reads first; it stays unset until setUserToken runs.
     */
    private String userToken;
    private final Object loadLock = new Object();
    /**
     * True while a caller is inside startTokenRequest; set under lock and cleared in a finally.
     */
    private volatile boolean requesting = false;
    private final ReentrantLock lock = new ReentrantLock();

    private UserTokenLoader() {
    }

    public static synchronized UserTokenLoader getInstance() {
        if (instance == null) {
            instance = new UserTokenLoader();
        }
        return instance;
    }

    // lock 只保护 requesting 标志；loadLock 让后来的调用等到进行中的请求结束
    private Observable<String> getNetTokenLocked(final boolean isSync) {
        Logger.debug("UserTokenLoader getNetTokenLocked this:" + this);
        lock.lock();
        try {
            if (!requesting) {
                requesting = true;
                Logger.debug("UserTokenLoader没有请求，发起一次新的Token请求 isSync:");
                // loadLock is taken before lock is released, so a second caller that sees
                // requesting true can reach loadLock only after this caller holds it, and
                // therefore waits instead of slipping ahead.
                synchronized (loadLock) {
                    lock.unlock();
                    Logger.debug("UserTokenLoader 开始请求：");
                    Observable<String> result;
                    try {
                        result = startTokenRequest();
                    } finally {
                        // Cleared in finally so that a throwing startTokenRequest does not leave
                        // every later caller in the waiting branch.
                        requesting = false;
                    }
                    Logger.debug("UserTokenLoader 请求完成 isSync:" );
                    return result;
                }
            } else {
                lock.unlock();
                Logger.debug("UserTokenLoader已经有请求，等待返回结果……");
                // Blocks until the requesting caller leaves its loadLock block, that is, until
                // startTokenRequest has returned.
                synchronized (loadLock) {

                        // The waiting caller gets a source that emits whatever getCachedToken
                        // returns at subscription time and then completes.
                        tokenObservable = Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                Logger.debug( "返回等待的结果：startTokenRequest return result onNext");
                                emitter.onNext(getCachedToken());
                                emitter.onComplete();
                            }
                        });
                    Logger.debug("UserTokenLoader已经有请求，返回等待的结果");
                            return tokenObservable;
                }
            }
        } catch (Exception e) {
            // Only an exception thrown before either unlock arrives here with lock still held; the
            // check avoids the IllegalMonitorStateException that unlocking a lock not held would
            // throw.
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
            throw e;
        }
    }

    /**
     * Sets the in-memory token and always writes it to LocalCache.
     */
    private void cacheToken(String token) {
        setUserToken(token, true);
    }

    private Observable<String> startTokenRequest() {
        // The currently stored token is what gets sent to migrateUserToken.
        String userToken = LocalCache.getInstance().getString("KEY_USER_TOKEN");
        tokenObservable = Observable.empty();
        final Throwable[] requestError = new Throwable[1];
        SdkManager.getApi().getApi().migrateUserToken(userToken).map(new Function<ResponseResult<String>, String>() {
                    @Override
                    public String apply(ResponseResult<String> stringResponseResult) throws Exception {
                        String token = stringResponseResult.getData();
                        // An empty token or response code 1111 clears login state and skips
                        // caching, yet the token is still passed on from map.
                        if (TextUtils.isEmpty(token) || stringResponseResult.getCode() == 1111){
                            Logger.debug("获取UserToken失败,清空用户本地信息");
                            SdkManager.getUserManager().clearLoginState();
                        }else {
                            Logger.debug("存储UserToken=");
                            cacheToken(token);
                        }
                        return token;
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    // The counter belongs to this function instance, which is created anew on each
                    // startTokenRequest call, so each request retries at most once.
                    private int retryCount = 0;

                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                Logger.warn("mUserTokenObservable 发生错误=", throwable);
                                // Returning the app token source makes retryWhen resubscribe to
                                // migrateUserToken when it emits; a second
                                // InvalidAppTokenException ends with an error instead.
                                if (throwable instanceof ResponseResult.InvalidAppTokenException) {
                                    if (retryCount <= 0) {
                                        retryCount++;
                                        // 由于需要刷新App Token，发起Token请求
                                        return AppTokenLoader.getInstance().obtainToken();
                                    } else {
                                        return Observable.error(new Throwable("重试次数达到最大"));
                                    }
                                } else {
                                    // 我们只关注无效的App Token错误
                                    return Observable.error(throwable);
                                }
                            }
                        });
                    }
                })
                .subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                Logger.debug("mUserTokenObservable onSubscribe");
            }

            @Override
            public void onNext(String string) {
                Logger.debug("mUserTokenObservable onNext");
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.error("mUserTokenObservable onError", throwable);
                // Recorded so that the source built below can report it to its subscriber.
                requestError[0] = throwable;
            }

            @Override
            public void onComplete() {
                Logger.debug("mUserTokenObservable onComplete");
            }
        });
        // The returned source reads the cached token only when subscribed, and turns a failed
        // request or an empty token into an error.
        tokenObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Logger.debug("mUserTokenObservable startTokenRequest return result onNext");
                // A recorded error takes precedence: the request's failure is reported even when
                // an older token is still cached.
                String userToken = getCachedToken();
                if (requestError[0] != null) {
                    emitter.onError(requestError[0]);
                } else if (TextUtils.isEmpty(userToken)){
                    emitter.onError(new Exception("刷新user token 请求失败"));
                }else {
                    emitter.onNext(userToken);
                    emitter.onComplete();
                }
            }
        });
        Logger.debug("startTokenRequest return result thread："+Thread.currentThread());
        return tokenObservable;
    }

    /**
     * Prefers the in-memory token and falls back to LocalCache only when that is null or empty.
     */
    public String getCachedToken() {
        if (!TextUtils.isEmpty(userToken)) {
            return userToken;
        }
        return LocalCache.getInstance().getString("KEY_USER_TOKEN");
    }

    public Observable<String> getToken() {
        // Every call goes through getNetTokenLocked, so concurrent callers wait on one network
        // request instead of starting their own.
        return getNetTokenLocked(true);
    }

    /**
     * With persistent false only the in-memory copy changes, and LocalCache keeps its previous
     * value.
     */
    public void setUserToken(String userToken, boolean persistent) {
        this.userToken = userToken;
        if (persistent) {
            LocalCache.getInstance().putString("KEY_USER_TOKEN", userToken);
        }
    }
}
