/*
 * DeviceInfo for device type 3 in DeviceInfoFactory, pairing a car-suffixed package name with one
 * signature string in a list built anew on each call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.devicevendor;

import java.util.ArrayList;
import java.util.List;

public class CarDeviceInfo extends DeviceInfo {
    @Override
    public String getPackageName() {
        return "com.huawei.appmarket.car";
    }

    @Override
    public List<String> getSignatures() {
        List<String> signatureList = new ArrayList<String>();
        signatureList.add("38FD5031B1C4C081E382AC2EA7ABE8C107931CB30E15DEE9A8396E104572FFA4");

        return signatureList;
    }
}
