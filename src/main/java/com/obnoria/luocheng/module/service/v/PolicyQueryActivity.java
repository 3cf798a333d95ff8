/*
 * Shows content items from PolicyQueryViewModel as a paged, pull-to-refresh list and opens a
 * tapped item in VideoContentActivity by its id. Each change of viewModel.uc.requestState drives
 * the screen: rows are copied from viewModel.observableList into this activity's list, an empty or
 * error view is shown, or the view model's shared page counter is stepped back.
 */
package com.obnoria.luocheng.module.service.v;

import android.content.Intent;
import android.databinding.Observable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityPolicyQueryBinding;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.messaggero.adapter.MessaggeroExpectAdapter;
import com.obnoria.luocheng.module.service.vm.PolicyQueryViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 政策查询
 */
public class PolicyQueryActivity extends BaseActivity<ActivityPolicyQueryBinding, PolicyQueryViewModel> implements BaseQuickAdapter.OnItemClickListener{

    private MessaggeroExpectAdapter adapter;
    /**
     * Same list object the adapter was built over; it is only cleared or appended to before
     * notifyDataSetChanged.
     */
    private List<ContentListEntity> list = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_policy_query;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public PolicyQueryViewModel initViewModel() {
        return new PolicyQueryViewModel(this);
    }

    @Override
    public void initViewObservable() {
        adapter = new MessaggeroExpectAdapter(R.layout.item_messaggero_expect, list);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.progressLayout.showLoading();
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Stopping both indicators on every change ends whichever gesture triggered the
                // request.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // A state of 0 leaves the screen as it is.
                if (viewModel.uc.requestState.get() != 0) {
                    // States other than 3 stop here if observableList is empty or the state is 2,
                    // so a state-2 page is never appended even when it has rows.
                    if (viewModel.uc.requestState.get() != 3 && (viewModel.observableList.size() == 0 || viewModel.uc.requestState.get() == 2)) {
                        // Example: page 2 comes back empty, page drops to 1 and load-more is
                        // disabled while existing rows stay; an empty first page shows the empty
                        // view.
                        if (viewModel.page > 1) {
                            viewModel.page--;
                            binding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.tip), "暂无信息报哦~", "");
                        }
                        return;
                    }
                    if (viewModel.uc.requestState.get() == 3) {
                        // The retry button restores the loading view and calls getContentList
                        // again for the same page.
                        binding.progressLayout.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.progressLayout.showLoading();
                                viewModel.getContentList();
                            }
                        });
                        return;
                    }
                    // A first-page result replaces all rows and turns load-more back on; any later
                    // page is appended.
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
        // position indexes this activity's list, which holds the rows the adapter was given.
        ContentListEntity entity = list.get(position);
        Intent intent = new Intent(this, VideoContentActivity.class);
        intent.putExtra("id", entity.id);
        startActivity(intent);
    }

}
