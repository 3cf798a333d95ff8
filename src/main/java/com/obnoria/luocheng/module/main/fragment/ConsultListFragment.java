/*
 * Shows one channel's news feed as a single-column list of mixed rows, built by a chain of
 * view-model requests whose results arrive through observable state fields. The first visible
 * moment calls getImgList; the banner callback adds a banner row and asks for ads, the ad callback
 * adds an ad row and then asks for the channel list (channel id "22") or the flat content list,
 * and the channel callback asks for each channel's articles. Rows pile up in mData, which the
 * adapter reads directly, and each callback ignores a state of 0. The view model's page field
 * decides when the list is cleared and when load-more is rolled back.
 */
package com.obnoria.luocheng.module.main.fragment;

import android.databinding.Observable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.FragmentConsultListBinding;
import com.obnoria.luocheng.module.main.adapter.ConsultMultipleItemAdapter;
import com.obnoria.luocheng.module.main.entity.ChannelEntity;
import com.obnoria.luocheng.module.main.entity.ConsultMultipleEntity;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.main.vm.ConsultListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * Description:资讯
 */
public class ConsultListFragment extends BaseFragment<FragmentConsultListBinding, ConsultListViewModel> {
    private ConsultMultipleItemAdapter mMultipleItemAdapter;
    /**
     * Row list shared with the adapter. Callbacks append to it in the order requests finish, and
     * changes reach the screen when notifyDataSetChanged runs in the content or channel-article
     * callbacks. The first constructor argument of each row is its type: 0 banner, 1 ad, 2
     * article, 3 channel header.
     */
    private ArrayList<ConsultMultipleEntity> mData;
    /**
     * Set from the "data" argument before the view model is built. It stays empty without
     * arguments and becomes null if the bundle lacks the key; the constant-first "22".equals
     * checks handle both.
     */
    String channelId = "";

