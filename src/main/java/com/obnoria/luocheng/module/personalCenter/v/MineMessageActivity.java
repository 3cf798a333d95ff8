/*
 * Shows the user's messages in a paged, pull-to-refresh list driven by the view model's
 * uc.requestState code, using the same load, empty, error and paging handling as the other
 * personal-center lists. Tapping a row passes that message's id to the view model's setMsg. The
 * list field is shared with the adapter, so changes to it become visible once notifyDataSetChanged
 * is called.
 */
package com.obnoria.luocheng.module.personalCenter.v;

import android.databinding.Observable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityMineMessageBinding;
import com.obnoria.luocheng.module.personalCenter.adapter.MineMessageAdapter;
import com.obnoria.luocheng.module.personalCenter.entity.MessageEntity;
import com.obnoria.luocheng.module.personalCenter.vm.MineMessageViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class MineMessageActivity extends BaseActivity<ActivityMineMessageBinding, MineMessageViewModel> implements BaseQuickAdapter.OnItemClickListener {


    private MineMessageAdapter adapter;
    /**
     * The same list instance is handed to MineMessageAdapter, so it must be changed in place and
     * not reassigned.
     */
    private List<MessageEntity> list = new ArrayList<>();
    @Override
    public int initContentView() {
        return R.layout.activity_mine_message;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MineMessageViewModel initViewModel() {
        return new MineMessageViewModel(this);
    }

    @Override
    public void initViewObservable() {
        adapter = new MineMessageAdapter(R.layout.item_mine_message, list);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.progressLayout.showLoading();
        // Fires on each change of requestState and stops both refresh and load-more spinners
        // before it looks at the code.
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (viewModel.uc.requestState.get() != 0) {
                    // Covers the cases where the state is not 3 and either the page came back
                    // empty or the state is 2.
                    if (viewModel.uc.requestState.get() != 3 && (viewModel.observableList.size() == 0 || viewModel.uc.requestState.get() == 2)) {
                        // An empty later page steps page back by one and turns off load-more. For
                        // example, an empty page 2 restores page to 1.
                        if (viewModel.page > 1) {
                            viewModel.page = viewModel.page - 1;
                            binding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            // An empty first page shows the empty view with the message tip image.
                            binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.message_tip),
                                    "暂无消息内容哦~", "");
                        }
                    } else {
                        // A state of 3 shows the error view, and its retry reloads through
                        // getMessageList.
                        if (viewModel.uc.requestState.get() == 3) {
                            binding.progressLayout.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    binding.progressLayout.showLoading();
                                    viewModel.getMessageList();
                                }
                            });
                            // Returns early so the success steps below do not override the error
                            // view.
                            return;
                        }
                        // Page 1 clears old rows and turns load-more back on, while later pages
                        // are appended after the existing rows.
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
        // The position indexes the same list the adapter shows, so the entity is the tapped row.
        MessageEntity entity = list.get(i);
        if (entity != null) {
            viewModel.setMsg(entity.id);
        }
    }
}
