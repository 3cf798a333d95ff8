/*
 * Hosts a tab strip over a ViewPager with one VideoLivePanelFragment per channel. The channel list
 * arrives through the view model's requestState callback, which appends the channels, creates
 * their fragments and, the first time only, builds the pager adapter and links tabs to pager. The
 * view model is built with "db" and each panel gets "name" "db", so panels take their non-"zb"
 * layout.
 */
package com.obnoria.luocheng.module.main.fragment;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.jzvd.Jzvd;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.FragmentVideoPannelBinding;
import com.obnoria.luocheng.module.main.adapter.Video2ChannelPagerAdapter;
import com.obnoria.luocheng.module.main.entity.ChannelEntity;
import com.obnoria.luocheng.module.main.vm.VideoPanelViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ScreenUtil;

public class VideoPanelFragment extends BaseFragment<FragmentVideoPannelBinding, VideoPanelViewModel> {
    private Video2ChannelPagerAdapter mChannelPagerAdapter;
    /**
     * Both lists go to the pager adapter, which reads them by position; fragment i belongs to
     * channel i.
     */
    private List<ChannelEntity> mChannelList = new ArrayList<>();
    private List<VideoLivePanelFragment> mFragmentList = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.fragment_video_pannel;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public VideoPanelViewModel initViewModel() {
        return new VideoPanelViewModel(getActivity(), "db");
    }

    @Override
    public void initViewObservable() {
        initChannelData();
    }

    private void initChannelData() {
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //有了频道信息，初始化各频道Fragment
                mChannelList.addAll(viewModel.observableList);
                // Each call makes a fragment for every entry now in mChannelList and appends it to
                // mFragmentList.
                initChannelFragments();
                // Adapter and tabs are set up once; later callbacks only grow the lists already
                // handed to it.
                if (mChannelPagerAdapter == null) {
                    mChannelPagerAdapter = new Video2ChannelPagerAdapter(
                            mFragmentList, mChannelList, getChildFragmentManager());
                    binding.vpContent.setAdapter(mChannelPagerAdapter);
                    //保持其他ViewPager中的Fragment不会每次都重新创建
                    binding.vpContent.setOffscreenPageLimit(mFragmentList.size());
                    binding.tabChannel.setTabPaddingLeftAndRight(ScreenUtil.dip2px(10), ScreenUtil.dip2px(10));
                    binding.tabChannel.setupWithViewPager(binding.vpContent);
                    binding.vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Any Jzvd player still running is released when another channel page
                            // is chosen.
                            Jzvd.releaseAllVideos();
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                }
            }
        });

    }

    private void initChannelFragments() {
        for (ChannelEntity channel : mChannelList) {
            VideoLivePanelFragment newsFragment = new VideoLivePanelFragment();
            Bundle bundle = new Bundle();
            // Keys match what VideoLivePanelFragment.initViewModel reads: "data" as the channel id
            // and "type" as the channel name.
            bundle.putString("data", channel.channelExt.channelId);
            bundle.putString("name", "db");
            bundle.putString("type", channel.anotherName);
            newsFragment.setArguments(bundle);
            mFragmentList.add(newsFragment);
        }
    }
}
