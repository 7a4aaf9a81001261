/*
 * Converts between millisecond durations, Date objects and date strings for display. Parsers use
 * SimpleDateFormat in the device's default time zone and return null instead of throwing when text
 * does not match. Each method builds its own format objects on every call, so no formatter
 * instance is shared between threads.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    /**
     * 获取时分秒毫秒格式的持续时间
     *
     * @param milliseconds 毫秒
     * @return 00:00:00:000
     */
    public static String formatDuration(long milliseconds) {
        // Peels off whole hours, then minutes, then seconds, leaving the millisecond remainder;
        // e.g. 3723004 gives 1 h, 2 min, 3 s and 4 ms, printed 01:02:03:004. Hours are not wrapped
        // at 24.
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        milliseconds -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        milliseconds -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        milliseconds -= TimeUnit.SECONDS.toMillis(seconds);
        return String.format("%02d:%02d:%02d:%03d", hours, minutes, seconds, milliseconds);
    }

    /**
     * "2019-10-23T11:53:18" 字符串转换成 Date  T是一个分隔符
     */
    public static Date parseDateTime(String time){
        // Parses in the default time zone; DateFormat.parse reads from the start and may ignore
        // trailing text, so a value with fractional seconds after ss still parses.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat
                =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            date = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null when the text does not match the pattern.
        return date;
    }

    /**
     * 将日期字符串"yyyy-MM-dd'T'HH:mm:ss"转换成日期格式串 "yyyy-MM-dd"
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatIsoDate(String date) {
        // Null or empty input gives an empty string, while unparseable text gives null.
        if(TextUtils.isEmpty(date))return "";
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date d = null;
        try {
            d = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // e.g. 2019-10-23T11:53:18 becomes 2019-10-23.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String ds = null;
        if (d != null) {
            ds = formatter.format(d);
        }
        return ds;
    }

    /**
     * 将日期字符串"2017-06-26T08:38:47.000+0000"转换成日期格式串 "yyyy-MM-dd
     * HH:mm:ss"
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatIsoDateTime(String date) {
        // The Z field reads offsets such as +0000, so the instant is converted and printed in the
        // device's default zone rather than the source zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        Date d = null;
        try {
            d = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 2017-10-14 19:28:37

        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String ds = null;
        if (d != null) {
            ds = formatter.format(d);
        }
        return ds;
    }
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(Date date){
        // Same day-only output as formatIsoDate, in the default zone.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return  formatter.format(date);

    }

    /**
     * @param ms 转换的毫秒数
     * @return 返回 的形式： 03:33
     */
    public static String formatElapsedTime(long ms) {
        // Whole seconds only; the sub-second part is truncated, e.g. 213999 ms counts as 213 s and
        // prints 03:33.
        Long intSeconds = ms / 1000;
        if (intSeconds < 60) {
            // seconds
            if (intSeconds < 10) {
                return "00:0" + intSeconds.intValue();
            } else {
                return "00:" + intSeconds.intValue();
            }
        } else if (intSeconds < 60 * 60) {
            // minutes
            int minutes = (int) (intSeconds / 60);
            // Under an hour only minutes and seconds are shown, each zero-padded to two digits.
            String minutesString = (minutes < 10 ? "0" : "") + minutes;

            int seconds = (int) (intSeconds % 60);
            String secondsString = (seconds < 10 ? "0" : "") + seconds;

            return minutesString + ":" + secondsString;
        } else {
            // hours
            int hours = (int) (intSeconds / 3600);
            String hoursString = (hours < 10 ? "0" : "") + hours;

            // Minutes within the hour; e.g. 3725 s gives 1 h, 125 s left, so 2 min and 5 s,
            // printed 01:02:05. The hours part is not capped.
            int minutes = (int) (intSeconds % 3600 / 60);
            String minutesString = (minutes < 10 ? "0" : "") + minutes;

            int seconds = (int) (intSeconds % 60);
            String secondsString = (seconds < 10 ? "0" : "") + seconds;

            return hoursString + ":" + minutesString + ":" + secondsString;
        }
    }
}
