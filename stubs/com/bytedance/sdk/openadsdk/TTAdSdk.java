// Stand-in for the CSJ / GroMore ad SDK entry point (com.bytedance.sdk.openadsdk.TTAdSdk), which cannot be had here.
// init keeps the config; start succeeds once init gave an app id; every ad load answers "no fill" (see TTAdNative).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    private static TTAdConfig config;
    private static boolean ready;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Answers on the main thread, as the SDK does. */
    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
                    callback.fail(4000, "TTAdSdk.init was not called with an app id");
                    return;
                }
                ready = true;
                callback.success();
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
