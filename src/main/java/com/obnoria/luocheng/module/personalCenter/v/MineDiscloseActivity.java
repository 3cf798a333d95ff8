/*
 * Lists the user's disclosure posts in a paged, pull-to-refresh list and lets them open or delete
 * each one. The view model loads pages and publishes a result code in uc.requestState, and this
 * screen watches that code to update the local list, paging state and loading, empty or error
 * views. A tapped item is passed as a Serializable extra to DiscloseContentActivity, and deleting
 * goes through a confirmation dialog to the view model.
 */
package com.obnoria.luocheng.module.personalCenter.v;

import android.content.Intent;
import android.databinding.Observable;
import android.view.View;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityMineDiscloseBinding;
import com.obnoria.luocheng.module.personalCenter.adapter.MineDiscloseAdapter;
import com.obnoria.luocheng.module.personalCenter.entity.DiscloseEntity;
import com.obnoria.luocheng.module.personalCenter.vm.MineDiscloseViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.widget.dialog.TipDialog;

public class MineDiscloseActivity extends BaseActivity<ActivityMineDiscloseBinding, MineDiscloseViewModel> implements MineDiscloseAdapter.OnItemClickListener {


    private MineDiscloseAdapter adapter;
    /**
     * Backs the adapter. Page 1 results replace its contents, and later pages are appended to it.
     */
    private List<DiscloseEntity> list = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_mine_disclose;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MineDiscloseViewModel initViewModel() {
        return new MineDiscloseViewModel(this);
    }

    @Override
    public void initViewObservable() {
        adapter = new MineDiscloseAdapter(this, list);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.progressLayout.showLoading();
        // Runs on every change of requestState, and first stops any refresh or load-more spinner.
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // A state of 0 changes nothing beyond stopping the spinners.
                if (viewModel.uc.requestState.get() != 0) {
                    // Reached when the state is not 3 and either the returned page is empty or the
                    // state is 2.
                    if (viewModel.uc.requestState.get() != 3 && (viewModel.observableList.size() == 0 || viewModel.uc.requestState.get() == 2)) {
                        // On a later page, the page number is stepped back and load-more is turned
                        // off. For example, if page 3 comes back empty, page returns to 2 and the
                        // list stays as it was.
                        if (viewModel.page > 1) {
                            viewModel.page = viewModel.page - 1;
                            binding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            // On page 1, no results means the empty view with the disclosure tip
                            // image.
                            binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.tip),
                                    "暂无爆料信息哦~", "");
                        }
                    } else {
                        // A state of 3 shows the error view, whose retry shows loading and calls
                        // getDiscloseList again.
                        if (viewModel.uc.requestState.get() == 3) {
                            binding.progressLayout.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    binding.progressLayout.showLoading();
                                    viewModel.getDiscloseList();
                                }
                            });
                            // Returns early so the error view is not replaced by showContent
                            // below.
                            return;
                        }
                        // A first-page result turns load-more back on, in case an earlier empty
                        // page turned it off, and drops the old rows before appending.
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
    public void onItemClick(DiscloseEntity e) {
        Intent intent = new Intent(this, DiscloseContentActivity.class);
        // DiscloseEntity must be Serializable for this extra, and the key matches the one the
        // detail screen reads.
        intent.putExtra("entity", e);
        startActivity(intent);
    }

    @Override
    public void onItemDelete(DiscloseEntity e) {
        // Nothing is deleted until the user confirms. Only the positive button calls delDisclose
        // with the entity's id.
        new TipDialog(this)
                .builder()
                .setMsg("您确定要删除吗？")
                .setPositiveButton("确定",new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        viewModel.delDisclose(e.id);
                    }
                })
                .show();
    }
}
