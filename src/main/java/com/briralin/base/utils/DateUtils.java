package com.briralin.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat format3 = new SimpleDateFormat("HH:mm");

    public static String getDateString(String date) {
        String dateStr = "未知";
        try {
            dateStr = format1.format(new Date(Long.parseLong(date)));
        } catch (NumberFormatException e) {
        }
        return dateStr;
    }

    public static long getDateLong(String date) {
        long d = 0;
        try {
            d = format1.parse(date).getTime();
        } catch (ParseException e) {
        }
        return d;
    }

    public static String getDateString(long date) {
        return format1.format(new Date(date));
    }


    public static String getDateTimeString(String date) {
        String dateStr = "未知";
        try {
            dateStr = format2.format(new Date(Long.parseLong(date)));
        } catch (NumberFormatException e) {
        }
        return dateStr;
    }

    public static String getTimeString(long time) {
        String dateStr = "未知";
        try {
            dateStr = format3.format(new Date(time));
        } catch (NumberFormatException e) {
        }
        return dateStr;
    }

    public static String getDateTimeString(long date) {
        return format2.format(new Date(date));
    }

    public static String getDateNum(int t) {
        return t < 10 ? "0" + t : t + "";
    }
}
