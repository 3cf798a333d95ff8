/*
 * Screen for reading and adding comments on a content item whose id arrives in the "data" intent
 * extra. Paging and display work the same way as the video comment fragment. uc.requestState
 * switches between list, empty and error views, and viewModel.page is decremented when a load-more
 * request finds no items. Comments are sent through addVideoComment when the keyboard's send
 * action fires. This screen has no login check and no collect, like or share buttons.
 */
package com.obnoria.luocheng.module.content.v;

import android.databinding.Observable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityCommentBinding;
import com.obnoria.luocheng.module.content.adapter.VideoCommentAdapter;
import com.obnoria.luocheng.module.content.entity.VideoCommentEntity;
import com.obnoria.luocheng.module.content.vm.CommentViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class CommentActivity extends BaseActivity<ActivityCommentBinding, CommentViewModel> implements BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener {
    private VideoCommentAdapter adapter;
    private List<VideoCommentEntity> list = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_comment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CommentViewModel initViewModel() {
        // The "data" extra holds the content id string, which is passed straight to
        // CommentViewModel.
        String contentId = getIntent().getStringExtra("data");
        return new CommentViewModel(this, contentId);
    }

    @Override
    public void initViewObservable() {
        adapter = new VideoCommentAdapter(R.layout.item_video_comment, list);
        // Item clicks are routed to onItemClick, which takes no action.
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.progressLayout.showLoading();
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Both refresh and load-more indicators are stopped on every state change. A state
                // of 0 makes no further change.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (viewModel.uc.requestState.get() != 0) {
                    // Any state other than 3 with no items, or state 2, means there is no more
                    // data. Example: page 2 comes back empty, so page returns to 1 and load-more
                    // is turned off.
                    if (viewModel.uc.requestState.get() != 3 && (viewModel.observableList.size() == 0 || viewModel.uc.requestState.get() == 2)) {
                        if (viewModel.page > 1) {
                            viewModel.page -= 1;
                            binding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.tip), "暂无评论哦~", "");
                        }
                    } else {
                        if (viewModel.uc.requestState.get() == 3) {
                            // State 3 shows the error view with a retry button that calls
                            // getCommentList again. The return keeps the current rows.
                            binding.progressLayout.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    binding.progressLayout.showLoading();
                                    viewModel.getCommentList();
                                }
                            });
                            return;
                        }
                        // A page-1 result replaces the rows and turns load-more back on. Later
                        // pages are appended to list, which the adapter shares.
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
        // The send IME action routes the keyboard's send key to onEditorAction.
        binding.etComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        binding.etComment.setOnEditorActionListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (StringUtils.isEmpty(binding.etComment.getText().toString())) {
                ToastUtils.showShort("请输入评论内容");
                return false;
            } else {
                viewModel.addVideoComment(binding.etComment.getText().toString());
                binding.etComment.setText("");
            }
            return true;
        }
        return false;
    }
}
