/*
 * Converts dp to pixels and reads the screen width, both from the system display metrics.
 */
package me.goldze.mvvmhabit.utils;

import android.content.res.Resources;

public class ScreenUtil {

    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 48 dp at density 1.333 gives 63.98 + 0.5,
        // truncated to 64.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
