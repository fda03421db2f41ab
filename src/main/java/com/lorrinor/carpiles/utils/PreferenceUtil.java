/*
 * Keeps one process-wide wrapper over the private preferences file named by FILE. Each save uses a
 * fresh editor and apply(), so the write is queued in the background while later reads already see
 * it. remove batches several keys into one edit.
 */
package com.lorrinor.carpiles.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keyed values in the app's preferences file, which PreferenceUtils shares.
 */
public class PreferenceUtil {

    static final String FILE = "carpiles";
    private static PreferenceUtil instance;
    private final Context app;
    private final SharedPreferences sp;

    private PreferenceUtil(Context context) {
        app = context.getApplicationContext();
        sp = app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstance(Context context) {
        // Compares application contexts rather than the passed context, so every activity of the
        // same app reuses one instance; a different application context builds a new one.
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new PreferenceUtil(context);
        }
        return instance;
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void saveString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public float getFloat(String key, float def) {
        return sp.getFloat(key, def);
    }

    public void saveFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Package-private, so only this package can delete keys. An empty keys array applies an edit
     * that changes nothing.
     */
    void remove(String... keys) {
        SharedPreferences.Editor editor = sp.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
