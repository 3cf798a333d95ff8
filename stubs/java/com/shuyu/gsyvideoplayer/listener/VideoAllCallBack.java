package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu.gsyvideoplayer): the player events this
 * app listens to. objects carries the title and the player.
 */
public interface VideoAllCallBack {

    /** The stand-in reports this when startPlayLogic is called (nothing is really played). */
    void onPrepared(String url, Object... objects);

    /** A full-window player was closed. */
    void onQuitFullscreen(String url, Object... objects);
}
