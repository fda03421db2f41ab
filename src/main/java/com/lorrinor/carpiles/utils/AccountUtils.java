package com.lorrinor.carpiles.utils;

import android.app.Activity;

import com.lorrinor.carpiles.ManagerApplication;

public class AccountUtils {
    /** Ends the session: the saved user and token are gone. */
    public static void logout(Activity activity) {
        PreferenceUtils.getInstance().clearUserInfo();
        ManagerApplication.mLogins = null;
    }
}
