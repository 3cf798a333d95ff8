/*
 * Binds the comment screen layout to a CommentViewModel. The constructor fills typed fields from a
 * mapped slot array, setViewModel sets dirty bit 1 and requests a pass, and executeBindings
 * applies work according to the bits. Bit 2, set by invalidateAll, installs a linear layout
 * manager and horizontal line manager on the list, and either bit rebinds the model's refresh and
 * load-more commands onto the refresh layout. The bits live in one long that is read and cleared
 * under the instance lock, so a setter on another thread and a running pass do not lose updates.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.content.vm.CommentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter;
import me.goldze.mvvmhabit.widget.progressActivity.ProgressActivity;
import me.goldze.mvvmhabit.widget.toolbar.ToolBarView;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etComment;
    @NonNull
    public final LinearLayout llComment;
    @NonNull
    public final ProgressActivity progressLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ToolBarView toolbarView;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit 1 means the view model changed, bit 2 a full invalidation, and 0 that no pass is
     * pending.
     */
    private long mDirtyFlags;
    @Nullable
    private CommentViewModel mViewModel;

    static {
        sIncludes = null;
        // Ids for views found by id, slots 3 to 6; slots 0 to 2 come from binding tags in the
        // layout and are the ones expressions touch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_view, 3);
        sViewsWithIds.put(R.id.progress_layout, 4);
        sViewsWithIds.put(R.id.ll_comment, 5);
        sViewsWithIds.put(R.id.et_comment, 6);
    }

    public ActivityCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Seven slots, indexes 0 to 6; each cast below throws ClassCastException if the layout's
        // view at that slot has another type.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etComment = (EditText) bindings[6];
        this.llComment = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.progressLayout = (ProgressActivity) bindings[4];
        this.recyclerView = (RecyclerView) bindings[2];
        // Slots 0 to 2 were found by binding tag; each tag is cleared once the view is held in a
        // field.
        this.recyclerView.setTag((Object) null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag((Object) null);
        this.toolbarView = (ToolBarView) bindings[3];
        setRootTag(root);
        // Sets bit 2 so the first pass also installs the list managers.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CommentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CommentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The bit is set under the lock so it cannot be lost while executeBindings is clearing the
        // flags at the same moment.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding that property BR.viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public CommentViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Model fields are read directly rather than observed, so only setViewModel or
        // invalidateAll mark work.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        BindingCommand viewModelOnRefreshCommand;
        BindingCommand viewModelOnLoadMoreCommand;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CommentViewModel viewModel = this.mViewModel;
        // Commands are read only when bit 1 or 2 is set and a model exists; otherwise both stay
        // null. Example: after the constructor the bits are 2, so with no model yet both commands
        // are null and are still pushed to the refresh layout below.
        if ((dirtyFlags & 3) == 0 || viewModel == null) {
            viewModelOnRefreshCommand = null;
            viewModelOnLoadMoreCommand = null;
        } else {
            viewModelOnRefreshCommand = viewModel.onRefreshCommand;
            viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
        }
        // Bit 2 only: a setViewModel call alone (bits 1) leaves the managers installed earlier in
        // place.
        if ((dirtyFlags & 2) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
            ViewAdapter.setLineManager(this.recyclerView, LineManagers.horizontal());
        }
        // Runs on bit 1 or 2. Example: setViewModel after the first pass leaves bits 1, and 1 & 3
        // is 1, so the new model's commands replace the null ones.
        if ((dirtyFlags & 3) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter.onLoadMoreCommand(this.refreshLayout, viewModelOnLoadMoreCommand);
            me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand);
        }
    }

    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and not attached; bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_comment, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Accepts only this layout's root tag; a null tag or any other throws with the tag shown.
        if ("layout/activity_comment_0".equals(tag)) {
            return new ActivityCommentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
}
