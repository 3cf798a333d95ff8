/*
 * Wires a SmartRefreshLayout's pull-to-refresh and load-more to the two BindingCommand fields of a
 * ConsultListViewModel. setViewModel and invalidateAll set a dirty bit and request a rebind.
 * executeBindings then takes and clears the bits under the object lock, reads both commands from
 * the current view model (or leaves them null) and hands them to the smartrefresh ViewAdapter.
 * progressLayout and recyclerView are public fields for the owner to drive directly; no binding
 * touches them.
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
import com.obnoria.luocheng.module.main.vm.ConsultListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter;
import me.goldze.mvvmhabit.widget.progressActivity.ProgressActivity;

/**
 * Binds fragment_consult_list: the refresh layout runs the view model's refresh and load-more
 * commands. mDirtyFlags: 0x1 viewModel, 0x2 full rebind.
 */
public class FragmentConsultListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views are found by id rather than by binding tag, at fixed slots: progress_layout
        // at index 2 and recyclerView at index 3 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_layout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressActivity progressLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Nullable
    private ConsultListViewModel mViewModel;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets the word to exactly 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentConsultListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4: slot 0 is the root, slot 1 is the refresh layout (tagged in the layout), and
        // slots 2 and 3 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressLayout = (ProgressActivity) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        // Tags are cleared only on the tag-found views; the id-found ones keep theirs.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from setViewModel is replaced; 0x2 alone
            // still passes the 0x3 mask in executeBindings, so the same work runs.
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
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout; a viewModel of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ConsultListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ConsultListViewModel viewModel) {
        // Written outside the lock; the dirty bit set next is what makes executeBindings pick up
        // the new value.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ConsultListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 to super), so there is
        // never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one step means a setViewModel during this pass sets
            // a fresh bit and gets its own rebind. Example: after the constructor the flags are
            // 0x2; setting a view model ORs in 0x1, giving 0x3; this pass reads 0x3, and 0x3 & 0x3
            // is nonzero, so both commands are read and applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConsultListViewModel viewModel = mViewModel;
        BindingCommand viewModelOnRefreshCommand = null;
        BindingCommand viewModelOnLoadMoreCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model both commands stay null, and null is what the adapter
            // receives.
            if (viewModel != null) {
                viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onLoadMoreCommand(this.refreshLayout, viewModelOnLoadMoreCommand);
            ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand);
        }
    }

    @NonNull
    public static FragmentConsultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConsultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentConsultListBinding>inflate(inflater, R.layout.fragment_consult_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentConsultListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConsultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // An inflate with no parent goes through bind, so the root tag is still checked.
        return bind(inflater.inflate(R.layout.fragment_consult_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentConsultListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConsultListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a different tag throws, since equals is called on the literal.
        if (!"layout/fragment_consult_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentConsultListBinding(bindingComponent, view);
    }
}
