/*
 * Picks and caches the DeviceInfo subclass that matches the device type reported by
 * DeviceTypeUtils. The first call looks the type up in a fixed map, instantiates the class by
 * reflection and stores it in a static field. Every later call returns that same object without
 * consulting the context it is given. Unmapped types and failed instantiation both fall back to
 * PhoneDeviceInfo, so the method never returns null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.devicevendor;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoFactory {

    private static DeviceInfo cachedDeviceInfo;
    private static final Map<Integer, Class<? extends DeviceInfo>> typeToClass;

    static {
        // device type -> implementation
        typeToClass = new HashMap<Integer, Class<? extends DeviceInfo>>();
        typeToClass.put(3, CarDeviceInfo.class);
        typeToClass.put(1, TvDeviceInfo.class);
        typeToClass.put(2, WearDeviceInfo.class);
        // Types 0 and 4 share the phone variant. Any other unmapped type, for example 5, also ends
        // up with PhoneDeviceInfo through the null check below.
        typeToClass.put(0, PhoneDeviceInfo.class);
        typeToClass.put(4, PhoneDeviceInfo.class);
        typeToClass.put(7, VehicleDeviceInfo.class);

    }

    /**
     * Create DeviceInfo
     *
     * @param context the Context used for operation
     */

    public static synchronized DeviceInfo getDeviceInfo(Context context) {
        if (cachedDeviceInfo != null) {
            return cachedDeviceInfo;
        }

        Log.i("DeviceImplFactory", "deviceType: " + DeviceTypeUtils.getDeviceType(context));

        Class<? extends DeviceInfo> deviceImplClass = typeToClass.get(DeviceTypeUtils.getDeviceType(context));
        if (deviceImplClass == null) {
            cachedDeviceInfo = new PhoneDeviceInfo();
            return cachedDeviceInfo;
        }
        try {
            // newInstance needs an accessible no-argument constructor; each listed subclass has
            // only the implicit one.
            cachedDeviceInfo = deviceImplClass.newInstance();
        } catch (Throwable e) {
            cachedDeviceInfo = new PhoneDeviceInfo();
            Log.e("DeviceImplFactory", "createDeviceInfo error and create default phone deviceinfo");
        }

        return cachedDeviceInfo;
    }
}
