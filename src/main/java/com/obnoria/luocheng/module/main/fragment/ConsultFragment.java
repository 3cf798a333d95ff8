/*
 * Hosts a tab strip over a view pager of per-channel ConsultListFragment pages, plus a dialog for
 * reordering, adding and removing channels. Selected and unselected channel lists are read from
 * Hawk storage when a selection is cached; otherwise the view model is asked to load them.
 * initAdapter copies the view model's observable lists into this fragment's own lists, which the
 * pager adapter and the dialog both receive. Every channel edit writes both lists back to Hawk,
 * and a "switch.channel" broadcast or Constants.sSwitchName selects a tab by channel name.
 */
package com.obnoria.luocheng.module.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.FragmentConsultBinding;
import com.obnoria.luocheng.listener.OnChannelListener;
import com.obnoria.luocheng.module.main.adapter.ChannelPagerAdapter;
import com.obnoria.luocheng.module.main.entity.ChannelEntity;
import com.obnoria.luocheng.module.main.vm.ConsultViewModel;
import com.obnoria.luocheng.module.search.v.SearchActivity;
import com.obnoria.luocheng.util.Constants;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ScreenUtil;
import me.goldze.mvvmhabit.utils.StringUtils;

public class ConsultFragment extends BaseFragment<FragmentConsultBinding, ConsultViewModel> implements OnChannelListener, BaseFragment.OnReceiverCallbackListener {
    /**
     * Created on the first initAdapter call; later calls only notify it.
     */
    private ChannelPagerAdapter mChannelPagerAdapter;
    /**
     * Channels shown as tabs; handed to the pager adapter and to the channel dialog.
     */
    private List<ChannelEntity> mSelectedChannels = new ArrayList<>();
    private List<ChannelEntity> mUnSelectedChannels = new ArrayList<>();
    /**
     * One list page per selected channel, built in initChannelFragments and edited alongside
     * mSelectedChannels by the move callbacks.
     */
    private List<ConsultListFragment> mChannelFragments = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.fragment_consult;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ConsultViewModel initViewModel() {
        // Gives the view model a reference to this fragment, so it can call its public methods
        // such as initAdapter.
        return new ConsultViewModel(getActivity(), this);
    }

