/*
 * Maps fragment_video_pannel's root, channel tab layout and content pager into fields for a
 * VideoPanelViewModel screen. The inflate and bind factories check the root's layout tag, and the
 * constructor copies the views from a three-slot array and calls invalidateAll. Setting bit 0x2
 * there schedules executeBindings, which clears mDirtyFlags under the lock and updates no views.
 * setVariable routes only the viewModel id to setViewModel, which keeps the reference without
 * requesting a rebind.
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
import android.widget.LinearLayout;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.main.vm.VideoPanelViewModel;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

/**
 * Binding for fragment_video_pannel: channel tabs over the channel pager. The view model is stored but
 * no expression reads it. mDirtyFlags: 0x1 viewModel, 0x2 full rebind.
 */
public class FragmentVideoPannelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tab_channel and vp_content are found by id alone, in slots 1 and 2.
        sViewsWithIds.put(R.id.tab_channel, 1);
        sViewsWithIds.put(R.id.vp_content, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ColorTrackTabLayout tabChannel;
    @NonNull
    public final ViewPager vpContent;
    @Nullable
    private VideoPanelViewModel mViewModel;
    /**
     * All bits are set at first, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentVideoPannelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 holds the root (slot 0) and the two id-only views. Adding a view here also
        // means raising this size.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout marker after mapping. A later bind on this root then fails its
        // tag check.
        this.mboundView0.setTag(null);
        this.tabChannel = (ColorTrackTabLayout) bindings[1];
        this.vpContent = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit 0x2.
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
        // Returns false for other ids. A wrong value type fails the cast to VideoPanelViewModel.
        if (BR.viewModel == variableId) {
            setViewModel((VideoPanelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VideoPanelViewModel viewModel) {
        // Only assigns the field, so getViewModel returns it but the views are not rebound.
        this.mViewModel = viewModel;
    }

    @Nullable
    public VideoPanelViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no change comes through here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing together under the lock keeps bits set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentVideoPannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoPannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentVideoPannelBinding>inflate(inflater, R.layout.fragment_video_pannel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVideoPannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoPannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no container layout params.
        return bind(inflater.inflate(R.layout.fragment_video_pannel, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVideoPannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoPannelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag ties this binding to fragment_video_pannel. A root from another layout,
        // or one already bound, throws.
        if (!"layout/fragment_video_pannel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoPannelBinding(bindingComponent, view);
    }
}
