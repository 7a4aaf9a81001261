/*
 * Declares two fixed integer constants for the download package: a kind value and a version code.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public final class Constants {
    public static final int KIND = 1;
    public static final int VERSION_CODE = 108000048;
}
