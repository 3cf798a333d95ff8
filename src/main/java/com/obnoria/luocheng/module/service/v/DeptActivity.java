/*
 * Shows department entries from DeptViewModel as a paged, pull-to-refresh list and opens a tapped
 * entry in VideoContentActivity by its id. Each change of viewModel.uc.requestState drives the
 * screen: rows are copied from viewModel.observableList into this activity's list, or an empty or
 * error view is shown, or the view model's shared page counter is stepped back.
 */
package com.obnoria.luocheng.module.service.v;

import android.content.Intent;
import android.databinding.Observable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityDeptBinding;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.messaggero.adapter.MessaggeroExpectAdapter;
import com.obnoria.luocheng.module.service.vm.DeptViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 部门职责
 */
public class DeptActivity extends BaseActivity<ActivityDeptBinding, DeptViewModel>  implements BaseQuickAdapter.OnItemClickListener{

    private MessaggeroExpectAdapter adapter;
    /**
     * The adapter is built over this list object; rows change only by clearing or appending here
     * and then calling notifyDataSetChanged.
     */
    private List<ContentListEntity> list = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_dept;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public DeptViewModel initViewModel() {
        return new DeptViewModel(this);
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
                // Both indicators are stopped on every state change, so whichever of refresh or
                // load-more started the request ends.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // Apart from stopping the indicators, a state of 0 changes nothing.
                if (viewModel.uc.requestState.get() != 0) {
                    // Any state but 3 ends here when observableList is empty or the state is 2;
                    // with state 2 even a non-empty observableList is not appended.
                    if (viewModel.uc.requestState.get() != 3 && (viewModel.observableList.size() == 0 || viewModel.uc.requestState.get() == 2)) {
                        // Example: an empty load-more for page 3 sets page back to 2 and turns
                        // load-more off, keeping the rows shown; an empty page 1 shows the empty
                        // view instead.
                        if (viewModel.page > 1) {
                            viewModel.page--;
                            binding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.vote_tip), "暂无内容哦~", "");
                        }
                        return;
                    }
                    if (viewModel.uc.requestState.get() == 3) {
                        // Retry shows loading again and re-requests the unchanged current page.
                        binding.progressLayout.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.progressLayout.showLoading();
                                viewModel.getDeptList();
                            }
                        });
                        return;
                    }
                    // Page 1 replaces the rows and re-enables load-more, which an earlier
                    // end-of-data result may have turned off; later pages append.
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
        if (entity != null) {
            Intent intent = new Intent(this, VideoContentActivity.class);
            intent.putExtra("id", entity.id);
            startActivity(intent);
        }
    }

}
