package com.melrerel.module_common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.hutool.core.date.DatePattern;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

/**
 * Hutool's DateUtil (format, parse, compare, beginOfDay ... are used through this class) plus the
 * app's own helpers. "Standard" text is "yyyy-MM-dd HH:mm:ss", as the server sends it.
 */
public class DateUtils extends DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** A millisecond timestamp in pattern. */
    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /** Date text in any of Hutool's usual forms, rewritten in pattern; "" for null or blank text. */
    public static String format(String text, String pattern) {
        Date date = parseStandard(text);
        return date == null ? "" : format(date, pattern);
    }

    /**
     * Standard text as a DateTime, read with SimpleDateFormat so it does not rely on Hutool's
     * parser (the "Ex" helpers of DateTimeExt avoid it on old systems too). Null for null, blank or
     * unreadable text.
     */
    public static DateTime parseStandardToDateTimeEx(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new DateTime(new SimpleDateFormat(DatePattern.NORM_DATETIME_PATTERN, Locale.getDefault()).parse(text.trim()));
        } catch (ParseException e) {
            return null;
        }
    }

    /** Standard text as a DateTime through Hutool; null for null or blank text. */
    public static DateTime parseStandardToDateTime(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return parse(text.trim(), DatePattern.NORM_DATETIME_PATTERN);
    }

    /**
     * Date text in any of Hutool's usual forms ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", ...); null for
     * null or blank text.
     */
    public static Date parseStandard(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return parse(text.trim());
    }

    /**
     * How long ago date was: "刚刚" under a minute, "N分钟前" under an hour, "N小时前" under a day,
     * "昨天" for the day before today, "N天前" within 30 days, else "yyyy-MM-dd". A future date shows
     * as "yyyy-MM-dd"; null gives "".
     */
    public static String transformDateToTimeLine(Date date) {
        if (date == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        if (diff < 0) {
            return format(date, DatePattern.NORM_DATE_PATTERN);
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        long days = betweenDay(date, new Date(now), true);
        if (days == 1) {
            return "昨天";
        }
        if (days <= 30) {
            return days + "天前";
        }
        return format(date, DatePattern.NORM_DATE_PATTERN);
    }

    /** A duration in milliseconds as whole days, rounded up: 1 ms to 24 h give "1"; 0 or less gives "0". */
    public static String transToDay(long millis) {
        if (millis <= 0) {
            return "0";
        }
        return String.valueOf((millis + DAY - 1) / DAY);
    }
}
