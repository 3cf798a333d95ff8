/*
 * Binds the department detail layout, a root holding one list, to fields and sets up the list. The
 * constructor maps two tagged views into slots 0 and 1, clears their tags and calls invalidateAll,
 * which sets bit 2 and requests a pass. executeBindings takes and clears the bits under the
 * instance lock and, for bit 2, installs a linear layout manager with a horizontal line manager.
 * The DeptViewModel is held only for getViewModel.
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

import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityDeptDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits of pending work: invalidateAll sets 2, and executeBindings resets them to 0.
     */
    private long mDirtyFlags;
    @Nullable
    private DeptViewModel mViewModel;

    static {
        sIncludes = null;
        // No views are found by id; both slots come from binding tags in the layout.
        sViewsWithIds = null;
    }

    public ActivityDeptDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Two slots, 0 for the root and 1 for the list; a type mismatch in the layout throws
        // ClassCastException at the casts.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.recyclerView = (RecyclerView) bindings[1];
        // The tag is cleared once the list is held in its field.
        this.recyclerView.setTag((Object) null);
        setRootTag(root);
        // Sets bit 2 so the first pass installs the list managers.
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
            // Nonzero until executeBindings clears the bits; in this class only invalidateAll sets
            // them.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled; other ids return false. The wrong type throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((DeptViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DeptViewModel ViewModel) {
        // Stores the model without setting a bit or requesting a pass.
        this.mViewModel = ViewModel;
    }

    @Nullable
    public DeptViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks work.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear in one locked step, so a bit set later is kept for the next pass.
            this.mDirtyFlags = 0;
        }
        // Only bit 2 is ever set here, so this runs once per invalidateAll. Construction leaves
        // bits 2, so the managers are installed on the first pass.
        if ((dirtyFlags & 2) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
            ViewAdapter.setLineManager(this.recyclerView, LineManagers.horizontal());
        }
    }

    @NonNull
    public static ActivityDeptDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeptDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_dept_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDeptDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeptDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_dept_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDeptDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeptDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A root lacking this exact tag, null included, raises a RuntimeException naming the tag.
        if ("layout/activity_dept_detail_0".equals(tag)) {
            return new ActivityDeptDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
}
