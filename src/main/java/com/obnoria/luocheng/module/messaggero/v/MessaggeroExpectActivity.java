/*
 * Lists the content items of one periodical, using the same paging and state handling as the
 * periodical list. The periodical id arrives in the launching intent under "data" and is handed to
 * the view model when it is created. Requests and retries go through getContentList. Tapping an
 * item starts VideoContentActivity with that item's id under "id".
 */
package com.obnoria.luocheng.module.messaggero.v;

import android.content.Intent;
import android.databinding.Observable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityMessaggeroExpectBinding;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.messaggero.adapter.MessaggeroExpectAdapter;
import com.obnoria.luocheng.module.messaggero.vm.MessaggeroExpectViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class MessaggeroExpectActivity extends BaseActivity<ActivityMessaggeroExpectBinding, MessaggeroExpectViewModel> implements BaseQuickAdapter.OnItemClickListener {
    
    private MessaggeroExpectAdapter adapter;
    private List<ContentListEntity> list = new ArrayList<>();
    
    @Override
    public int initContentView() {
        return R.layout.activity_messaggero_expect;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return BR.viewModel;
    }

    @Override
    public MessaggeroExpectViewModel initViewModel() {
        // The key matches what MessaggeroActivity puts in its intent. getStringExtra returns null
        // if the extra is absent, and that null is passed on unchanged.
        String periodicalId = getIntent().getStringExtra("data");
        return new MessaggeroExpectViewModel(this, periodicalId);
    }

    @Override
    public void initViewObservable() {
        adapter = new MessaggeroExpectAdapter(R.layout.item_messaggero_expect,list);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.progressLayout.showLoading();
        // Runs after the adapter is attached, so the first change can add rows to a list the
        // adapter already draws.
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // Changes that land on state 0 are ignored apart from stopping the spinners.
                if (viewModel.uc.requestState.get() != 0) {
                    if (viewModel.uc.requestState.get() != 3 && (viewModel.observableList.size() == 0 || viewModel.uc.requestState.get() == 2)) {
                        // Suppose a load-more for page 2 comes back with nothing. page returns to
                        // 1 and load-more is disabled, so the same page is not requested again
                        // until a refresh re-enables it.
                        if (viewModel.page > 1) {
                            viewModel.page--;
                            binding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            // Reached only on page 1 with nothing to show, such as a periodical
                            // with no items or a first response in state 2.
                            binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.tip), "暂无信息报哦~", "");
                        }
                    } else {
                        // State 3 shows the error view and leaves the list as it is. A tap on it
                        // shows loading and calls getContentList again.
                        if (viewModel.uc.requestState.get() == 3) {
                            binding.progressLayout.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    binding.progressLayout.showLoading();
                                    viewModel.getContentList();
                                }
                            });
                            return;
                        }
                        // Page 1 replaces the whole list, so a refresh does not duplicate rows
                        // that were already loaded.
                        if (viewModel.page == 1) {
                            binding.refreshLayout.setEnableLoadMore(true);
                            list.clear();
                        }
                        // Appends only the latest response. After pages 1 and 2 with 10 items
                        // each, the list holds 20.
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
        // The adapter was built over this list, so position maps straight onto it.
        ContentListEntity item = list.get(position);
        Intent intent = new Intent(MessaggeroExpectActivity.this, VideoContentActivity.class);
        intent.putExtra("id",item.id);
        startActivity(intent);
    }
}
