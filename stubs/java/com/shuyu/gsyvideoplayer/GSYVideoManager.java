package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer): only the back-press
 * helper this app calls. There is no media manager behind it.
 */
public class GSYVideoManager {

    /**
     * Closes the full-window player if one is shown; true if it did, false otherwise.
     */
    public static boolean backFromWindowFull(Context context) {
        return GSYBaseVideoPlayer.backFromWindowFull(context);
    }
}
