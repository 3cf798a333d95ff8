package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Replacement for youth Banner's ImageLoaderInterface (com.youth.banner, 1.4.x): makes the view of
 * one banner page and shows an image in it.
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
