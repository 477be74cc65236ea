/*
 * Null-tolerant conversions: an empty check, toString with "" for null, and number parsing that
 * falls back to 0.
 */
package com.bribetor.zhly.utils;

/** String helpers for the untyped maps the server and assets give (numbers there are Doubles). */
public class StringUtils {

    /** null gives "", anything else its toString(). */
    public static String convertToString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** A Number or numeric text; null or bad input gives 0. */
    public static double toDouble(Object obj) {
        if (obj instanceof Number) {
            return ((Number) obj).doubleValue();
        }
        try {
            // null becomes "", which fails to parse and gives 0; " 3.5 " trims to 3.5, while "NaN"
            // parses to NaN rather than 0.
            return Double.parseDouble(convertToString(obj).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Like toDouble, truncated: "1.0" and 1.0 give 1. */
    public static int toInt(Object obj) {
        // The cast truncates toward zero, so "-2.7" gives -2.
        return (int) toDouble(obj);
    }
}
