/*
 * Writes tagged messages to the Android log, optionally masking part of the text. logError and
 * logInfo skip empty messages and write the rest verbatim. logErrorDetails writes errorInfo
 * unmasked, followed by a masked copy of maskInfo. maskString blanks every second matching
 * character, so some of the original text stays readable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

/**
 *
 * 日志工具类.
 */
public class LogUtils {

    /**
      *
      * 脱敏字符匹配式(A-Z、a-z、数字、中文汉字).
     **/
    private static final Pattern CHARACTER_PATTERN = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    /**
     *
     * 字符串脱敏.
     * @param source 需要脱敏的字符串.
     * @return 脱敏后的字符串.
     */
    private static String maskString(String source) {
        // Null or empty input is returned unchanged; a single character always becomes "*", even
        // if the pattern would not match it.
        if (TextUtils.isEmpty(source)) {
            return source;
        }
        int len = source.length();
        if (1 == len) {
            return String.valueOf('*');
        }
        StringBuilder builder = new StringBuilder(len);
        // j counts only characters that match the pattern, so other characters are neither masked
        // nor shift the alternation. Example: "ab-cd" gives a, *, -, c, * = "a*-c*", and "abc123"
        // gives "a*c*2*".
        for (int i = 0, j = 1; i < len; i++) {
            char charAt = source.charAt(i);
            if (CHARACTER_PATTERN.matcher(String.valueOf(charAt)).matches()) {
                charAt = j++ % 2 == 0 ? '*' : charAt;
            }
            builder.append(charAt);
        }
        return builder.toString();
    }

    /**
     *
     * 构建脱敏信息.
     * @param message 需要输出的默认信息.
     * @param maskInfo 需要输出的脱敏信息.
     * @return 正常信息附加脱敏信息.
     */
    private static String buildMaskedMessage(String message, String maskInfo) {
        StringBuilder infoBuilder = new StringBuilder(512);
        if (!TextUtils.isEmpty(message)) {
            infoBuilder.append(message);
        }
        if (!TextUtils.isEmpty(maskInfo)) {
            infoBuilder.append(maskString(maskInfo));
        }
        return infoBuilder.toString();
    }

    /**
     *
     * 构建普通(或脱敏)信息.
     * @param message 需要输出的默认信息.
     * @param needMask 需要脱敏处理,为真时做脱敏处理,反之直接输出正常信息.
     * @return 构建信息.
     */
    private static String buildMessage(String message, boolean needMask) {
        // An empty or null message yields an empty string rather than null.
        StringBuilder builder = new StringBuilder(512);
        if (!TextUtils.isEmpty(message)) {
            if (needMask) {
                builder.append(maskString(message));
            } else {
                builder.append(message);
            }
        }
        return builder.toString();
    }

    /**
     *
     * 错误信息输出.
     * @param tag TAG.
     * @param message 需要输出的错误信息.
     */
    public static void logError(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Log.e(tag, buildMessage(message, false));
    }

    /**
     *
     * 信息输出.
     * @param tag TAG.
     * @param message 需要输出的信息.
     */
    public static void logInfo(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Log.i(tag, buildMessage(message, false));
    }

    /**
     *
     * 错误详情输出.
     * @param tag TAG.
     * @param errorInfo 错误信息(不需要脱敏的错误信息).
     * @param maskInfo 需要脱敏的信息(如token/userID等).
     */
    public static void logErrorDetails(String tag, String errorInfo, String maskInfo) {
        // Logs when at least one part is non-empty; an empty part is skipped, so the output may be
        // only the masked text.
        if (TextUtils.isEmpty(errorInfo) && TextUtils.isEmpty(maskInfo)) {
            return;
        }
            Log.e(tag, buildMaskedMessage(errorInfo, maskInfo));
    }
}
