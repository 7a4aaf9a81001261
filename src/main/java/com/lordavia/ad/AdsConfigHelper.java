/*
 * Loads an advertising configuration (AdsConfig) from three sources and hands it to the Context
 * when that Context implements ConfigCallback. The sources are a JSON string cached in the
 * "remote_config" preferences, a JSON asset file, and a network fetch. The local path runs
 * loadPreferencesConfig synchronously, then LocalConfigTask on a thread pool; that task reports
 * the cached or asset config and calls onUpdateNeeded once the update cycle has elapsed. The
 * remote tasks fetch either a static JSON file or a form-encoded Retrofit API, cache a parsed body
 * under KEY_ADS_STRATEGY, and stamp KEY_ADS_UPDATE_TIME. Every staleness check compares against
 * that stamp.
 */
package com.lordavia.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lordavia.ad.strategy.AdsConfig;
import com.lordavia.ad.strategy.ResponseAdConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 远程配置文件，控制中心
 */
public class AdsConfigHelper {
    public static final String HOSTING_NAME = "https://www.config-host.example/remoteconfig/";
    /**
     * Preferences file shared by every task and helper here; the cached strategy string and the
     * update stamp both live in it.
     */
    public static final String REMOTE_CONFIG_SHAREPREF = "remote_config";
    public static final String KEY_ADS_STRATEGY = "ads_strategy";
    /**
     * Holds epoch seconds (currentTimeMillis / 1000), not milliseconds; the hour_diff computations
     * divide by 3600 on that assumption.
     */
    public static final String KEY_ADS_UPDATE_TIME = "ads_update_time";

    private static final String TAG = "AdsConfigHelper";

    @Deprecated
    public static void loadRemoteConfig(Context context) {
        // Passing null for both channel and variant selects the flat <package>.json path in
        // AsyncRemoteTask.
        loadRemoteConfig(context, null, null);
    }

    /**
     * 按渠道加载远程配置
     */
    @Deprecated
    public static void loadRemoteConfig(Context context, @Nullable String channel) {
        loadRemoteConfig(context, channel, null);
    }


