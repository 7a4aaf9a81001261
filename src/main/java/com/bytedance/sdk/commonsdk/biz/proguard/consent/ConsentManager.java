package com.bytedance.sdk.commonsdk.biz.proguard.consent;

import android.app.Activity;

/**
 * Personalised-ads consent (GDPR): answers checkConsent from the config given to init.
 */
public class ConsentManager {
    private static ConsentManager instance;
    private BaseConsentConfig config;

    public static synchronized ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    public void init(BaseConsentConfig config) {
        this.config = config;
    }

    /**
     * onFail when no status is known (no config, or the config has none).
     */
    public void checkConsent(Activity activity, ConsentCallback callback) {
        ConsentStatus status = config == null ? null : config.getStatus();
        if (status == null) {
            callback.onFail("consent status unknown");
        } else {
            callback.onResult(status);
        }
    }
}
