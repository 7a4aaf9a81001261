/*
 * A static logging front end over android.util.Log with one default tag. Overloads take an
 * optional tag and throwable, and the remaining names forward to debug or error.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.file;

import android.util.Log;

/**
 * 统一日志输出（android.util.Log），默认 tag 为 "Lordavia"。
 */
public class Logger {
    private static final String TAG = "Lordavia";

    /** 为 true 时额外输出调试内容（如请求体）。 */
    public static boolean debug = false;

    public static void debug(String msg) {
        // String.valueOf turns a null message into "null", because Log rejects a null message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        debug(msg);
    }

    /**
     * Logs at debug level with the throwable's stack trace appended.
     */
    public static void logDebug(String msg, Throwable e) {
        Log.d(TAG, String.valueOf(msg), e);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String msg, Throwable e) {
        Log.w(TAG, String.valueOf(msg), e);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void errorWithTag(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    public static void logError(String msg, Throwable e) {
        error(msg, e);
    }

    /**
     * Both exception and logError log at error level under the default tag.
     */
    public static void exception(String msg, Throwable e) {
        error(msg, e);
    }
}
