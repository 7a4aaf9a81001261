/*
 * DeviceInfo for device type 7, returning a vehicle-suffixed package name and a single-entry
 * signature list built anew on each call; it is separate from the type 3 car variant.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.devicevendor;

import java.util.ArrayList;
import java.util.List;

public class VehicleDeviceInfo extends DeviceInfo {
    @Override
    public String getPackageName() {
        return "com.huawei.appmarket.vehicle";
    }

    @Override
    public List<String> getSignatures() {
        List<String> signatureList = new ArrayList<String>();
        signatureList.add("AF31957DA537B4791BD8F0B92B5ADCA38DBEC1743449CE90046CB05632BC02F3");

        return signatureList;
    }
}
