// Stand-in for the DJX short-drama content SDK (com.bytedance.sdk.djx.DJXSdk), which cannot be had here: there is
// no drama service, so start completes without success and the factory gives no widget.
package com.bytedance.sdk.djx;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXError;

public final class DJXSdk {

    private static String configName;

    private DJXSdk() {
    }

    public static void init(Application application, String configFileName, DJXSdkConfig config) {
        configName = configFileName;
    }

    /** Answers on the main thread, as the SDK does. */
    public static void start(final StartListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String msg = configName == null ? "DJXSdk.init was not called" : "no drama service available";
                listener.onStartComplete(false, msg, new DJXError(-1, msg));
            }
        });
    }

    /** Null: without the service there is no widget to build. */
    public static IDJXWidgetFactory factory() {
        return null;
    }

    public interface StartListener {
        void onStartComplete(boolean success, String msg, DJXError error);
    }
}
