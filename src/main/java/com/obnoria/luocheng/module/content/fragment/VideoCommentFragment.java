/*
 * Displays the paged comments for one content item, with a field for posting a comment and buttons
 * to collect, like and share it. The item comes from the "entity" argument, which is read while
 * the view model is created, and its contentExt.contentId is passed to VideoCommentViewModel. The
 * view model reports back through observable fields in viewModel.uc. requestState decides whether
 * the list, the empty view or the error view is shown. addCollectState and addLikeState each
 * trigger getShareContent, and the resulting shareState change redraws the collect and like icons.
 * Collecting, liking, sharing and commenting each check LoginHelp.isLogin first and open
 * LoginActivity when the user is not logged in.
 */
package com.obnoria.luocheng.module.content.fragment;

import android.databinding.Observable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.FragmentVideoCommentBinding;
import com.obnoria.luocheng.module.content.adapter.VideoCommentAdapter;
import com.obnoria.luocheng.module.content.entity.ContentDetailEntity;
import com.obnoria.luocheng.module.content.entity.VideoCommentEntity;
import com.obnoria.luocheng.module.content.vm.VideoCommentViewModel;
import com.obnoria.luocheng.module.login.v.LoginActivity;
import com.obnoria.luocheng.util.LoginHelp;
import com.obnoria.luocheng.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class VideoCommentFragment extends BaseFragment<FragmentVideoCommentBinding, VideoCommentViewModel> implements TextView.OnEditorActionListener {
    /**
     * Built over list, so filling list and calling notifyDataSetChanged is how new rows reach the
     * screen.
     */
    private VideoCommentAdapter adapter;
    private List<VideoCommentEntity> list = new ArrayList<>();
    /**
     * Set in initViewModel; the collect click handler later passes it to addCollect.
     */
    private ContentDetailEntity entity;

    @Override
    public int initContentView() {
        return R.layout.fragment_video_comment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public VideoCommentViewModel initViewModel() {
        // Expects a Serializable ContentDetailEntity under "entity" with contentExt filled in,
        // because contentId is read from it right away.
        entity = (ContentDetailEntity) getArguments().getSerializable("entity");
        return new VideoCommentViewModel(getActivity(), entity.contentExt.contentId);
    }

    @Override
    public void initViewObservable() {
        adapter = new VideoCommentAdapter(R.layout.item_video_comment, list);
        binding.recyclerView.setAdapter(adapter);
        binding.progressLayout.showLoading();
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Both refresh and load-more indicators are stopped on every state change,
                // whatever the outcome, so neither keeps spinning.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // A state of 0 changes nothing on screen apart from stopping the indicators.
                if (viewModel.uc.requestState.get() != 0) {
                    // This branch handles any state other than 3 that returned no items, and also
                    // state 2 whatever the list size.
                    if (viewModel.uc.requestState.get() != 3 && (viewModel.observableList.size() == 0 || viewModel.uc.requestState.get() == 2)) {
                        // Example: a load-more request for page 3 comes back empty, so page drops
                        // back to 2 and load-more is turned off. On page 1 the same result shows
                        // the empty view instead.
                        if (viewModel.page > 1) {
                            viewModel.page -= 1;
                            binding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.tip), "暂无评论内容，抢沙发吧~", "");
                        }
                    } else {
                        if (viewModel.uc.requestState.get() == 3) {
                            // State 3 shows the error view, and its retry button goes back to
                            // loading and calls getCommentList. The return keeps the list
                            // untouched.
                            binding.progressLayout.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    binding.progressLayout.showLoading();
                                    viewModel.getCommentList();
                                }
                            });
                            return;
                        }
                        // A page-1 result replaces the rows and turns load-more back on after an
                        // earlier end-of-list. Results for later pages are appended.
                        if (viewModel.page == 1) {
                            binding.refreshLayout.setEnableLoadMore(true);
                            list.clear();
                        }
                        // Copies whatever viewModel.observableList holds at this moment into the
                        // adapter's list.
                        list.addAll(viewModel.observableList);
                        adapter.notifyDataSetChanged();
                        binding.progressLayout.showContent();
                    }
                }
            }
        });
        // Setting the send IME action routes the keyboard's send key to onEditorAction.
        binding.etComment.requestFocus();
        binding.etComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        binding.etComment.setOnEditorActionListener(this);
        binding.ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginHelp.isLogin()) {
                    startActivity(LoginActivity.class);
                } else {
                    // Calls addCollect unless the share content is loaded and marks the item as
                    // collected ("1"). If the share content is not loaded yet, the item counts as
                    // not collected.
                    if (!(viewModel.shareContentEntity != null && "1".equals(viewModel.shareContentEntity.userCollectFlag))) {
                        viewModel.addCollect(entity);
                    }
                }
            }
        });
        // After a collect, the share content is fetched again so the shareState callback can
        // redraw the icons from the new flags.
        viewModel.uc.addCollectState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.getShareContent();
            }
        });
        viewModel.uc.addLikeState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.getShareContent();
            }
        });
        viewModel.uc.shareState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Does nothing until share content has loaded; after that, "1" selects the filled
                // icon and any other value the plain one.
                if (viewModel.shareContentEntity != null) {
                    if ("1".equals(viewModel.shareContentEntity.userCollectFlag)) {
                        binding.ivCollect.setImageResource(R.mipmap.collect01);
                    } else {
                        binding.ivCollect.setImageResource(R.mipmap.collect);
                    }
                    if ("1".equals(viewModel.shareContentEntity.userUpsFlag)) {
                        binding.ivLike.setImageResource(R.mipmap.praise01);
                    } else {
                        binding.ivLike.setImageResource(R.mipmap.praise);
                    }
                }
            }
        });
        binding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping share does nothing before the share content loads. Only shareUrl is
                // passed on; the other arguments are empty strings.
                if (viewModel.shareContentEntity != null) {
                    if (!LoginHelp.isLogin()) {
                        startActivity(LoginActivity.class);
                    } else {
                        ShareUtil.share(getActivity(), "", "", viewModel.shareContentEntity.shareUrl, "");
                    }
                }
            }
        });
        binding.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginHelp.isLogin()) {
                    startActivity(LoginActivity.class);
                } else {
                    // Like mirrors collect, but checks userUpsFlag and calls like().
                    if (!(viewModel.shareContentEntity != null && "1".equals(viewModel.shareContentEntity.userUpsFlag))) {
                        viewModel.like();
                    }
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (StringUtils.isEmpty(binding.etComment.getText().toString())) {
                ToastUtils.showShort("请输入评论内容");
                return false;
            } else {
                if (!LoginHelp.isLogin()) {
                    startActivity(LoginActivity.class);
                    return false;
                }
                viewModel.commentRecord(binding.etComment.getText().toString());
                // The field is cleared only after commentRecord has been given the text.
                binding.etComment.setText("");
            }
            return true;
        }
        return false;
    }
}
