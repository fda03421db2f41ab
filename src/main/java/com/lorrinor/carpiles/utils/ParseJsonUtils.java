package com.lorrinor.carpiles.utils;

import com.google.gson.Gson;

/**
 * Parses a JSON answer of the older calls into its bean.
 */
public class ParseJsonUtils {
    public static <T> T parseByGson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
