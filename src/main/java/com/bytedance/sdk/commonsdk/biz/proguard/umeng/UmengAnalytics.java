/*
 * Sends analytics events to Umeng's MobclickAgent for the AnalyzeService contract. preInit always
 * pre-initializes Umeng, but it calls init only when a stored agreement flag is true. init runs
 * once per instance and stores the context that every event method passes on. It then reports the
 * channel and device OS once per event key suffix, tracked in SharedPreferences, and posts an
 * SDK-init event after 500 ms.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.umeng;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.analyze.AnalyzeService;
import com.bytedance.sdk.commonsdk.biz.proguard.analyze.LoginProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.PreferenceStore;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class UmengAnalytics extends AnalyzeService {

    private boolean initialized = false;
    private Context context;

    /**
     * Reads the OS brand through Huawei's BuildEx by reflection, falling back to "android".
     */
    public static String getOsBrand() {
        try {
            // Any reflection failure, such as this class being absent, is caught and logged, and
            // the method returns "android".
            Class<?> clz = Class.forName("com.huawei.system.BuildEx");
            Method method = clz.getMethod("getOsBrand");
            ClassLoader classLoader =  clz.getClassLoader();
            Log.i("Analyze","AnalyzeService getOS classLoader: " + classLoader);
            // The brand is read only when the class loader's parent is null; any other loader goes
            // straight to the "android" fallback.
            if (classLoader!= null && classLoader.getParent() == null) {
                Object os = method.invoke(clz);
                Log.i("Analyze","AnalyzeService getOS clz: " + os);
                return method.invoke(clz).toString();
            }
        } catch (Throwable e) {
            Log.e("Analyze","AnalyzeService getOS error. ", e);
        }

        return "android";
    }

    private boolean hasUserAgreed(Application context) {
        // The flag defaults to false, so a store without it counts as no agreement and preInit
        // skips init.
        return new PreferenceStore(context, "udc_default_prefers")
                .getBoolean("udc_user_has_agreed", false);
    }

    private void reportSdkInit() {
        onEventParam("statistics", "sdk", "UM_SDK_Init");
    }

    private void reportApkChannel(String channel, String smartChannel) {
        SharedPreferences sp = context.getSharedPreferences("umeng_analyze_service", Context.MODE_PRIVATE);
        // The key includes getEventKeySuffix(), so the event is sent once per suffix; the flag is
        // written with apply only after the event.
        if (!sp.getBoolean("is_event_apk_channel" + getEventKeySuffix(), false)) {
            onEvent("channel", new String[]{"apkChannel", channel}, new String[]{"analyzeChannel", smartChannel});
            sp.edit().putBoolean("is_event_apk_channel" + getEventKeySuffix(), true).apply();
        }
    }

    private void reportDeviceOs() {
        SharedPreferences sp = context.getSharedPreferences("umeng_analyze_service", Context.MODE_PRIVATE);
        if (!sp.getBoolean("is_event_os" + getEventKeySuffix(), false)) {
            String os = Build.MODEL;
            String brand = getOsBrand();
            Log.i("Analyze","AnalyzeService setOS  MODEL:" + os+",os:"+brand);
            onEvent("device_os", new String[]{"model", os}, new String[]{"os", brand});
            sp.edit().putBoolean("is_event_os" + getEventKeySuffix(), true).apply();
        }
    }

    @Override
    public void onEvent(String eventId, String[]... kv) {
        Map<String, Object> joEventAttrs = new HashMap<>();
        for (String[] k : kv) {
            // Index 0 is the key and index 1 the value; a later duplicate key overwrites, and a
            // pair shorter than two throws ArrayIndexOutOfBoundsException.
            joEventAttrs.put(k[0], k[1]);
        }
        MobclickAgent.onEventObject(context, eventId, joEventAttrs);
    }

    @Override
    public void onProfileSignIn(LoginProvider number, String userKey) {
        MobclickAgent.onProfileSignIn(number.toString(), userKey);
    }

    @Override
    public void onProfileSignOff(LoginProvider number) {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void onEventValue(String eventId, String value, float v) {
        Map<String, Object> map = new HashMap<>();
        // The value argument names the attribute and v is its number; for example,
        // onEventValue("play", "seconds", 2.5f) sends {seconds: 2.5} under "play".
        map.put(value, v);
        MobclickAgent.onEventObject(context, eventId, map);
    }

    @Override
    public void onEventParam(String param,String key, String value) {
        Map<String, Object> map = new HashMap<>();
        // Here param is the event id; for example, reportSdkInit sends {sdk: UM_SDK_Init} under
        // "statistics".
        map.put(key, value);
        MobclickAgent.onEventObject(context, param, map);
    }

    public void init(Application context, String channel, String UMENG_APPKEY) {
        if (initialized)
            return;
        // The flag is set before any setup, so a later call returns at once even if this one threw
        // partway.
        initialized = true;
        this.context = context;
        String chan = getChannel();
        UMConfigure.setLogEnabled(isLogEnabled());
        UMConfigure.submitPolicyGrantResult(context, true);
        UMConfigure.init(context, UMENG_APPKEY, chan, UMConfigure.DEVICE_TYPE_PHONE, "");
        String [] ids= UMConfigure.getTestDeviceInfo(this.context);
        Log.i("Analyze","AnalyzeService umeng deviceinfo device_id:"+ids[0]+",mac:"+ids[1]);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        reportApkChannel(channel, chan);
        reportDeviceOs();
        // new Handler() binds to the calling thread's Looper, so init must run on a thread that
        // has one.
        new Handler().postDelayed(this::reportSdkInit, 500);

    }

    public void preInit(Application context, String UMENG_APPKEY) {
        String chan = getChannel();
        UMConfigure.preInit(context, UMENG_APPKEY, chan);
        if(hasUserAgreed(context)) {
            // Passes chan as the channel, so on this path apkChannel and analyzeChannel in the
            // channel event hold the same value.
            init(context,chan,UMENG_APPKEY);
        }
    }

}
