/*
 * Keeps an activity_setting view tree in step with a SettingViewModel. A new view model, or a
 * change in its localCache or version field, sets a bit and requests a rebind. executeBindings
 * takes and clears the bits, re-reads only the values those bits cover, and writes the two
 * TextViews and the four click handlers that depend on them. There is no inverse listener, so data
 * flows only from the model into the views. The static inflate and bind methods build it from the
 * activity_setting layout.
 */
package com.obnoria.luocheng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.obnoria.luocheng.module.setting.vm.SettingViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binds activity_setting to a SettingViewModel: cache size and version texts, and the profile,
 * password, clear-cache and logout rows. mDirtyFlags: 0x1 localCache, 0x2 version, 0x4 viewModel,
 * 0x8 full rebind.
 */
public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no include table and no id table, mapBindings finds all seven views, and the
     * constructor then clears their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * Null until setViewModel is called; a pass with a null model writes null text and null
     * commands.
     */
    @Nullable
    private SettingViewModel mViewModel;
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x8 before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed fields: local id 0 is localCache and local id 1 is version.
        super(bindingComponent, root, 2);
        // Slots: 0 is the root, 1 to 3 are the profile, password and clear-cache rows, 4 and 5 are
        // the cache-size and version texts, and 6 is the logout text.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 satisfies every mask below (0xf, 0xd, 0xe and 0xc), so a full pass re-reads both
            // fields and all four commands.
            mDirtyFlags = 0x8L;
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
        // Any other variable id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SettingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is inside 0xd, 0xe and 0xc, so a new model refreshes both texts and rebinds
            // all four rows.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding's viewModel property, then schedules the pass instead
        // of running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SettingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids are the ones given to updateRegistration in executeBindings; returning true
        // requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocalCache((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelVersion((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLocalCache(ObservableField<String> ViewModelLocalCache, int fieldId) {
        // ObservableField.set notifies with BR._all. Example: setting localCache to a new size
        // string lands here and sets 0x1; the next pass matches only 0xd, so only mboundView4 is
        // rewritten.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVersion(ObservableField<String> ViewModelVersion, int fieldId) {
        // Same as localCache, but it sets 0x2, which only mask 0xe covers, so only the version
        // text is rewritten.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so bits set during this pass trigger a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied into a local so the pass reads one view model throughout.
        SettingViewModel viewModel = mViewModel;
        ObservableField<String> viewModelLocalCache = null;
        String viewModelLocalCacheGet = null;
        ObservableField<String> viewModelVersion = null;
        String viewModelVersionGet = null;
        BindingCommand viewModelOnUpdateProfileCommand = null;
        BindingCommand viewModelOnUpdatePasswordCommand = null;
        BindingCommand viewModelOnClearCacheCommand = null;
        BindingCommand viewModelOnLogoutCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelLocalCache = viewModel.localCache;
                }
                // Moves the local-id-0 listener onto the current localCache field, which drops the
                // listener on a replaced model's field; a null field leaves nothing observed.
                updateRegistration(0, viewModelLocalCache);
                if (viewModelLocalCache != null) {
                    viewModelLocalCacheGet = viewModelLocalCache.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelVersion = viewModel.version;
                }
                // Same for version, under local id 1.
                updateRegistration(1, viewModelVersion);
                if (viewModelVersion != null) {
                    viewModelVersionGet = viewModelVersion.get();
                }
            }
            // Commands change only with the model, so a change to a text field alone skips this
            // read.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelOnUpdateProfileCommand = viewModel.onUpdateProfileCommand;
                    viewModelOnUpdatePasswordCommand = viewModel.onUpdatePasswordCommand;
                    viewModelOnClearCacheCommand = viewModel.onClearCacheCommand;
                    viewModelOnLogoutCommand = viewModel.onLogoutCommand;
                }
            }
        }
        // mboundView4 and mboundView5 get no click handler; they only show text.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelOnUpdateProfileCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelOnUpdatePasswordCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelOnClearCacheCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelOnLogoutCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null model or a null field this writes null text.
            TextViewBindingAdapter.setText(this.mboundView4, viewModelLocalCacheGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelVersionGet);
        }
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then validates the root through bind.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view's tag marks it as an activity_setting root.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
}
