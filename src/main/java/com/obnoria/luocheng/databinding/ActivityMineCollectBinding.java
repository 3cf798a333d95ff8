/*
 * Binds the activity_mine_collect layout, exposing its ColorTrackTabLayout and ViewPager and
 * holding a MineCollectViewModel. No expression reads the view model: setViewModel only stores it,
 * and executeBindings only takes and clears mDirtyFlags without touching any view. The bind
 * methods check the root's tag and call the constructor, which sets the 0x2 bit and requests a
 * rebind.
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
import com.obnoria.luocheng.module.personalCenter.vm.MineCollectViewModel;

public class ActivityMineCollectBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Both child views are found by id, the tab layout into slot 1 and the pager into slot 2;
        // slot 0 holds the root.
        sViewsWithIds.put(R.id.tab_collect, 1);
        sViewsWithIds.put(R.id.vp_content, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final me.weyye.library.colortrackview.ColorTrackTabLayout tabCollect;
    @NonNull
    public final android.support.v4.view.ViewPager vpContent;
    // variables
    @Nullable
    private MineCollectViewModel mViewModel;

    public ActivityMineCollectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 3 slots: 0 is the root LinearLayout, 1 the tab layout and 2 the view pager.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; the two id-mapped children keep whatever tags they have.
        this.mboundView0.setTag(null);
        this.tabCollect = (me.weyye.library.colortrackview.ColorTrackTabLayout) bindings[1];
        this.vpContent = (android.support.v4.view.ViewPager) bindings[2];
        setRootTag(root);
        // Schedules a pass, even though that pass only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to 0x2 outright, so hasPendingBindings reports true until the
                // next pass runs.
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
        // Variable id BR.viewModel is the only one handled. The cast rejects other types with
        // ClassCastException, and null passes.
        if (BR.viewModel == variableId) {
            setViewModel((MineCollectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no flag is set, no listener is notified and no rebind is
     * requested, so within this class the value is read back only through getViewModel.
     */
    public void setViewModel(@Nullable MineCollectViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    public MineCollectViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because the binding has no observed fields.
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock and applies nothing to the views, so any pending
     * state simply ends here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): static bindings
    flag mapping end*/

    @NonNull
    public static ActivityMineCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMineCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it if asked, and returns the
        // binding for it.
        return DataBindingUtil.<ActivityMineCollectBinding>inflate(inflater, R.layout.activity_mine_collect, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMineCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMineCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout detached from any parent, then hands the view to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.activity_mine_collect, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMineCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMineCollectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root that lacks this layout's tag throws a RuntimeException whose message shows the
        // tag, or null if there is none.
        if (!"layout/activity_mine_collect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMineCollectBinding(bindingComponent, view);
    }
}
