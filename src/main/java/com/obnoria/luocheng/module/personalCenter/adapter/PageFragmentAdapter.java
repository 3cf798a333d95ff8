package com.obnoria.luocheng.module.personalCenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obnoria.luocheng.adapter.ViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * Fixed pages with titles paired by index, taken from lists filled before the adapter is made.
 */
public class PageFragmentAdapter extends ViewPageAdapter {

    public PageFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm, new ArrayList<Fragment>(fragments), titles.toArray(new String[0]));
    }
}
