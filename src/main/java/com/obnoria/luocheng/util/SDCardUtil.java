package com.obnoria.luocheng.util;

import android.content.Context;

import java.io.File;

/**
 * Paths for temporary files in the app's cache.
 */
public class SDCardUtil {

    /**
     * Absolute path of a new (not yet created) .jpg in the external cache dir, or in the internal
     * cache dir when no external storage is available.
     */
    public static String getCacheTempImage(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, "temp_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
