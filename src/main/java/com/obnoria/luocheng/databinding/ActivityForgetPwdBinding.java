/*
 * Links the forgot-password screen's views to a ForgetPwdViewModel in both directions. Observable
 * fields on the view model push values into the phone, code and two password edit texts and into
 * the send-SMS label. Text watchers on those same views write typed text back into the fields.
 * Every change, whether a new view model, a field change or a full invalidation, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits and touches
 * only the views whose bits are set. The static inflate and bind methods are how an instance is
 * obtained, and bind rejects a view whose tag does not name this layout.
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
import com.obnoria.luocheng.module.login.vm.ForgetPwdViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Holds one reference to each bound view, taken at construction from the array that mapBindings
 * fills in the order given by the layout's binding tags.
 */
public class ActivityForgetPwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etPwd;
    @NonNull
    public final EditText etPwdAgain;
    @NonNull
    private final LinearLayout layoutRoot;
    /**
     * Read at the moment each inverse listener fires, so swapping the view model redirects typed
     * text to the new fields without reinstalling any watcher.
     */
    @Nullable
    private ForgetPwdViewModel mViewModel;
    /**
     * One inverse listener per two-way text view. Each reads the view's current text and stores it
     * into the matching view model field. When the view model or that field is null, the text is
     * dropped and nothing else changes.
     */
    private InverseBindingListener etCodeTextAttrChanged;
    private InverseBindingListener etPhoneTextAttrChanged;
    private InverseBindingListener etPwdAgainTextAttrChanged;
    private InverseBindingListener etPwdTextAttrChanged;
    private InverseBindingListener tvSendSmsTextAttrChanged;
    /**
     * Bit set of pending work: 0x1 smsCode, 0x2 sendSms, 0x4 passwordAgain, 0x8 isSendSmsEnable,
     * 0x10 password, 0x20 phoneNum, 0x40 a new view model, 0x80 a full invalidation. Every read
     * and write of it takes the lock on this binding.
     */
    private long mDirtyFlags;
    @NonNull
    private final TextView tvSendSms;

    public ActivityForgetPwdBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 6 is the number of observable slots, matching the local field ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // For example, typing 1234 into etCode while a view model is set makes smsCode hold
        // "1234". That set notifies the field's observers, which reaches onFieldChange with id 0,
        // sets bit 0x1 and schedules a pass that writes smsCode back to etCode.
        this.etCodeTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String etCodetextString = TextViewBindingAdapter.getTextString(ActivityForgetPwdBinding.this.etCode);
                final ForgetPwdViewModel viewModel = ActivityForgetPwdBinding.this.mViewModel;
                boolean smsCodeJavaLangObjectNull = false;
                if (viewModel != null) {
                    smsCodeJavaLangObjectNull = true;
                }
                if (smsCodeJavaLangObjectNull) {
                    final ObservableField<String> smsCode = viewModel.smsCode;
                    boolean ViewModelSmsCodeJavaLangObjectNull = false;
                    if (smsCode != null) {
                        ViewModelSmsCodeJavaLangObjectNull = true;
                    }
                    if (ViewModelSmsCodeJavaLangObjectNull) {
                        smsCode.set(etCodetextString);
                    }
                }
            }
        };
        this.etPhoneTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String etPhonetextString = TextViewBindingAdapter.getTextString(ActivityForgetPwdBinding.this.etPhone);
                final ForgetPwdViewModel viewModel = ActivityForgetPwdBinding.this.mViewModel;
                boolean etPhonetextStringJavaLangObjectNull = false;
                if (viewModel != null) {
                    etPhonetextStringJavaLangObjectNull = true;
                }
                if (etPhonetextStringJavaLangObjectNull) {
                    final ObservableField<String> phoneNum = viewModel.phoneNum;
                    boolean ViewModelPhoneNumJavaLangObjectNull = false;
                    if (phoneNum != null) {
                        ViewModelPhoneNumJavaLangObjectNull = true;
                    }
                    if (ViewModelPhoneNumJavaLangObjectNull) {
                        phoneNum.set(etPhonetextString);
                    }
                }
            }
        };
        this.etPwdTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String etPwdtextString = TextViewBindingAdapter.getTextString(ActivityForgetPwdBinding.this.etPwd);
                final ForgetPwdViewModel viewModel = ActivityForgetPwdBinding.this.mViewModel;
                boolean etPwdtextStringJavaLangObjectNull = false;
                if (viewModel != null) {
                    etPwdtextStringJavaLangObjectNull = true;
                }
                if (etPwdtextStringJavaLangObjectNull) {
                    final ObservableField<String> password = viewModel.password;
                    boolean ViewModelPasswordJavaLangObjectNull = false;
                    if (password != null) {
                        ViewModelPasswordJavaLangObjectNull = true;
                    }
                    if (ViewModelPasswordJavaLangObjectNull) {
                        password.set(etPwdtextString);
                    }
                }
            }
        };
        this.etPwdAgainTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String etPwdAgaintextString = TextViewBindingAdapter.getTextString(ActivityForgetPwdBinding.this.etPwdAgain);
                final ForgetPwdViewModel viewModel = ActivityForgetPwdBinding.this.mViewModel;
                boolean etPwdAgaintextStringJavaLangObjectNull = false;
                if (viewModel != null) {
                    etPwdAgaintextStringJavaLangObjectNull = true;
                }
                if (etPwdAgaintextStringJavaLangObjectNull) {
                    final ObservableField<String> passwordAgain = viewModel.passwordAgain;
                    boolean ViewModelPasswordAgainJavaLangObjectNull = false;
                    if (passwordAgain != null) {
                        ViewModelPasswordAgainJavaLangObjectNull = true;
                    }
                    if (ViewModelPasswordAgainJavaLangObjectNull) {
                        passwordAgain.set(etPwdAgaintextString);
                    }
                }
            }
        };
        // tvSendSms is a plain TextView but is still two-way, so any change to its label,
        // including one made by setText during a rebind, is copied into sendSms.
        this.tvSendSmsTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String tvSendSmstextString = TextViewBindingAdapter.getTextString(ActivityForgetPwdBinding.this.tvSendSms);
                final ForgetPwdViewModel viewModel = ActivityForgetPwdBinding.this.mViewModel;
                boolean tvSendSmstextStringJavaLangObjectNull = false;
                if (viewModel != null) {
                    tvSendSmstextStringJavaLangObjectNull = true;
                }
                if (tvSendSmstextStringJavaLangObjectNull) {
                    final ObservableField<String> sendSms = viewModel.sendSms;
                    boolean ViewModelSendSmsJavaLangObjectNull = false;
                    if (sendSms != null) {
                        ViewModelSendSmsJavaLangObjectNull = true;
                    }
                    if (ViewModelSendSmsJavaLangObjectNull) {
                        sendSms.set(tvSendSmstextString);
                    }
                }
            }
        };
        // This value is replaced before the constructor returns, because invalidateAll at its end
        // sets the flags to 0x80.
        this.mDirtyFlags = -1L;
        // mapBindings gathers the 7 tagged views into an array indexed by their binding tags, with
        // index 0 the root LinearLayout. Each setTag(null) below clears a view's binding tag once
        // the view has been captured.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, ActivityForgetPwdBinding.sIncludes, ActivityForgetPwdBinding.sViewsWithIds);
        this.btnLogin = (Button) bindings[6];
        this.btnLogin.setTag((Object) null);
        this.etCode = (EditText) bindings[2];
        this.etCode.setTag((Object) null);
        this.etPhone = (EditText) bindings[1];
        this.etPhone.setTag((Object) null);
        this.etPwd = (EditText) bindings[4];
        this.etPwd.setTag((Object) null);
        this.etPwdAgain = (EditText) bindings[5];
        this.etPwdAgain.setTag((Object) null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag((Object) null);
        this.tvSendSms = (TextView) bindings[3];
        this.tvSendSms.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Sets 0x80 so the first executeBindings fills every view and installs the text watchers.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x80 alone matches every mask in executeBindings,
            // so earlier bits would add nothing.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is waiting for executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // BR.viewModel is the only variable this layout declares. Any other id is rejected by
        // returning false, and the value is not stored.
        if (BR.viewModel == variableId) {
            // A value of any other type passed under BR.viewModel makes this cast throw
            // ClassCastException.
            this.setViewModel((com.obnoria.luocheng.module.login.vm.ForgetPwdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final ForgetPwdViewModel ViewModel) {
        // A null view model is accepted. On the next pass every text view receives null and the
        // send-SMS label is disabled.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 is part of every field mask in executeBindings. The next pass therefore
            // re-reads all six fields of the new view model and moves each listener registration
            // onto them, away from the old view model's fields.
            this.mDirtyFlags |= 0x40L;
        }
        // Notifies listeners on this binding about the viewModel property. requestRebind then
        // schedules executeBindings instead of running it at once.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ForgetPwdViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 smsCode, 1 sendSms, 2
        // passwordAgain, 3 isSendSmsEnable, 4 password, 5 phoneNum. An unknown slot returns false,
        // and a true result leads to a rebind.
        boolean result = false;
        switch (localFieldId) {
            case 0: {
                result = this.onChangeViewModelSmsCode((ObservableField<String>) object, fieldId);
                break;
            }
            case 1: {
                result = this.onChangeViewModelSendSms((ObservableField<String>) object, fieldId);
                break;
            }
            case 2: {
                result = this.onChangeViewModelPasswordAgain((ObservableField<String>) object, fieldId);
                break;
            }
            case 3: {
                result = this.onChangeViewModelIsSendSmsEnable((ObservableBoolean) object, fieldId);
                break;
            }
            case 4: {
                result = this.onChangeViewModelPassword((ObservableField<String>) object, fieldId);
                break;
            }
            case 5: {
                result = this.onChangeViewModelPhoneNum((ObservableField<String>) object, fieldId);
                break;
            }
        }
        return result;
    }

    private boolean onChangeViewModelSmsCode(final ObservableField<String> ViewModelSmsCode, final int fieldId) {
        boolean result = false;
        // Only a whole-value change, field id BR._all, marks the view dirty. Any other property
        // id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            result = true;
        }
        return result;
    }

    private boolean onChangeViewModelSendSms(final ObservableField<String> ViewModelSendSms, final int fieldId) {
        boolean result = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            result = true;
        }
        return result;
    }

    private boolean onChangeViewModelPasswordAgain(final ObservableField<String> ViewModelPasswordAgain, final int fieldId) {
        boolean result = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            result = true;
        }
        return result;
    }

    /**
     * The only handler for an ObservableBoolean. Its bit 0x8 drives only the enabled state of the
     * send-SMS label, never its text.
     */
    private boolean onChangeViewModelIsSendSmsEnable(final ObservableBoolean ViewModelIsSendSmsEnable, final int fieldId) {
        boolean result = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            result = true;
        }
        return result;
    }

    private boolean onChangeViewModelPassword(final ObservableField<String> ViewModelPassword, final int fieldId) {
        boolean result = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            result = true;
        }
        return result;
    }

    private boolean onChangeViewModelPhoneNum(final ObservableField<String> ViewModelPhoneNum, final int fieldId) {
        boolean result = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            result = true;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // These defaults are used only for views whose bits are set. A null view model or field
        // therefore gives null text and a false enabled flag.
        String viewModelPasswordAgainGet = null;
        boolean viewModelIsSendSmsEnableGet = false;
        String viewModelPasswordGet = null;
        ObservableField<String> viewModelPassword = null;
        BindingCommand viewModelGetSmsCodeOnClickCommand = null;
        ObservableBoolean viewModelIsSendSmsEnable = null;
        ForgetPwdViewModel viewModel = this.mViewModel;
        String viewModelSendSmsGet = null;
        ObservableField<String> viewModelPhoneNum = null;
        BindingCommand viewModelCompleteOnClickCommand = null;
        String viewModelSmsCodeGet = null;
        String viewModelPhoneNumGet = null;
        ObservableField<String> viewModelSendSms = null;
        ObservableField<String> viewModelPasswordAgain = null;
        ObservableField<String> viewModelSmsCode = null;
        // 0xFF covers every defined bit, so after invalidateAll this block always runs.
        if ((0xFFL & dirtyFlags) != 0x0L) {
            // Each mask is the field's own bit plus 0x40 and 0x80. After setViewModel the flags
            // are 0x40, and 0xC1 & 0x40 = 0x40, so smsCode is re-read. After only phoneNum changes
            // the flags are 0x20, so only the 0xE0 block runs and only etPhone receives new text.
            if ((0xC1L & dirtyFlags) != 0x0L) {
                if (viewModel != null) {
                    viewModelSmsCode = viewModel.smsCode;
                }
                // This call runs even when the field is null. That way slot 0 stops observing
                // whatever field it watched before, such as one on a previous view model.
                this.updateRegistration(0, viewModelSmsCode);
                if (viewModelSmsCode != null) {
                    viewModelSmsCodeGet = viewModelSmsCode.get();
                }
            }
            // Both commands depend only on the view model reference, so they are re-read only for
            // bits 0x40 and 0x80. With a null view model both stay null when passed to
            // onClickCommand.
            if ((0xC0L & dirtyFlags) != 0x0L && viewModel != null) {
                viewModelCompleteOnClickCommand = viewModel.completeOnClickCommand;
                viewModelGetSmsCodeOnClickCommand = viewModel.getSmsCodeOnClickCommand;
            }
            if ((0xC2L & dirtyFlags) != 0x0L) {
                if (viewModel != null) {
                    viewModelSendSms = viewModel.sendSms;
                }
                this.updateRegistration(1, viewModelSendSms);
                if (viewModelSendSms != null) {
                    viewModelSendSmsGet = viewModelSendSms.get();
                }
            }
            if ((0xC4L & dirtyFlags) != 0x0L) {
                if (viewModel != null) {
                    viewModelPasswordAgain = viewModel.passwordAgain;
                }
                this.updateRegistration(2, viewModelPasswordAgain);
                if (viewModelPasswordAgain != null) {
                    viewModelPasswordAgainGet = viewModelPasswordAgain.get();
                }
            }
            if ((0xC8L & dirtyFlags) != 0x0L) {
                if (viewModel != null) {
                    viewModelIsSendSmsEnable = viewModel.isSendSmsEnable;
                }
                // Registering slot 3 here is what later routes changes of isSendSmsEnable to
                // onChangeViewModelIsSendSmsEnable.
                this.updateRegistration(3, viewModelIsSendSmsEnable);
                if (viewModelIsSendSmsEnable != null) {
                    viewModelIsSendSmsEnableGet = viewModelIsSendSmsEnable.get();
                }
            }
            if ((0xD0L & dirtyFlags) != 0x0L) {
                if (viewModel != null) {
                    viewModelPassword = viewModel.password;
                }
                this.updateRegistration(4, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            if ((0xE0L & dirtyFlags) != 0x0L) {
                if (viewModel != null) {
                    viewModelPhoneNum = viewModel.phoneNum;
                }
                this.updateRegistration(5, viewModelPhoneNum);
                if (viewModelPhoneNum != null) {
                    viewModelPhoneNumGet = viewModelPhoneNum.get();
                }
            }
        }
        // btnLogin and tvSendSms get their click commands from the same view model, so both are
        // rebound together whenever the reference changes.
        if ((0xC0L & dirtyFlags) != 0x0L) {
            ViewAdapter.onClickCommand(this.btnLogin, viewModelCompleteOnClickCommand, false);
            ViewAdapter.onClickCommand(this.tvSendSms, viewModelGetSmsCodeOnClickCommand, false);
        }
        if ((0xC1L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.etCode, viewModelSmsCodeGet);
        }
        // Only 0x80, set by invalidateAll, installs the watchers. A new view model needs no new
        // watchers because each listener reads mViewModel when it fires.
        if ((0x80L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.etCodeTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.etPhoneTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPwd, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.etPwdTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPwdAgain, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.etPwdAgainTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvSendSms, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.tvSendSmsTextAttrChanged);
        }
        // etPhone's text is written only when phoneNum changed, the view model changed, or
        // everything was invalidated. Edits to other fields leave it untouched.
        if ((0xE0L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneNumGet);
        }
        if ((0xD0L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.etPwd, viewModelPasswordGet);
        }
        if ((0xC4L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.etPwdAgain, viewModelPasswordAgainGet);
        }
        if ((0xC8L & dirtyFlags) != 0x0L) {
            // When the view model or isSendSmsEnable is null, the flag keeps its default false, so
            // the send-SMS label is disabled.
            this.tvSendSms.setEnabled(viewModelIsSendSmsEnableGet);
        }
        // Written last, after the enabled state. Because tvSendSms has a watcher, this setText
        // also flows back into sendSms through tvSendSmsTextAttrChanged.
        if ((0xC2L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvSendSms, viewModelSendSmsGet);
        }
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns this binding for it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_forget_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then passes the new view to bind, which
        // checks its tag.
        return bind(inflater.inflate(R.layout.activity_forget_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityForgetPwdBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetPwdBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/activity_forget_pwd_0" is accepted. Any other view, including
        // one with no tag, throws RuntimeException with the found tag in its message.
        if (!"layout/activity_forget_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and calls invalidateAll, so the returned binding already
        // has a full rebind pending.
        return new ActivityForgetPwdBinding(bindingComponent, view);
    }

    static {
        // Both tables are null, so mapBindings locates views only through their binding tags, and
        // this layout has no included sub-layouts.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
