/*
 * Binds the activity_vote_act layout to a VoteActViewModel. The static inflate and bind methods
 * check the root view's tag and build the binding, and the constructor picks the root
 * LinearLayout, refresh layout, recycler view and progress layout out of the array that
 * mapBindings returns. The only state is mDirtyFlags, guarded by synchronized(this): invalidateAll
 * and setViewModel set bits and request a rebind, and executeBindings later clears them and hands
 * the view model's refresh and load-more commands to the SmartRefreshLayout. The recycler's linear
 * layout manager and horizontal line manager are applied only on the initial full bind. No view
 * model field is observed, so only a new view model causes later updates.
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
import com.obnoria.luocheng.module.service.vm.VoteActViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter;
import me.goldze.mvvmhabit.widget.progressActivity.ProgressActivity;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityVoteActBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // progress_layout has no binding tag, so it is found by id and placed at index 3, after
        // the tagged views at indexes 0 to 2.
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
    private VoteActViewModel mViewModel;

    // bit 0: viewModel changed, bit 1: initial full bind
    private long mDirtyFlags = -1L;

    public ActivityVoteActBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable fields are registered, which is why onFieldChange below has
        // nothing to handle.
        super(bindingComponent, root, 0);

        // mapBindings walks the view tree under root and fills a 4-slot array: slots 0 to 2 from
        // binding tags, slot 3 from the id table above.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        // The tag was needed only to locate this view, so it is cleared once the reference is
        // stored.
        this.mboundView0.setTag(null);
        this.progressLayout = (ProgressActivity) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // The first full bind is scheduled here, so the layout managers are set and the commands
        // are attached even before a view model is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only bit 1. mDirtyFlags starts at -1L, so
                // hasPendingBindings reports work even before this line runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // Variable id BR.viewModel is the view model. Any other id is not handled and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((VoteActViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VoteActViewModel ViewModel) {
        // The field is written outside the lock, and executeBindings reads it only after taking
        // and clearing the flags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 marks a replaced view model. notifyPropertyChanged(BR.viewModel) reports
            // the change of that variable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public VoteActViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setViewModel that arrives
            // during this pass sets bits for the next rebind and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelOnLoadMoreCommand = null;
        BindingCommand viewModelOnRefreshCommand = null;
        VoteActViewModel viewModel = mViewModel;

        // Mask 0x3 matches either bit. For example, after setViewModel(null) the flags are 0x1,
        // both commands stay null, and null is what gets passed to the refresh layout.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
            viewModelOnRefreshCommand = viewModel.onRefreshCommand;
        }
        // Only bit 1, the initial full bind, applies the recycler's layout and line managers, so
        // replacing the view model does not reset them.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
            ViewAdapter.setLineManager(this.recyclerView, LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter.onLoadMoreCommand(this.refreshLayout, viewModelOnLoadMoreCommand);
            me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand);
        }
    }
    @NonNull
    public static ActivityVoteActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVoteActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding through the given component.
        return DataBindingUtil.<ActivityVoteActBinding>inflate(inflater, com.obnoria.luocheng.R.layout.activity_vote_act, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVoteActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVoteActBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and is not attached, then checked and wrapped by
        // bind.
        return bind(inflater.inflate(com.obnoria.luocheng.R.layout.activity_vote_act, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVoteActBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVoteActBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_vote_act carries this tag. Any other view, including one with
        // no tag, throws a RuntimeException.
        if (!"layout/activity_vote_act_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoteActBinding(bindingComponent, view);
    }
}
