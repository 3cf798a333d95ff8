/*
 * Only passes the context to BaseViewModel and holds no state or requests of its own.
 */
package com.obnoria.luocheng.module.personalCenter.vm;

import android.content.Context;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class MineCollectViewModel extends BaseViewModel {

    public MineCollectViewModel(Context context) {
        super(context);
    }
}
