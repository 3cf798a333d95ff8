/*
 * Binds the department list layout to a DeptViewModel. The constructor pulls four views from a
 * mapped slot array into fields, setViewModel sets bit 1 and asks for a pass, and invalidateAll
 * sets bit 2. executeBindings takes and clears the bits under the instance lock. For bit 2 it
 * installs a linear layout manager and horizontal line manager on the list, and for either bit it
 * hands the model's load-more and refresh commands to the refresh layout. A null model yields null
 * commands.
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
import com.obnoria.luocheng.module.service.vm.DeptViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter;
import me.goldze.mvvmhabit.widget.progressActivity.ProgressActivity;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityDeptBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ProgressActivity progressLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; both may be set at once, giving
     * 3.
     */
    private long mDirtyFlags;
    @Nullable
    private DeptViewModel mViewModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the progress layout is found by id, at slot 3; slots 0 to 2 are found through their
        // binding tags.
        sViewsWithIds.put(R.id.progress_layout, 3);
    }

    public ActivityDeptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots, 0 to 3; the casts below throw ClassCastException if the layout's views
        // change type.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tagged view has its binding tag removed after being taken into a field.
        this.mboundView0.setTag(null);
        this.progressLayout = (ProgressActivity) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with bit 2 and queues the first pass.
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
            // Any nonzero bit means a pass is still owed.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DeptViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DeptViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Set under the lock, matching the read-and-clear in executeBindings, so the bit is
            // not dropped.
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding that property BR.viewModel changed, then
        // schedules a pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public DeptViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Model properties are read once per pass, not observed, so later changes inside the model
        // reach the views only after setViewModel or invalidateAll.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        BindingCommand viewModelOnRefreshCommand;
        BindingCommand viewModelOnLoadMoreCommand;
        synchronized (this) {
            // Snapshot and clear together, so bits set during the pass wait for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DeptViewModel viewModel = this.mViewModel;
        // Both commands stay null when neither bit 1 nor bit 2 is set or no model is held.
        // Example: with bits 1 and a model, 1 & 3 is 1, so both are read from the model.
        if ((dirtyFlags & 3) == 0 || viewModel == null) {
            viewModelOnLoadMoreCommand = null;
            viewModelOnRefreshCommand = null;
        } else {
            viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
            viewModelOnRefreshCommand = viewModel.onRefreshCommand;
        }
        // Bit 2 only, so a later setViewModel (bits 1) does not reinstall the managers.
        if ((dirtyFlags & 2) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
            ViewAdapter.setLineManager(this.recyclerView, LineManagers.horizontal());
        }
        // Null commands are passed on as well; bits 3, from a model set before the first pass, run
        // this block and the one above in the same pass.
        if ((dirtyFlags & 3) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter.onLoadMoreCommand(this.refreshLayout, viewModelOnLoadMoreCommand);
            me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand);
        }
    }

    @NonNull
    public static ActivityDeptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_dept, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDeptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and no attach, then handed to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_dept, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDeptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only this layout's root tag is accepted; anything else, null included, throws with the
        // tag in the message.
        if ("layout/activity_dept_0".equals(tag)) {
            return new ActivityDeptBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
}
