/*
 * Wraps Android's Log: e logs under one fixed tag, v under the caller's tag.
 */
package com.lorrinor.carpiles.utils;

import android.util.Log;

public class PLog {
    public static void e(String msg) {
        Log.e("carpiles", String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
