/*
 * Builds the Retrofit services for the config endpoints and a separate service for raw file
 * downloads. The constructor creates one OkHttpClient whose HttpInterceptor adds token, device,
 * app-version and locale headers to every config request and logs timing. createService connects
 * that client to RxJava2 and to an anonymous converter factory, which hands JSON bodies to
 * GsonRequestBodyConverter and GsonResponseBodyConverter. Each response is unwrapped from an outer
 * data envelope, token-expiry codes become exceptions, and only the inner object reaches Gson.
 * createService needs httpClient to be assigned first, and the constructor's order ensures that.
 */
package com.lordavia.commonapi;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.account.AppTokenLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserTokenLoader;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.lordavia.commonapi.entiy.Config;
import com.lordavia.commonapi.entiy.Discount;
import com.lordavia.commonapi.entiy.DiscountRequest;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.UpdateOaidConfigResult;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigHttpService {
    /**
     * Carries the header interceptor and a 30-second read timeout, and only the Retrofit built in
     * createService uses it.
     */
    private final OkHttpClient httpClient;

    private final CommonInterface commonInterface;
    private final DownloadInterface downloadInterface;
    private Context context;
    /**
     * Assigned in createService; the anonymous converter factory reads this field each time
     * Retrofit asks it for a converter, rather than holding its own reference.
     */
    private Gson gson;


    protected ConfigHttpService(Context context, String baseUrl) {
        httpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HttpInterceptor(context))
                .build();
        this.context = context;
        // Relies on httpClient already being assigned above, because createService hands it to the
        // Retrofit builder.
        commonInterface = createService(baseUrl, CommonInterface.class);
        downloadInterface = createDownloadService(baseUrl);
    }

    private static void log(String message) {
        Logger.info("SampleCommonApi", message);
    }

    protected <T> T createService(String baseUrl, Class<T> serviceClass) {
        gson = new Gson();
        Converter.Factory gsonFactory = new Converter.Factory() {
            @Override
            public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                  Annotation[] methodAnnotations, Retrofit retrofit) {
                TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                return new GsonRequestBodyConverter<>(gson, adapter);
            }

            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                    Retrofit retrofit) {
                // Gson resolves an adapter for the full generic type, such as
                // ResponseResult<Config>, so the type arguments carry through into parsing.
                TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                return new GsonResponseBodyConverter<>(gson, adapter);
            }
        };
        // Retrofit asks converter factories in the order they are added, so
        // ScalarsConverterFactory claims String and primitive bodies first; the Gson factory
        // returns a converter for every other type, so nothing falls past it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(gsonFactory)
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Uses only GsonConverterFactory and no call adapter, which is why DownloadInterface
     * returns a plain Call.
     */
    protected DownloadInterface createDownloadService(String baseUrl) {
        // Built without httpClient, so download requests go through Retrofit's default client and
        // carry none of HttpInterceptor's headers, its logging or the 30-second read timeout.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(DownloadInterface.class);
    }

    public DownloadInterface getDownloadInterface() {
        return downloadInterface;
    }

    public CommonInterface getCommonInterface() {
        return commonInterface;
    }

    public interface CommonInterface {

        /**
         * 获取公用配置
         */
        @FormUrlEncoded
        @POST("config/v4/config/get_config")
        Observable<ResponseResult<Config>> getConfig(@Field("versionCode") int versionCode);

        /**
         * 检查oaid证书更新
         */
        @FormUrlEncoded
        @POST("config/v3/oaid-cert/check_version")
        Observable<ResponseResult<UpdateOaidConfigResult>> updateOaidConfig(@Field("version_code") int versionCode, @Field("app_id") String appId);

        /**
         * 使用后台优惠券
         */
        @FormUrlEncoded
        @POST("config/v3/config/useDiscount")
        Observable<ResponseResult<String>> useDiscount(@Field("repTiming") String repTiming, @Field("id") String id);

        /**
         * 获取后台优惠券折扣
         */
        @POST("config/v4/config/user_get_discount")
        Observable<ResponseResult<Discount>> getDiscount(@Body DiscountRequest discountRequest);
    }

    public interface DownloadInterface {
        @Streaming
        @GET
        Call<ResponseBody> downloadFile(@Url String url);
    }

    /**
     * Holds the Context only to read the current locale for the language header.
     */
    public static final class HttpInterceptor implements Interceptor {
        private final Context mContext;

        HttpInterceptor(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Writes the body into an okio Buffer and decodes it as UTF-8 for the debug log; an
         * IOException yields a fixed placeholder string instead of failing the request.
         */
        private static String stringifyRequestBody(Request request) {
            try {
                final Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                return buffer.readUtf8();
            } catch (final IOException e) {
                return "did not work";
            }
        }

        /**
         * Builds the map afresh on every request, so token or user changes apply to the next call
         * without rebuilding the client. The app token goes under Authorization. User-token and
         * userid appear only when a user token is cached, and userid also needs a current user
         * with a non-empty id.
         */
        public Map<String, String> getHeader() {
            String appToken;
            String userToken;
            Map<String, String> headMap = new HashMap<>();
            appToken = AppTokenLoader.getInstance().readCachedToken();
            userToken = UserTokenLoader.getInstance().getCachedToken();
            if (!TextUtils.isEmpty(appToken)) {
                headMap.put("Authorization", appToken);
            }
            if (!TextUtils.isEmpty(userToken)) {
                headMap.put("User-token", userToken);
                String userId = SdkManager.getUserManager().getCurrentUser() == null ? "" : SdkManager.getUserManager().getCurrentUser().getId();
                if (!TextUtils.isEmpty(userId)) {
                    headMap.put("userid", userId);
                }
            }
            // Token values are logged only as *** or an empty string, never as the tokens
            // themselves.
            log("getHeader UserToken值=" + (TextUtils.isEmpty(userToken) ? "" : "***") + ",appToken:"
                    + (TextUtils.isEmpty(appToken) ? "" : "***"));

            Configuration config = mContext.getResources().getConfiguration();
            Locale locale = config.locale;
            // A Chinese locale for China gives "zh-CN"; a locale with no country gives "en-",
            // keeping the trailing dash.
            String languageTag = locale.getLanguage() + "-" + locale.getCountry();

            // The oaid header prefers the cached KEY_IMEI value and falls back to KEY_OAID only
            // when that is empty; if the chosen lookup returns null, intercept drops the header.
            String imei = LocalCache.getInstance().getString("KEY_IMEI");
            if (TextUtils.isEmpty(imei)) {
                headMap.put("oaid", LocalCache.getInstance().getString("KEY_OAID"));
            } else {
                headMap.put("oaid", imei);
            }

            headMap.put("app", SdkManager.getInstance().getConfig().getApplicationId());
            headMap.put("version", SdkManager.getInstance().getConfig().getVersion());
            headMap.put("versionCode", String.valueOf(SdkManager.getInstance().getConfig().getVersionCode()));
            headMap.put("channel", SdkManager.getInstance().getConfig().getChannel());
            headMap.put("language", languageTag);
            headMap.put("Accept", "application/json");
            return headMap;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            Map<String, String> headMap = getHeader();
            // addHeader appends rather than replaces, so a header already set on the request is
            // sent twice; null values are skipped because OkHttp rejects a null header value.
            for (String key : headMap.keySet()) {
                String value = headMap.get(key);
                if (value == null) {
                    continue;
                }
                builder.addHeader(key, value);
            }
            try {
                long start = System.nanoTime();
                request = builder.build();
                // The body is turned into a string only in debug mode, since that costs a full
                // serialization of every request.
                if (Logger.debug) {
                    Request copy = request.newBuilder().build();
                    log("req :" + request.url() + ",head:" + headMap.toString() + ",requestbody:" + stringifyRequestBody(copy));
                }
                Response response = chain.proceed(request);
                // Dividing the nanoTime difference by 1e6 gives milliseconds, so 45,000,000 ns
                // logs as 45.0. Timing is logged only on success; an IOException is logged and
                // then rethrown unchanged, so callers still see the failure.
                double time = (System.nanoTime() - start) / 1e6d;
                log("req :" + request.url() + ",time:" + time);
                return response;
            } catch (IOException e) {
                Logger.error("SampleCommonApi", "intercept error.", e);
                throw e;
            }
        }
    }

    /**
     * Serializes a request object to UTF-8 JSON, using the shared Gson's writer settings.
     */
    static class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        private final Charset UTF_8 = StandardCharsets.UTF_8;

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; without it
            // readByteString could return partial or empty bytes.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

    /**
     * Unwraps the server envelope before Gson sees it: the outer object must hold data, and that
     * inner object carries code plus the business data that the adapter parses into T.
     */
    public static class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() reads the whole body into memory at once, before any parsing.
            String result = value.string();
            log("convert convert:" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // When the outer object lacks data, errMsg becomes the InnerRequestException
                // message; if errMsg is also missing, getString throws JSONException and the
                // caller gets a plain IOException.
                if (!jsonObject.has("data")) {
                    String errMsg = jsonObject.getString("errMsg");
                    throw new ResponseResult.InnerRequestException(errMsg);
                }
                // 外层 data 内含 code 及业务 data
                jsonObject = jsonObject.getJSONObject("data");
                // A missing or non-integer code also throws JSONException, which surfaces as an
                // IOException.
                int code = jsonObject.getInt("code");
                // 3333/2222：app token 失效；55555：user token 失效
                if (code == 3333 || code == 2222) {
                    throw new ResponseResult.InvalidAppTokenException();
                } else if (code == 55555) {
                    throw new ResponseResult.UserTokenException();
                }

                // org.json's put with a null value removes the key, so an inner object such as
                // {"code":0,"data":""} goes to the adapter as {"code":0}, and Gson never tries to
                // parse an empty string into the target type.
                if (!jsonObject.has("data") || TextUtils.isEmpty(jsonObject.getString("data"))) {
                    jsonObject.put("data", null);
                }
                String json = jsonObject.toString();
                if (TextUtils.isEmpty(json)) {
                    return null;
                }
                return adapter.fromJson(json);
            } catch (JSONException e) {
                // The IOException has no message or cause, so the original JSONException is not
                // attached.
                throw new IOException();
            } finally {
                // Closes the body on every path, including the token exceptions thrown above.
                value.close();
            }
        }
    }
}
