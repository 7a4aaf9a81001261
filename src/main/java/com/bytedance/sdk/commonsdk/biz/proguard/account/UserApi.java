/*
 * Wraps the account service in Observables that first wait on the app token flow and then issue
 * one account request, so every request is sequenced after a token is available. Most methods pass
 * the result through applyRequestPolicy, which refetches the token and retries once on an
 * invalid-token error, starts the request on the IO scheduler, limits it to 30 seconds and
 * delivers on the main thread. getBaiduToken uses only the retry, without scheduling or timeout,
 * and getToutiaoAccessToken uses neither. getAppUuid supplies a locally persisted identifier to
 * the register and several login calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.functions.Function;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import com.lordavia.commonapi.entiy.BaiduToken;
import com.lordavia.commonapi.entiy.QuestionBean;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.ToutiaoAccessResult;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonapi.entiy.UserAndVipTime;
import com.lordavia.commonapi.entiy.VipProducts;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class UserApi {

    /**
     * Source of the AccountService used by every request; getApi and the direct
     * service.getService() calls fetch it inside flatMap, at request time rather than once at
     * construction.
     */
    private final AccountApi service;

    protected UserApi(AccountApi service) {
        this.service = service;
    }

    /**
     * Each request subscribes to this first and builds its call only once it emits; no request
     * builder reads the emitted value, and a retry resubscribes here again before repeating the
     * call.
     */
    protected static Observable<String> appTokenFlow() {
        return UserManager.getTokenObservable(false);
    }

    /**
     * Returns an empty string under SSO config without touching the cache; otherwise reads the
     * cached id and, when it is missing or empty, creates one from a random UUID with its dashes
     * stripped (36 characters become 32) and stores it, so later calls reuse the same value.
     */
    private static String getAppUuid() {
        if (SdkManager.getInstance().getConfig().isSSO()) return "";
        final LocalCache cache = LocalCache.getInstance();
        String uuid = cache.getString("KEY_LORDAVIA_APP_UUID");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replaceAll("-", "");
            cache.putString("KEY_LORDAVIA_APP_UUID", uuid);
        }
        return uuid;
    }

    /**
     * Raw-typed so it fits any stream; a new TokenRetryHandler is created on each call, so its
     * one-retry counter is not shared between separately transformed streams.
     */
    private static ObservableSource retryOnInvalidToken(Observable upstream) {
        return upstream.retryWhen(new TokenRetryHandler());
    }

    /**
     * Order matters: retryWhen sits inside timeout, so the 30-second limit covers the first
     * attempt, the token fetch and the retry together, and a timeout error is never itself
     * retried. subscribeOn starts the request on the IO scheduler, and observeOn hands results and
     * errors to the main thread.
     */
    protected static <T> ObservableTransformer<T, T> applyRequestPolicy() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // On an invalid app token, fetch a new one and retry once; other errors pass through
                return upstream.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    // Shared by every error this handler sees, so once one token refresh has
                    // happened, the next error of any kind ends the stream.
                    private int retryCount = 0;
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                Logger.logDebug("发生错误=", throwable);
                                // Checked before the error type, so a second failure is reported
                                // as a new maximum-retries Throwable and its original cause is
                                // only logged.
                                if (retryCount > 0) {
                                    return Observable.error(new Throwable("重试次数达到最大"));
                                }
                                if (throwable instanceof ResponseResult.InvalidAppTokenException) {
                                    retryCount++;
                                    // An emission from the token fetch is what makes retryWhen
                                    // resubscribe upstream, rerunning appTokenFlow and the
                                    // request; an error from the fetch ends the stream with that
                                    // error instead.
                                    return AppTokenLoader.getInstance().obtainToken();
                                } else {
                                    return Observable.error(throwable);
                                }
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                        .timeout(30, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Adds only the invalid-token retry, with no scheduler switch and no timeout, so the request
     * runs on whatever thread the caller subscribes on.
     */
    private static <T> ObservableTransformer<T, T> tokenRetryTransformer() {
        return upstream -> retryOnInvalidToken(upstream);
    }

    /**
     * Typical request shape: the token emission serves only as a trigger, the call carries the
     * persisted app id, and applyRequestPolicy adds the retry, threading and timeout.
     */
    public Observable<ResponseResult<User2>> registerByEmail(final String email, final String password, String deviceId, String oldDeviceId) {
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<User2>>>() {
                    @Override
                    public ObservableSource<ResponseResult<User2>> apply(String s) throws Exception {
                        return getApi()
                                .registerByEmail(getAppUuid(), email, password, deviceId, oldDeviceId);
                    }
                })
                .compose(applyRequestPolicy());
    }

    public Observable<ResponseResult<String>> sendResetEmail(final String email) {
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<String>>>() {
                    @Override
                    public ObservableSource<ResponseResult<String>> apply(String s) throws Exception {
                        return getApi().sendResetEmail(email);
                    }
                })
                .compose(applyRequestPolicy());
    }

    public Observable<ResponseResult<User2>> resetPassword(final String email, final String password, final String deviceId, final String oldDeviceId) {
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<User2>>>() {
                    @Override
                    public ObservableSource<ResponseResult<User2>> apply(String appToken) throws Exception {
                        // Calls the service's forgetPassword endpoint; unlike the register and
                        // login calls, no app id is sent.
                        return getApi().forgetPassword(email, password, deviceId, oldDeviceId);
                    }
                })
                .compose(applyRequestPolicy());
    }

    public Observable<ResponseResult<String>> sendSmsCode(final String email, final int code) {
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<String>>>() {
                    @Override
                    public ObservableSource<ResponseResult<String>> apply(String appToken) throws Exception {
                        return getApi().getCaptcha(email, code);
                    }
                })
                .compose(applyRequestPolicy());
    }

    public Observable<ResponseResult<String>> sendEmailCode(final String email, final String oldEmail) {
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<String>>>() {
                    @Override
                    public ObservableSource<ResponseResult<String>> apply(String appToken) throws Exception {
                        return getApi().sendValidationEmail(email, oldEmail);
                    }
                })
                .compose(applyRequestPolicy());
    }

    /**
     * Calls loginByEmail with the persisted app id and returns its UserAndVipTime response under
     * the standard request policy.
     */
    public Observable<ResponseResult<UserAndVipTime>> getUserAndVip(final String email, final String password) {
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<UserAndVipTime>>>() {
                    @Override
                    public ObservableSource<ResponseResult<UserAndVipTime>> apply(String appToken) throws Exception {
                        return getApi().loginByEmail(getAppUuid(),email, password);
                    }
                })
                .compose(applyRequestPolicy());
    }

    /**
     * Fetches the service on every call instead of caching it, so each request builder uses
     * whatever service the AccountApi returns at that moment.
     */
    public AccountApi.AccountService getApi() {
        return service.getService();
    }

    /**
     * The response is unwrapped with getData before the retry is applied, so callers get the bare
     * token and errors from both the call and the unwrap reach the token retry; if getData returns
     * null, RxJava's map fails the stream with a NullPointerException.
     */
    public Observable<BaiduToken> getBaiduToken() {
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<BaiduToken>>>() {
                    @Override
                    public ObservableSource<ResponseResult<BaiduToken>> apply(String appToken) throws Exception {
                        return service.getService().getHuaweiAssetsToken();
                    }
                })
                .map(new Function<ResponseResult<BaiduToken>, BaiduToken>() {
                    @Override
                    public BaiduToken apply(ResponseResult<BaiduToken> result) throws Exception {
                        return result.getData();
                    }
                })
                .compose(tokenRetryTransformer());
    }

    public Observable<ResponseResult<UserAndVipTime>> refreshUserVip(final String email, final String password) {
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<UserAndVipTime>>>() {
                    @Override
                    public ObservableSource<ResponseResult<UserAndVipTime>> apply(String appToken) throws Exception {
                        // Passes the email and password parameters, with the app id, as the
                        // loginByPhone arguments.
                        return getApi().loginByPhone(getAppUuid(), email, password);
                    }
                })
                .compose(applyRequestPolicy());
    }

    /**
     * The int flag is passed unchanged to getQuestions; no app id is sent.
     */
    public Observable<ResponseResult<List<QuestionBean>>> getQuestions(final int isVip) {
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<List<QuestionBean>>>>() {
                    @Override
                    public ObservableSource<ResponseResult<List<QuestionBean>>> apply(String appToken) throws Exception {
                        return service.getService().getQuestions(isVip);
                    }
                })
                .compose(applyRequestPolicy());
    }

    public Observable<ResponseResult<ToutiaoAccessResult>> getToutiaoAccessToken() {
        // Logged at error level each time the method is called, when the Observable is built
        // rather than when it is subscribed.
        Log.e("get tokensss", "0");
        // Has no compose step: no invalid-token retry, no scheduler switch and no timeout, so the
        // request runs on the subscribing thread and its errors reach the caller directly.
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<ToutiaoAccessResult>>>() {
                    @Override
                    public ObservableSource<ResponseResult<ToutiaoAccessResult>> apply(String appToken) throws Exception {
                        // Sends the value cached under KEY_APP_TOKEN, read inside flatMap at
                        // request time, rather than the emitted appToken argument.
                        return getApi().getToutiaoAccessToken(LocalCache.getInstance().getString("KEY_APP_TOKEN"));
                    }
                });
    }

    /**
     * Version and language codes are passed through unchanged; this call sends no app id.
     */
    public Observable<ResponseResult<VipProducts>> getVipProducts(final int versionCode, final String languageCode) {
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<VipProducts>>>() {
                    @Override
                    public ObservableSource<ResponseResult<VipProducts>> apply(String appToken) throws Exception {
                        return getApi().getVipProducts(versionCode, languageCode);
                    }
                })
                .compose(applyRequestPolicy());
    }

    /**
     * Passes the caller's token straight to loginByQq with no app id.
     */
    public Observable<ResponseResult<UserAndVipTime>> queryUserVip(final String token) {
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<UserAndVipTime>>>() {
                    @Override
                    public ObservableSource<ResponseResult<UserAndVipTime>> apply(String appToken) throws Exception {
                        return getApi().loginByQq(token);
                    }
                })
                .compose(applyRequestPolicy());
    }

    /**
     * Passes the access token straight to loginByWechat with no app id.
     */
    public Observable<ResponseResult<UserAndVipTime>> queryUserByToken(final String accessToken) {
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<UserAndVipTime>>>() {
                    @Override
                    public ObservableSource<ResponseResult<UserAndVipTime>> apply(String appToken) throws Exception {
                        return getApi().loginByWechat(accessToken);
                    }
                })
                .compose(applyRequestPolicy());
    }

    public Observable<ResponseResult<UserAndVipTime>> setAutoRenew(final String userId, final String paymentToken, final boolean isSubAutoRenewing) {
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<UserAndVipTime>>>() {
                    @Override
                    public ObservableSource<ResponseResult<UserAndVipTime>> apply(String appToken) throws Exception {
                        // Inverts the flag: an auto-renewing subscription sends 0 and a
                        // non-renewing one sends 1, while the empty string and the trailing 0 are
                        // fixed arguments to loginByHuawei.
                        int needRenew=isSubAutoRenewing?0:1;
                        return getApi().loginByHuawei(getAppUuid(),userId,"", paymentToken,needRenew,0);
                    }
                })
                .compose(applyRequestPolicy());
    }

    /**
     * Passes the caller's token straight to loginByAlipay with no app id.
     */
    public Observable<ResponseResult<UserAndVipTime>> queryUserAccount(final String token) {
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<UserAndVipTime>>>() {
                    @Override
                    public ObservableSource<ResponseResult<UserAndVipTime>> apply(String appToken) throws Exception {
                        return getApi().loginByAlipay(token);
                    }
                })
                .compose(applyRequestPolicy());
    }

    /**
     * Sends the purpose string unchanged along with the persisted app id, which under SSO config
     * is an empty string, as in the other calls that use it.
     */
    public Observable<ResponseResult<User2>> register(final String email, final String nickname, final String password, final String purpose) {
        return appTokenFlow()
                .flatMap(new Function<String, ObservableSource<ResponseResult<User2>>>() {
                    @Override
                    public ObservableSource<ResponseResult<User2>> apply(String appToken) throws Exception {
                        return getApi().register(getAppUuid(),email, nickname, password, purpose);
                    }
                })
                .compose(applyRequestPolicy());
    }

}
