/*
 * Default DeviceInfo, chosen by DeviceInfoFactory for types 0 and 4, for any unmapped type, and
 * when instantiation fails. It returns the base package name and two signature strings in a new
 * list on each call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.devicevendor;

import java.util.ArrayList;
import java.util.List;

public class PhoneDeviceInfo extends DeviceInfo {
    @Override
    public String getPackageName() {
        return "com.huawei.appmarket";
    }

    @Override
    public List<String> getSignatures() {
        List<String> signatureList = new ArrayList<String>();
        signatureList.add("3BAF59A2E5331C30675FAB35FF5FFF0D116142D3D4664F1C3CB804068B40614F");
        signatureList.add("FFE391E0EA186D0734ED601E4E70E3224B7309D48E2075BAC46D8C667EAE7212");
        return signatureList;
    }
}
