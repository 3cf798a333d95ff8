/*
 * Plugs Glide into the banner library's loader: each banner image is loaded from whatever path
 * object the banner passes, and shown in its ImageView once ready.
 */
package com.obnoria.luocheng.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads banner images (URL strings) with Glide.
 */
public class ImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
