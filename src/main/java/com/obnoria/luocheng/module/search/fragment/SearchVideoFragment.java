/*
 * Shows video search results in a two-column grid backed by SearchResultViewModel, which it builds
 * from the "data" argument as the search key. The first page loads only when the fragment first
 * becomes visible. Every change to the view model's requestState then stops the refresh indicators
 * and, depending on the state, shows content, an empty view or a retry screen. A broadcast with
 * action "action.search.for.key" swaps in a new key, resets paging and reloads. Tapping an item
 * opens VideoContentActivity with that item's id.
 */
package com.obnoria.luocheng.module.search.fragment;

import android.content.Intent;
import android.databinding.Observable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.FragmentSearchResultBinding;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.main.adapter.VideoAdapter;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.search.vm.SearchResultViewModel;
import com.obnoria.luocheng.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public class SearchVideoFragment extends BaseFragment<FragmentSearchResultBinding, SearchResultViewModel> implements BaseQuickAdapter.OnItemClickListener, BaseFragment.OnReceiverCallbackListener {
    /**
     * Backing list shared with the adapter and read by onItemClick. It is cleared only when a
     * page-1 result arrives, so results for later pages are appended.
     */
    private List<ContentListEntity> list = new ArrayList<>();
    private VideoAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.fragment_search_result;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SearchResultViewModel initViewModel() {
        // Stays empty when there are no arguments. Bundle.getString returns null when there is no
        // "data" entry.
        String key = "";
        if (getArguments() != null) {
            key = getArguments().getString("data");
        }
        return new SearchResultViewModel(getActivity(), key, "4");
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Loading waits until the fragment is first visible rather than running when its view is
        // created.
        viewModel.getContentList();
    }

    @Override
    public void initViewObservable() {
        // Together with setReceiverListener, this routes the search-key broadcast to
        // receiverUpdate.
        registerBroadcastReceiver("action.search.for.key");
        setReceiverListener(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.px10dp), true));
        adapter = new VideoAdapter(R.layout.item_video, list);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        // The loading view stays up until the first requestState change replaces it.
        binding.progressLayout.showLoading();
        // Update the list and the progress layout whenever the request state changes
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Both indicators are finished on every state change, whatever the outcome.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // State 0 changes nothing beyond stopping the indicators.
                if (viewModel.uc.requestState.get() != 0) {
                    // This is an empty result: any state other than 3 with an empty
                    // observableList, or state 2. For example, an empty answer on page 3 rolls
                    // page back to 2 and turns load-more off, and the list keeps what it already
                    // shows. On page 1 the empty view is shown instead.
                    if (viewModel.uc.requestState.get() != 3 && (viewModel.observableList.size() == 0 || viewModel.uc.requestState.get() == 2)) {
                        if (viewModel.page > 1) {
                            viewModel.page = viewModel.page - 1;
                            binding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.tip), "暂无搜索到相关视频~", "");
                        }
                    } else {
                        if (viewModel.uc.requestState.get() == 3) {
                            // On error the list is left untouched. Retry reloads with the current
                            // key and page.
                            binding.progressLayout.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    binding.progressLayout.showLoading();
                                    viewModel.getContentList();
                                }
                            });
                            return;
                        }
                        // A page-1 result is a new search or a refresh. It replaces the old items
                        // and turns load-more back on, since an earlier empty page may have turned
                        // it off.
                        if (viewModel.page == 1) {
                            binding.refreshLayout.setEnableLoadMore(true);
                            list.clear();
                        }
                        // The whole observableList is appended. If it held earlier pages as well,
                        // those items would appear twice.
                        list.addAll(viewModel.observableList);
                        adapter.notifyDataSetChanged();
                        binding.progressLayout.showContent();
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes list, which is the list the adapter displays.
        ContentListEntity entity = list.get(position);
        Intent intent = new Intent(getActivity(), VideoContentActivity.class);
        intent.putExtra("id", entity.id);
        startActivity(intent);
    }

    @Override
    public void receiverUpdate(Intent intent) {
        if ("action.search.for.key".equals(intent.getAction())) {
            // Resetting page to 1 makes the next successful result clear the old items before
            // adding new ones.
            viewModel.key = intent.getStringExtra("data");
            viewModel.page = 1;
            binding.progressLayout.showLoading();
            viewModel.getContentList();
        }
    }
}
