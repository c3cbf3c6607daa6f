/*
 * Reformats date-time strings by parsing them with one pattern and printing them with another.
 */
package com.renvadex.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd HH:mm"
     */
    public static String timeFormat(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
    }

    /**
     * "yyyy-MM-dd HH:mm(:ss)" -> "yyyy-MM-dd"
     */
    public static String dateFormat(String time) {
        // parse(String) reads only the leading "yyyy-MM-dd" part, so a trailing time is accepted
        // and dropped.
        return format(time, "yyyy-MM-dd", "yyyy-MM-dd");
    }

    private static String format(String time, String from, String to) {
        // Null or empty input gives "" without trying to parse.
        if (time == null || time.length() == 0) {
            return "";
        }
        try {
            // Both formats are created on each call; any parse error gives "".
            return new SimpleDateFormat(to, Locale.getDefault()).format(new SimpleDateFormat(from, Locale.getDefault()).parse(time));
        } catch (Exception e) {
            return "";
        }
    }
}
