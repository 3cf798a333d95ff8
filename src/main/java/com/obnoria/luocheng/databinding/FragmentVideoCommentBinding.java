/*
 * Connects fragment_video_comment to a VideoCommentViewModel. The constructor maps eight views and
 * marks a full rebind. setViewModel sets bit 0x1 and requests a rebind, and executeBindings hands
 * the view model's refresh and load-more commands to the refresh layout through the mvvmhabit
 * adapters. The dirty bits decide the work: the one-time list setup needs 0x2, while either bit
 * sends the commands again. Flags are read and cleared under the object lock, so a change made
 * mid-pass schedules another pass.
 */
package com.obnoria.luocheng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.content.vm.VideoCommentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter;
import me.goldze.mvvmhabit.widget.progressActivity.ProgressActivity;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binds fragment_video_comment: refresh and load-more commands, plus a linear layout manager and
 * divider for the comment list on the first full bind. mDirtyFlags: 0x1 viewModel, 0x2 full rebind.
 */
public class FragmentVideoCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are views that only have an id. Slots 1 and 2, the refresh layout and the
        // list, are found by their binding tags because expressions target them.
        sViewsWithIds.put(R.id.progress_layout, 3);
        sViewsWithIds.put(R.id.et_comment, 4);
        sViewsWithIds.put(R.id.iv_collect, 5);
        sViewsWithIds.put(R.id.iv_like, 6);
        sViewsWithIds.put(R.id.iv_share, 7);
    }
    @NonNull
    public final EditText etComment;
    @NonNull
    public final ImageView ivCollect;
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressActivity progressLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Nullable
    private VideoCommentViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public FragmentVideoCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root, the refresh layout, the list and the five id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etComment = (EditText) bindings[4];
        this.ivCollect = (ImageView) bindings[5];
        this.ivLike = (ImageView) bindings[6];
        this.ivShare = (ImageView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressLayout = (ProgressActivity) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        // The list and the refresh layout carried binding tags only so they could be mapped, and
        // those tags are cleared here.
        this.recyclerView.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which replaces any pending 0x1. Both bits lead to the commands being
            // sent, so nothing is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only viewModel is accepted. Other ids return false, and a wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((VideoCommentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VideoCommentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORs in 0x1 so that a pending full rebind (0x2) is kept. For example, 0x2 | 0x1 gives
            // 0x3, and both branches run.
            mDirtyFlags |= 0x1L;
        }
        // Tells anyone observing this binding's properties that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings so the new commands reach the refresh layout on the next pass.
        super.requestRebind();
    }

    @Nullable
    public VideoCommentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once into a local so the whole pass uses the same instance, even if
        // setViewModel runs at the same time.
        VideoCommentViewModel viewModel = mViewModel;
        BindingCommand viewModelOnRefreshCommand = null;
        BindingCommand viewModelOnLoadMoreCommand = null;

        // Either bit (mask 0x3) means the commands may have changed. With a null view model, both
        // stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
            }
        }
        // Runs only on a full rebind. After a lone setViewModel the flags are 0x1, and 0x1 & 0x2
        // is 0, so the list setup is not repeated.
        if ((dirtyFlags & 0x2L) != 0) {
            // The screen never sets a LayoutManager, so the first full bind gives the list one.
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both commands are sent together on every 0x1 or 0x2 pass, so after
            // setViewModel(null) the refresh layout receives null for each.
            ViewAdapter.onLoadMoreCommand(this.refreshLayout, viewModelOnLoadMoreCommand);
            ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand);
        }
    }

    @NonNull
    public static FragmentVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentVideoCommentBinding>inflate(inflater, R.layout.fragment_video_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_video_comment, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVideoCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout, or one already bound (its tag was cleared to null), fails
        // this check and throws.
        if (!"layout/fragment_video_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoCommentBinding(bindingComponent, view);
    }
}
