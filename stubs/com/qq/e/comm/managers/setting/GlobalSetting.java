// Stand-in for the GDT (Tencent ads) SDK's global settings (com.qq.e.comm.managers.setting.GlobalSetting), which
// GroMore mediates; the settings mean nothing without the ad service.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public final class GlobalSetting {

    private GlobalSetting() {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    }
}
