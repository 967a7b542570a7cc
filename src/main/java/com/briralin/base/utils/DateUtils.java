/*
 * Converts between millisecond timestamps and date, date-time and time strings using three shared
 * formatters in the default time zone. String inputs are parsed as millisecond numbers, and
 * unparsable input yields "未知" or 0 instead of throwing.
 */
package com.briralin.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static String getDateString(String date) {
        String dateStr = "未知";
        try {
            // A non-numeric string returns "未知".
            dateStr = dateFormat.format(new Date(Long.parseLong(date)));
        } catch (NumberFormatException e) {
        }
        return dateStr;
    }

    public static long getDateLong(String date) {
        long d = 0;
        try {
            // Parsed at local midnight of the given day; an unparsable string returns 0.
            d = dateFormat.parse(date).getTime();
        } catch (ParseException e) {
        }
        return d;
    }

    public static String getDateString(long date) {
        return dateFormat.format(new Date(date));
    }


    public static String getDateTimeString(String date) {
        String dateStr = "未知";
        try {
            dateStr = dateTimeFormat.format(new Date(Long.parseLong(date)));
        } catch (NumberFormatException e) {
        }
        return dateStr;
    }

    public static String getTimeString(long time) {
        String dateStr = "未知";
        try {
            dateStr = timeFormat.format(new Date(time));
        } catch (NumberFormatException e) {
        }
        return dateStr;
    }

    public static String getDateTimeString(long date) {
        return dateTimeFormat.format(new Date(date));
    }

    public static String getDateNum(int t) {
        // Pads to two digits, for example 5 gives "05" and 12 gives "12".
        return t < 10 ? "0" + t : t + "";
    }
}
