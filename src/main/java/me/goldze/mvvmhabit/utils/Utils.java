package me.goldze.mvvmhabit.utils;

import android.content.Context;

/**
 * Holds the application context for ToastUtils and SPUtils; AppApplication calls init.
 */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
