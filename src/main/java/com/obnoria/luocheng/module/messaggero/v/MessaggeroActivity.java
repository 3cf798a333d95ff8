/*
 * Shows a paged list of periodicals and opens one when tapped. The activity owns the list the
 * adapter draws from. It listens for changes to the view model's requestState, then reads that
 * value, observableList and page to choose the empty view, the error view with retry, or appended
 * rows. A tap passes the item's id under "data" to MessaggeroExpectActivity.
 */
package com.obnoria.luocheng.module.messaggero.v;

import android.content.Intent;
import android.databinding.Observable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityMessaggeroBinding;
import com.obnoria.luocheng.module.messaggero.adapter.MessaggeroAdapter;
import com.obnoria.luocheng.module.messaggero.entity.PreiodicatEntity;
import com.obnoria.luocheng.module.messaggero.vm.MessaggeroViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class MessaggeroActivity extends BaseActivity<ActivityMessaggeroBinding, MessaggeroViewModel> implements BaseQuickAdapter.OnItemClickListener {

    private MessaggeroAdapter adapter;
    /**
     * Accumulates every page loaded so far. observableList holds only the latest response, and
     * this list is the adapter's data source.
     */
    private List<PreiodicatEntity> list = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_messaggero;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return BR.viewModel;
    }

    @Override
    public MessaggeroViewModel initViewModel() {
        return new MessaggeroViewModel(this);
    }

    @Override
    public void initViewObservable() {
        adapter = new MessaggeroAdapter(R.layout.item_messaggero,list);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.progressLayout.showLoading();
        // Every change ends any pull-to-refresh or load-more animation before its state is read,
        // so no spinner is left running whatever the outcome.
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // State 0 does nothing past stopping the spinners.
                if (viewModel.uc.requestState.get() != 0) {
                    // "No new rows" covers any state except 3 where observableList is empty, plus
                    // state 2 regardless of the list.
                    if (viewModel.uc.requestState.get() != 3 && (viewModel.observableList.size() == 0 || viewModel.uc.requestState.get() == 2)) {
                        // On a later page, the advance is undone and load-more is turned off. For
                        // example, an empty page 3 sets page back to 2 and leaves the loaded rows.
                        // On page 1 there is nothing to show, so the empty view appears.
                        if (viewModel.page > 1) {
                            viewModel.page--;
                            binding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.tip), "暂无信息报哦~", "");
                        }
                    } else {
                        if (viewModel.uc.requestState.get() == 3) {
                            binding.progressLayout.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    binding.progressLayout.showLoading();
                                    viewModel.getPreiodicatList();
                                }
                            });
                            // Returning here keeps the rows already in the list; retry shows
                            // loading again and repeats the request.
                            return;
                        }
                        // Page 1 means a first load or a refresh. Load-more is re-enabled in case
                        // an earlier end of paging turned it off, and old rows are dropped before
                        // the new ones are appended.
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the same list the adapter was built over, so the tapped row and the
        // entry match.
        PreiodicatEntity preiodicatEntity = list.get(position);
        if (preiodicatEntity!=null){
            Intent intent = new Intent(this, MessaggeroExpectActivity.class);
            intent.putExtra("data",preiodicatEntity.id);
            startActivity(intent);
        }
    }
}
