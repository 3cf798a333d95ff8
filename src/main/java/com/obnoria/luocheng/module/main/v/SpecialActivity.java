/*
 * Lists the contents of one special topic. The "id" extra builds SpecialViewModel and the "name"
 * extra sets the toolbar title. Each change of the view model's requestState either copies
 * observableList into the adapter's list or switches the progress layout to its error or empty
 * view. Paging follows viewModel.page, which this activity lowers again when a later page comes
 * back empty. Clicking an item opens VideoContentActivity for it.
 */
package com.obnoria.luocheng.module.main.v;

import android.content.Intent;
import android.databinding.Observable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivitySpecialBinding;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.main.vm.SpecialViewModel;
import com.obnoria.luocheng.module.messaggero.adapter.MessaggeroExpectAdapter;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class SpecialActivity extends BaseActivity<ActivitySpecialBinding, SpecialViewModel> implements BaseQuickAdapter.OnItemClickListener{
    /**
     * Backing list for the adapter; it is rebuilt from viewModel.observableList on page 1 and
     * appended to on later pages.
     */
    private List<ContentListEntity> list = new ArrayList<>();
    private MessaggeroExpectAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.activity_special;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SpecialViewModel initViewModel() {
        String id = getIntent().getStringExtra("id");
        return new SpecialViewModel(this,id);
    }

    @Override
    public void initViewObservable() {
        String name = getIntent().getStringExtra("name");
        binding.toolbarView.setTitle(name+"专题");
        adapter = new MessaggeroExpectAdapter(R.layout.item_messaggero_expect,list);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.progressLayout.showLoading();
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The refresh and load-more indicators stop on every state change, including the
                // ignored state 0.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if(viewModel.uc.requestState.get()== 0){
                    return;
                }
                // State 3 always enters this branch and shows the error view, and state 2 always
                // goes to the else branch; any other non-zero state enters here only if the
                // request returned items.
                if ((viewModel.observableList.size()!=0||viewModel.uc.requestState.get()==3)&&viewModel.uc.requestState.get()!=2) {

                    if(viewModel.uc.requestState.get()== 3){
                        binding.progressLayout.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry goes back to the loading view before requesting again, so
                                // the next state change replaces it.
                                binding.progressLayout.showLoading();
                                viewModel.getContentList();
                            }
                        });
                        return;
                    }
                    // A first-page result replaces the list and turns load more back on, which an
                    // earlier empty page may have turned off.
                    if(viewModel.page==1){
                        binding.refreshLayout.setEnableLoadMore(true);
                        list.clear();
                    }
                    list.addAll(viewModel.observableList);
                    adapter.notifyDataSetChanged();
                    binding.progressLayout.showContent();
                }else {
                    // Example: an empty result for page 3 sets page back to 2 and turns off load
                    // more; an empty first page shows the empty view instead.
                    if(viewModel.page>1){
                        viewModel.page = viewModel.page-1;
                        binding.refreshLayout.setEnableLoadMore(false);
                    }else {
                        binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.tip), "暂无信息报哦~", "");
                    }

                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes this activity's own list, the one handed to the adapter.
        ContentListEntity entity = list.get(position);
        Intent intent = new Intent(this, VideoContentActivity.class);
        intent.putExtra("id", entity.id);
        startActivity(intent);
    }
}
