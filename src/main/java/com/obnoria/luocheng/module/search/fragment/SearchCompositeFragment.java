/*
 * Shows a combined search result in a two-column grid. The view model fills tempMap under the keys
 * "4", "2" and "1". Each change of uc.requestState rebuilds list as a header row followed by that
 * key's entries, as video, message and group-photo rows in that order. Requests are made when the
 * fragment first becomes visible, on retry and when the search broadcast brings a new key.
 */
package com.obnoria.luocheng.module.search.fragment;

import android.content.Intent;
import android.databinding.Observable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.FragmentSearchCompositeBinding;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.main.provider.SpacesItemDecoration;
import com.obnoria.luocheng.module.search.adapter.SearchMultipleItemAdapter;
import com.obnoria.luocheng.module.search.entity.SearchMultipleEntity;
import com.obnoria.luocheng.module.search.vm.SearchCompositeViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public class SearchCompositeFragment extends BaseFragment<FragmentSearchCompositeBinding, SearchCompositeViewModel> implements BaseFragment.OnReceiverCallbackListener {

    /**
     * Rows given to the adapter, cleared and rebuilt in full on each successful response. The span
     * lookup reads this list, so it must match the adapter's rows.
     */
    private List<SearchMultipleEntity> list = new ArrayList<SearchMultipleEntity>();
    private SearchMultipleItemAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.fragment_search_composite;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SearchCompositeViewModel initViewModel() {
        // search stays empty only when there are no arguments; a bundle without a "data" entry
        // gives null.
        String search = "";
        if (null != getArguments()) {
            search = getArguments().getString("data");
        }
        return new SearchCompositeViewModel(getActivity(), search);
    }

    @Override
    protected void onFragmentFirstVisible() {
        // First request; every other request in this class comes from retry or the search
        // broadcast.
        viewModel.getContentList();
    }

    @Override
    public void initViewObservable() {
        // The receiver is registered before the listener is set, and receiverUpdate acts only on
        // this action.
        registerBroadcastReceiver("action.search.for.key");
        setReceiverListener(this);
        binding.refreshLayout.setEnableLoadMore(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchMultipleItemAdapter(list);

        List<SpacesItemDecoration.ViewTypeItemDecoration> decorations = new ArrayList<>();
        // Only VIDEO rows get spacing, using the px10dp dimension in pixels.
        decorations.add(new SpacesItemDecoration.ViewTypeItemDecoration(SearchMultipleEntity.VIDEO, 2, getResources().getDimensionPixelSize(R.dimen.px10dp), true));
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(decorations));
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {

            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                int type = list.get(position).type;
                // The grid has 2 spans. Header, message and group-photo rows take both, while
                // VIDEO rows and any other type take one. For example, header, video, video, video
                // lays out as the header, then two videos side by side, then one video.
                return SearchMultipleEntity.COMPOSITE_TYPE == type ? 2 : SearchMultipleEntity.VIDEO == type ? 1 : SearchMultipleEntity.MESSAGE == type ? 2 : SearchMultipleEntity.GROUP_PHOTO == type ? 2 : 1;
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.progressLayout.showLoading();
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // State 0 leaves the screen as it is and state 3 shows the error view. Otherwise
                // the list is built if any of the three result lists has entries, and the empty
                // view shows if none does.
                if (viewModel.uc.requestState.get() == 0) {
                    return;
                } else if (viewModel.uc.requestState.get() == 3) {
                    // Retry asks again for the type that failed and goes on with the chain.
                    binding.progressLayout.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            binding.progressLayout.showLoading();
                            viewModel.getContentList();
                        }
                    });
                } else if ((null != viewModel.tempMap.get("4") && viewModel.tempMap.get("4").size() != 0) ||
                        (null != viewModel.tempMap.get("2") && viewModel.tempMap.get("2").size() != 0) ||
                        (null != viewModel.tempMap.get("1") && viewModel.tempMap.get("1").size() != 0)) {
                    // All three headers are added whenever any key has results, so an empty
                    // section still shows its header. For example, entries only under "2" give:
                    // first header, second header and its messages, third header.
                    list.clear();
                    list.add(new SearchMultipleEntity(SearchMultipleEntity.COMPOSITE_TYPE, "罗城-视频"));
                    if (null != viewModel.tempMap.get("4") && viewModel.tempMap.get("4").size() > 0) {
                        for (ContentListEntity entity : viewModel.tempMap.get("4")) {
                            list.add(new SearchMultipleEntity(SearchMultipleEntity.VIDEO, entity));
                        }
                    }
                    list.add(new SearchMultipleEntity(SearchMultipleEntity.COMPOSITE_TYPE, "罗城-资讯"));
                    if (null != viewModel.tempMap.get("2") && viewModel.tempMap.get("2").size() > 0) {
                        for (ContentListEntity entity : viewModel.tempMap.get("2")) {
                            list.add(new SearchMultipleEntity(SearchMultipleEntity.MESSAGE, entity));
                        }
                    }
                    list.add(new SearchMultipleEntity(SearchMultipleEntity.COMPOSITE_TYPE, "罗城-组图"));
                    if (null != viewModel.tempMap.get("1") && viewModel.tempMap.get("1").size() > 0) {
                        for (ContentListEntity entity : viewModel.tempMap.get("1")) {
                            list.add(new SearchMultipleEntity(SearchMultipleEntity.GROUP_PHOTO, entity));
                        }
                    }
                    // Setting the adapter again makes the RecyclerView drop its old views and bind
                    // the rebuilt list from the start, in place of a notify call.
                    binding.recyclerView.setAdapter(adapter);
                    binding.progressLayout.showContent();
                } else {
                    binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.tip), "暂无搜索结果~", "");
                }
            }
        });
    }

    @Override
    public void receiverUpdate(Intent intent) {
        String action = intent.getAction();
        if ("action.search.for.key".equals(action)) {
            // A new key restarts the combined search, and type is set back to "4", the first key
            // the list is built from, before the reload.
            viewModel.key = intent.getStringExtra("data");
            viewModel.type = "4";
            binding.progressLayout.showLoading();
            viewModel.getContentList();
        }
    }
}
