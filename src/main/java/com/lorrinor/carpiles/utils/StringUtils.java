package com.lorrinor.carpiles.utils;

import java.util.Locale;

public class StringUtils {
    public static String float2last2(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** Only the digits of s, e.g. "10元" gives "10". */
    public static String filterNumber(String s) {
        return s.replaceAll("[^0-9]", "");
    }
}