    @Override
    public int initContentView() {
        return R.layout.fragment_consult_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ConsultListViewModel initViewModel() {
        String type = "";
        if (getArguments() != null) {
            channelId = getArguments().getString("data");//菜单id
            type = getArguments().getString("type");//菜单标题
        }
        // The arguments are read here, before the view model exists, so channelId is already set
        // when the ad callback compares it.
        return new ConsultListViewModel(getActivity(), channelId, type);
    }

    /**
     * 首次可见时加载顶部轮播图
     */
    @Override
    protected void onFragmentFirstVisible() {
        // Starts the request chain that the callbacks in initViewObservable continue.
        if (viewModel != null) {
            viewModel.getImgList();
        }
    }

    @Override
    public void initViewObservable() {
        // Load-more stays off until a first page of content arrives and the content callback turns
        // it on.
        binding.refreshLayout.setEnableLoadMore(false);
        //Grid布局
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        // A span count of 1 makes the grid a plain one-column list.
        binding.recyclerView.setLayoutManager(manager);
        mData = new ArrayList<>();
        //item多布局
        mMultipleItemAdapter = new ConsultMultipleItemAdapter(mData);

        // The adapter is attached while mData is still empty; the loading view covers it until a
        // callback shows content.
        binding.recyclerView.setAdapter(mMultipleItemAdapter);
        //显示loading
        binding.progressLayout.showLoading();
        //监听顶部轮播图数据
        viewModel.uc.requestBannerState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // States 2 and 3 both take the else branch, which adds an empty banner row so the
                // banner slot still comes first.
                if (viewModel.uc.requestBannerState.get() != 0) {
                    if (viewModel.uc.requestBannerState.get() != 2 && viewModel.uc.requestBannerState.get() != 3) {
                        // On page 1 old rows are dropped before the banner row is added; on any
                        // other page the banner row is appended after the rows already there.
                        if (viewModel.page == 1) {
                            //之前页面上的所有数据清空避免重复显示
                            mData.clear();
                        }
                        mData.add(new ConsultMultipleEntity(0, viewModel.observableBannerList));
                        // Both branches ask for ad slot "5", so the chain goes on whether or not
                        // the banner loaded.
                        viewModel.getAdvertisementList("5");
                    } else {
                        if (viewModel.page == 1) {
                            mData.clear();
                        }
                        //没有轮播图数据时添加空列表
                        mData.add(new ConsultMultipleEntity(0, new ArrayList<>()));
                        viewModel.getAdvertisementList("5");
                    }
                }
            }
        });
        //监听广告位数据
        viewModel.uc.requestMidBannerState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.uc.requestMidBannerState.get() != 0) {
                    if (viewModel.uc.requestMidBannerState.get() != 2 && viewModel.uc.requestMidBannerState.get() != 3) {
                        // Only the first ad entry becomes a row. On state 2 or 3 no ad row is
                        // added, but the same next request still goes out.
                        mData.add(new ConsultMultipleEntity(1, viewModel.observableMidBannerList.get(0)));
                        //栏目id为22时先获取栏目列表
                        if ("22".equals(channelId)) {
                            // Channel "22" shows grouped channel sections instead of one flat
                            // content list.
                            viewModel.getChannelList();
                        } else {
                            //获取内容列表
                            viewModel.getContentList();
                        }
                    } else if ("22".equals(channelId)) {
                        viewModel.getChannelList();
                    } else {
                        viewModel.getContentList();
                    }
                }
            }
        });
        //监听内容列表数据
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The refresh and load-more spinners stop on every state change, including 0.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (viewModel.uc.requestState.get() != 0) {

                    // The first branch runs when the state is 3, or when items came back and the
                    // state is not 2. For example, a state other than 0, 2 or 3 with ten items
                    // adds them; state 3 with any count shows the error view; the same state with
                    // zero items goes to the else branch.
                    if ((viewModel.observableList.size() != 0 || viewModel.uc.requestState.get() == 3) && viewModel.uc.requestState.get() != 2) {
                        if (viewModel.uc.requestState.get() == 3) {
                            binding.progressLayout.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    binding.progressLayout.showLoading();
                                    // Retry re-requests only the content list, not the banner or
                                    // the ads.
                                    viewModel.getContentList();
                                }
                            });
                            return;
                        }
                        if (viewModel.page == 1) {
                            // Load-more is turned on once page 1 has items.
                            binding.refreshLayout.setEnableLoadMore(true);
                        }
                        //添加内容列表数据
                        for (ContentListEntity en : viewModel.observableList) {
                            mData.add(new ConsultMultipleEntity(2, en));
                        }
                        // This also brings up the banner and ad rows added earlier, since those
                        // callbacks never notify the adapter.
                        mMultipleItemAdapter.notifyDataSetChanged();
                        binding.progressLayout.showContent();
                    } else {
                        // Reached when an answer brought no items or the state is 2. Rolling the page back,
                        // e.g. from 3 to 2, makes the next load-more ask for the same page again.
                        // On page 1 the empty view is shown instead.
                        if (viewModel.page > 1) {
                            //没有更多数据时回退页码并关闭加载更多
                            viewModel.page = viewModel.page - 1;
                            binding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            // The empty view covers the list even when banner or ad rows were
                            // added before.
                            binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.vote_tip),
                                    "暂无内容哦~", "");
                        }
                    }
                }
            }
        });
        //监听栏目列表数据
        viewModel.uc.requestChannelState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (viewModel.uc.requestChannelState.get() != 0) {

                    // On 2 or 3 the rows gathered so far are revealed and no article requests go
                    // out.
                    if (viewModel.uc.requestChannelState.get() == 2 || viewModel.uc.requestChannelState.get() == 3) {
                        binding.progressLayout.showContent();
                    } else {
                        for (ChannelEntity en : viewModel.observableChannelList) {
                            //获取栏目下面文章数据集合
                            viewModel.getContentList(en);
                        }
                        // Content is shown at once, before any per-channel article request
                        // answers.
                        binding.progressLayout.showContent();
                    }
                }
            }
        });
        //监听各栏目下的文章列表
        viewModel.uc.requestSpecialState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only states other than 0, 2 and 3 append rows.
                if (viewModel.uc.requestSpecialState.get() != 0 && viewModel.uc.requestSpecialState.get() != 2 && viewModel.uc.requestSpecialState.get() != 3) {
                    Set<ChannelEntity> channelEntities = viewModel.special.keySet();
                    // Each pass walks every key in the special map. It adds a type 3 header, then
                    // that channel's articles as type 2 rows. A channel with a null or empty list
                    // gets only its header. Row order follows the map's key iteration order.
                    for (ChannelEntity channelEntity : channelEntities) {
                        mData.add(new ConsultMultipleEntity(3, channelEntity));
                        List<ContentListEntity> contentListEntities = viewModel.special.get(channelEntity);
                        if (contentListEntities != null && contentListEntities.size() > 0) {
                            for (ContentListEntity contentListEntity : contentListEntities) {
                                mData.add(new ConsultMultipleEntity(2, contentListEntity));
                            }
                        }
                    }
                    mMultipleItemAdapter.notifyDataSetChanged();
                    binding.progressLayout.showContent();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs the channel id at error level when the fragment is destroyed.
        KLog.e("onDestroy" + channelId);
    }
}
