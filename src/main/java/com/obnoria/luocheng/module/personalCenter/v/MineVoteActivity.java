/*
 * Lists the votes the user has taken part in as a paged, pull-to-refresh list, and opens
 * VoteDetailActivity for a tapped vote. The view model publishes a result code in uc.requestState,
 * and the callback turns it into paging changes and a loading, empty, error or content view. The
 * list reloads from page 1 every time the screen resumes, so coming back from a vote's detail
 * screen shows fresh data.
 */
package com.obnoria.luocheng.module.personalCenter.v;

import android.content.Intent;
import android.databinding.Observable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityMineVoteBinding;
import com.obnoria.luocheng.module.personalCenter.adapter.MineVoteAdapter;
import com.obnoria.luocheng.module.personalCenter.entity.VoteEntity;
import com.obnoria.luocheng.module.personalCenter.vm.MineVoteViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class MineVoteActivity extends BaseActivity<ActivityMineVoteBinding, MineVoteViewModel> implements BaseQuickAdapter.OnItemClickListener {


    private MineVoteAdapter adapter;
    /**
     * Shared with MineVoteAdapter, so it is changed in place and then announced with
     * notifyDataSetChanged.
     */
    private List<VoteEntity> list = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_mine_vote;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MineVoteViewModel initViewModel() {
        return new MineVoteViewModel(this);
    }

    @Override
    public void initViewObservable() {
        adapter = new MineVoteAdapter(R.layout.item_mine_vote, list);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.progressLayout.showLoading();
        // Each requestState change first ends any refresh or load-more animation.
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (viewModel.uc.requestState.get() != 0) {
                    // True when the state is not 3 and either no rows came back or the state is 2.
                    if (viewModel.uc.requestState.get() != 3 && (viewModel.observableList.size() == 0 || viewModel.uc.requestState.get() == 2)) {
                        // On page 2 or later, the empty result undoes the page advance and turns
                        // off load-more, so the rows already shown stay.
                        if (viewModel.page > 1) {
                            viewModel.page = viewModel.page - 1;
                            binding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            // An empty first page shows the empty view with the vote tip image.
                            binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.vote_tip),
                                    "暂未参与投票活动哦~", "");
                        }
                    } else {
                        // A state of 3 shows the error view, and retrying calls getMineVoteList
                        // with the current page.
                        if (viewModel.uc.requestState.get() == 3) {
                            binding.progressLayout.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    binding.progressLayout.showLoading();
                                    viewModel.getMineVoteList();
                                }
                            });
                            // Returns early so showContent below does not hide the error view.
                            return;
                        }
                        // Page 1 replaces the list and turns load-more back on. This is the path
                        // taken after each onResume reload.
                        if (viewModel.page == 1) {
                            binding.refreshLayout.setEnableLoadMore(true);
                            list.clear();
                        }
                        list.addAll(viewModel.observableList);
                        adapter.notifyDataSetChanged();
                        binding.progressLayout.showContent();
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        VoteEntity entity = list.get(i);
        if (entity != null) {
            // The "id" key must match what VoteDetailActivity reads with getStringExtra.
            Intent intent = new Intent(this, VoteDetailActivity.class);
            intent.putExtra("id", entity.id);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to page 1 before reloading, so the result clears the list instead of being
        // appended. For example, after paging to page 3 and returning from a detail screen, the
        // list shows page 1 again.
        viewModel.page = 1;
        viewModel.getMineVoteList();
    }
}
