/*
 * Converts between server time strings and Date values, adds minutes or hours, compares two times
 * and formats durations. Each parse or format makes a new SimpleDateFormat with Locale.CHINA. Bad
 * input gives null, the input unchanged, or 0 instead of an exception.
 */
package com.melladex.health.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，服务器时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {

    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYYNMMYDDRHHMMSS = "yyyy年MM月dd日 HH:mm:ss";

    /**
     * 解析失败返回 null
     */
    public static Date parseStr2Date(String date, String pattern) {
        // SimpleDateFormat.parse throws on null, so null returns here first.
        if (date == null) {
            return null;
        }
        try {
            // A new formatter per call shares no state between threads. parse reads from the start
            // and ignores trailing text, so a server time with extra characters after it still
            // parses.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String parseDate2Str(Date date, String pattern) {
        // date must not be null. format throws on null.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 把 yyyy-MM-dd HH:mm:ss 格式的时间转成 pattern 格式；无法解析时原样返回
     */
    public static String parseStr2Str(String date, String pattern) {
        Date d = parseStr2Date(date, YYYY_MM_DD_HH_MM_SS);
        // Input that cannot be parsed, including null, comes back unchanged.
        return d == null ? date : parseDate2Str(d, pattern);
    }

    /**
     * date1 早于 date2 返回 1，晚于返回 -1，相同或无法解析返回 0（格式 yyyy-MM-dd HH:mm:ss）
     */
    public static int compare_date(String date1, String date2) {
        Date d1 = parseStr2Date(date1, YYYY_MM_DD_HH_MM_SS);
        Date d2 = parseStr2Date(date2, YYYY_MM_DD_HH_MM_SS);
        // A parse failure on either side gives 0, the same as equal times, so callers cannot tell
        // the two apart.
        if (d1 == null || d2 == null) {
            return 0;
        }
        // The sign is the reverse of Comparable: an earlier date1 gives a positive result.
        if (d1.getTime() < d2.getTime()) {
            return 1;
        } else if (d1.getTime() > d2.getTime()) {
            return -1;
        }
        return 0;
    }

    /**
     * 时间加 minute 分钟（可为负）；无法解析时原样返回
     */
    public static String addDateMinute(String date, int minute) {
        return add(date, Calendar.MINUTE, minute);
    }

    /**
     * 时间加 hour 小时（可为负）；无法解析时原样返回
     */
    public static String addDateHour(String date, int hour) {
        return add(date, Calendar.HOUR_OF_DAY, hour);
    }

    private static String add(String date, int field, int amount) {
        Date d = parseStr2Date(date, YYYY_MM_DD_HH_MM_SS);
        if (d == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Calendar.add carries into larger fields, so adding 90 minutes to 23:00 gives 00:30 on
        // the next day.
        calendar.add(field, amount);
        return parseDate2Str(calendar.getTime(), YYYY_MM_DD_HH_MM_SS);
    }

    /**
     * 毫秒时间戳；无法解析时为 0
     */
    public static long getTime(String date, String pattern) {
        Date d = parseStr2Date(date, pattern);
        // 0 for bad input cannot be told apart from the epoch itself.
        return d == null ? 0 : d.getTime();
    }

    /**
     * 秒数格式化为 HH:mm:ss，如 3725 → 01:02:05
     */
    public static String FormatMiss(int seconds) {
        // Hours are not capped at 24: 90000 seconds gives 25:00:00.
        int hh = seconds / 3600;
        int mm = seconds % 3600 / 60;
        int ss = seconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hh, mm, ss);
    }

    /**
     * 毫秒时长格式化为 天、时、分、秒，如 93784000 → 1天02时03分04秒
     */
    public static String getYMRHMS(long time) {
        // Negative durations count as 0 and give 0天00时00分00秒.
        long seconds = Math.max(time, 0) / 1000;
        // For 93784 seconds: 93784/86400 = 1 day, 7384/3600 = 2 hours, 184/60 = 3 minutes, and 4
        // seconds remain.
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return String.format(Locale.CHINA, "%d天%02d时%02d分%02d秒", day, hour, minute, second);
    }
}
