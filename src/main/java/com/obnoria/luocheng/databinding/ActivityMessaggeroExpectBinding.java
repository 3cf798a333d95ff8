/*
 * Binds the activity_messaggero_expect layout to a MessaggeroExpectViewModel. It keeps the root
 * LinearLayout, a SmartRefreshLayout, a RecyclerView and a ProgressActivity, and it hands the view
 * model's load-more and refresh commands to the refresh layout. mDirtyFlags records what must be
 * reapplied: 0x1 for a changed view model and 0x2 for the fixed list setup. setViewModel and
 * invalidateAll raise bits and request a rebind, and executeBindings then consumes those bits and
 * updates only what they cover. The bind methods verify the root's tag before the constructor
 * runs, and the constructor schedules the first pass.
 */
package com.obnoria.luocheng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.messaggero.vm.MessaggeroExpectViewModel;

public class ActivityMessaggeroExpectBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 3 is filled by looking up the progress layout's id; the remaining slots come from
        // binding tags on the views.
        sViewsWithIds.put(R.id.progress_layout, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final me.goldze.mvvmhabit.widget.progressActivity.ProgressActivity progressLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    // variables
    @Nullable
    private MessaggeroExpectViewModel mViewModel;

    public ActivityMessaggeroExpectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One tree walk fills 4 slots, indexed as the casts below read them: 0 is the root, 1 the
        // refresh layout, 2 the recycler view and 3 the progress layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The lookup tags are removed from the tag-mapped views; progressLayout is left untouched
        // because its slot came from its id.
        this.mboundView0.setTag(null);
        this.progressLayout = (me.goldze.mvvmhabit.widget.progressActivity.ProgressActivity) bindings[3];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, so list setup and command binding happen even before any view
        // model is set.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, which discards a waiting 0x1. That change is still covered,
     * because the command block checks 0x3 and rereads the view model whenever 0x2 is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id BR.viewModel is the only one accepted; any other id returns false. A wrong
        // type throws ClassCastException, and null is allowed.
        if (BR.viewModel == variableId) {
            setViewModel((MessaggeroExpectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MessaggeroExpectViewModel ViewModel) {
        // The field is written before the flag so the pass sees the new value; a null view model
        // yields null commands.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of BR.viewModel are notified before the rebind for the 0x1 bit is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public MessaggeroExpectViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because 0 observed fields were passed to super and so no field
        // change can dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step keeps any bits set by a concurrent
        // setter for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.obnoria.luocheng.module.messaggero.vm.MessaggeroExpectViewModel viewModel = mViewModel;

        // Either bit enters this block: flags of 0x1 give 0x1 & 0x3 = 1 and flags of 0x2 give 2,
        // and both are non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        // The linear layout manager and the horizontal line manager are applied only when 0x2 is
        // set, never after a view-model change alone.
        if ((dirtyFlags & 0x2L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Null commands are passed here when no view model is set.
            me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter.onLoadMoreCommand(this.refreshLayout, viewModelOnLoadMoreCommand);
            me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): static bindings
    flag mapping end*/

    @NonNull
    public static ActivityMessaggeroExpectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessaggeroExpectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMessaggeroExpectBinding>inflate(inflater, R.layout.activity_messaggero_expect, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMessaggeroExpectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessaggeroExpectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment; bind then checks the tag and constructs the
        // binding.
        return bind(inflater.inflate(R.layout.activity_messaggero_expect, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMessaggeroExpectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessaggeroExpectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a root that is tagged for another layout or has no tag, since equals on a
        // null tag returns false.
        if (!"layout/activity_messaggero_expect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessaggeroExpectBinding(bindingComponent, view);
    }
}
