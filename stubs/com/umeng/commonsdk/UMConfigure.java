// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure), which cannot be had here.
// It logs the calls it gets; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
        Log.i("UMConfigure", "log enabled " + enabled);
    }

    public static void preInit(Context context, String key, String chan) {
        Log.i("UMConfigure", "preInit " + key + " channel " + chan);
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        Log.i("UMConfigure", "policy granted " + granted);
    }

    public static void init(Context context, String key, String chan, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + key + " channel " + chan + " device type " + deviceType);
    }

    /** The device id and mac address the statistics are counted under; the stand-in has no mac. */
    public static String[] getTestDeviceInfo(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new String[]{id, ""};
    }
}
