/*
 * Log levels from debug up to error, with LevelNone declared last.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logging;

public enum LogLevel {

    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone;

}
