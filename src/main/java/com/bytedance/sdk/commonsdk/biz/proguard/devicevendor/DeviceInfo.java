/*
 * Base type pairing a package name with a list of signature strings, one subclass per device type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.devicevendor;

import java.util.List;

public abstract class DeviceInfo {
    public abstract String getPackageName();
    public abstract List<String> getSignatures();
}
