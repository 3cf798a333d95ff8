/*
 * Shows paged message search results in a single-column list bound by MessaggeroExpectAdapter,
 * from a view model built with "2". The uc.requestState callback works through the results by
 * page. Errors offer retry, page 1 replaces the rows and later pages append. An empty later page
 * rolls page back and turns off load-more, and an empty first page shows the empty view. A new key
 * from the search broadcast restarts from page 1, and a row tap opens the content screen with the
 * entity's id.
 */
package com.obnoria.luocheng.module.search.fragment;

import android.content.Intent;
import android.databinding.Observable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.FragmentSearchResultBinding;
import com.obnoria.luocheng.decoration.SimpleListDividerDecorator;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.messaggero.adapter.MessaggeroExpectAdapter;
import com.obnoria.luocheng.module.search.vm.SearchResultViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public class SearchMessageFragment extends BaseFragment<FragmentSearchResultBinding, SearchResultViewModel> implements BaseQuickAdapter.OnItemClickListener, BaseFragment.OnReceiverCallbackListener {

    /**
     * Backing list for the adapter; page 1 responses clear it and later pages add to its end.
     */
    private List<ContentListEntity> list = new ArrayList<>();
    private MessaggeroExpectAdapter adapter;// 资讯适配器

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
        // search stays empty only without arguments; a missing "data" entry gives null.
        String search = "";
        if (null != getArguments()) {
            search = getArguments().getString("data");
        }
        return new SearchResultViewModel(getActivity(), search, "2");
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Only the first load starts here; later loads come from retry and the search broadcast.
        viewModel.getContentList();
    }

    @Override
    public void initViewObservable() {
        registerBroadcastReceiver("action.search.for.key");
        setReceiverListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getActivity(), R.drawable.list_divider_h), true));
        adapter = new MessaggeroExpectAdapter(R.layout.item_messaggero_expect , list);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.progressLayout.showLoading();
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // State 0 changes nothing. Rows are taken only when state is not 2 and the view
                // model returned entries, and state 3 goes to the error branch. Every other case
                // moves on to the page checks.
                if (viewModel.uc.requestState.get() == 0) {
                    return;
                } else if ((viewModel.observableList.size() != 0 || viewModel.uc.requestState.get() == 3) && viewModel.uc.requestState.get() != 2) {
                    if (viewModel.uc.requestState.get() == 3) {
                        binding.progressLayout.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                binding.progressLayout.showLoading();
                                viewModel.getContentList();
                            }
                        });
                        // Leaves early so the error view stays up instead of being replaced by
                        // content.
                        return;
                    }
                    // A first page starts over: load-more is enabled again and previous rows are
                    // removed. For example, 8 rows on page 1 and 8 on page 2 give 16 rows.
                    if (viewModel.page == 1) {
                        binding.refreshLayout.setEnableLoadMore(true);
                        list.clear();
                    }
                    list.addAll(viewModel.observableList);
                    adapter.notifyDataSetChanged();
                    binding.progressLayout.showContent();
                } else if (viewModel.page > 1) {
                    // No usable rows on a later page moves page back one step and stops load-more;
                    // for example, an empty page 4 sets page to 3.
                    viewModel.page --;
                    binding.refreshLayout.setEnableLoadMore(false);
                } else {
                    // Reached on page 1 or below without usable rows, including state 2 when rows
                    // did arrive.
                    binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.tip), "暂无搜索到相关资讯~", "");
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The tapped position indexes list, which matches the adapter's rows.
        ContentListEntity entity = list.get(i);
        Intent intent = new Intent(getActivity(), VideoContentActivity.class);
        intent.putExtra("id", entity.id);// 资讯id
        startActivity(intent);
    }

    @Override
    public void receiverUpdate(Intent intent) {
        String action = intent.getAction();
        if ("action.search.for.key".equals(action)) {
            viewModel.key = intent.getStringExtra("data");
            // Page 1 makes the next response clear the previous key's rows instead of appending.
            viewModel.page = 1;
            binding.progressLayout.showLoading();
            viewModel.getContentList();
        }
    }
}
