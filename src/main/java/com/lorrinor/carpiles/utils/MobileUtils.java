package com.lorrinor.carpiles.utils;

/**
 * Mainland mobile numbers.
 */
public class MobileUtils {
    /** True for an 11-digit number starting with 1, as a mobile number is. */
    public static boolean isChinaPhoneLegal(String str) {
        return str != null && str.matches("^1[3-9]\\d{9}$");
    }
}
