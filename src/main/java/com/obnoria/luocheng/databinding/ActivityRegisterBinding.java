/*
 * Binds a registration screen's six views to a RegisterViewModel in both directions. The
 * constructor maps the views, then invalidateAll marks everything dirty so the first pass fills
 * every view. Changes in the view model's observable fields arrive in onFieldChange, which sets
 * bits in mDirtyFlags. executeBindings takes those bits and clears them under a lock, re-reads
 * only the fields whose bits are set, listens to them again, and writes them into the views. Text
 * the user types flows back through four InverseBindingListeners into the matching view model
 * fields, and the static inflate and bind methods create the binding.
 */
package com.obnoria.luocheng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.login.vm.RegisterViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityRegisterBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are located by id alone; each of the six views reaches the bindings array through
     * its binding index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText etCode;
    /**
     * Runs when etCode's text changes and writes the current text into viewModel.smsCode. If
     * either the view model or that field is null, the typed text is simply not stored.
     */
    private InverseBindingListener etCodeTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String etCodeTextString = TextViewBindingAdapter.getTextString(etCode);
            ObservableField<String> smsCode = null;
            // mViewModel is copied to a local once, so a concurrent setViewModel cannot swap it
            // between the null check and the write.
            com.obnoria.luocheng.module.login.vm.RegisterViewModel viewModel = mViewModel;
            boolean viewModelIsNull = false;
            boolean viewModelSmsCodeIsNull = false;
            // Despite its name, this flag is true when the view model is present, and the checks
            // below rely on that meaning.
            viewModelIsNull = (viewModel) != null;
            if (viewModelIsNull) {
                smsCode = viewModel.smsCode;
                viewModelSmsCodeIsNull = (smsCode) != null;
            }
            if (viewModelIsNull) {
                if (viewModelSmsCodeIsNull) {
                    // Setting the field notifies its listeners, this binding among them, which
                    // marks bit 0x1 and schedules a rebind that writes the same text back to
                    // etCode.
                    smsCode.set(etCodeTextString);
                }
            }
        }

    };
    @NonNull
    public final EditText etPhone;
    /**
     * Same write-back as for etCode, but for etPhone into viewModel.phoneNum; the update is
     * dropped if the view model or the field is null.
     */
    private InverseBindingListener etPhoneTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String etPhoneTextString = TextViewBindingAdapter.getTextString(etPhone);
            ObservableField<String> phoneNum = null;
            com.obnoria.luocheng.module.login.vm.RegisterViewModel viewModel = mViewModel;
            boolean viewModelIsNull = false;
            boolean viewModelPhoneNumIsNull = false;
            viewModelIsNull = (viewModel) != null;
            if (viewModelIsNull) {
                phoneNum = viewModel.phoneNum;
                viewModelPhoneNumIsNull = (phoneNum) != null;
            }
            if (viewModelIsNull) {
                if (viewModelPhoneNumIsNull) {
                    phoneNum.set(etPhoneTextString);
                }
            }
        }

    };
    @NonNull
    public final EditText etPwd;
    /**
     * Write-back from etPwd into viewModel.password, with the same null handling as the other
     * listeners.
     */
    private InverseBindingListener etPwdTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String etPwdTextString = TextViewBindingAdapter.getTextString(etPwd);
            ObservableField<String> password = null;
            com.obnoria.luocheng.module.login.vm.RegisterViewModel viewModel = mViewModel;
            boolean viewModelIsNull = false;
            boolean viewModelPasswordIsNull = false;
            viewModelIsNull = (viewModel) != null;
            if (viewModelIsNull) {
                password = viewModel.password;
                viewModelPasswordIsNull = (password) != null;
            }
            if (viewModelIsNull) {
                if (viewModelPasswordIsNull) {
                    password.set(etPwdTextString);
                }
            }
        }

    };
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView sendSmsView;
    /**
     * The TextView's text is also written back, into viewModel.sendSms, so text set on it by
     * executeBindings returns to the same field.
     */
    private InverseBindingListener sendSmsViewTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String sendSmsViewTextString = TextViewBindingAdapter.getTextString(sendSmsView);
            ObservableField<String> sendSms = null;
            com.obnoria.luocheng.module.login.vm.RegisterViewModel viewModel = mViewModel;
            boolean viewModelIsNull = false;
            boolean viewModelSendSmsIsNull = false;
            viewModelIsNull = (viewModel) != null;
            if (viewModelIsNull) {
                sendSms = viewModel.sendSms;
                viewModelSendSmsIsNull = (sendSms) != null;
            }
            if (viewModelIsNull) {
                if (viewModelSendSmsIsNull) {
                    sendSms.set(sendSmsViewTextString);
                }
            }
        }

    };
    /**
     * May be null at any time, so every reader copies it to a local and checks it before use.
     */
    @Nullable
    private RegisterViewModel mViewModel;
    /**
     * Bit map of pending work: 0x1 smsCode, 0x2 sendSms, 0x4 isSendSmsEnable, 0x8 password, 0x10
     * phoneNum, 0x20 view model replaced, 0x40 full invalidation. The constructor resets it to
     * 0x40 before any bind runs.
     */
    private long mDirtyFlags = -1l;

    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observable fields this binding can listen to, local ids 0 to 4, as
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        // Builds six view slots: 0 root, 1 etPhone, 2 etCode, 3 sendSmsView, 4 etPwd, 5 btnLogin.
        // The casts below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnLogin = (Button) bindings[5];
        // Each view's tag is cleared once its reference has been captured.
        this.btnLogin.setTag(null);
        this.etCode = (EditText) bindings[2];
        this.etCode.setTag(null);
        this.etPhone = (EditText) bindings[1];
        this.etPhone.setTag(null);
        this.etPwd = (EditText) bindings[4];
        this.etPwd.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendSmsView = (TextView) bindings[3];
        this.sendSmsView.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Runs last so that every view field is assigned before the first bind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x40 is part of every mask that executeBindings
                // tests, so each branch runs. For example, 0x40 & 0x62 is 0x40, which is not zero.
                mDirtyFlags = 0x40l;
        }
        // Schedules executeBindings for later; no view is touched here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // BR.viewModel is the only variable id this layout accepts. Any other id returns false
            // so the caller knows nothing was set.
            if (BR.viewModel == variableId) {
                // A value of another type under this id makes the cast throw ClassCastException;
                // null is accepted and clears the view model.
                setViewModel((RegisterViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable RegisterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is in every field mask (0x61, 0x62, 0x64, 0x68, 0x70, 0x60), so a new view
            // model makes the next pass re-read and re-listen to all five fields and both
            // commands.
            mDirtyFlags |= 0x20l;
        }
        // Tells observers of this binding that its viewModel property changed, then requests the
        // rebind that applies the new bits.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public RegisterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 smsCode, 1
        // sendSms, 2 isSendSmsEnable, 3 password, 4 phoneNum. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSmsCode((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSendSms((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsSendSmsEnable((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPhoneNum((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(ObservableField<String> ViewModelSmsCode, int fieldId) {
        // Only fieldId BR._all marks the field dirty. Any other id returns false and schedules no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 so the next pass re-reads sendSms and sets sendSmsView's text.
     */
    private boolean onChangeViewModelSendSms(ObservableField<String> ViewModelSendSms, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 so the next pass re-reads the flag and updates whether sendSmsView is enabled.
     */
    private boolean onChangeViewModelIsSendSmsEnable(ObservableBoolean ViewModelIsSendSmsEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8 so the next pass refreshes etPwd from password.
     */
    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10 so the next pass refreshes etPhone from phoneNum.
     */
    private boolean onChangeViewModelPhoneNum(ObservableField<String> ViewModelPhoneNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the same lock the setters use. A change that
        // arrives during this pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSendSmsGet = null;
        android.databinding.ObservableBoolean viewModelIsSendSmsEnable = null;
        java.lang.String viewModelPhoneNumGet = null;
        com.obnoria.luocheng.module.login.vm.RegisterViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelSendSms = null;
        java.lang.String viewModelSmsCodeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        BindingCommand viewModelCompleteOnClickCommand = null;
        BindingCommand viewModelGetSmsCodeOnClickCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhoneNum = null;
        android.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;
        boolean viewModelIsSendSmsEnableGet = false;
        java.lang.String viewModelPasswordGet = null;

        // 0x7f covers all seven bits; if none is set, every view update below is skipped too,
        // since each of their masks is within 0x7f.
        if ((dirtyFlags & 0x7fl) != 0) {


                // The click commands are re-read only when the view model is replaced or
                // everything is invalidated, not when a single field changes.
                if ((dirtyFlags & 0x60l) != 0) {

                        if (viewModel != null) {
                            // read viewModel.completeOnClickCommand
                            viewModelCompleteOnClickCommand = viewModel.completeOnClickCommand;
                            // read viewModel.getSmsCodeOnClickCommand
                            viewModelGetSmsCodeOnClickCommand = viewModel.getSmsCodeOnClickCommand;
                        }
                }
                // 0x62 is sendSms plus the view-model and invalidate bits. For example, a change
                // only to phoneNum (0x10) skips this block.
                if ((dirtyFlags & 0x62l) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sendSms
                            viewModelSendSms = viewModel.sendSms;
                        }
                        // Listens to this field under local id 1, so its later changes reach
                        // onFieldChange case 1. This happens even when the field came back null.
                        updateRegistration(1, viewModelSendSms);
                        if (viewModelSendSms != null) {
                            // read viewModel.sendSms.get()
                            viewModelSendSmsGet = viewModelSendSms.get();
                        }
                }
                if ((dirtyFlags & 0x64l) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isSendSmsEnable
                            viewModelIsSendSmsEnable = viewModel.isSendSmsEnable;
                        }
                        // Local id 2 is matched to onChangeViewModelIsSendSmsEnable.
                        updateRegistration(2, viewModelIsSendSmsEnable);
                        // With no view model or no flag the value stays false, so sendSmsView ends
                        // up disabled.
                        if (viewModelIsSendSmsEnable != null) {
                            // read viewModel.isSendSmsEnable.get()
                            viewModelIsSendSmsEnableGet = viewModelIsSendSmsEnable.get();
                        }
                }
                if ((dirtyFlags & 0x70l) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phoneNum
                            viewModelPhoneNum = viewModel.phoneNum;
                        }
                        // Local id 4 is matched to onChangeViewModelPhoneNum.
                        updateRegistration(4, viewModelPhoneNum);
                        if (viewModelPhoneNum != null) {
                            // read viewModel.phoneNum.get()
                            viewModelPhoneNumGet = viewModelPhoneNum.get();
                        }
                }
                if ((dirtyFlags & 0x68l) != 0) {

                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.password;
                        }
                        // Local id 3 is matched to onChangeViewModelPassword.
                        updateRegistration(3, viewModelPassword);
                        if (viewModelPassword != null) {
                            // read viewModel.password.get()
                            viewModelPasswordGet = viewModelPassword.get();
                        }
                }
                if ((dirtyFlags & 0x61l) != 0) {

                        if (viewModel != null) {
                            // read viewModel.smsCode
                            viewModelSmsCode = viewModel.smsCode;
                        }
                        // Local id 0 is matched to onChangeViewModelSmsCode.
                        updateRegistration(0, viewModelSmsCode);
                        if (viewModelSmsCode != null) {
                            // read viewModel.smsCode.get()
                            viewModelSmsCodeGet = viewModelSmsCode.get();
                        }
                }
        }
        // Both commands are null when the view model is null, and that null is still passed to the
        // adapter.
        if ((dirtyFlags & 0x60l) != 0) {

            ViewAdapter.onClickCommand(this.btnLogin, viewModelCompleteOnClickCommand, false);
            ViewAdapter.onClickCommand(this.sendSmsView, viewModelGetSmsCodeOnClickCommand, false);
        }
        if ((dirtyFlags & 0x61l) != 0) {

            // Runs after the listener registrations above; a null value from a missing view model
            // or field is passed to setText as is.
            TextViewBindingAdapter.setText(this.etCode, viewModelSmsCodeGet);
        }
        // The watchers are attached only on full invalidation, in practice the first pass. A later
        // setViewModel does not attach them again, because the listeners read mViewModel each time
        // they fire.
        if ((dirtyFlags & 0x40l) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCodeTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPwdTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.sendSmsView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, sendSmsViewTextAttrChanged);
        }
        if ((dirtyFlags & 0x70l) != 0) {

            // The phone text is pushed only when bit 0x10, 0x20 or 0x40 is set, so typing into
            // other fields does not reset etPhone.
            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneNumGet);
        }
        if ((dirtyFlags & 0x68l) != 0) {

            TextViewBindingAdapter.setText(this.etPwd, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x64l) != 0) {

            // Uses the value read in the 0x64 block; false when the view model or field is
            // missing.
            this.sendSmsView.setEnabled(viewModelIsSendSmsEnableGet);
        }
        if ((dirtyFlags & 0x62l) != 0) {

            // Sets the label after its enabled state; both depend on separate bits and may update
            // in different passes.
            TextViewBindingAdapter.setText(this.sendSmsView, viewModelSendSmsGet);
        }
    }
    /**
     * <p>Inflates the activity_register layout.</p>
     * @param inflater The LayoutInflater used to inflate the View
     * @param root The root View needed to inflate the layout. Will also be used to get
     *             LayoutParams.
     * @param attachToRoot true if you want to inflate the layout and attach it to root,
     *                     or false if you only want to inflate the layout.
     * @return a new ActivityRegisterBinding.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * <p>Inflates the activity_register layout.</p>
     * @param inflater The LayoutInflater used to inflate the View
     * @param root The root View needed to inflate the layout. Will also be used to get
     *             LayoutParams.
     * @param attachToRoot true if you want to inflate the layout and attach it to root,
     *                     or false if you only want to inflate the layout.
     * @param bindingComponent The DataBindingComponent to provide BindingAdapters
     * @return a new ActivityRegisterBinding.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout resource and returns the matching binding for it.
        return DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register,
                root, attachToRoot, bindingComponent);
    }

    /**
     * <p>Inflates the activity_register layout.</p>
     * @param inflater The LayoutInflater used to inflate the View
     * @return a new ActivityRegisterBinding.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, so the view is inflated with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * <p>Inflates the activity_register layout.</p>
     * @param inflater The LayoutInflater used to inflate the View
     * @param bindingComponent The DataBindingComponent to provide BindingAdapters
     * @return a new ActivityRegisterBinding.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent, so the root gets no LayoutParams from a container.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    /**
     * <p>Binds an already inflated activity_register view hierarchy.</p>
     * @param view View to bind
     * @return A ActivityRegisterBinding for the provided View.
     */
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        // Binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * <p>Binds an already inflated activity_register view hierarchy.</p>
     * @param view View to bind
     * @param bindingComponent Binding component to provide binding adapters that uses data
     *                             binding
     * @return A ActivityRegisterBinding for the provided View.
     */
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly the tag "layout/activity_register_0". Any other tag,
        // including null, throws before the constructor runs, so a view from a different layout is
        // never cast into these fields.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first full bind.
        return new ActivityRegisterBinding(bindingComponent, view);
    }
}
