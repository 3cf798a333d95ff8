package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer): a black FrameLayout
 * in place of the video surface, with a top bar (back button, title), a centre start/pause button
 * and a full-screen button. Nothing is played: startPlayLogic marks the player as playing and
 * reports onPrepared with the url to the callback. startWindowFullscreen puts a copy of the player
 * (made through the subclass's (Context, Boolean) constructor) over the Activity's content; its
 * back and full-screen buttons, backFromWindowFull or a turn to portrait close it again.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {

    /** The full-window copy on screen, if any. */
    private static GSYBaseVideoPlayer sFullPlayer;

    protected String mUrl;
    protected String mTitle;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedLockFull;
    protected boolean mPlaying;
    protected boolean mLocked;
    protected LinearLayout mTopContainer;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mStartButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    /** On the player in the page: its full-window copy while shown. */
    private GSYVideoPlayer mFullPlayer;
    /** On a full-window copy: the player it was made from. */
    private GSYBaseVideoPlayer mSource;

    public GSYBaseVideoPlayer(Context context) {
        this(context, (AttributeSet) null);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        mTopContainer = new LinearLayout(context);
        mTopContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTopContainer.setPadding(padding, padding, padding, padding);
        mBackButton = newButton(context, android.R.drawable.ic_menu_revert);
        mTopContainer.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine();
        mTitleTextView.setPadding(padding, 0, padding, 0);
        mTopContainer.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mTopContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mStartButton = newButton(context, android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlaying) {
                    onVideoPause();
                } else {
                    startPlayLogic();
                }
            }
        });

        mFullscreenButton = newButton(context, android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setPadding(padding, padding, padding, padding);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));

        mLockScreen = newButton(context, android.R.drawable.ic_lock_lock);
        mLockScreen.setPadding(padding, padding, padding, padding);
        mLockScreen.setVisibility(GONE);
        addView(mLockScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.START));
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locked hides the other controls until unlocked.
                mLocked = !mLocked;
                int visibility = mLocked ? GONE : VISIBLE;
                mTopContainer.setVisibility(visibility);
                mStartButton.setVisibility(visibility);
                mFullscreenButton.setVisibility(visibility);
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLocked);
                }
            }
        });

        if (mIfCurrentIsFullscreen) {
            OnClickListener back = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    backFromWindowFull(getContext());
                }
            };
            mBackButton.setOnClickListener(back);
            mFullscreenButton.setOnClickListener(back);
        }
    }

    private static ImageView newButton(Context context, int drawable) {
        ImageView button = new ImageView(context);
        button.setImageResource(drawable);
        return button;
    }

    /** Keeps the url and shows the title. */
    public void setUp(String url, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
    }

    public String getCurrentUrl() {
        return mUrl;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /** Whether a full-window copy shows the lock button. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Marks the player as playing and reports onPrepared(url, title, player). */
    public void startPlayLogic() {
        setPlaying(true);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        setPlaying(false);
    }

    public void release() {
        setPlaying(false);
    }

    private void setPlaying(boolean playing) {
        mPlaying = playing;
        mStartButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** The full-window copy while it is shown, else null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return mFullPlayer;
    }

    /**
     * Shows a copy of this player over the whole content of the Activity (context). Hiding the
     * action bar and status bar is not done by the stand-in.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (Exception e) {
            throw new IllegalStateException(getClass() + " needs a public (Context, Boolean) constructor", e);
        }
        copy.mSource = this;
        copy.setUp(mUrl, mTitle);
        copy.mVideoAllCallBack = mVideoAllCallBack;
        copy.mLockClickListener = mLockClickListener;
        copy.mNeedLockFull = mNeedLockFull;
        copy.mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        copy.setPlaying(mPlaying);
        ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        content.addView(copy, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mFullPlayer = (GSYVideoPlayer) copy;
        sFullPlayer = copy;
        return copy;
    }

    /**
     * Landscape opens the full-window copy, portrait closes it.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && mFullPlayer == null) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && mFullPlayer != null) {
            backFromWindowFull(activity);
        }
    }

    /**
     * Closes the full-window copy if one is shown: the player in the page takes over its playing
     * state and the callback gets onQuitFullscreen. Returns whether a copy was closed.
     */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = sFullPlayer;
        if (full == null) {
            return false;
        }
        GSYBaseVideoPlayer source = full.mSource;
        ((ViewGroup) full.getParent()).removeView(full);
        source.setPlaying(full.mPlaying);
        if (source.mVideoAllCallBack != null) {
            source.mVideoAllCallBack.onQuitFullscreen(source.mUrl, source.mTitle, full);
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A copy that leaves the window (closed, or its Activity gone) is no longer the full player.
        if (sFullPlayer == this) {
            sFullPlayer = null;
            mSource.mFullPlayer = null;
        }
    }
}
