package com.obnoria.luocheng.util;

import com.obnoria.luocheng.net.RetrofitClient;

public class Utils {

    /**
     * Turns a stored image/video path into the URL handed to Glide or the player: absolute URLs
     * stay, other paths are resolved against the portal address; null or empty gives "".
     */
    public static String getImgUrl(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return RetrofitClient.getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }
}
