package com.obnoria.luocheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obnoria.luocheng.listener.VideoStateListener;

import cn.jzvd.JzvdStd;

/**
 * The standard JiaoZi player (7.0.5), forwarding its state hooks to an optional
 * VideoStateListener. The public (Context) constructor is what Jzvd uses to clone the player.
 */
public class JZVideoPlayerStandard extends JzvdStd {
    private VideoStateListener mVideoStateListener;

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoStateListener(VideoStateListener listener) {
        mVideoStateListener = listener;
    }

    /**
     * Callers pass 1, the in-page list mode of JiaoZi 6.x. In 7.0.5, 1 is SCREEN_FULLSCREEN, which
     * only marks the in-page player as fullscreen (its fullscreen button then releases the player
     * instead of enlarging it), so 1 is played as SCREEN_NORMAL here.
     */
    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen == SCREEN_FULLSCREEN ? SCREEN_NORMAL : screen);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        if (mVideoStateListener != null) mVideoStateListener.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (mVideoStateListener != null) mVideoStateListener.onPreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (mVideoStateListener != null) mVideoStateListener.onPlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (mVideoStateListener != null) mVideoStateListener.onPause();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (mVideoStateListener != null) mVideoStateListener.onComplete();
    }

    @Override
    public void startDismissControlViewTimer() {
        super.startDismissControlViewTimer();
        if (mVideoStateListener != null) mVideoStateListener.onStartDismissControlViewTimer();
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (mVideoStateListener != null) mVideoStateListener.onProgressChanged(progress);
    }

    @Override
    public void startVideo() {
        super.startVideo();
        if (mVideoStateListener != null) mVideoStateListener.onStart();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (mVideoStateListener != null && v.getId() == cn.jzvd.R.id.start) mVideoStateListener.onStartClick();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mVideoStateListener != null) mVideoStateListener.onTouch();
        return super.onTouch(v, event);
    }
}
