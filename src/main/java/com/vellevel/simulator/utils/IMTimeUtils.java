package com.vellevel.simulator.utils;

import com.vellevel.simulator.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Short times for chat lists and message headers.
 */
public class IMTimeUtils {

    /**
     * Today: "HH:mm". Yesterday: "Yesterday". Earlier this year: "MM-dd". Other years:
     * "yyyy-MM-dd". With mustIncludeTime, " HH:mm" follows the day in every case.
     */
    public static String getTimeStringAutoShort2(Date date, boolean mustIncludeTime) {
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        // A future date gives a negative number and falls through to the date form.
        int days = GetTimeUtils.compareDay(date);
        if (days == 0) {
            return time;
        }
        String day;
        if (days == 1) {
            day = UIUtils.getString(R.string.yesterday);
        } else {
            Calendar then = Calendar.getInstance();
            then.setTime(date);
            // Dates in the current year drop the year.
            boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
            day = new SimpleDateFormat(thisYear ? "MM-dd" : "yyyy-MM-dd", Locale.getDefault()).format(date);
        }
        return mustIncludeTime ? day + " " + time : day;
    }
}
