package com.lorrinor.carpiles.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an image file at a bounded size and writes a bitmap to a file.
 */
public class ImageTools {

    /** Decodes the file, sampled down so that it is not much larger than w x h; null if unreadable. */
    public static Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int scale = 1;
        while (opts.outWidth / (scale * 2) >= w && opts.outHeight / (scale * 2) >= h) scale *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** Writes the bitmap as PNG to path, making its folder; logs a failure. */
    public static void savePhotoToSDCard(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            PLog.e("save photo: " + e.getMessage());
        }
    }

    /** Copies the image at uri (a picked photo) into a file under PathHolder.TEMP; its path, or null if unreadable. */
    public static String saveUri(Context context, Uri uri) {
        File file = new File(PathHolder.TEMP + "pick_" + System.currentTimeMillis());
        file.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            PLog.e("read image: " + e.getMessage());
            return null;
        }
    }
}
