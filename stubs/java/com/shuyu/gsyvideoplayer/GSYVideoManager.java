package com.shuyu.gsyvideoplayer;

import android.content.Context;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer): only the back-press
 * helper this app calls. There is no media manager behind it.
 */
public class GSYVideoManager {

    /**
     * The stand-in player never opens a full-window player, so there is none to close.
     */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
