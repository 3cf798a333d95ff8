package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Replacement for youth Banner's ImageLoader (com.youth.banner, 1.4.x): an ImageLoaderInterface
 * whose pages are ImageViews; subclasses only load the image (the app's loader.ImageLoader).
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
