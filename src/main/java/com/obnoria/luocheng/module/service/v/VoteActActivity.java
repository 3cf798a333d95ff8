/*
 * Shows vote activities from VoteActViewModel as a paged, pull-to-refresh list, opening a tapped
 * vote in VoteDetailActivity, or the login screen first if the user is not logged in. Each change
 * of viewModel.uc.requestState drives the screen: rows are copied from viewModel.observableList,
 * an empty or error view is shown, or the view model's shared page counter is stepped back.
 * onResume resets that counter to 1 and requests the list again.
 */
package com.obnoria.luocheng.module.service.v;

import android.content.Intent;
import android.databinding.Observable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityVoteActBinding;
import com.obnoria.luocheng.module.login.v.LoginActivity;
import com.obnoria.luocheng.module.personalCenter.entity.VoteEntity;
import com.obnoria.luocheng.module.personalCenter.v.VoteDetailActivity;
import com.obnoria.luocheng.module.service.adapter.VoteActAdapter;
import com.obnoria.luocheng.module.service.vm.VoteActViewModel;
import com.obnoria.luocheng.util.LoginHelp;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 投票活动
 */
public class VoteActActivity extends BaseActivity<ActivityVoteActBinding, VoteActViewModel> implements BaseQuickAdapter.OnItemClickListener {

    private VoteActAdapter adapter;
    /**
     * The adapter is built over this list; rows change only through clear and addAll here followed
     * by notifyDataSetChanged.
     */
    private List<VoteEntity> list = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_vote_act;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public VoteActViewModel initViewModel() {
        return new VoteActViewModel(this);
    }

    @Override
    public void initViewObservable() {
        adapter = new VoteActAdapter(R.layout.item_mine_vote, list);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.progressLayout.showLoading();
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Both indicators stop on every state change, whichever of refresh or load-more is
                // running.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // A state of 0 does nothing beyond stopping the indicators.
                if (viewModel.uc.requestState.get() != 0) {
                    // A state other than 3 stops here when observableList is empty or the state is
                    // 2; a state-2 result is never appended even if it has rows.
                    if (viewModel.uc.requestState.get() != 3 && (viewModel.observableList.size() == 0 || viewModel.uc.requestState.get() == 2)) {
                        // Example: load-more for page 4 returns nothing, page goes back to 3 and
                        // load-more is switched off; an empty page 1 shows the empty view.
                        if (viewModel.page > 1) {
                            viewModel.page--;
                            binding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.vote_tip), "暂未参与投票活动哦~", "");
                        }
                        return;
                    }
                    if (viewModel.uc.requestState.get() == 3) {
                        // Retry shows loading and calls getVoteList for the unchanged page.
                        binding.progressLayout.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.progressLayout.showLoading();
                                viewModel.getVoteList();
                            }
                        });
                        return;
                    }
                    // Page 1 clears old rows and re-enables load-more, so the refetch in onResume
                    // replaces the list instead of duplicating it.
                    if (viewModel.page == 1) {
                        binding.refreshLayout.setEnableLoadMore(true);
                        list.clear();
                    }
                    list.addAll(viewModel.observableList);
                    adapter.notifyDataSetChanged();
                    binding.progressLayout.showContent();
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a login the tap only opens LoginActivity; onResume reloads the list when the
        // user comes back.
        if (!LoginHelp.isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }

        // position indexes this activity's list, which holds the rows the adapter was given.
        VoteEntity entity = list.get(position);
        if (entity != null) {
            Intent intent = new Intent(this, VoteDetailActivity.class);
            intent.putExtra("id", entity.id);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the vote list from page 1 every time the screen resumes, including on return
        // from the login or detail screen.
        viewModel.page = 1;
        // The result reaches the screen through the requestState callback registered in
        // initViewObservable.
        viewModel.getVoteList();
    }

}
