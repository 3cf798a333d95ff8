/*
 * Connects eight click commands of a ServiceViewModel to the eight TextView tiles of
 * fragment_service, one command per tile in a fixed pairing. The view model arrives through
 * setViewModel (or setVariable with BR.viewModel), which sets a dirty bit and requests a rebind.
 * executeBindings then clears the bits under the lock and reads all eight commands from the
 * current view model, or keeps them null if there is none. It installs each command on its
 * TextView through the view ViewAdapter. There are no public view fields, so the tiles are reached
 * only through these bindings.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.main.vm.ServiceViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binds fragment_service: each of the eight service tiles runs its view-model command.
 * mDirtyFlags: 0x1 viewModel, 0x2 full rebind.
 */
public class FragmentServiceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map: every bound view is found by its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView8 are the tiles; each index matches the TextView that receives the
     * command at the same position in executeBindings.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @Nullable
    private ServiceViewModel mViewModel;
    /**
     * -1 leaves every bit set until the constructor's invalidateAll sets the word to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentServiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 and the tiles at 1 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tag is cleared after its view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        // setRootTag ties the root view to this binding before the first pass is queued.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any pending 0x1 is dropped, but 0x2 alone still passes the 0x3
            // test.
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
        // Returns false for any other id; a value that is not a ServiceViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ServiceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ServiceViewModel viewModel) {
        // Set outside the lock; only the flag word is guarded.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners first, then schedules the pass that rewires all the tiles.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ServiceViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (0 is passed to super), so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared together, so a setViewModel during this pass sets a
            // new bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        ServiceViewModel viewModel = mViewModel;
        BindingCommand viewModelOnPolicyQueryCommand = null;
        BindingCommand viewModelOnOrganizationStructureCommand = null;
        BindingCommand viewModelOnWorkProcessCommand = null;
        BindingCommand viewModelOnDiscloseCommand = null;
        BindingCommand viewModelOnVoteActCommand = null;
        BindingCommand viewModelOnExpressQueryCommand = null;
        BindingCommand viewModelOnRailwayTicketQueryCommand = null;
        BindingCommand viewModelOnWeatherReportCommand = null;

        // Both bits take the same path: 0x1 & 0x3 = 1 and 0x2 & 0x3 = 2 are both nonzero, so any
        // dirty state reads all eight commands again.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model all eight commands stay null, and each tile is given null.
            if (viewModel != null) {
                viewModelOnPolicyQueryCommand = viewModel.onPolicyQueryCommand;
                viewModelOnOrganizationStructureCommand = viewModel.onOrganizationStructureCommand;
                viewModelOnWorkProcessCommand = viewModel.onWorkProcessCommand;
                viewModelOnDiscloseCommand = viewModel.onDiscloseCommand;
                viewModelOnVoteActCommand = viewModel.onVoteActCommand;
                viewModelOnExpressQueryCommand = viewModel.onExpressQueryCommand;
                viewModelOnRailwayTicketQueryCommand = viewModel.onRailwayTicketQueryCommand;
                viewModelOnWeatherReportCommand = viewModel.onWeatherReportCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each tile index pairs with one command field; changing the view argument on any of
            // these lines moves that action to a different tile.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelOnPolicyQueryCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelOnOrganizationStructureCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelOnWorkProcessCommand, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelOnDiscloseCommand, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelOnVoteActCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelOnExpressQueryCommand, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelOnRailwayTicketQueryCommand, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelOnWeatherReportCommand, false);
        }
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentServiceBinding>inflate(inflater, R.layout.fragment_service, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A detached inflate goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_service, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails this check too, because equals is called on the literal.
        if (!"layout/fragment_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentServiceBinding(bindingComponent, view);
    }
}
