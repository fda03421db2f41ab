/*
 * Converts whole dp to pixels through Util.dp2px, dropping the fraction.
 */
package com.lorrinor.carpiles.utils;

import android.content.Context;

public class ScreenUtils {
    public static int dip2Px(Context context, int dp) {
        return (int) Util.dp2px(context.getResources(), dp);
    }
}
