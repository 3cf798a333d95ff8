/*
 * Ties the activity_mine_disclose layout to a MineDiscloseViewModel. It keeps the root
 * LinearLayout, a SmartRefreshLayout, a RecyclerView and a ProgressActivity, and it sets the view
 * model's load-more and refresh commands on the refresh layout. mDirtyFlags holds what is still to
 * apply: bit 0x1 for a replaced view model and bit 0x2 for the list setup that is done once per
 * invalidate. setViewModel and invalidateAll set bits and request a rebind, and executeBindings
 * later swaps the bits out and runs only the blocks they select. The bind methods check the root's
 * tag, then the constructor schedules the first pass.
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
import com.obnoria.luocheng.module.personalCenter.vm.MineDiscloseViewModel;

public class ActivityMineDiscloseBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The progress layout is located by id into slot 3; the other views are located through
        // their binding tags.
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
    private MineDiscloseViewModel mViewModel;

    public ActivityMineDiscloseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 4 entries: 0 is the root, 1 the refresh layout, 2 the recycler view and 3
        // the progress layout, in the order the casts expect.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings relied on; progressLayout is not in this group because
        // it was found by id.
        this.mboundView0.setTag(null);
        this.progressLayout = (me.goldze.mvvmhabit.widget.progressActivity.ProgressActivity) bindings[3];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Starts the first pass, so the recycler view setup is applied whether or not a view model
        // is ever supplied.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2. A pending 0x1 disappears, but the 0x3 test in executeBindings
     * still passes on 0x2, so the commands are read again anyway.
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
        // Stays true from the moment any bit is set until executeBindings resets the field to 0.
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
        // Only variable id BR.viewModel is handled; other ids return false. A value of another type
        // throws ClassCastException, while null is accepted.
        if (BR.viewModel == variableId) {
            setViewModel((MineDiscloseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MineDiscloseViewModel ViewModel) {
        // Assigned before the bit is raised so the pass sees this instance; null is accepted and
        // results in null commands.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR.viewModel listeners hear of the change before the rebind that applies the 0x1 bit is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public MineDiscloseViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields given to super, this always returns false and no field change
        // schedules work.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset happen together under the lock, so bits set by a setter during this
        // pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.obnoria.luocheng.module.personalCenter.vm.MineDiscloseViewModel viewModel = mViewModel;

        // Taken for either bit: 0x1 & 0x3 is 1 after setViewModel and 0x2 & 0x3 is 2 after
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // Both commands remain null if no view model has been set.
                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        // Runs only on a full invalidate (0x2); a plain view-model change with flags of 0x1 leaves
        // the recycler view's managers as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both calls run on every view-model change, handing over null commands when the view
            // model is null.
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
    public static ActivityMineDiscloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMineDiscloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMineDiscloseBinding>inflate(inflater, R.layout.activity_mine_disclose, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMineDiscloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMineDiscloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, and bind then validates the tag and creates the
        // binding.
        return bind(inflater.inflate(R.layout.activity_mine_disclose, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMineDiscloseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMineDiscloseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout, including one with no tag, by throwing a
        // RuntimeException.
        if (!"layout/activity_mine_disclose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMineDiscloseBinding(bindingComponent, view);
    }
}
