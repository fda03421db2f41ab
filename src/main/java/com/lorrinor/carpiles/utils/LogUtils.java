/*
 * Logs any object at error level under the tag carpiles.
 */
package com.lorrinor.carpiles.utils;

import android.util.Log;

public class LogUtils {
    public static void e(Object msg) {
        Log.e("carpiles", String.valueOf(msg));
    }
}
