/*
 * Wraps the Universal Image Loader singleton to show remote images in ImageViews with shared
 * options: RGB_565 bitmaps, memory and disk caching, and exact scaling. Variants add a placeholder
 * for empty or failed loads, rounded corners, or a callback with the loaded bitmap. The avatar
 * loader appends a timestamp query, so each call asks for a new URL. No method here configures the
 * loader, so ImageLoader.init must have run before these calls.
 */
package com.lorrinor.carpiles.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lorrinor.carpiles.R;

import java.io.File;

public class ImageLoaderUtils {
    /**
     * Cached ImageLoader.getInstance() reference filled by initInstance; clearMemoryCache does
     * nothing until a loader method has set it.
     */
    private static ImageLoader instance;

    private static void initInstance(Context context) {

        if (instance == null) {
            instance = ImageLoader.getInstance();
        }
    }


    /**
     * Only looks up and logs the cache directory path; nothing is deleted.
     */
    public static void clearCache(Context context) {
        File cacheDir = StorageUtils.getCacheDirectory(context);
        if (cacheDir != null) {
            PLog.e("---------cacheDir:" + cacheDir.getAbsolutePath());
        }
    }

    public static void loadImageByURL(String urlStr, ImageView imageView, Context context) {
        loadImageByURL(urlStr, imageView, context, -1);
    }

    /**
     * A resId of zero or less, such as the -1 from the three-argument overload, leaves no
     * placeholder set.
     */
    public static void loadImageByURL(String urlStr, ImageView imageView, Context context, int resId) {
        addTimeStamp(urlStr);
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = getBaseBuild();
        if (resId > 0) {
            builder.showImageForEmptyUri(resId).showImageOnFail(resId);
        }
        imageLoader.displayImage(urlStr, imageView, builder.build());
    }


    public static void loadAvatarByURL(String urlStr, ImageView imageView, Context context, int resId) {
        // Reassigns urlStr, so each call gets a distinct URL and the memory and disk cache keys
        // differ between calls.
        urlStr = addTimeStamp(urlStr);
        initInstance(context);
        DisplayImageOptions.Builder builder = getBaseBuild();
        if (resId > 0) {
            builder.showImageForEmptyUri(resId).showImageOnFail(resId);
        }
        DisplayImageOptions options = builder.build();
        instance.displayImage(urlStr, imageView, options);
    }

    /**
     * Uses the account_icon drawable as the default placeholder.
     */
    public static void loadAvatarByURL(String urlStr, ImageView imageView, Context context) {
        loadAvatarByURL(urlStr,imageView,context, R.drawable.account_icon);
    }

    public static void clearMemoryCache(){
        if(instance!=null){
            instance.clearMemoryCache();
        }
    }


    /**
     * Only successful loads reach bitmapListener; failures and cancellations are ignored, and no
     * placeholder is set.
     */
    public static void loadImageByURL(String urlStr, ImageView imageView, Context context, final BitmapListener bitmapListener) {
        initInstance(context);
        DisplayImageOptions options = getBaseBuild().build();
        instance.displayImage(urlStr, imageView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (bitmapListener != null)
                    bitmapListener.OnComplete(loadedImage);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Returns a fresh builder on each call, so callers can add placeholders or a displayer without
     * affecting one another. RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4 and has no
     * alpha channel.
     */
    private static DisplayImageOptions.Builder getBaseBuild() {
        return new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY);

    }

    public static void loadImageByURLRound(String urlStr, ImageView imageView, Context context) {
        initInstance(context);
        // RoundedBitmapDisplayer(54) rounds the corners with a 54-pixel radius.
        DisplayImageOptions options = getBaseBuild().displayer(new RoundedBitmapDisplayer(54)).build();
        instance.displayImage(urlStr, imageView, options);
    }

    /**
     * Appends a timestamp query with the current epoch milliseconds; e.g. "p.png" becomes
     * "p.png?timestamp=" followed by that number.
     */
    public static String addTimeStamp(String pathUrl) {
        return pathUrl + "?timestamp=" + System.currentTimeMillis();
    }

    public interface BitmapListener {
        void OnComplete(Bitmap bitmap);
    }
}
