package com.lorrinor.carpiles.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where the app writes its files.
 */
public class PathHolder {
    /** Cropped images before upload; ends with "/". */
    public static final String TEMP = Environment.getExternalStorageDirectory().getAbsolutePath() + "/carpiles/temp/";
}
