// Stand-in for the DJX content SDK's unlock mode type (com.bytedance.sdk.djx.model.DJXUnlockModeType).
package com.bytedance.sdk.djx.model;

public enum DJXUnlockModeType {
    UNLOCKTYPE_DEFAULT
}
