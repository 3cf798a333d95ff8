package com.obnoria.luocheng.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears the app's internal and external cache directories.
 */
public class DataCleanManager {

    /**
     * Total size of both cache directories, e.g. "0M" (empty), "356K", "1.2M" or "1.5G".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * Deletes every file inside both cache directories; the folders stay, as a library that keeps
     * its cache open in one (Glide's disk cache) can't clear it once its folder is gone.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            if (child.isFile()) child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(long size) {
        // 0 gives "0M", the label the settings screen shows after clearing
        if (size == 0) {
            return "0M";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return (long) kb + "K";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return oneDecimal(mb) + "M";
        }
        return oneDecimal(mb / 1024) + "G";
    }

    private static String oneDecimal(double value) {
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
