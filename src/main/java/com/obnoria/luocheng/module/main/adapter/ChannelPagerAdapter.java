package com.obnoria.luocheng.module.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.obnoria.luocheng.module.main.entity.ChannelEntity;
import com.obnoria.luocheng.module.main.fragment.ConsultListFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One news list per selected channel. ConsultFragment adds, removes and reorders both lists in
 * step and then calls notifyDataSetChanged. FragmentPagerAdapter finds a page's fragment by
 * getItemId, so the id is derived from the channel id (stable across moves), and
 * getItemPosition reports each page's new index, or POSITION_NONE once its channel is gone.
 */
public class ChannelPagerAdapter extends FragmentPagerAdapter {
    private List<ConsultListFragment> mFragments;
    private List<ChannelEntity> mChannels;
    // page object -> id of the channel it was instantiated for
    private Map<Object, String> mPageChannels = new HashMap<>();

    public ChannelPagerAdapter(List<ConsultListFragment> fragments, List<ChannelEntity> channels, FragmentManager fm) {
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
        return mChannels.get(position).channelName;
    }

    @Override
    public long getItemId(int position) {
        return mChannels.get(position).id.hashCode();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        mPageChannels.put(page, mChannels.get(position).id);
        return page;
    }

    @Override
    public int getItemPosition(Object object) {
        String id = mPageChannels.get(object);
        for (int i = 0; i < mChannels.size(); i++) {
            if (mChannels.get(i).id.equals(id)) {
                return i;
            }
        }
        mPageChannels.remove(object);
        return POSITION_NONE;
    }
}
