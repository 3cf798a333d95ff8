/*
 * Binds the activity_work_process layout to a WorkProcessViewModel. The view model's refresh and
 * load-more commands are wired into a SmartRefreshLayout, and the RecyclerView gets a linear
 * layout manager and a horizontal line manager. The constructor fills a four-slot view array,
 * clears the bound views' tags and calls invalidateAll. Two dirty bits drive executeBindings:
 * setViewModel sets 0x1 and invalidateAll sets 0x2. Each of these records its bit under the lock
 * and requests a rebind, and executeBindings takes and clears the bits before applying only the
 * parts they cover.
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
import com.obnoria.luocheng.module.service.vm.WorkProcessViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter;
import me.goldze.mvvmhabit.widget.progressActivity.ProgressActivity;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityWorkProcessBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ProgressActivity progressLayout;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Nullable
    private WorkProcessViewModel mViewModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the progress layout needs an id entry (slot 3). The refresh layout (slot 1) and the
        // recycler view (slot 2) carry bindings, and mapBindings fills their slots without an id
        // entry.
        sViewsWithIds.put(R.id.progress_layout, 3);
    }
    public ActivityWorkProcessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: root 0, refresh layout 1, recycler view 2, progress layout 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags on the root and the two bound views are reset once they are mapped. bind checks the
        // root's layout tag, so bind cannot be run on this root again.
        this.mboundView0.setTag(null);
        this.progressLayout = (ProgressActivity) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks 0x2 so the first executeBindings sets up both the RecyclerView and the refresh
        // commands.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1. Because 0x2 still passes the 0x3 test, the
                // commands are reread anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id BR.viewModel is accepted. Other ids return false, and a non-null value of the
        // wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((WorkProcessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable WorkProcessViewModel ViewModel) {
        // May be null; in that case executeBindings passes null commands to the refresh layout.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so a rebind that was already due still sets up the
            // RecyclerView.
            mDirtyFlags |= 0x1L;
        }
        // Property id BR.viewModel is the same id that setVariable routes to this setter.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings, which reads whatever bits are set by the time it runs.
        super.requestRebind();
    }
    @Nullable
    public WorkProcessViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super was given 0 local fields, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setViewModel call after this
            // point sets a fresh bit and requests its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelOnLoadMoreCommand = null;
        BindingCommand viewModelOnRefreshCommand = null;
        // The view model is read once into a local, so both commands come from the same object.
        WorkProcessViewModel viewModel = mViewModel;

        // Runs when either bit is set. With a null view model, both commands stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        // Only invalidateAll sets 0x2. Replacing the view model alone (flags 0x1) leaves the
        // layout manager and line manager untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
            ViewAdapter.setLineManager(this.recyclerView, LineManagers.horizontal());
        }
        // Example: 0x1 & 0x3 and 0x2 & 0x3 are both nonzero, so the commands reach the refresh
        // layout after every view model change and every invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter.onLoadMoreCommand(this.refreshLayout, viewModelOnLoadMoreCommand);
            me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand);
        }
    }
    @NonNull
    public static ActivityWorkProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWorkProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the optional parent and attaches only when attachToRoot is
        // true.
        return DataBindingUtil.<ActivityWorkProcessBinding>inflate(inflater, com.obnoria.luocheng.R.layout.activity_work_process, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWorkProcessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWorkProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind's tag check.
        return bind(inflater.inflate(com.obnoria.luocheng.R.layout.activity_work_process, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWorkProcessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWorkProcessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the root was not inflated from activity_work_process, and the message
        // reports the tag it found.
        if (!"layout/activity_work_process_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWorkProcessBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
