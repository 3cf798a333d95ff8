/*
 * Shows the options of one vote and lets the user vote on an option through a child-view click.
 * The vote id comes from the intent and is handed to the view model when it is built, and the view
 * model loads the options and reports through uc.requestState. Each successful result replaces the
 * whole list, because this screen has no paging.
 */
package com.obnoria.luocheng.module.personalCenter.v;

import android.databinding.Observable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityVoteDetailBinding;
import com.obnoria.luocheng.module.personalCenter.adapter.VoteDetailAdapter;
import com.obnoria.luocheng.module.personalCenter.entity.VoteOptionEntity;
import com.obnoria.luocheng.module.personalCenter.vm.VoteDetailViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class VoteDetailActivity extends BaseActivity<ActivityVoteDetailBinding, VoteDetailViewModel> implements BaseQuickAdapter.OnItemChildClickListener {


    private VoteDetailAdapter adapter;
    private List<VoteOptionEntity> list = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_vote_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public VoteDetailViewModel initViewModel() {
        // Read here rather than later, because the view model needs the id when it is constructed.
        String id = getIntent().getStringExtra("id");
        return new VoteDetailViewModel(this, id);
    }

    @Override
    public void initViewObservable() {
        adapter = new VoteDetailAdapter(R.layout.item_vote_detail, list);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.progressLayout.showLoading();
        // Load-more stays off for good, since every result is a full replacement of the options.
        binding.refreshLayout.setEnableLoadMore(false);
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            // Stops both spinners on every state change, then acts on the code.
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // A state of 0 only stops the spinners.
                if (viewModel.uc.requestState.get() != 0) {
                    // If the state is not 3 and either the options are empty or the state is 2,
                    // the empty view is shown. Nothing is stepped back here, because there is no
                    // page counter.
                    if (viewModel.uc.requestState.get() != 3 && (viewModel.observableList.size() == 0 || viewModel.uc.requestState.get() == 2)) {
                        binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.vote_tip),
                                "暂无活动详情哦~", "");
                    } else {
                        // A state of 3 shows the error view, and its retry calls getVoteDetail.
                        if (viewModel.uc.requestState.get() == 3) {
                            binding.progressLayout.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    binding.progressLayout.showLoading();
                                    viewModel.getVoteDetail();
                                }
                            });
                            // Returns early so the error view is not replaced by the content view.
                            return;
                        }
                        // Clearing first makes each load, including one caused by a vote, replace
                        // the rows instead of appending duplicates.
                        list.clear();
                        list.addAll(viewModel.observableList);
                        adapter.notifyDataSetChanged();
                        binding.progressLayout.showContent();
                    }
                }
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        VoteOptionEntity entity = list.get(i);
        // The vote goes through unless vipVoteStatus is exactly "1". A null status passes, and a
        // status of "1" makes the click do nothing.
        if (entity != null && !"1".equals(entity.vipVoteStatus)) {
            viewModel.vote(entity.id);
        }
    }

}
