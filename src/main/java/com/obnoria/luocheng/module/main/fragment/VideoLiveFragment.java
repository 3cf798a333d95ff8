/*
 * Builds a swipeable set of live channel pages from the view model's channel list. Each change of
 * requestState copies observableList into mChannelList and rebuilds one VideoLivePanelFragment per
 * channel. On the first change only, it also creates the pager adapter over both lists and links
 * the tab strip to the pager. Later changes reuse that adapter and only refill the lists.
 */
package com.obnoria.luocheng.module.main.fragment;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.FragmentVideoLiveBinding;
import com.obnoria.luocheng.module.main.adapter.VideoChannelPagerAdapter;
import com.obnoria.luocheng.module.main.entity.VideoPanelEntity;
import com.obnoria.luocheng.module.main.vm.VideoLiveViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ScreenUtil;

public class VideoLiveFragment extends BaseFragment<FragmentVideoLiveBinding, VideoLiveViewModel> {

    /**
     * Stays null until the first requestState change, which makes it the marker for one-time
     * setup.
     */
    private VideoChannelPagerAdapter mChannelPagerAdapter;
    private List<VideoPanelEntity> mChannelList = new ArrayList<>();
    /**
     * Never reassigned; refills clear and add to these same instances, which the adapter received
     * at setup.
     */
    private List<VideoLivePanelFragment> mFragmentList = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.fragment_video_live;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public VideoLiveViewModel initViewModel() {
        return new VideoLiveViewModel(getActivity());
    }

    @Override
    public void initViewObservable() {
        initChannelData();
    }

    private void initChannelData() {
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Replaces the channels, and initChannelFragments then rebuilds a fragment for
                // every entry in mChannelList, so the two lists stay aligned.
                mChannelList.clear();
                mChannelList.addAll(viewModel.observableList);
                initChannelFragments();
                // Adapter and tab wiring happen once; later requestState changes only refill the
                // two lists passed in here.
                if (mChannelPagerAdapter == null) {
                    mChannelPagerAdapter = new VideoChannelPagerAdapter(mFragmentList, mChannelList, getChildFragmentManager());
                    binding.vpContent.setAdapter(mChannelPagerAdapter);
                    // The limit is the page count at first setup. For example, 5 channels keeps 5
                    // pages alive on each side, so no channel page is torn down while swiping;
                    // later refills leave it unchanged.
                    binding.vpContent.setOffscreenPageLimit(mFragmentList.size());
                    binding.tabChannel.setTabPaddingLeftAndRight(ScreenUtil.dip2px(10.0F), ScreenUtil.dip2px(10.0F));
                    binding.tabChannel.setupWithViewPager(binding.vpContent);
                    binding.vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                }

            }
        });
    }

    private void initChannelFragments() {
        // Starts from empty so a refill yields exactly one fragment per current channel, with no
        // fragments left from an earlier list.
        mFragmentList.clear();
        for (VideoPanelEntity channel : mChannelList) {
            VideoLivePanelFragment newsFragment = new VideoLivePanelFragment();
            Bundle bundle = new Bundle();
            // Argument keys don't mirror the fields: "data" carries channel.id, "id" carries
            // channel.httpIp, and "name" is the constant "zb" for every page.
            bundle.putString("data", channel.id);
            bundle.putString("name", "zb");
            bundle.putString("id", channel.httpIp);
            newsFragment.setArguments(bundle);
            mFragmentList.add(newsFragment);
        }
    }
}
