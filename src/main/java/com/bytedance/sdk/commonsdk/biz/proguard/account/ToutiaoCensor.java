/*
 * Sends an image to a remote censor endpoint for checking, after getting an access token for the
 * request body. checkImage asks getToutiaoToken for a token, which is either the cached token
 * while its stored expiry string is still in the future, or a freshly fetched one that is written
 * back to LocalCache with its expiry. The token is then set on the request body and posted through
 * the Retrofit service held by CensorApiClient. cachedToken is shared by the cache path, the
 * refresh callback and the value the refresh emits, and the whole chain runs on the io scheduler
 * and delivers on the Android main thread.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import android.util.Log;

import androidx.annotation.NonNull;

import io.reactivex.functions.Function;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import retrofit2.Retrofit;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.ToutiaoAccessResult;
import com.lordavia.commonapi.entiy.ToutiaoBean;
import com.lordavia.commonapi.entiy.ToutiaoResponse;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 头条图片检测
 */
public class ToutiaoCensor {

    /**
     * Holds the token last read from cache or set by the refresh callback; each checkImage call
     * puts the token it gets into its own request body.
     */
    String cachedToken = "";
    /**
     * Formats the refreshed expiry with the same pattern isNotExpired parses, so stored expiry
     * strings can be read back on the next call.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Built once per ToutiaoCensor; its constructor creates the OkHttp client and the Retrofit
     * service.
     */
    private final CensorApiClient apiClient = new CensorApiClient();

