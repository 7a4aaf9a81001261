/*
 * Builds Retrofit service proxies that share one OkHttpClient, whose interceptor adds auth,
 * device, channel and locale headers to each request from caches read at send time. Request bodies
 * are written as UTF-8 JSON by Gson. Responses are unwrapped from an outer envelope: its "data"
 * object is checked for token-expiry codes, which become exceptions, and the whole inner object is
 * then parsed by Gson into the service method's return type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.lordavia.commonapi.entiy.ResponseResult;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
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

/**
 * Api 服务创建类
 */
public class ApiServiceFactory {
    /**
     * Built once in the constructor and shared by every service that create returns, so each of
     * them goes through HeaderInterceptor.
     */
    private final OkHttpClient httpClient;
    /**
     * Replaced on every create call; the anonymous converter factory reads this field when
     * Retrofit asks it for a converter, not when create ran.
     */
    private Gson gson;

    /**
     * Only the read timeout is set; connect and write timeouts keep OkHttp's defaults.
     */
    protected ApiServiceFactory(Context context) {
        httpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(context))
                .build();
    }

    private static void logDebug(String log) {
        Logger.debug("LordaviaCommonApi", log);
    }

    /**
     * Retrofit uses the first converter factory that accepts a type. Scalars is added first, so it
     * handles String and primitive bodies, and every other type falls to the Gson-based factory.
     */
    protected <T> T create(String baseUrl, Class<T> clazz) {
        gson = new Gson();
        // This factory accepts any type, so it must stay after ScalarsConverterFactory or it would
        // take over plain String bodies too.
        Converter.Factory factory = new Converter.Factory() {
            @Override
            public Converter<?, RequestBody> requestBodyConverter(@NonNull Type type, @NonNull Annotation[] parameterAnnotations, @NonNull Annotation[] methodAnnotations, @NonNull Retrofit retrofit) {
                TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                return new GsonRequestBodyConverter<>(gson, adapter);
            }

            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
                TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                return new GsonResponseBodyConverter<>(gson, adapter);
            }
        };
        // The RxJava2 call adapter lets service methods return Observables, as the token call in
        // AppTokenLoader does.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(factory)
                .build().create(clazz);
    }

    public static final class HeaderInterceptor implements Interceptor {
        private final Context context;

        HeaderInterceptor(Context context) {
            this.context = context;
        }

        /*通用头信息放入header*/
        public Map<String, String> buildHeaders() {
            // 提取Header
            Map<String, String> header = new HashMap<>();
            // Both tokens are read from their caches on every request, so a refreshed token
            // applies to the next call without rebuilding the client.
            String appToken = AppTokenLoader.getInstance().readCachedToken();
            String userToken = UserTokenLoader.getInstance().getCachedToken();
            if (!TextUtils.isEmpty(appToken)) {
                header.put("Authorization", appToken);
            }
            if (!TextUtils.isEmpty(userToken)) {
                header.put("User-token", userToken);
                // userid is sent only alongside a user token; with no current user it becomes ""
                // and is skipped.
                String userId = SdkManager.getUserManager().getCurrentUser() == null ? "" : (SdkManager.getUserManager().getCurrentUser().getId() + "");
                if (!TextUtils.isEmpty(userId)) {
                    header.put("userid", userId);
                }
            }
            // The KEY_IMEI value wins. Otherwise KEY_OAID is put unchecked, and a null value is
            // dropped later in intercept.
            String imeiOrOaid = LocalCache.getInstance().get("KEY_IMEI");
            if (!TextUtils.isEmpty(imeiOrOaid)) {
                header.put("oaid", imeiOrOaid);
            } else {
                imeiOrOaid = LocalCache.getInstance().get("KEY_OAID");
                header.put("oaid", imeiOrOaid);
            }
            header.put("channel", SdkManager.getInstance().getConfig().getChannel());
            header.put("version", SdkManager.getInstance().getConfig().getVersion());
            logDebug("getHeader UserToken值=" + (TextUtils.isEmpty(userToken) ? "" : "***")
                    + ",appToken:" + (TextUtils.isEmpty(appToken) ? "" : "***"));
            // The tag joins language and country with "-", e.g. "zh" and "CN" give "zh-CN"; a
            // locale with no country gives "en-".
            Locale locale = context.getResources().getConfiguration().locale;
            header.put("language", locale.getLanguage() + "-" + locale.getCountry());
            header.put("Accept", "application/json");
            return header;
        }

        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            // addHeader appends, so a header the service method already set is sent twice rather
            // than replaced.
            Request.Builder builder = chain.request().newBuilder();
            Map<String, String> headMap = buildHeaders();
            for (String headerKey : headMap.keySet()) {
                String key = headMap.get(headerKey);
                // Null values are skipped because OkHttp rejects null header values.
                if (key != null) {
                    builder.addHeader(headerKey, key);
                }
            }
            try {
                long startTime = System.nanoTime();
                Request request = builder.build();
                final Response response = chain.proceed(request);
                // nanoTime difference divided by 1e6 gives milliseconds, e.g. 45,000,000 ns logs
                // as 45.0.
                double duration = (System.nanoTime() - startTime) / 1e6d;

                logDebug("req :" + request.url() + ",time:" + duration);
                return response;
            } catch (IOException ie) {
                // The error is logged and rethrown, so the Rx caller still receives the failure.
                Logger.error("LordaviaCommonApi", "intercept error.", ie);
                throw ie;
            }
        }
    }

    public static class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() reads the whole body into memory; the body cannot be read a second time.
            String resp = value.string();
            logDebug("convert convert:" + resp);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(resp);
                // An envelope without "data" is treated as an error carrying errMsg; if errMsg is
                // missing too, getString throws JSONException, which becomes IOException.
                if (!jsonObject.has("data")) {
                    String errMsg = jsonObject.getString("errMsg");
                    throw new ResponseResult.InnerRequestException(errMsg);
                }
                JSONObject dataObj = jsonObject.getJSONObject("data");
                // A missing or non-integer code also throws JSONException and ends as IOException.
                int retCode = dataObj.getInt("code");
                // Token-expiry codes are checked before any parsing, so callers get a typed
                // exception instead of a partly filled result.
                if (retCode == 3333 || retCode == 2222) {
                    // data key失效
                    throw new ResponseResult.InvalidAppTokenException();
                }
                if (retCode == 55555) {
                    // user token失效
                    throw new ResponseResult.UserTokenException();
                }
                // A missing or empty-string inner "data" is put as null, which removes the key in
                // org.json, so Gson leaves that field null.
                if (!dataObj.has("data") || TextUtils.isEmpty(dataObj.getString("data"))) {
                    dataObj.put("data", null);
                }
                if (!TextUtils.isEmpty(dataObj.toString())) {
                    // The adapter parses the inner object, code included, so the target type
                    // describes that object, as ResponseResult<String> does for the token call.
                    T t = adapter.fromJson(dataObj.toString());
                    return t;
                } else {
                    return null;
                }


            } catch (JSONException e) {
                // JSON structure errors reach Retrofit as IOException, which it reports to the
                // caller as a call failure.
                throw new IOException();
            } finally {
                // The body is closed on every path, including the thrown exceptions above.
                value.close();
            }
        }
    }

    static class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        private final Charset charset = StandardCharsets.UTF_8;
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;

        }

        @Override
        public RequestBody convert(@NonNull T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), charset);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the OutputStreamWriter into the buffer; without it readByteString
            // could miss buffered bytes.
            jsonWriter.close();
            return RequestBody.create(mediaType, buffer.readByteString());
        }
    }
}
