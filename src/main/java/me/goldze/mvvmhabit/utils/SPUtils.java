package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String values in the app's default SharedPreferences.
 */
public class SPUtils {
    private static SPUtils instance;
    private final Context context;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        this.context = context;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Follows the context held by Utils, so a new Application (a new run of the app in the same
     * process, as on a test host) gets its own preferences.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null || instance.context != Utils.getContext()) {
            instance = new SPUtils(Utils.getContext());
        }
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * @return the stored value, or "" when there is none
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }
}
