/*
 * Connects fragment_consult to a ConsultViewModel holder and exposes its search and add-channel
 * icons, channel tab layout and ViewPager as fields. mapBindings fills a five-slot array from the
 * id table. The constructor casts the slots into the fields, clears the root's tag and calls
 * invalidateAll. No view reads the view model: setViewModel only stores it, and executeBindings
 * just clears the single dirty bit 0x2. The inflate overloads and bind produce instances, and bind
 * first checks the root's layout tag.
 */
package com.obnoria.luocheng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.main.vm.ConsultViewModel;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

public class FragmentConsultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivAddChannel;
    @NonNull
    public final ImageView ivSearch;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ColorTrackTabLayout tabChannel;
    @NonNull
    public final ViewPager vpContent;
    @Nullable
    private ConsultViewModel mViewModel;

    static {
        sIncludes = null;
        // One slot per id: search 1, channel tabs 2, add-channel 3, pager 4. Slot 0 is the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_search, 1);
        sViewsWithIds.put(R.id.tab_channel, 2);
        sViewsWithIds.put(R.id.iv_add_channel, 3);
        sViewsWithIds.put(R.id.vp_content, 4);
    }
    public FragmentConsultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAddChannel = (ImageView) bindings[3];
        this.ivSearch = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With this tag cleared, bind on this same root would throw, since bind needs the layout
        // tag.
        this.mboundView0.setTag(null);
        this.tabChannel = (ColorTrackTabLayout) bindings[2];
        this.vpContent = (ViewPager) bindings[4];
        // Links this binding instance to its root view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit in use. The assignment also replaces the all-ones start
                // value before any rebind runs.
                mDirtyFlags = 0x2L;
        }
        // Defers executeBindings to a later pass instead of running it here.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel routes to setViewModel. Other ids return false, and a wrong type fails
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ConsultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ConsultViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, because nothing in this layout depends on the
        // view model.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public ConsultViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super was given 0 local fields, so there is nothing to observe and this always reports
        // no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags under the lock used by invalidateAll. No view is updated, and
            // hasPendingBindings then returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentConsultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentConsultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the optional parent and attaches only if attachToRoot is true.
        return DataBindingUtil.<FragmentConsultBinding>inflate(inflater, com.obnoria.luocheng.R.layout.fragment_consult, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentConsultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentConsultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs bind with its tag check.
        return bind(inflater.inflate(com.obnoria.luocheng.R.layout.fragment_consult, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentConsultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentConsultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from another layout throws here, and the message reports the tag it
        // carried.
        if (!"layout/fragment_consult_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentConsultBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
