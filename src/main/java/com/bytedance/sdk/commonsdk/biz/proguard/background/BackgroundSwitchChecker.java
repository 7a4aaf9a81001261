/*
 * Decides whether an ad entity may open its target app while the host app is in the background,
 * using one short-circuit chain of global and per-ad conditions.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.background;

import android.os.Build;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.download2.SdkContext;
import com.bytedance.sdk.commonsdk.biz.proguard.model.AdEntity;
import com.bytedance.sdk.commonsdk.biz.proguard.settings.SettingsProvider;
import com.ss.android.socialbase.appdownloader.m.up;

public class BackgroundSwitchChecker {

    public static boolean canInvokeFromBackground(@NonNull AdEntity nativeAdEntity) {
        // All six conditions must hold and evaluation stops at the first false one, so getConfig()
        // is null-checked before isEnabled() is called. The SDK_INT test passes only below Android
        // Q, and any switch value other than 1 fails.
        return up.up()
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && SdkContext.getConfig() != null
                && SdkContext.getConfig().isEnabled()
                && SettingsProvider.obtain(nativeAdEntity).optInt("invoke_app_form_background_switch") == 1
                && nativeAdEntity.isInvokeEnabled();
    }
}
