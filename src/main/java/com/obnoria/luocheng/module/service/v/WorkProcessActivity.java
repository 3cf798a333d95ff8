/*
 * Shows content items from WorkProcessViewModel as a paged, pull-to-refresh list and opens a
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
import com.obnoria.luocheng.databinding.ActivityWorkProcessBinding;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.messaggero.adapter.MessaggeroExpectAdapter;
import com.obnoria.luocheng.module.service.vm.WorkProcessViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * ■ 工作流程
 */
public class WorkProcessActivity extends BaseActivity<ActivityWorkProcessBinding, WorkProcessViewModel> implements BaseQuickAdapter.OnItemClickListener {

    private MessaggeroExpectAdapter adapter;
    /**
     * The adapter was built over this same list object; it is changed in place, then
     * notifyDataSetChanged redraws.
     */
    private List<ContentListEntity> list = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_work_process;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public WorkProcessViewModel initViewModel() {
        return new WorkProcessViewModel(this);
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
                // Both calls run on every change, so the active refresh or load-more indicator
                // always stops.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // When the state is 0 the list and status views are left untouched.
                if (viewModel.uc.requestState.get() != 0) {
                    // Unless the state is 3, an empty observableList or a state of 2 ends handling
                    // here, so state-2 rows are not added.
                    if (viewModel.uc.requestState.get() != 3 && (viewModel.observableList.size() == 0 || viewModel.uc.requestState.get() == 2)) {
                        // Example: page 3 returns no rows, page becomes 2 and load-more is turned
                        // off while shown rows stay; an empty page 1 gets the empty view.
                        if (viewModel.page > 1) {
                            viewModel.page--;
                            binding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.tip), "暂无信息报哦~", "");
                        }
                        return;
                    }
                    if (viewModel.uc.requestState.get() == 3) {
                        // Retry restores the loading view and calls getContentList again with the
                        // same page.
                        binding.progressLayout.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.progressLayout.showLoading();
                                viewModel.getContentList();
                            }
                        });
                        return;
                    }
                    // A page-1 result replaces every row and re-enables load-more; later pages are
                    // appended.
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
