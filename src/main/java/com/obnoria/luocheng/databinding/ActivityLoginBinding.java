/*
 * Keeps an activity_login view tree in step with a LoginViewModel. Setting the view model, or a
 * change in its phone or pwd field, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits and rewrites only the views each bit covers.
 * Typing flows the other way through the two InverseBindingListener fields, which write into the
 * same fields and so cause another pass. The static inflate and bind methods build an instance
 * from the activity_login layout.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.login.vm.LoginViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binds activity_login to a LoginViewModel: phone and pwd two-way on the EditTexts, and the back,
 * login, register and forget-password clicks. mDirtyFlags: 0x1 phone, 0x2 pwd, 0x4 viewModel,
 * 0x8 full rebind.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    /**
     * Both tables are null, so mapBindings finds all seven views of the layout without an include
     * or id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etPwd;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * Read by both inverse listeners at the moment text changes, so listeners attached once keep
     * writing into whichever view model is current.
     */
    @Nullable
    private LoginViewModel mViewModel;
    /**
     * Two-way path: copies the text typed into etPhone back into viewModel.phone.
     */
    private InverseBindingListener etPhoneTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etPhone);
            LoginViewModel viewModel = mViewModel;
            // Both nulls are skipped silently: before setViewModel, or with a view model whose
            // phone field is null, typed text stays only in the EditText.
            if (viewModel != null && viewModel.phone != null) {
                viewModel.phone.set(text);
            }
        }
    };
    /**
     * Two-way path: copies the text typed into etPwd back into viewModel.pwd.
     */
    private InverseBindingListener etPwdTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etPwd);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.pwd != null) {
                viewModel.pwd.set(text);
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * the first pass. Every read and write goes through synchronized(this), because callbacks can
     * set bits while a pass is reading them.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable fields this binding watches: local id 0 is phone and
        // local id 1 is pwd, in both onFieldChange and updateRegistration.
        super(bindingComponent, root, 2);
        // Seven slots: 0 is the root LinearLayout, 1 the back image, 2 and 3 the phone and
        // password EditTexts, 4 the login button, and 5 and 6 the register and forget-password
        // TextViews.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnLogin = (Button) bindings[4];
        this.btnLogin.setTag(null);
        this.etPhone = (EditText) bindings[2];
        this.etPhone.setTag(null);
        this.etPwd = (EditText) bindings[3];
        this.etPwd.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x8 alone satisfies every mask in
            // executeBindings (0xf, 0xd, 0xe, 0xc and 0x8), so any narrower pending bits are
            // covered anyway.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass has run, and true again after any setViewModel
            // call or field change.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is inside masks 0xd, 0xe and 0xc, so the next pass re-reads phone, pwd and
            // all four commands from the new model. It is not inside 0x8, so the text watchers are
            // not attached again.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners of this binding's viewModel property about the swap; requestRebind then
        // schedules executeBindings instead of running it here.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is phone and 1 is pwd, as registered in executeBindings; returning true asks
        // for a rebind, and any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPwd((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        // ObservableField.set reports its change with BR._all, so a new phone value reaches this
        // branch; other property ids are ignored. Example: typing into etPhone sets phone, which
        // lands here and sets 0x1, and the next pass refreshes only etPhone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPwd(ObservableField<String> ViewModelPwd, int fieldId) {
        // Same as the phone case, but it sets bit 0x2, so only etPwd's text is refreshed.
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
            // Flags are taken and cleared in one locked step, so a change that arrives during this
            // pass sets fresh bits and gets a later pass of its own instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works on one view model even if setViewModel
        // runs in the meantime.
        LoginViewModel viewModel = mViewModel;
        ObservableField<String> viewModelPhone = null;
        String viewModelPhoneGet = null;
        ObservableField<String> viewModelPwd = null;
        String viewModelPwdGet = null;
        BindingCommand viewModelOnBackCommand = null;
        BindingCommand viewModelOnLoginCommand = null;
        BindingCommand viewModelOnRegisterCommand = null;
        BindingCommand viewModelOnForgetPwdCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelPhone = viewModel.phone;
                }
                // Moves the local-id-0 listener onto the current phone field, which drops any
                // listener left on a replaced model's field; a null field leaves nothing observed.
                updateRegistration(0, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelPwd = viewModel.pwd;
                }
                updateRegistration(1, viewModelPwd);
                if (viewModelPwd != null) {
                    viewModelPwdGet = viewModelPwd.get();
                }
            }
            // Commands are read only when the view model changes or on a full rebind; a phone or
            // pwd change alone leaves the click handlers as they are.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelOnBackCommand = viewModel.onBackCommand;
                    viewModelOnLoginCommand = viewModel.onLoginCommand;
                    viewModelOnRegisterCommand = viewModel.onRegisterCommand;
                    viewModelOnForgetPwdCommand = viewModel.onForgetPwdCommand;
                }
            }
        }
        // With a null view model all four commands are still null here and are passed on as null.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelOnBackCommand, false);
            ViewAdapter.onClickCommand(this.btnLogin, viewModelOnLoginCommand, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelOnRegisterCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelOnForgetPwdCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: a pass with dirtyFlags 0x1 passes 0xd but fails 0xe and 0xc, so only
            // etPhone is written. TextViewBindingAdapter.setText leaves the view alone when the
            // text is unchanged, which stops the two-way path from looping after each keystroke.
            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.etPwd, viewModelPwdGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Text watchers are attached once; they read mViewModel when the text changes.
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPhoneTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPwd, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPwdTextAttrChanged);
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates the binding for the layout and attaches
        // the result to root when asked.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the new root.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that lacks the activity_login root marker in its tag; the exception
        // message includes the tag that was actually found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
