/*
 * Adapts Glide 3 style calls, where asBitmap or asGif follow load, to the EasyPhotos ImageEngine
 * interface, so the picker loads photos, GIFs and full bitmaps through Glide. getInstance creates
 * the single instance lazily on its first call, without locking.
 */
package com.obnoria.luocheng.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Glide image loading for the EasyPhotos picker (one shared instance).
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, String photoPath, ImageView imageView) {
        Glide.with(context).load(photoPath).into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, String gifPath, ImageView imageView) {
        // asBitmap decodes a GIF as a still image, so only one frame is shown.
        Glide.with(context).load(gifPath).asBitmap().into(imageView);
    }

    @Override
    public void loadGif(Context context, String gifPath, ImageView imageView) {
        Glide.with(context).load(gifPath).asGif().into(imageView);
    }

    /**
     * Blocks until the bitmap is loaded, so it must not run on the main thread.
     */
    @Override
    public Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception {
        // into(width, height) returns a future; get() waits on it and rethrows a failed load as an
        // exception, which the throws clause passes to the picker.
        return Glide.with(context).load(path).asBitmap().into(width, height).get();
    }
}
