/*
 * Gives the search screen a view model that only passes its context to the base class and holds no
 * state of its own.
 */
package com.obnoria.luocheng.module.search.vm;

import android.content.Context;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class SearchViewModel extends BaseViewModel {


    public SearchViewModel(Context context) {
        super(context);

    }




}
