/*
 * Serves a fixed list of fragments to a pager, and takes each page's title from the titles array
 * at the same index. The page count comes from the fragment list alone, so the titles array must
 * have at least that many entries or getPageTitle throws.
 */
package com.obnoria.luocheng.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Fixed pages with titles paired by index.
 */
public class ViewPageAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;
    private String[] mTitles;

    public ViewPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: with three fragments and two titles, the third page asks for index 2 and gets
        // an ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
