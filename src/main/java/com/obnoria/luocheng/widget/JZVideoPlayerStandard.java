package com.obnoria.luocheng.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The standard JiaoZi player (7.0.5). The public (Context) constructor is what Jzvd uses to clone
 * the player.
 */
public class JZVideoPlayerStandard extends JzvdStd {

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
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
}
