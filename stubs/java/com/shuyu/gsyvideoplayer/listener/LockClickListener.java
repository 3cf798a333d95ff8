package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Stand-in for GSYVideoPlayer's LockClickListener (com.shuyu.gsyvideoplayer): the full-window lock
 * button was toggled; lock is the new state.
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
