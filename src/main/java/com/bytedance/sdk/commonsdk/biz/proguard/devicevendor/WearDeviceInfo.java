/*
 * DeviceInfo for device type 2, returning a wear-suffixed package name and a fresh single-entry
 * signature list on every call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.devicevendor;

import java.util.ArrayList;
import java.util.List;

public class WearDeviceInfo extends DeviceInfo {
    @Override
    public String getPackageName() {
        return "com.huawei.appmarket.wear";
    }

    @Override
    public List<String> getSignatures() {
        List<String> signatureList = new ArrayList<String>();
        signatureList.add("A9436644E0BD71FF512C63839F8AC27114399F36956958688555DFCC63257EDE");

        return signatureList;
    }
}