    /**
     * Builds a one-shot AsyncRemoteTask. Channel and variant are set before execution because
     * doInBackground reads them on the worker thread. THREAD_POOL_EXECUTOR lets the task run
     * alongside other AsyncTasks instead of queuing on the default serial executor.
     */
    @Deprecated
    public static void loadRemoteConfig(Context context, @Nullable String channel, @Nullable String variant) {
        AsyncRemoteTask task = new AsyncRemoteTask(context);
        task.setChannel(channel);
        task.setVariant(variant);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The path starts with "/", so Retrofit resolves it against the host root of the base URL
     * rather than appending it to any path the base URL carries.
     */
    interface IAdConfigService {
        @FormUrlEncoded
        @POST("/config/v2/ad-config/get_config")
        Call<ResponseAdConfig> getAdConfig(@Field("app") String package_name,
                                        @Field("versionCode") int versionCode,
                                        @Field("channel") String channel);
    }

    /**
     * Starts RemoteApiConfigTask only when an update cycle is defined and more hours have passed
     * since the stamp than the cycle allows. Example: with a 24-hour cycle and a stamp 30 hours
     * old, 24 < 30 holds and a fetch starts; with a stamp 1 hour old, nothing runs. A missing
     * stamp reads as 0, so the first call with any cycle fetches.
     */
    public static void getServiceConfig(Context context, AdsConfig local_ad_config, int versionCode, String channel) {
        // 判断是否满足更新条件，满足则从服务器获取配置
        SharedPreferences pref = context.getSharedPreferences(REMOTE_CONFIG_SHAREPREF, Context.MODE_PRIVATE);
        long update_time = pref.getLong(KEY_ADS_UPDATE_TIME, 0L);
        // A null config is replaced by the sample configuration for this package, so the cycle
        // check below always has something to read.
        if(local_ad_config==null) local_ad_config = AdsConfig.getSampleAdConfiguration(context.getPackageName());
        // 未配置更新周期的，表示一直使用预设，不更新
        float cur_time = System.currentTimeMillis() / 1000f;
        float hour_diff = (cur_time - update_time) / 3600f;
        // A null update cycle means the preset is kept and no fetch is ever started.
        if (local_ad_config.getUpdateCycle() != null && local_ad_config.getUpdateCycle().getHours() < hour_diff) {
            new RemoteApiConfigTask(context, versionCode, channel).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * 广告配置回调，如果实现更新，请在 onUpdateNeeded 实现，否则程序不会根据配置更新广告数据源
     */
    public interface ConfigCallback {
        /**
         * 配置的广告数据源加载
         *
         * @param adConfig             广告配置
         * @param isFirstlyLoadLocally false 为本地加载的配置，true 为远程获取的配置
         */
        void onConfigLoaded(AdsConfig adConfig, boolean isFirstlyLoadLocally);

        /**
         * 超过更新周期时被调用，提示需要从远程拉取配置
         */
        void onUpdateNeeded();
    }

    static class AsyncRemoteTask extends AsyncTask<String, String, AdsConfig> {
        private ConfigCallback callback;
        private SharedPreferences prefs;
        private String packageName;
        private boolean networkAvailable;
        private String channel;
        private String variant;

        /**
         * Package name, preferences and network state are captured on the calling thread. The
         * network check is not repeated when the task runs, so a task built while offline returns
         * null without sending a request. Results reach only a Context that implements
         * ConfigCallback; otherwise the cache is still written but nobody is notified.
         */
        public AsyncRemoteTask(Context context) {
            this.packageName = context.getPackageName();
            prefs = context.getSharedPreferences(REMOTE_CONFIG_SHAREPREF, Context.MODE_PRIVATE);
            networkAvailable = PayManager.isNetworkConnected(context);
            if (context instanceof ConfigCallback) {
                callback = (ConfigCallback) context;
            }
        }

        @Override
        protected AdsConfig doInBackground(String... args) {
            AdsConfig configuration = null;
            if (networkAvailable) {
                // Dots become underscores. Example: package a.b.c with no variant gives
                // /remoteconfig/a_b_c.json, or /remoteconfig/ch/a_b_c.json with channel "ch". With
                // variant "v" it gives /remoteconfig/a_b_c/ch/v/config.json. The app.server system
                // property replaces the default host.
                String package_dir = packageName.replaceAll("\\.", "\\_");
                String json_file_name = package_dir + ".json";

                StringBuilder url_builder = new StringBuilder(System.getProperty("app.server", "https://www.config-host.example") + "/remoteconfig/");
                // An empty variant selects the flat layout. Otherwise the path nests package,
                // optional channel and variant directories, and always ends in config.json.
                if (TextUtils.isEmpty(variant)) {
                    if (!TextUtils.isEmpty(channel)) {
                        url_builder.append(channel + "/");
                    }
                    url_builder.append(json_file_name);
                } else {
                    url_builder.append(package_dir + "/");
                    if (!TextUtils.isEmpty(channel)) {
                        url_builder.append(channel + "/");
                    }
                    if (!TextUtils.isEmpty(variant)) {
                        url_builder.append(variant + "/");
                    }
                    url_builder.append("config.json");
                }
                String url = url_builder.toString();
                Request request = new okhttp3.Request.Builder().url(url).build();
                Response response;
                try {
                    response = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .build().newCall(request).execute();
                    if (response != null) {
                        // The stamp is written for any response, error codes included, so an
                        // unreachable or failing file is not retried until the update cycle
                        // elapses again.
                        prefs.edit().putLong(KEY_ADS_UPDATE_TIME, System.currentTimeMillis() / 1000).apply();
                        String content = null;
                        int code = response.code();
                        // Only 404 and 500 skip the body; any other status is parsed as JSON. A
                        // non-JSON body can throw JsonSyntaxException, which the handler below
                        // catches.
                        if (code != 404 && code != 500 && response.body() != null) {
                            content = response.body().string();
                            if (!TextUtils.isEmpty(content)) {
                                configuration = new Gson().fromJson(content, AdsConfig.class);
                                if (configuration != null) {
                                    // The raw text is cached only when parsing yields an object; a
                                    // body of literal "null" parses to null and leaves the
                                    // previous cache intact.
                                    prefs.edit().putString(KEY_ADS_STRATEGY, content).apply();
                                }
                            }
                        }
                        response.close();
                    }
                } catch (IOException e) {
                    // Failures also stamp the time, which throttles retries to the update cycle
                    // just as successes do.
                    prefs.edit().putLong(KEY_ADS_UPDATE_TIME, System.currentTimeMillis() / 1000).apply();
                    Log.e(TAG, e.getMessage() == null ? "OkHttpClient error : IOException " : e.getMessage());
                } catch (JsonSyntaxException e) {
                    prefs.edit().putLong(KEY_ADS_UPDATE_TIME, System.currentTimeMillis() / 1000).apply();
                    Log.e(TAG, e.getMessage() == null ? "OkHttpClient error : JsonSyntaxException " : e.getMessage());
                }
            }
            return configuration;
        }

        @Override
        protected void onPostExecute(AdsConfig configuration) {
            super.onPostExecute(configuration);
            // A null result reaches no callback, so a failed fetch is silent. The second argument
            // true marks the config as remotely fetched.
            if (callback != null) {
                if (configuration != null) {
                    callback.onConfigLoaded(configuration, true);
                }
            }
        }

        /**
         * 设置远程配置的变体
         */
        public void setVariant(String variant) {
            this.variant = variant;
        }

        /**
         * 设置远程配置的渠道
         */
        public void setChannel(String channel) {
            this.channel = channel;
        }
    }

    /**
     * 通过配置接口获取远程广告配置
     */
    static class RemoteApiConfigTask extends AsyncTask<String, String, AdsConfig> {
        private ConfigCallback callback;
        private SharedPreferences prefs;
        private String packageName;
        private boolean networkAvailable;
        private final int versionCode;
        private final String channel;

        /**
         * The channel must be non-null: doInBackground calls channel.contains, and a
         * NullPointerException there is not caught by the IOException or JsonSyntaxException
         * handlers.
         */
        public RemoteApiConfigTask(Context context, int versionCode, String channel) {
            this.packageName = context.getPackageName();
            prefs = context.getSharedPreferences(REMOTE_CONFIG_SHAREPREF, Context.MODE_PRIVATE);
            networkAvailable = PayManager.isNetworkConnected(context);
            this.versionCode = versionCode;
            this.channel = channel;
            if (context instanceof ConfigCallback) {
                callback = (ConfigCallback) context;
            }
        }

        @Override
        protected AdsConfig doInBackground(String... args) {
            AdsConfig configuration = null;
            if (networkAvailable) {
                try {
                    String baseUrl; // 正式
                    // Channels containing "Alpha" (case-sensitive) go to the test host and all
                    // others to the production host. The app.server property overrides both.
                    if(channel.contains("Alpha")){ // 测试版本
                        baseUrl = System.getProperty("app.server", "https://alpha-api.example");
                    } else {    // 正式版本
                        baseUrl = System.getProperty("app.server", "https://app-manager-api.example");
                    }

                    retrofit2.Response<ResponseAdConfig> apiResponse = buildPrivacyPolicyUpdateService(baseUrl).getAdConfig(packageName, versionCode, channel).execute();
                    // Success needs HTTP 200, a body, and errCode "0". The data field then carries
                    // the AdsConfig JSON as a string, which is parsed and cached exactly like the
                    // static-file response.
                    if (apiResponse.code() == 200 && apiResponse.body() != null && apiResponse.body().errCode.equals("0")) {
                        String content = apiResponse.body().data;
                        if (!TextUtils.isEmpty(content)) {
                            configuration = new Gson().fromJson(content, AdsConfig.class);
                            if (configuration != null) {
                                prefs.edit().putString(KEY_ADS_STRATEGY, content).apply();
                            }
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage() == null ? "OkHttpClient error : IOException " : e.getMessage(), e);
                } catch (JsonSyntaxException e) {
                    Log.e(TAG, e.getMessage() == null ? "OkHttpClient error : JsonSyntaxException " : e.getMessage(), e);
                }
                // The stamp is written after the try, so it is set on success, on API error and on
                // both caught exceptions alike, but only when the network was seen as available.
                prefs.edit().putLong(KEY_ADS_UPDATE_TIME, System.currentTimeMillis() / 1000).apply();
            }
            return configuration;
        }

        @Override
        protected void onPostExecute(AdsConfig configuration) {
            super.onPostExecute(configuration);
            if (callback != null) {
                if (configuration != null) {
                    callback.onConfigLoaded(configuration, true);
                }
            }
        }
    }


    /**
     * Reads the local config off the main thread, then reports it and checks staleness in
     * onPostExecute on the main thread.
     */
    static class LocalConfigTask extends AsyncTask<String, String, AdsConfig> {
        private ConfigCallback callback;
        private AssetManager assets;
        private String localConfigJsonName;
        private SharedPreferences prefs;
        private String packageName;

        public LocalConfigTask(Context context, String localConfigJsonName) {
            this.packageName = context.getPackageName();
            this.assets = context.getAssets();
            this.localConfigJsonName = localConfigJsonName;
            prefs = context.getSharedPreferences(REMOTE_CONFIG_SHAREPREF, Context.MODE_PRIVATE);
            if (context instanceof ConfigCallback) {
                callback = (ConfigCallback) context;
            }
        }

        @Override
        protected AdsConfig doInBackground(String... args) {
            // 本地模式，读取已保存的配置，没有则读取 assets 配置文件中的数据
            AdsConfig configuration = null;
            // The cached remote string takes precedence, and the asset is read only when no cache
            // exists. A cache that fails to parse leaves configuration null without trying the
            // asset; onPostExecute then substitutes the sample.
            String preConfig = prefs.getString(KEY_ADS_STRATEGY, "");
            try {
                if (!TextUtils.isEmpty(preConfig)) {
                    configuration = new Gson().fromJson(preConfig, AdsConfig.class);
                } else {
                    // A missing asset throws FileNotFoundException, which is an IOException, so
                    // the handler below catches it and the result is null.
                    InputStream ins = assets.open(localConfigJsonName);
                    Reader reader = new InputStreamReader(ins);
                    configuration = new Gson().fromJson(reader, AdsConfig.class);
                    reader.close();
                }
            } catch (JsonSyntaxException e) {
                Log.e(TAG, "" + e.getMessage());
            } catch (IOException e) {
                Log.e(TAG, "" + e.getMessage());
            }
            return configuration;
        }

        @Override
        protected void onPostExecute(AdsConfig configuration) {
            // A missing stamp reads as 0, which makes hour_diff the hours since the epoch, so any
            // defined cycle reports an update as needed.
            long update_time = prefs.getLong(KEY_ADS_UPDATE_TIME, 0L);

            if(configuration==null) {
                configuration = AdsConfig.getSampleAdConfiguration(packageName);
            }
            // 未配置更新周期的，表示一直使用预设，不更新
            float cur_time = System.currentTimeMillis() / 1000f;
            float hour_diff = (cur_time - update_time) / 3600f;

            if (callback != null) {
                // onConfigLoaded always runs before onUpdateNeeded. Starting the remote fetch is
                // left to the callback's implementation; nothing here launches one.
                callback.onConfigLoaded(configuration, false);
                if (configuration.getUpdateCycle() != null && configuration.getUpdateCycle().getHours() < hour_diff) {
                    callback.onUpdateNeeded();
                }
            }
        }
    }


    /**
     * Builds a fresh Retrofit instance on every call, with Gson converting the response into
     * ResponseAdConfig. The base URL is chosen per request from the channel.
     */
    private static IAdConfigService buildPrivacyPolicyUpdateService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IAdConfigService.class);
    }

    /**
     * Runs synchronously on the caller's thread and delivers a config immediately. If the cache
     * parses, it is delivered and the method returns; otherwise the sample is delivered when the
     * parse failed or there was no cache.
     */
    private static void loadPreferencesConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(REMOTE_CONFIG_SHAREPREF, Context.MODE_PRIVATE);
        ConfigCallback callback = null;
        if (context instanceof ConfigCallback) {
            callback = (ConfigCallback) context;
        }

        AdsConfig configuration = null;
        try {
            String preConfig = prefs.getString(KEY_ADS_STRATEGY, "");
            if (!TextUtils.isEmpty(preConfig)) {
                configuration = new Gson().fromJson(preConfig, AdsConfig.class);
                if (callback != null) {
                    callback.onConfigLoaded(configuration, false);
                    return;
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "" + e.getMessage());
        }
        if (configuration == null) {
            configuration = AdsConfig.getSampleAdConfiguration(context.getPackageName());
            if (callback != null) {
                callback.onConfigLoaded(configuration, false);
            }
        }
    }

    /**
     * 本地广告配置信息
     * @param context          上下文
     * @param localJsonFileName assets 中的配置文件名
     */
    public static void loadLocalConfig(Context context, String localJsonFileName) {
        // A ConfigCallback context normally receives onConfigLoaded with false twice: first
        // synchronously here, then again from LocalConfigTask, which can also signal
        // onUpdateNeeded.
        loadPreferencesConfig(context);

        new LocalConfigTask(context, localJsonFileName).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
