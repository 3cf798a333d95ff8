/*
 * Feeds a ViewPager with one prebuilt panel per live channel, pairing fragment i with channel i
 * and using the entity's name as the tab title. getItemId is not overridden, so
 * FragmentPagerAdapter keys pages by position. If the lists are replaced after pages exist, the
 * fragment already created for a position is reused.
 */
package com.obnoria.luocheng.module.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obnoria.luocheng.module.main.entity.VideoPanelEntity;
import com.obnoria.luocheng.module.main.fragment.VideoLivePanelFragment;

import java.util.List;

/**
 * One live panel per live channel; the tab title is the channel's name.
 */
public class VideoChannelPagerAdapter extends FragmentPagerAdapter {
    private List<VideoLivePanelFragment> mFragments;
    private List<VideoPanelEntity> mChannels;

    public VideoChannelPagerAdapter(List<VideoLivePanelFragment> fragments, List<VideoPanelEntity> channels, FragmentManager fm) {
        super(fm);
        mFragments = fragments;
        mChannels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).name;
    }
}
