package com.lorrinor.carpiles.utils;

/**
 * Where the app writes its files.
 */
public class PathHolder {
    /** Picked and cropped images before upload, in the app's cache (Android points java.io.tmpdir there); ends with "/". */
    public static final String TEMP = System.getProperty("java.io.tmpdir") + "/carpiles/";
}
