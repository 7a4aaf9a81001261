package com.lordavia.userdatacollection.core.entiy;

/**
 * Result of PrivacyPolicyManager.checkUpdate: what was checked (type and channel) and whether the
 * privacy policy is agreed to for it.
 */
public class UpdateData {
    private final int type;
    private final String channel;
    private final boolean agreed;

    public UpdateData(int type, String channel, boolean agreed) {
        this.type = type;
        this.channel = channel;
        this.agreed = agreed;
    }
}
