// Stand-in for the DJX content SDK's privacy controller (com.bytedance.sdk.djx.IDJXPrivacyController).
package com.bytedance.sdk.djx;

public abstract class IDJXPrivacyController {

    public abstract boolean isOnlyICPNumber();
}
