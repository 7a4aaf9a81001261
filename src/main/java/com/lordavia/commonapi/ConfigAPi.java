/*
 * Sends requests to the config server. The constructor picks a base URL and builds a
 * ConfigHttpService, and each request method takes an Observable from that service and composes a
 * shared transformer onto it. requestTransformerNetWork subscribes on the io scheduler, delivers
 * on the Android main thread and adds a 30-second timeout. On
 * ResponseResult.InvalidAppTokenException it also fetches a new token from AppTokenLoader and
 * resubscribes once. downloadFile wraps a blocking Retrofit call with the same threading and
 * timeout.
 */
package com.lordavia.commonapi;

import android.app.Activity;

import io.reactivex.functions.Function;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.account.AppTokenLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import retrofit2.Response;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.lordavia.commonapi.entiy.Config;
import com.lordavia.commonapi.entiy.Discount;
import com.lordavia.commonapi.entiy.DiscountRequest;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.UpdateOaidConfigResult;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class ConfigAPi {
    /**
     * Built once in the constructor and shared by every request method.
     */
    private final ConfigHttpService http;

    public ConfigAPi(Activity context) {
        // When the system property "app.server" is set, it overrides both defaults, so the Alpha
        // branch changes only the fallback URL.
        String baseUrl = System.getProperty("app.server", "https://config-api.example/");
        // Needs SdkManager to be initialised with a non-null channel before construction, because
        // contains would throw on null.
        String appChannel = SdkManager.getInstance().getConfig().getChannel();
        // Alpha 渠道使用 alpha 环境地址
        if (appChannel.contains("Alpha")){
            baseUrl = System.getProperty("app.server", "https://config-alpha.example/");
        }
        http = new ConfigHttpService(context.getApplicationContext(), baseUrl);
    }

    /**
     * 统一的线程处理
     */
    public static <T> ObservableTransformer<T, T> requestTransformer() {
        // No token retry and no timeout here; requests that can hit InvalidAppTokenException use
        // requestTransformerNetWork.
        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 统一的线程处理,AppToken失效时重新获取并重试，最多重试一次
     */
    private static <T> ObservableTransformer<T, T> requestTransformerNetWork() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // A fresh handler, and so a retryCount of 0, is built each time apply() wraps an
                // upstream, giving each wrapped request its own single retry.
                return upstream.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    /**
                     * 已经错误的次数
                     */
                    private int retryCount = 0;

                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> objectObservable) throws Exception {
                        return objectObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable ex) throws Exception {
                                Logger.warn("发生错误=", ex);
                                // Once one retry has happened, any further error is replaced by a
                                // generic Throwable carrying only this message, so the original
                                // exception does not reach the caller.
                                if (retryCount > 0) {
                                    return Observable.error(new Throwable("重试次数达到最大"));
                                } else {
                                    // Only this exception type leads to a refresh; all other
                                    // errors go to Observable.error unchanged, without retry.
                                    if (ex instanceof ResponseResult.InvalidAppTokenException) {
                                        // AppToken 过期了
                                        retryCount += 1;
                                        //重新获取 token
                                        return AppTokenLoader.getInstance().obtainToken();
                                    } else {
                                        return Observable.error(ex);
                                    }
                                }
                            }
                        });
                    }
                })
                        .subscribeOn(Schedulers.io())
                        //超时设置 30s
                        .timeout(30, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same single token retry as requestTransformerNetWork, but no scheduler or timeout is added, so no
     * 30 s limit applies here.
     */
    private static <T> ObservableTransformer<T, T> requestTransformerNetWorkSync() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    /**
                     * 已经错误的次数
                     */
                    private int retryCount = 0;

                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> objectObservable) throws Exception {
                        return objectObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable ex) throws Exception {
                                // Apart from logging at error level instead of warn, the retry
                                // decision matches requestTransformerNetWork.
                                Logger.error("发生错误=", ex);
                                if (retryCount > 0) {
                                    return Observable.error(new Throwable("重试次数达到最大"));
                                } else {
                                    if (ex instanceof ResponseResult.InvalidAppTokenException) {
                                        // AppToken 过期了
                                        retryCount += 1;
                                        //重新获取 token
                                        return AppTokenLoader.getInstance().obtainToken();
                                    } else {
                                        return Observable.error(ex);
                                    }
                                }
                            }
                        });
                    }
                });
            }
        };

    }

    /**
     * 下载文件，超时时间 30s
     *
     * @param fileUrl
     */
    public Observable<ResponseBody> downloadFile(String fileUrl) {
        // Emits the body and then completes only when code() is 200 and body() is non-null; any other
        // result becomes "download error" without the original details.
        return Observable.create(new ObservableOnSubscribe<ResponseBody>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseBody> emitter) throws Exception {
                // execute blocks the current thread, which subscribeOn below puts on io. An
                // exception thrown here is passed by Observable.create to onError.
                Response<ResponseBody> response = http.getDownloadInterface().downloadFile(fileUrl).execute();
                if (response.code() == 200 && response.body() != null) {
                    emitter.onNext(response.body());
                    emitter.onComplete();
                } else {
                    // Any non-200 code, or a 200 with no body, ends in this generic error, and the
                    // HTTP code is not passed on.
                    emitter.onError(new Throwable("download error"));
                }
            }
        }).subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 取配置信息接口
     *
     * @param versionCode
     */
    public Observable<ResponseResult<Config>> getConfig(int versionCode) {
        // Forwards versionCode unchanged and gets the single token retry and the 30-second timeout
        // from the shared transformer.
        return http.getCommonInterface().getConfig(versionCode)
                .compose(ConfigAPi.<ResponseResult<Config>>requestTransformerNetWork());
    }

    public Observable<ResponseResult<Discount>> getDiscount(String repTiming) {
        // Rebuilt on every call, so it reflects the user's VIP state at the moment of the request.
        DiscountRequest request = new DiscountRequest();
        //是否是vip
        request.setVip(SdkManager.getUserManager().isVip());
        //vip过期时间
        request.setVipExpire(SdkManager.getUserManager().isVip() ?
                SdkManager.getUserManager().getCurrentUser().getExpired_at() : null);
        //timing
        request.setRepTiming(repTiming);
        request.setRecord();
        // Goes through the same token-retry transformer, so an expired token leads to a refresh
        // and one resend of this request object.
        return http.getCommonInterface().getDiscount(request)
                .compose(ConfigAPi.<ResponseResult<Discount>>requestTransformerNetWork());
    }

    public Observable<ResponseResult<UpdateOaidConfigResult>> updateOaidConfig(int record_type) {
        // The application id is read from the SdkManager config on every call, not cached in this class.
        return http.getCommonInterface().updateOaidConfig(record_type, SdkManager.getInstance().getConfig().getApplicationId())
                .compose(ConfigAPi.<ResponseResult<UpdateOaidConfigResult>>requestTransformerNetWork());
    }

    public Observable<ResponseResult<String>> useDiscount(String id, String order_id) {
        // Passes id and order_id through unchanged and takes the same single token retry and
        // 30-second timeout.
        return http.getCommonInterface().useDiscount(id, order_id)
                .compose(ConfigAPi.<ResponseResult<String>>requestTransformerNetWork());
    }

}
