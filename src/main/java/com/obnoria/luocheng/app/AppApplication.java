package com.obnoria.luocheng.app;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

import me.goldze.mvvmhabit.utils.Utils;

public class AppApplication extends Application {
    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Hawk keeps the search history and the channel choices.
        Hawk.init(this).build();
        // application context for ToastUtils and SPUtils
        Utils.init(this);
    }
}
