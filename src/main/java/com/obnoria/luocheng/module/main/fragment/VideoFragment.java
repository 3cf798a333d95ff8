/*
 * Hosts two video tabs, each backed by a child fragment that the tab layout swaps into fl_change.
 * The tab strip opens on the second tab when Constants.sSwitchName is "点播". A later "switch.video"
 * broadcast, handled in receiverUpdate, also moves it there. Selecting the second tab sends an
 * "action.video.pause" broadcast.
 */
package com.obnoria.luocheng.module.main.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.FragmentVideoBinding;
import com.obnoria.luocheng.module.main.vm.VideoViewModel;
import com.obnoria.luocheng.util.Constants;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseFragment;

public class VideoFragment extends BaseFragment<FragmentVideoBinding, VideoViewModel> implements BaseFragment.OnReceiverCallbackListener{
    /**
     * Titles are matched to mFragments by index, so index 0 is VideoLiveFragment and index 1 is
     * VideoPanelFragment; adding a tab means adding to both in the same order.
     */
    private String[] mTitles = {
            "直播", "点播"
    };
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.fragment_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public VideoViewModel initViewModel() {
        return new VideoViewModel(getActivity());
    }

    @Override
    public void initViewObservable() {
        registerBroadcastReceiver("switch.video");
        setReceiverListener(this);
        mFragments.add(new VideoLiveFragment());
        mFragments.add(new VideoPanelFragment());
        binding.tabLayout.setTabData(mTitles, getActivity(), R.id.fl_change, mFragments);
        if("点播".equals(Constants.sSwitchName)){
            binding.tabLayout.setCurrentTab(1);
        }
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The pause broadcast fires only for position 1; choosing position 0 sends
                // nothing.
                if(position==1){
                    getActivity().sendBroadcast(new Intent("action.video.pause"));
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void receiverUpdate(Intent intent) {
        // Any other action delivered here is ignored.
        if(intent.getAction().equals("switch.video")){
            binding.tabLayout.setCurrentTab(1);
        }
    }
}
