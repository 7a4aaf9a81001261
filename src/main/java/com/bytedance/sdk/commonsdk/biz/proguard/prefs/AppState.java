package com.bytedance.sdk.commonsdk.biz.proguard.prefs;

/**
 * Process-wide launch state: whether the SDKs must run in privacy-limited mode (the privacy policy
 * is not agreed to yet) and whether the current launch is a cold start (the splash on process
 * start) or a return from the background.
 */
public class AppState {
    private static final AppState instance = new AppState();
    private boolean privacyLimited = true;
    private boolean coldStart;

    public static AppState getInstance() {
        return instance;
    }

    public void setPrivacyLimited(boolean privacyLimited) {
        this.privacyLimited = privacyLimited;
    }

    public void setColdStart(boolean coldStart) {
        this.coldStart = coldStart;
    }
}
