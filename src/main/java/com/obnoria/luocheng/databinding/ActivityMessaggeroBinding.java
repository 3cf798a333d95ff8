/*
 * Connects the activity_messaggero layout to a MessaggeroViewModel. It holds the root
 * LinearLayout, a SmartRefreshLayout, a RecyclerView and a ProgressActivity, and it passes the
 * view model's load-more and refresh commands to the refresh layout. Pending work lives in the
 * mDirtyFlags bit set: 0x1 marks a new view model and 0x2 marks the one-time list setup. Setters
 * and invalidateAll set bits and request a rebind, and executeBindings later takes and clears
 * those bits and applies only the matching parts. The bind methods check the root's tag and call
 * the constructor, which schedules the first pass.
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
import com.obnoria.luocheng.module.messaggero.vm.MessaggeroViewModel;

public class ActivityMessaggeroBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the progress layout is found by its id, and it goes into slot 3; the other slots
        // are filled from binding tags on the views.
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
    private MessaggeroViewModel mViewModel;

    public ActivityMessaggeroBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One walk of the view tree fills 4 slots: 0 is the root, 1 the refresh layout, 2 the
        // recycler view and 3 the progress layout, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used for the lookup are cleared here; the progress layout was found by id and
        // keeps its tag.
        this.mboundView0.setTag(null);
        this.progressLayout = (me.goldze.mvvmhabit.widget.progressActivity.ProgressActivity) bindings[3];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flags are assigned, not OR-ed, so a pending 0x1 bit is dropped. No update is lost,
     * because executeBindings tests 0x3 and the 0x2 bit alone passes that test, so the view model
     * is reread as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setter or invalidateAll call until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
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
        // Only variable id BR.viewModel is handled. A value of the wrong type fails the cast with
        // ClassCastException, while null passes.
        if (BR.viewModel == variableId) {
            setViewModel((MessaggeroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MessaggeroViewModel ViewModel) {
        // The field is stored before the flag is set, so the scheduled pass reads this value; a
        // null view model leads to null commands on the refresh layout.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property BR.viewModel are told first, then a rebind is scheduled that picks
        // up the 0x1 bit.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public MessaggeroViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The super constructor was given 0 observable fields, so no field change ever marks this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.obnoria.luocheng.module.messaggero.vm.MessaggeroViewModel viewModel = mViewModel;

        // Entered for either bit: after setViewModel, 0x1 & 0x3 = 1; after invalidateAll, 0x2 &
        // 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        // List setup runs only on a full invalidate; with flags of 0x1 alone, the recycler view
        // keeps its current layout and line managers.
        if ((dirtyFlags & 0x2L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null view model, both calls receive null commands.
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
    public static ActivityMessaggeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessaggeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMessaggeroBinding>inflate(inflater, R.layout.activity_messaggero, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMessaggeroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessaggeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent, then checks the tag and builds the binding through
        // bind.
        return bind(inflater.inflate(R.layout.activity_messaggero, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMessaggeroBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessaggeroBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged for this layout throws, including a view with no tag, in which case
        // the message reads null.
        if (!"layout/activity_messaggero_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessaggeroBinding(bindingComponent, view);
    }
}
