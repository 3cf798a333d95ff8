package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for EasyPhotos' ImageEngine (com.huantansheng.easyphotos, 2.x String-path form): how the
 * picker would load images; implemented by this app's GlideEngine.
 */
public interface ImageEngine {

    void loadPhoto(Context context, String photoPath, ImageView imageView);

    void loadGifAsBitmap(Context context, String gifPath, ImageView imageView);

    void loadGif(Context context, String gifPath, ImageView imageView);

    Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception;
}
