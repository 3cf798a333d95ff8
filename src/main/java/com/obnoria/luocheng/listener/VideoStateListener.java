/*
 * Callbacks for a player's states (normal, preparing, playing, paused, complete) and for progress
 * changes, start clicks, touches, start and the dismiss timer of the control view.
 */
package com.obnoria.luocheng.listener;

/**
 * 视频播放状态监听接口
 */

public interface VideoStateListener {
    public void onStateNormal();

    public void onPreparing();

    public void onPlaying();

    public void onPause();

    public void onStartDismissControlViewTimer();

    public void onComplete();

    public void onProgressChanged(int progress);

    public void onStartClick();

    public void onTouch();

    public void onStart();
}
