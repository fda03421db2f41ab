/*
 * Reads this app's versionName from the package manager and returns an empty string if the package
 * lookup fails.
 */
package com.lorrinor.carpiles.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtils {
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
