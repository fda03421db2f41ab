/*
 * Converts objects to and from JSON with one shared Gson, so every caller gets the same default
 * field mapping.
 */
package com.lorrinor.carpiles.callback;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON through one Gson.
 */
public class Convert {

    private static final Gson GSON = new Gson();

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