    /**
     * The cache path needs a stored token and an expiry string that isNotExpired accepts; anything
     * else, including an expiry that fails to parse, takes the refresh path.
     */
    private  <T> Observable getToutiaoToken(){
        //先判断是否过期
        if (LocalCache.getInstance().getString("KEY_TOUTIAO_TOKEN") !=null && isNotExpired(LocalCache.getInstance().getString("KEY_TOUTIAO_TOKEN_ESPIRESAt"))){
            //缓存token没有过期，直接使用
            cachedToken = LocalCache.getInstance().getString("KEY_TOUTIAO_TOKEN");
            Log.d("geToutiaoToken ","缓存token 未过期:");
            Log.d("geToutiaoToken ","缓存token 过期时间:"+LocalCache.getInstance().getString("KEY_TOUTIAO_TOKEN_ESPIRESAt"));
            return Observable.just(cachedToken);
        }else {
            //缓存token过期，重新请求
            Log.d("geToutiaoToken ","缓存token 过期 重新请求");
            // defer delays the refresh call until subscription, so building the checkImage chain
            // sends no token request by itself, and each new subscription triggers its own
            // refresh.
            return Observable.defer(new Callable<ObservableSource<String>>() {
                @Override
                public ObservableSource<String> call() throws Exception {
                    final Throwable[] tokenError = new Throwable[1];
                    // Subscribes to the token request inside call(); its callbacks write
                    // cachedToken and tokenError, which the lines after subscribe then read.
                    SdkManager.getApi().getToutiaoAccessToken().subscribe(new Observer<ResponseResult<ToutiaoAccessResult>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseResult<ToutiaoAccessResult> accessResultResponseResult) {
                            cachedToken = accessResultResponseResult.getData().getData().getAccess_token();
                            Log.d("geToutiaoToken "," 重新请求 token：");
                            // getExpiresAt is treated as seconds and multiplied by the long
                            // literal 1000L into milliseconds, e.g. 90 becomes 90000, so the
                            // product stays in long arithmetic before formatting.
                            Log.d("geToutiaoToken "," 重新请求 token,过期时间："+dateFormat.format(accessResultResponseResult.getData().getData().getExpiresAt()*1000L));
                            LocalCache.getInstance().putString("KEY_TOUTIAO_TOKEN",accessResultResponseResult.getData().getData().getAccess_token());
                            // The stored expiry keeps only second precision, which is the key
                            // isNotExpired reads on the next getToutiaoToken call.
                            LocalCache.getInstance().putString("KEY_TOUTIAO_TOKEN_ESPIRESAt",dateFormat.format((accessResultResponseResult.getData().getData().getExpiresAt() * 1000L)));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only recorded here; the error reaches the subscriber through the
                            // check after subscribe returns.
                            tokenError[0] = e;
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                    if (tokenError[0] != null) {
                        return Observable.error(tokenError[0]);
                    }
                    // With no recorded error, emits cachedToken, which onNext has updated if it
                    // ran before this point.
                    return Observable.just(cachedToken);
                }
            });
        }

    }
    private static void logInfo(String message){
        Logger.info("DemoCommonApi", message);
    }
    /**
     * Returns true only when the current time is strictly before the parsed expiry. An expiry
     * equal to the current second therefore counts as expired, and a string that fails to parse,
     * including a missing one, yields false after a warning.
     */
    public static boolean isNotExpired(String time) {
        //转为时间戳
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean state = false;
        try {
            Date s1 = dateFormat.parse(time);
            // Formatting and reparsing now drops the milliseconds, so both sides are compared at
            // whole-second precision.
            Date s2 = dateFormat.parse(dateFormat.format(Calendar.getInstance().getTime()));
            long date1 = s2.getTime();
            long date2 = s1.getTime();
            if (date1 < date2){
                state = true;
            }
        } catch (Exception e) {
            Logger.warn("timeCompare error.", e);
        }
        return state;
    }
    /**
     * Fills the body with the image data and app id up front; the access token is set only once
     * the token source emits, and each call builds its own body.
     */
    public Observable<ToutiaoResponse> checkImage(String imageData) {
        final ToutiaoBean body = new ToutiaoBean();
        body.setImage_data(imageData);
        body.setApp_id("YOUR_TOUTIAO_APP_ID");
        // The 60-second timeout covers the whole chain, including any token refresh, on top of the
        // client's 30-second read timeout.
        return  getToutiaoToken().flatMap(new Function<String, ObservableSource<ToutiaoResponse>>() {
            @Override
            public ObservableSource<ToutiaoResponse> apply(String s) throws Exception {
                body.setAccess_token(s);
                Log.d("ToutiaoResponse","头像检测请求体："+body);
                return getService().checkImage(body);
            }
        })
                .subscribeOn(Schedulers.io())
                .timeout(60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public CensorApiClient.CensorService getService() {
        return apiClient.getService();
    }

     /**
      * Owns one OkHttp client and one Retrofit service; the httpClient initializer runs before the
      * constructor body, so create sees a built client.
      */
     public static class CensorApiClient {
        private final OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    @NonNull
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        // Rebuilds the request unchanged, times proceed with nanoTime and logs the
                        // URL with elapsed milliseconds, e.g. 250000000 ns logs as 250.0; an
                        // IOException is logged and rethrown so the caller still receives it.
                        Request.Builder builder = chain.request().newBuilder();
                        Request request;
                        Response response;
                        try {
                            request = builder.build();
                            long reqTime = System.nanoTime();
                            response = chain.proceed(request);
                            double time=(System.nanoTime() - reqTime) / 1e6;
                            logInfo("req :" + request.url()+",time:"+time);
                        } catch (IOException e) {
                            Logger.errorWithTag("DemoCommonApi", "intercept error.", e);
                            throw e;
                        }

                        return response;
                    }
                })
                .build();

        /**
         * Scalars is registered before Gson, and Retrofit uses the first converter that accepts a
         * type, so String and primitive bodies go through Scalars while entities such as
         * ToutiaoBean fall through to Gson.
         */
        protected <T> T create(String baseUrl, Class<T> clazz) {
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(clazz);
        }

        protected CensorApiClient() {
            // The base URL can be overridden through the app.server system property.
            this.service = create(System.getProperty("app.server", "https://developer.toutiao.com/"), CensorService.class);
        }

        private final CensorService service;


        public CensorService getService() {
            return this.service;
        }

        public interface CensorService {

            /**
             * The leading slash resolves the path against the host root of the base URL, so any
             * path segment in app.server is dropped.
             */
            @POST("/api/apps/censor/image")
            @Headers("Accept-Encoding: application/json")
            Observable<ToutiaoResponse> checkImage(@Body ToutiaoBean request);

        }

    }
}
