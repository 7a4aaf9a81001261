package com.bytedance.sdk.commonsdk.biz.proguard.analyze;

/**
 * Base of a statistics service: events with attributes, the signed-in profile, and the channel the
 * statistics are counted under.
 */
public abstract class AnalyzeService {

    protected String getChannel() {
        return "default";
    }

    protected boolean isLogEnabled() {
        return false;
    }

    /**
     * Appended to the "sent once" flags; a new suffix sends those events again.
     */
    protected String getEventKeySuffix() {
        return "";
    }

    public abstract void onEvent(String eventId, String[]... kv);

    public abstract void onProfileSignIn(LoginProvider provider, String userKey);

    public abstract void onProfileSignOff(LoginProvider provider);

    public abstract void onEventValue(String eventId, String value, float v);

    public abstract void onEventParam(String param, String key, String value);
}
