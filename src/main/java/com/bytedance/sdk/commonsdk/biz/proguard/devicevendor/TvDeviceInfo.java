/*
 * DeviceInfo for device type 1 in DeviceInfoFactory, returning a tv-suffixed package name and a
 * fresh single-entry signature list on each call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.devicevendor;

import java.util.ArrayList;
import java.util.List;

public class TvDeviceInfo extends DeviceInfo {
    @Override
    public String getPackageName() {
        return "com.huawei.appmarket.tv";
    }

    @Override
    public List<String> getSignatures() {
        List<String> signatureList = new ArrayList<String>();
        signatureList.add("CE1EF7188F820973C191227D95D54311ED3A65EC83E37009E898A1C058BBC775");

        return signatureList;
    }
}
