package me.goldze.mvvmhabit.utils;

import android.util.Log;

public class KLog {
    private static final String TAG = "KLog";

    public static void e(String msg) {
        // Log refuses a null message.
        Log.e(TAG, String.valueOf(msg));
    }
}
