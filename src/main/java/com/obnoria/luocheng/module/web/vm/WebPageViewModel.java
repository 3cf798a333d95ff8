/*
 * Bare ViewModel for the web page screen that only hands its Context to BaseViewModel.
 */
package com.obnoria.luocheng.module.web.vm;

import android.content.Context;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class WebPageViewModel extends BaseViewModel {

    public WebPageViewModel(Context context) {
        super(context);
    }

}
