package com.vellevel.simulator.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting. Server times are "yyyy-MM-dd HH:mm:ss" strings.
 */
public class GetTimeUtils {
    /**
     * Parsed and formatted in the device's default time zone.
     */
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Current time in milliseconds.
     */
    public static Long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String stampToDate(Date date) {
        // A new SimpleDateFormat on each call, because one instance is not safe across threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String minutesToDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * "HH:mm".
     */
    public static String stampToDateHM(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * A server time string in milliseconds.
     */
    public static Long dateToStamp(String time) throws ParseException {
        // Throws ParseException when time does not match SERVER_PATTERN.
        return timeStrToDate(time).getTime();
    }

    /**
     * Parses a server time string.
     */
    public static Date timeStrToDate(String time) throws ParseException {
        return new SimpleDateFormat(SERVER_PATTERN, Locale.getDefault()).parse(time);
    }

    /**
     * The time from now to end as "HH:mm:ss"; the hours are not wrapped at 24. Zero when end has
     * passed.
     */
    public static String formatTimehh(Long end, Long now) {
        // Partial seconds are dropped. For example, 90061000 ms gives "25:01:01", since the hours
        // keep counting past 24.
        long seconds = Math.max(0, (end - now) / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * A lap time in milliseconds as "mm:ss:SSS", e.g. 83456 gives "01:23:456".
     */
    public static String timeParse(int millis) {
        // The minutes are not wrapped, so 3600000 gives "60:00:000".
        return String.format(Locale.US, "%02d:%02d:%03d", millis / 60000, millis / 1000 % 60, millis % 1000);
    }

    /**
     * A duration in seconds as "mm:ss".
     */
    public static String getDuration(int seconds) {
        // The minutes are not wrapped. For example, 125 gives "02:05" and 3600 gives "60:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Whole calendar days from date to today: 0 for today, 1 for yesterday.
     */
    public static int compareDay(Date date) {
        // A date later today gives 0, and a date on a later day gives a negative number.
        return isYeaterday(date, new Date());
    }

    /**
     * Whole calendar days from date to now: 0 on the same day, 1 the day before, and so on.
     */
    public static int isYeaterday(Date date, Date now) {
        // Rounded, because a day over a daylight-saving change is an hour longer or shorter.
        return (int) Math.round((startOfDay(now) - startOfDay(date)) / (double) DAY_MILLIS);
    }

    /**
     * Midnight in the default time zone.
     */
    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
