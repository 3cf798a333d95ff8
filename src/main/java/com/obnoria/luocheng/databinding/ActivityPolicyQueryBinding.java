/*
 * Manages the views of an inflated layout with a root LinearLayout, a SmartRefreshLayout, a
 * RecyclerView and a ProgressActivity, and binds a PolicyQueryViewModel's refresh and load-more
 * commands to the refresh layout. All views are looked up once in the constructor through
 * mapBindings. After that, a long of dirty bits tracks what to reapply. setViewModel sets 0x1 and
 * invalidateAll sets 0x2, both request a rebind, and executeBindings applies and resets the bits.
 * Instances are made by the static inflate or bind methods, and bind rejects a root whose layout
 * tag does not match.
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
import android.widget.LinearLayout;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.service.vm.PolicyQueryViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.widget.progressActivity.ProgressActivity;

public class ActivityPolicyQueryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the progress layout is mapped by id, into slot 3. The views in slots 0 to 2 are found
     * by binding tags, which the constructor clears afterwards on those three views alone.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress_layout, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressActivity progressLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    // variables
    @Nullable
    private PolicyQueryViewModel mViewModel;

    public ActivityPolicyQueryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length 4 must be larger than the highest slot used, 3. Each cast below throws
        // ClassCastException if the layout has another view type there.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressLayout = (ProgressActivity) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Because field initializers run once super(...) returns, mDirtyFlags is all ones here.
        // invalidateAll swaps that for 0x2, which still covers both blocks of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This plain assignment discards a pending 0x1. It does no harm, since the 0x3
                // test in executeBindings also matches 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included layouts or observed fields exist, so only a nonzero flag word means work
            // is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the viewModel variable. A value of another type throws
        // ClassCastException, and other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((PolicyQueryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PolicyQueryViewModel ViewModel) {
        // Set outside the lock. executeBindings takes one local copy after clearing the flags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Passing null is permitted, and the next pass then supplies null commands to both
        // refresh-layout adapters.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public PolicyQueryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the constructor passed 0), so only setViewModel and
        // invalidateAll can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset atomically under the lock. A view model set while the
        // pass runs therefore raises a new bit for a later pass, instead of being erased unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnoria.luocheng.module.service.vm.PolicyQueryViewModel viewModel = mViewModel;
        // Runs only for a full rebind, because the layout manager and line manager do not use the
        // view model. For example, flags 0x1 after setViewModel skip this block.
        if ((dirtyFlags & 0x2L) != 0) {
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
                me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        // Mask 0x3 accepts 0x1 (view model replaced) as well as 0x2 (full rebind), so both cases
        // rebind the load-more and refresh commands.
        if ((dirtyFlags & 0x3L) != 0) {
                me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter.onLoadMoreCommand(this.refreshLayout, (( viewModel != null) ? viewModel.onLoadMoreCommand : null));
                me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, (( viewModel != null) ? viewModel.onRefreshCommand : null));
        }
    }
    // dirty flag: 0x1L viewModel changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityPolicyQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPolicyQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root if attachToRoot is true, and
        // returns the resulting binding.
        return DataBindingUtil.<ActivityPolicyQueryBinding>inflate(inflater, R.layout.activity_policy_query, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPolicyQueryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPolicyQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, so the returned root is not attached to
        // any view group.
        return bind(inflater.inflate(R.layout.activity_policy_query, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPolicyQueryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPolicyQueryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Because equals is called on the literal, a view with no tag is rejected here as well,
        // and the message then shows "null".
        if (!"layout/activity_policy_query_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPolicyQueryBinding(bindingComponent, view);
    }
}
