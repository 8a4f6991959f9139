/*
 * Thin wrappers over millisecond timestamps: the current time, formatting with the default locale,
 * whole days between two times, and minutes elapsed since a time given in seconds.
 */
package com.melrera.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具（毫秒时间戳，getMinutesSince 的参数为秒）
 */
public final class TimeUtil {
    public static Date fromMillis(long millis) {
        return new Date(millis);
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static String nowMillisString() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static long getCurrentCalendarMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static long daysBetween(long startMillis, long endMillis) {
        // Division truncates toward zero, so 36 hours gives 1 day and a negative span gives zero
        // or a negative count.
        return (endMillis - startMillis) / (24L * 60 * 60 * 1000);
    }

    public static String formatTimestamp(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 距 timeSeconds（秒）已过去的分钟数
     */
    public static int getMinutesSince(long timeSeconds) {
        // Converts now to seconds before subtracting. For example, a time 150 seconds ago gives 2
        // minutes.
        return (int) ((System.currentTimeMillis() / 1000 - timeSeconds) / 60);
    }
}
