/*
 * Connects the update-profile layout's views to an UpdateProfileViewModel. Three text views show
 * the account, nickName and sex ObservableFields, and typed edits flow back into those fields.
 * Three rows and a button send clicks to the view model's commands. A bit mask, mDirtyFlags,
 * records what changed: setters and field callbacks set bits under the object lock and request a
 * rebind, and executeBindings takes and clears the mask, then writes only the affected views. The
 * constructor ends with invalidateAll, so the first pass writes every binding, including the text
 * watchers.
 */
package com.obnoria.luocheng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.setting.vm.UpdateProfileViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.goldze.mvvmhabit.widget.CircleImageView;

public class ActivityUpdateProfileBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // civ is the only view found by id rather than by a binding tag, and mapBindings stores it
        // at index 8 of the bindings array.
        sViewsWithIds.put(R.id.civ, 8);
    }

    // views
    @NonNull
    public final Button btnLogin;
    /**
     * Exposed for callers to drive directly; no expression in executeBindings touches it, and the
     * constructor leaves its tag alone.
     */
    @NonNull
    public final CircleImageView civ;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final RelativeLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    // variables
    @Nullable
    private UpdateProfileViewModel mViewModel;
    // listeners
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Registered on mboundView2 by setTextWatcher during a full invalidate. It reads
        // mViewModel at the moment of the edit, so it follows a later setViewModel without being
        // re-registered.
        @Override
        public void onChange() {
            // Inverse of viewModel.account.get()
            //         is viewModel.account.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.account
            android.databinding.ObservableField<java.lang.String> viewModelAccount = null;
            // viewModel
            UpdateProfileViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound, the typed text is dropped rather than stored.
            if (viewModelJavaLangObjectNull) {


                // viewModel.account != null
                boolean viewModelAccountJavaLangObjectNull = false;

                viewModelAccount = viewModel.account;

                viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
                // A view model whose account field is null also drops the edit.
                if (viewModelAccountJavaLangObjectNull) {




                    // Because executeBindings registered this field in slot 0, its change
                    // notification reaches onChangeViewModelAccount, which sets bit 0x1 and
                    // schedules a rebind.
                    viewModelAccount.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same flow as the account listener, but from mboundView4 into viewModel.nickName, dropping
     * the edit if either the view model or the field is null.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nickName.get()
            //         is viewModel.nickName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.nickName
            android.databinding.ObservableField<java.lang.String> viewModelNickName = null;
            // viewModel
            UpdateProfileViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.nickName != null
                boolean viewModelNickNameJavaLangObjectNull = false;

                viewModelNickName = viewModel.nickName;

                viewModelNickNameJavaLangObjectNull = (viewModelNickName) != (null);
                if (viewModelNickNameJavaLangObjectNull) {




                    viewModelNickName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same flow again, from mboundView6 into viewModel.sex.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sex.get()
            //         is viewModel.sex.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sex
            android.databinding.ObservableField<java.lang.String> viewModelSex = null;
            // viewModel
            UpdateProfileViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.sex != null
                boolean viewModelSexJavaLangObjectNull = false;

                viewModelSex = viewModel.sex;

                viewModelSexJavaLangObjectNull = (viewModelSex) != (null);
                if (viewModelSexJavaLangObjectNull) {




                    viewModelSex.set(callbackArg_0);
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.account
        flag 1 (0x2L): viewModel.sex
        flag 2 (0x4L): viewModel.nickName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ActivityUpdateProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots, matching ids 0 (account), 1 (sex) and 2
        // (nickName) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // Nine slots: indices 0–7 are the tagged views bound below, and 8 is civ from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnLogin = (Button) bindings[7];
        // Each tagged view has its binding tag cleared once it has been mapped.
        this.btnLogin.setTag(null);
        this.civ = (CircleImageView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes all views and installs the
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x10 is set, yet every mask tested in executeBindings (0x1f, 0x18, 0x19,
            // 0x1a, 0x1c, 0x10) includes it. This one bit therefore forces every branch. For
            // example, 0x10 & 0x1a = 0x10, which is nonzero.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1L before invalidateAll overwrites it, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id leaves the binding untouched and reports false.
        if (BR.viewModel == variableId) {
            setViewModel((UpdateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written outside the lock. Only the dirty bit is guarded. notifyPropertyChanged
     * uses the same id, BR.viewModel, that setVariable accepts.
     */
    public void setViewModel(@Nullable UpdateProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 lies inside the command mask 0x18 and all three text masks, so a new view
            // model re-reads its commands and text fields. Only the watchers, which need 0x10, are
            // left as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public UpdateProfileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; any unknown slot is reported as
        // unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAccount((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelSex((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelNickName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAccount(ObservableField<String> ViewModelAccount, int fieldId) {
        // Only fieldId BR._all, a whole-value change, marks the binding dirty. Other ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as the account callback, but sets bit 0x2, which only the sex text mask 0x1a picks
     * up.
     */
    private boolean onChangeViewModelSex(ObservableField<String> ViewModelSex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is picked up only by the nickName mask 0x1c.
     */
    private boolean onChangeViewModelNickName(ObservableField<String> ViewModelNickName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSexGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnSexCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnNickNameCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnHeadCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnCompleteCommand = null;
        java.lang.String viewModelAccountGet = null;
        java.lang.String viewModelNickNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSex = null;
        android.databinding.ObservableField<java.lang.String> viewModelAccount = null;
        android.databinding.ObservableField<java.lang.String> viewModelNickName = null;
        com.obnoria.luocheng.module.setting.vm.UpdateProfileViewModel viewModel = mViewModel;

        // 0x1f covers all five bits; with a zero mask nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {
                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // The commands depend only on the view model itself, so they are re-read just for bit
            // 0x8 or a full invalidate (0x10).
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.onSexCommand
                    viewModelOnSexCommand = viewModel.onSexCommand;
                    // read viewModel.onCompleteCommand
                    viewModelOnCompleteCommand = viewModel.onCompleteCommand;
                    // read viewModel.onNickNameCommand
                    viewModelOnNickNameCommand = viewModel.onNickNameCommand;
                    // read viewModel.onHeadCommand
                    viewModelOnHeadCommand = viewModel.onHeadCommand;
                }
            }
            // 0x1a is 0x10, 0x8 and 0x2. If only the sex field changed, dirtyFlags is 0x2: 0x2 &
            // 0x1a is nonzero, so sex is re-read, while 0x2 & 0x19 is zero, so account is skipped.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.sex
                    viewModelSex = viewModel.sex;
                }
                // Points slot 1 at whatever sex field is current, so after a view model swap the
                // new field is observed and feeds onChangeViewModelSex.
                updateRegistration(1, viewModelSex);
                if (viewModelSex != null) {
                    // read viewModel.sex.get()
                    viewModelSexGet = viewModelSex.get();
                }
            }
            // 0x19 is 0x10, 0x8 and 0x1, for the account field.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.account
                    viewModelAccount = viewModel.account;
                }
                updateRegistration(0, viewModelAccount);
                if (viewModelAccount != null) {
                    // read viewModel.account.get()
                    viewModelAccountGet = viewModelAccount.get();
                }
            }
            // 0x1c is 0x10, 0x8 and 0x4, for the nickName field.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.nickName
                    viewModelNickName = viewModel.nickName;
                }
                updateRegistration(2, viewModelNickName);
                if (viewModelNickName != null) {
                    // read viewModel.nickName.get()
                    viewModelNickNameGet = viewModelNickName.get();
                }
            }
        }
        // When the view model is null, each click target receives a null command.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewAdapter.onClickCommand(this.btnLogin, viewModelOnCompleteCommand, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelOnHeadCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelOnNickNameCommand, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelOnSexCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelAccountGet);
        }
        // Watchers are installed only on a full invalidate, because they look up mViewModel at
        // edit time and need no rebinding when it changes.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelNickNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelSexGet);
        }
    }
    @NonNull
    public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument overload does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.activity_update_profile into root, attaching it when attachToRoot is
        // true.
        return DataBindingUtil.<ActivityUpdateProfileBinding>inflate(inflater, R.layout.activity_update_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag check applies.
        return bind(inflater.inflate(R.layout.activity_update_profile, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUpdateProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUpdateProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout raises a
        // RuntimeException instead of being mapped.
        if (!"layout/activity_update_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpdateProfileBinding(bindingComponent, view);
    }
}
