/*
 * Tracks a page number with two binding commands: refresh resets it to 1 and load-more advances it
 * by one. Neither command starts a request here.
 */
package com.obnoria.luocheng.module.main.vm;

import android.content.Context;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

public class VideoViewModel extends BaseViewModel {

    /**
     * Starts at 1, the same value refresh restores.
     */
    private int page = 1;

    public VideoViewModel(Context context) {
        super(context);
    }

    public BindingCommand onRefreshCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            page = 1;
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            page++;
        }
    });


}
