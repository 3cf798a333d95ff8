/*
 * Lists the user's collected items of one kind with pull-to-refresh and paging. The view model is
 * built with argument 2. initViewObservable puts a MineCollectAdapter over list and listens on
 * viewModel.uc.requestState. Every change stops both spinners, then shows an error with retry,
 * replaces or extends list from viewModel.observableList, steps page back after an empty later
 * page, or shows the empty view. Items open VideoContentActivity by soureId and are deleted by id
 * after confirmation.
 */
package com.obnoria.luocheng.module.personalCenter.fragment;

import android.content.Intent;
import android.databinding.Observable;
import android.view.View;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.FragmentCollectBinding;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.personalCenter.adapter.MineCollectAdapter;
import com.obnoria.luocheng.module.personalCenter.entity.CollectEntity;
import com.obnoria.luocheng.module.personalCenter.vm.CollectViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.widget.dialog.TipDialog;

public class NewsCollectFragment extends BaseFragment<FragmentCollectBinding, CollectViewModel> implements MineCollectAdapter.OnItemClickListener {

    private MineCollectAdapter adapter;
    /**
     * Rows handed to the adapter; page 1 results replace its contents and later pages are
     * appended.
     */
    private List<CollectEntity> list = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.fragment_collect;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CollectViewModel initViewModel() {
        // The 2 is the only difference from PhotosCollectFragment (1) and VideoCollectFragment
        // (4).
        return new CollectViewModel(getActivity(),2);
    }

    @Override
    public void initViewObservable() {
        adapter = new MineCollectAdapter(getActivity(), list);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.progressLayout.showLoading();

        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Both spinners stop on every change, whatever the state, so none keeps spinning
                // after an error or empty page.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // State 0 changes nothing else. State 3 always reaches the error view. State 2 is
                // handled like an empty result even when observableList has items.
                if (viewModel.uc.requestState.get() != 0) {
                    //有数据或请求失败
                    if ((viewModel.observableList.size() != 0 || viewModel.uc.requestState.get() == 3) && viewModel.uc.requestState.get() != 2) {
                        if (viewModel.uc.requestState.get() == 3) {
                            //服务器错误,点击后重新加载
                            binding.progressLayout.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    binding.progressLayout.showLoading();
                                    viewModel.getCollectList();
                                }
                            });
                            // Returning here leaves list and the adapter as they were; only the
                            // error view changes.
                            return;
                        }
                        //如果第几页是 1 就清除原来的数据替换成新数据
                        if (viewModel.page == 1) {
                            // Needed because an empty later page turns load-more off; without it a
                            // refresh would leave it off.
                            binding.refreshLayout.setEnableLoadMore(true);
                            list.clear();
                        }
                        //添加数据
                        list.addAll(viewModel.observableList);
                        //更新界面
                        adapter.notifyDataSetChanged();
                        binding.progressLayout.showContent();
                    } else if (viewModel.page > 1) {
                        //没有更多数据了
                        viewModel.page--;
                        // E.g. page 3 returning nothing sets page back to 2 and turns load-more
                        // off; rows already in list stay shown.
                        binding.refreshLayout.setEnableLoadMore(false);
                    } else {
                        // Reached on page 1 or lower with no items, or with state 2.
                        binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.no), "暂无收藏内容哦~", "");
                    }
                }
            }
        });

    }

    @Override
    public void onItemClick(CollectEntity entity) {
        Intent intent = new Intent(getActivity(), VideoContentActivity.class);
        intent.putExtra("id", entity.soureId);
        startActivity(intent);
    }

    @Override
    public void onItemDelete(CollectEntity entity) {
        // Nothing is deleted unless the positive button is pressed; the record's own id, not
        // soureId, goes to delCollect.
        new TipDialog(getActivity())
                .builder()
                .setMsg("您确定要删除吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.delCollect(entity.id);
                    }
                })
                .show();
    }
}
