/*
 * Builds the home screen as a 120-span grid of mixed rows, loaded by a fixed chain of view-model
 * requests whose results arrive through observable state fields. The banner callback clears the
 * list and adds the banner plus ten column tiles, then requests ad slot "4". The ad callback adds
 * the ad row and requests "zx", and each content callback adds its section when data came back,
 * then requests the next key ("db", "jzfp", "lysy"). The last callback adds the photo section and
 * the service rows and shows the list. Each callback ignores state 0 and treats 2 and 3 alike, and
 * each step before the last requests the next one on either outcome, so a failed section is
 * skipped and does not stop the chain.
 */
package com.obnoria.luocheng.module.main.fragment;

import android.databinding.Observable;
import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.FragmentHomeBinding;
import com.obnoria.luocheng.module.main.adapter.HomeMultipleItemRvAdapter;
import com.obnoria.luocheng.module.main.entity.BannerEntity;
import com.obnoria.luocheng.module.main.entity.ColumnEntity;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.main.entity.HomeMultipleEntity;
import com.obnoria.luocheng.module.main.provider.SpacesItemDecoration;
import com.obnoria.luocheng.module.main.vm.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * Description:首页
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeViewModel> {
    private HomeMultipleItemRvAdapter mMultipleItemAdapter;
    /**
     * Row list shared with the adapter and read by position in the span lookup. Callbacks append
     * in chain order, and the rows reach the screen through the setAdapter call in the last
     * callback.
     */
    private ArrayList<HomeMultipleEntity> mData;

    @Override
    public int initContentView() {
        return R.layout.fragment_home;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public HomeViewModel initViewModel() {
        return new HomeViewModel(getActivity());
    }

    @Override
    public void initViewObservable() {
        // Load-more is never turned on anywhere in this class.
        binding.refreshLayout.setEnableLoadMore(false);
        //显示loading
        binding.progressLayout.showLoading();
        //Grid布局
        GridLayoutManager manager = new GridLayoutManager(getContext(), 120);
        // 120 spans let a row split evenly into 1 to 6 equal cells. For example, a span size of 30
        // puts four cells in a row and 40 puts three.
        binding.recyclerView.setLayoutManager(manager);
        mData = new ArrayList<>();
        //item多布局
        mMultipleItemAdapter = new HomeMultipleItemRvAdapter(mData);
        //多布局设置分割线
        List<SpacesItemDecoration.ViewTypeItemDecoration> mTypeItemDecorationList = new ArrayList<>();
        // Spacing is set per row type: module and service rows use the px10dp dimension and photo
        // rows the px4dp one. The integers 5, 3 and 4 each divide the 120 spans evenly.
        mTypeItemDecorationList.add(new SpacesItemDecoration.ViewTypeItemDecoration(HomeMultipleEntity.MODULE, 5, getResources().getDimensionPixelSize(R.dimen.px10dp), true));
        mTypeItemDecorationList.add(new SpacesItemDecoration.ViewTypeItemDecoration(HomeMultipleEntity.POETRY_ITEM, 3, getResources().getDimensionPixelSize(R.dimen.px4dp), true));
        mTypeItemDecorationList.add(new SpacesItemDecoration.ViewTypeItemDecoration(HomeMultipleEntity.SERVICE_CENTER_ITEM, 4, getResources().getDimensionPixelSize(R.dimen.px10dp), true));
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(mTypeItemDecorationList));

        //重写gridLayoutManage的合并布局
        mMultipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                //获取当前itemView的类型，根据不同类型，动态返回对应Item大小
                int type = mData.get(position).type;
                // The lookup runs for every position the grid lays out, so mData must match what
                // the adapter shows. Any type not listed takes one of the 120 spans.
                return HomeMultipleEntity.BANNAR == type ? HomeMultipleEntity.BANNAR_SIZE
                        : HomeMultipleEntity.MODULE == type ? HomeMultipleEntity.MODULE_SIZE
                        : HomeMultipleEntity.MID_AD == type ? HomeMultipleEntity.MID_AD_SIZE
                        : HomeMultipleEntity.RECOMMEND == type ? HomeMultipleEntity.RECOMMEND_SIZE
                        : HomeMultipleEntity.RECOMMEND_ITEM == type ? HomeMultipleEntity.RECOMMEND_ITEM_SIZE
                        : HomeMultipleEntity.POETRY_ITEM == type ? HomeMultipleEntity.POETRY_ITEM_SIZE
                        : HomeMultipleEntity.SERVICE_CENTER_ITEM == type ? HomeMultipleEntity.SERVICE_CENTER_ITEM_SIZE
                        : 1;
            }
        });

        binding.recyclerView.setAdapter(mMultipleItemAdapter);
        //监听顶部轮播图数据
        viewModel.uc.requestBannerState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.uc.requestBannerState.get() != 0) {
                    // Clearing at the head of the chain means that each banner state change
                    // rebuilds the whole list from the top, in chain order.
                    mData.clear();
                    if (viewModel.uc.requestBannerState.get() != 2 && viewModel.uc.requestBannerState.get() != 3) {
                        mData.add(new HomeMultipleEntity(HomeMultipleEntity.BANNAR, viewModel.observableBannerList));
                        //添加10个栏目项
                        for (int i = 0; i < 10; i++) {
                            ColumnEntity columnEntity = new ColumnEntity();
                            mData.add(new HomeMultipleEntity(HomeMultipleEntity.MODULE, columnEntity));
                        }
                        // Both branches ask for ad slot "4", so the ad row always follows the
                        // tiles.
                        viewModel.getAdvertisementList("4");
                    } else {
                        //没有轮播图数据时添加空列表
                        mData.add(new HomeMultipleEntity(HomeMultipleEntity.BANNAR, new ArrayList<>()));
                        for (int i = 0; i < 10; i++) {
                            ColumnEntity columnEntity = new ColumnEntity();
                            mData.add(new HomeMultipleEntity(HomeMultipleEntity.MODULE, columnEntity));
                        }
                        viewModel.getAdvertisementList("4");
                    }
                }
            }
        });
        //监听广告位数据
        viewModel.uc.requestBannerMidState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.uc.requestBannerMidState.get() != 0) {
                    if (viewModel.uc.requestBannerMidState.get() != 2 && viewModel.uc.requestBannerMidState.get() != 3) {
                        // Only the first ad entry is used. On failure a blank BannerEntity keeps
                        // the ad row present, so the sections below keep their positions relative
                        // to it.
                        mData.add(new HomeMultipleEntity(HomeMultipleEntity.MID_AD, viewModel.observableMidBannerList.get(0)));
                        viewModel.getContentList("zx");
                    } else {
                        mData.add(new HomeMultipleEntity(HomeMultipleEntity.MID_AD, new BannerEntity()));
                        viewModel.getContentList("zx");
                    }
                }
            }
        });
        //获取内容数据
        //资讯推荐
        viewModel.uc.requestContent1State.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.uc.requestContent1State.get() != 0) {
                    // States 2 and 3 skip the section entirely, header included, and move straight
                    // on to "db".
                    if (viewModel.uc.requestContent1State.get() == 2 || viewModel.uc.requestContent1State.get() == 3) {
                        //不进行数据展示
                        viewModel.getContentList("db");
                    } else {
                        // A header row (type 4) followed by the items as type 5 rows. The view model
                        // keeps two at most.
                        mData.add(new HomeMultipleEntity(HomeMultipleEntity.RECOMMEND, "资讯推荐"));
                        //资讯推荐下面2条数据
                        for (ContentListEntity en : viewModel.observableContent1List) {
                            mData.add(new HomeMultipleEntity(HomeMultipleEntity.RECOMMEND_ITEM, en));
                        }
                        viewModel.getContentList("db");
                    }
                }
            }
        });
        //点播推荐
        viewModel.uc.requestContent2State.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.uc.requestContent2State.get() != 0) {
                    // As above: no "点播推荐" section on 2 or 3, and the chain moves on to "jzfp".
                    if (viewModel.uc.requestContent2State.get() == 2 || viewModel.uc.requestContent2State.get() == 3) {
                        //不进行数据展示
                        viewModel.getContentList("jzfp");
                    } else {
                        mData.add(new HomeMultipleEntity(HomeMultipleEntity.RECOMMEND, "点播推荐"));
                        //点播推荐下面2条数据
                        for (ContentListEntity en : viewModel.observableContent2List) {
                            mData.add(new HomeMultipleEntity(HomeMultipleEntity.RECOMMEND_ITEM, en));
                        }
                        viewModel.getContentList("jzfp");
                    }
                }
            }
        });
        //精准扶贫
        viewModel.uc.requestContent3State.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.uc.requestContent3State.get() != 0) {
                    // No "精准扶贫" section on 2 or 3, and the chain moves on to "lysy".
                    if (viewModel.uc.requestContent3State.get() == 2 || viewModel.uc.requestContent3State.get() == 3) {
                        //不进行数据展示
                        viewModel.getContentList("lysy");
                    } else {
                        mData.add(new HomeMultipleEntity(HomeMultipleEntity.RECOMMEND, "精准扶贫"));
                        //精准扶贫下面2条数据
                        for (ContentListEntity en : viewModel.observableContent3List) {
                            mData.add(new HomeMultipleEntity(HomeMultipleEntity.RECOMMEND_ITEM, en));
                        }
                        viewModel.getContentList("lysy");
                    }
                }
            }
        });
        //旅游摄影
        viewModel.uc.requestContent4State.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The spinners are stopped only here, because the earlier callbacks never call
                // finishRefresh or finishLoadMore.
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.finishRefresh();
                if (viewModel.uc.requestContent4State.get() != 0) {
                    if (viewModel.uc.requestContent4State.get() == 2 || viewModel.uc.requestContent4State.get() == 3) {
                        //只展示便民服务
                        mData.add(new HomeMultipleEntity(HomeMultipleEntity.RECOMMEND, "便民服务"));
                        // The loop adds four service rows whose payloads are the strings "1" to
                        // "4". Both branches add the same four rows.
                        for (int i = 1; i < 5; i++) {
                            mData.add(new HomeMultipleEntity(HomeMultipleEntity.SERVICE_CENTER_ITEM, i + ""));
                        }
                        // Setting the same adapter again makes the RecyclerView rebind from mData.
                        // No notify call is made anywhere in the chain, so this is when the rows
                        // added by every callback appear.
                        binding.recyclerView.setAdapter(mMultipleItemAdapter);
                        binding.progressLayout.showContent();
                    } else {
                        mData.add(new HomeMultipleEntity(HomeMultipleEntity.RECOMMEND, "旅游摄影"));
                        for (ContentListEntity en : viewModel.observableContent4List) {
                            // Photo items use POETRY_ITEM rows, which take their own span size and
                            // the px4dp spacing.
                            mData.add(new HomeMultipleEntity(HomeMultipleEntity.POETRY_ITEM, en));
                        }
                        mData.add(new HomeMultipleEntity(HomeMultipleEntity.RECOMMEND, "便民服务"));
                        for (int i = 1; i < 5; i++) {
                            mData.add(new HomeMultipleEntity(HomeMultipleEntity.SERVICE_CENTER_ITEM, i + ""));
                        }
                        // Same rebind as the failure branch. The list is shown only after the
                        // service rows are in place.
                        binding.recyclerView.setAdapter(mMultipleItemAdapter);
                        binding.progressLayout.showContent();
                    }
                }
            }
        });
    }
}
