/*
 * Loads an image url into an ImageView with Glide; the header variant shows account_icon while
 * loading and when the load fails.
 */
package com.lorrinor.carpiles.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrinor.carpiles.R;

public class GlideUtils {
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadHeader(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.drawable.account_icon)
                .error(R.drawable.account_icon)).into(imageView);
    }
}
