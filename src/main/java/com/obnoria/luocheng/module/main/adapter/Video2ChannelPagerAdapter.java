/*
 * Feeds a ViewPager with a prebuilt video panel per channel, where page i shows fragment i and is
 * titled with channel i's channelName. The page count comes from the channel list, so both lists
 * must have the same length and order; a shorter fragment list makes getItem throw
 * IndexOutOfBoundsException.
 */
package com.obnoria.luocheng.module.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obnoria.luocheng.module.main.entity.ChannelEntity;
import com.obnoria.luocheng.module.main.fragment.VideoLivePanelFragment;

import java.util.List;

/**
 * One video panel per on-demand video channel; the tab title is the channel name.
 */
public class Video2ChannelPagerAdapter extends FragmentPagerAdapter {
    private List<VideoLivePanelFragment> mFragments;
    private List<ChannelEntity> mChannels;

    public Video2ChannelPagerAdapter(List<VideoLivePanelFragment> fragments, List<ChannelEntity> channels, FragmentManager fm) {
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
        // The count follows the channel list; fragments past its size are never requested.
        return mChannels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).channelName;
    }
}
