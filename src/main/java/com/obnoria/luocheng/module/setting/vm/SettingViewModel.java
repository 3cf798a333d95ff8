/*
 * Drives the settings screen: commands bound in the layout open the profile and password screens,
 * clear caches and log out, while localCache shows the cache size. Clearing and logging out each
 * ask first in an AlertDialog and act only on the positive button. The size is measured once in
 * onCreate and set to "0M" after clearing, not measured again.
 */
package com.obnoria.luocheng.module.setting.vm;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import com.bumptech.glide.Glide;
import com.obnoria.luocheng.module.main.v.MainActivity;
import com.obnoria.luocheng.module.setting.v.UpdatePasswordActivity;
import com.obnoria.luocheng.module.setting.v.UpdateProfileActivity;
import com.obnoria.luocheng.util.Constants;
import com.obnoria.luocheng.util.DataCleanManager;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.ActivityManager;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.widget.dialog.iosdialog.AlertDialog;

import rx.functions.Action0;

public class SettingViewModel extends BaseViewModel {

    public SettingViewModel(Context context) {
        super(context);
    }

    /**
     * Shown until onCreate replaces it with the measured total.
     */
    public ObservableField<String> localCache = new ObservableField<>("0M");
    public ObservableField<String> version = new ObservableField<>("1.0");

    public BindingCommand onUpdateProfileCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            startActivity(UpdateProfileActivity.class);
        }
    });

    public BindingCommand onUpdatePasswordCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            startActivity(UpdatePasswordActivity.class);
        }
    });

    public BindingCommand onClearCacheCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            new AlertDialog(context).builder().setMsg("确定要清除本地缓存吗？").setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // App cache files first, then Glide's memory cache, which must be cleared on
                    // the main thread, while its disk cache must be cleared off it, hence the new
                    // thread.
                    DataCleanManager.clearAllCache(context);
                    Glide.get(context).clearMemory();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.get(context).clearDiskCache();
                        }
                    }).start();
                    // Shown as soon as the thread starts, so the disk cache may still be clearing.
                    ToastUtils.showShort("清除成功");
                    localCache.set("0M");
                }
            }).show();
        }
    });

    String fileSize;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // If measuring throws, fileSize keeps its previous value, null on the first call, and
            // localCache receives that.
            fileSize = DataCleanManager.getTotalCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        localCache.set(fileSize);
    }

    public BindingCommand onLogoutCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            new AlertDialog(context).builder().setMsg("确定要退出当前登录吗？").setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logging out stores empty strings for the token and user id;
                    // UpdateProfileViewModel.findUserInfo sends this stored token, so it would
                    // then send an empty one.
                    SPUtils.getInstance().put(Constants.sAccessToken, "");
                    SPUtils.getInstance().put(Constants.sUserId, "");
                    // Closes every open activity except MainActivity, which remains as the screen
                    // the user lands on.
                    ActivityManager.getActivityManager().finishAllActivityExceptOne(MainActivity.class);
                }
            }).show();
        }
    });
}