    @Override
    public void initViewObservable() {
        // Registers for the broadcast handled in receiverUpdate; setReceiverListener routes it
        // there.
        registerBroadcastReceiver("switch.channel");
        setReceiverListener(this);
        // Cached selection from an earlier session; a null or empty cache falls back to
        // getChannelList.
        List<ChannelEntity> select = Hawk.get("selectedChannel");
        if (select != null && select.size() != 0) {
            viewModel.observableList.addAll(select);
            List<ChannelEntity> unSelect = Hawk.get("unSelectChannel");
            if (unSelect != null) {
                viewModel.observableUnSelectedList.addAll(unSelect);
                // Drops each cached unselected channel whose id also appears in the selected list;
                // for example unselected ids {a, b} with selected {b} leave {a}.
                Iterator<ChannelEntity> iterator = viewModel.observableUnSelectedList.iterator();
                while (iterator.hasNext()) {
                    String id = iterator.next().id;
                    for (ChannelEntity en : viewModel.observableList) {
                        if (id.equals(en.id)) {
                            iterator.remove();
                        }
                    }
                }
            }
            // Builds the pager straight from the cached lists, without calling getChannelList.
            initAdapter();
        } else {
            viewModel.getChannelList();
        }
        binding.ivAddChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor on the selected and unselected lists; edits come back through
                // the OnChannelListener callbacks below.
                ChannelDialogFragment dialogFragment = ChannelDialogFragment.newInstance(mSelectedChannels, mUnSelectedChannels);
                dialogFragment.setOnChannelListener(ConsultFragment.this);
                dialogFragment.show(getChildFragmentManager(), "CHANNEL");
                // Runs once the dialog closes, refreshing the pager after all edits made while it
                // was open.
                dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mChannelPagerAdapter.notifyDataSetChanged();
                        // Keeps every channel page alive, so the limit grows with the number of
                        // selected channels.
                        binding.vpContent.setOffscreenPageLimit(mSelectedChannels.size());
                        binding.tabChannel.setCurrentItem(binding.tabChannel.getSelectedTabPosition());
                        //处理默认布局宽度
                        ViewGroup slidingTabStrip = (ViewGroup) binding.tabChannel.getChildAt(0);
                        slidingTabStrip.setMinimumWidth(0);
                        slidingTabStrip.measure(0, 0);
                        int stripWidth = slidingTabStrip.getMeasuredWidth();
                        slidingTabStrip.setMinimumWidth(stripWidth + binding.ivAddChannel.getMeasuredWidth());
                        //动态栏目排序持久化
                        Hawk.put("selectedChannel",mSelectedChannels);
                        Hawk.put("unSelectChannel",mUnSelectedChannels);
                    }
                });
            }
        });
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });

    }

    public void initAdapter() {
        // Copies the view model's lists into the lists the adapter and dialog use.
        mSelectedChannels.addAll(viewModel.observableList);
        mUnSelectedChannels.addAll(viewModel.observableUnSelectedList);
        //初始化栏目fragment
        initChannelFragments();
        // The first call builds and wires the pager and tabs; later calls only refresh the
        // existing adapter.
        if (mChannelPagerAdapter == null) {
            mChannelPagerAdapter = new ChannelPagerAdapter(mChannelFragments, mSelectedChannels, getChildFragmentManager());
            binding.vpContent.setAdapter(mChannelPagerAdapter);
            binding.vpContent.setOffscreenPageLimit(mSelectedChannels.size());
            binding.tabChannel.setTabPaddingLeftAndRight(ScreenUtil.dip2px(10), ScreenUtil.dip2px(10));
            binding.tabChannel.setupWithViewPager(binding.vpContent);
            //处理默认布局宽度
            binding.tabChannel.post(new Runnable() {
                @Override
                public void run() {
                    // Runs posted, after layout, when the strip has a measured width to read.
                    ViewGroup slidingTabStrip = (ViewGroup) binding.tabChannel.getChildAt(0);
                    int stripWidth = slidingTabStrip.getMeasuredWidth();
                    slidingTabStrip.setMinimumWidth(stripWidth + binding.ivAddChannel.getMeasuredWidth());
                }
            });
            // All three callbacks are empty, so page changes trigger nothing extra.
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
            // Opens on a requested channel: temp counts channels before the first name match, so a
            // match at the third entry gives index 2; with no match isHas stays false and the tab
            // is left unchanged.
            if (!StringUtils.isEmpty(Constants.sSwitchName)) {
                int temp = 0;
                boolean isHas = false;
                for (ChannelEntity e : mSelectedChannels) {
                    if (e.channelName.equals(Constants.sSwitchName)) {
                        isHas = true;
                        break;
                    }
                    temp++;
                }
                if (isHas) {
                    binding.tabChannel.setCurrentItem(temp);
                }
            }
        } else {
            mChannelPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates one ConsultListFragment per selected channel, in the same order, passing channelId
     * as "data" and anotherName as "type"; it appends to whatever mChannelFragments already holds.
     */
    private void initChannelFragments() {
        KLog.e("initChannelFragments");
        for (ChannelEntity channel : mSelectedChannels) {
            ConsultListFragment newsFragment = new ConsultListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", channel.channelId);
            bundle.putString("type", channel.anotherName);
            newsFragment.setArguments(bundle);
            mChannelFragments.add(newsFragment);
        }
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        listMove(mSelectedChannels, starPos, endPos);
        listMove(mChannelFragments, starPos, endPos);
        Hawk.put("selectedChannel",mSelectedChannels);
        Hawk.put("unSelectChannel",mUnSelectedChannels);
    }

    @Override
    public void onMoveToMyChannel(int starPos, int endPos) {
        ChannelEntity ec = mUnSelectedChannels.remove(starPos);
        mSelectedChannels.add(endPos, ec);
        Hawk.put("selectedChannel",mSelectedChannels);
        Hawk.put("unSelectChannel",mUnSelectedChannels);
        //为新加入我的频道的栏目创建fragment
        ConsultListFragment newsFragment = new ConsultListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", ec.channelId);
        bundle.putString("type", ec.anotherName);
        newsFragment.setArguments(bundle);
        mChannelFragments.add(newsFragment);
        mChannelPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMoveToOtherChannel(int starPos, int endPos) {
        mUnSelectedChannels.add(endPos, mSelectedChannels.remove(starPos));
        Hawk.put("selectedChannel",mSelectedChannels);
        Hawk.put("unSelectChannel",mUnSelectedChannels);
        mChannelFragments.remove(starPos);
        mChannelPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Removes, then re-inserts, so endPos is an index in the shortened list; moving index 0 to 2
     * in [A, B, C] gives [B, C, A].
     */
    private void listMove(List datas, int starPos, int endPos) {
        Object temp = datas.get(starPos);
        datas.remove(starPos);
        datas.add(endPos, temp);
    }

    @Override
    public void receiverUpdate(Intent intent) {
        if (intent.getAction().equals("switch.channel")) {
            String data = intent.getStringExtra("data");
            int temp = 0;
            boolean isHas = false;
            for (ChannelEntity e : mSelectedChannels) {
                if (e.channelName.equals(data)) {
                    isHas = true;
                    break;
                }
                temp++;
            }
            if (isHas) {
                binding.tabChannel.setCurrentItem(temp);
            }
        }

    }

}
