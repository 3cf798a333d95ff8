/*
 * Two-way binds three password EditTexts in the activity_update_password layout to the view
 * model's password, newPassword and newPasswordAgain fields, and wires the confirm button to its
 * onSureCommand. Each observable field has its own listener slot and dirty bit. A change in one
 * field therefore refreshes only its own EditText, while a new view model or a full refresh
 * updates every view. Edits flow back through one InverseBindingListener per EditText. The static
 * inflate and bind methods end in the constructor, whose invalidateAll call installs the text
 * watchers on the first pass.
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
import android.widget.LinearLayout;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.setting.vm.UpdatePasswordViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityUpdatePasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bound to viewModel.newPassword.
     */
    @NonNull
    public final EditText etPwd;
    /**
     * Bound to viewModel.newPasswordAgain.
     */
    @NonNull
    public final EditText etPwdAgain;
    @NonNull
    private final LinearLayout layoutRoot;
    /**
     * Bound to viewModel.password, not to newPassword.
     */
    @NonNull
    private final EditText etPassword;
    /**
     * Its click goes to viewModel.onSureCommand.
     */
    @NonNull
    private final Button btnSure;
    @Nullable
    private UpdatePasswordViewModel mViewModel;
    /**
     * Copies etPwd's text into newPassword, and does nothing while the view model or field is
     * null. The resulting field change returns through onFieldChange slot 2 as dirty bit 4.
     */
    private InverseBindingListener etPwdTextListener = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(ActivityUpdatePasswordBinding.this.etPwd);
            UpdatePasswordViewModel viewModel = ActivityUpdatePasswordBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull;
            viewModelJavaLangObjectNull = viewModel != null;
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> newPassword = viewModel.newPassword;
                viewModelJavaLangObjectNull = newPassword != null;
                if (viewModelJavaLangObjectNull) {
                    newPassword.set(textString);
                }
            }
        }
    };
    /**
     * Same path for etPwdAgain into newPasswordAgain, which returns as slot 0 and bit 1.
     */
    private InverseBindingListener etPwdAgainTextListener = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(ActivityUpdatePasswordBinding.this.etPwdAgain);
            UpdatePasswordViewModel viewModel = ActivityUpdatePasswordBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull;
            viewModelJavaLangObjectNull = viewModel != null;
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> newPasswordAgain = viewModel.newPasswordAgain;
                viewModelJavaLangObjectNull = newPasswordAgain != null;
                if (viewModelJavaLangObjectNull) {
                    newPasswordAgain.set(textString);
                }
            }
        }
    };
    /**
     * Same path for etPassword into password, which returns as slot 1 and bit 2.
     */
    private InverseBindingListener etPasswordTextListener = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(ActivityUpdatePasswordBinding.this.etPassword);
            UpdatePasswordViewModel viewModel = ActivityUpdatePasswordBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull;
            viewModelJavaLangObjectNull = viewModel != null;
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> password = viewModel.password;
                viewModelJavaLangObjectNull = password != null;
                if (viewModelJavaLangObjectNull) {
                    password.set(textString);
                }
            }
        }
    };
    /**
     * Dirty bits: 1 = newPasswordAgain, 2 = password, 4 = newPassword, 8 = view model replaced, 16
     * = full refresh. The constructor's invalidateAll overwrites the initial all-ones value with
     * 16.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Null because every view, the button included, is reached through its binding tag.
        sViewsWithIds = null;
    }

    public ActivityUpdatePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 for newPasswordAgain, 1 for password and 2 for newPassword.
        super(bindingComponent, root, 3);
        // The bindings array holds the root at 0, etPassword at 1, etPwd at 2, etPwdAgain at 3 and
        // btnSure at 4; the casts below depend on this order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etPwd = (EditText) bindings[2];
        this.etPwd.setTag(null);
        this.etPwdAgain = (EditText) bindings[3];
        this.etPwdAgain.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.etPassword = (EditText) bindings[1];
        this.etPassword.setTag(null);
        this.btnSure = (Button) bindings[4];
        this.btnSure.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 16. Every mask checked in executeBindings includes 16, so
            // nothing pending is skipped.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is left unapplied and reported with false.
        if (BR.viewModel == variableId) {
            this.setViewModel((UpdatePasswordViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable UpdatePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is part of masks 25, 24, 26 and 28 but not of 16. A new view model therefore
            // re-reads all three fields and the command without reinstalling the text watchers.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public UpdatePasswordViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        // These slot numbers match the updateRegistration calls in executeBindings, and each
        // handler sets the bit for its own field.
        switch (localFieldId) {
            case 0:
                result = this.onChangeNewPasswordAgain((ObservableField) object, fieldId);
                break;
            case 1:
                result = this.onChangePassword((ObservableField) object, fieldId);
                break;
            case 2:
                result = this.onChangeNewPassword((ObservableField) object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    private boolean onChangeNewPasswordAgain(ObservableField<String> newPasswordAgain, int fieldId) {
        // In all three handlers, a change counts only when fieldId is BR._all. Any other id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangePassword(ObservableField<String> password, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeNewPassword(ObservableField<String> newPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy-and-clear under the lock means a change arriving mid-pass sets new bits for a
            // later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableField<String> viewModelNewPasswordAgain = null;
        BindingCommand viewModelOnSureCommand = null;
        ObservableField<String> viewModelPassword = null;
        String viewModelPasswordGet = null;
        ObservableField<String> viewModelNewPassword = null;
        String viewModelNewPasswordGet = null;
        UpdatePasswordViewModel viewModel = this.mViewModel;
        String viewModelNewPasswordAgainGet = null;
        // 31 covers every bit, so all the reads below are skipped when nothing is dirty.
        if ((dirtyFlags & 31L) != 0L) {
            // 25 = 16|8|1, so newPasswordAgain is re-read on a full refresh, on a new view model,
            // or on its own change. The masks below follow the same pattern with bit 2 (26) and
            // bit 4 (28).
            if ((dirtyFlags & 25L) != 0L) {
                if (viewModel != null) {
                    viewModelNewPasswordAgain = viewModel.newPasswordAgain;
                }

                // Re-points slot 0's listener to the current field, or removes it when there is
                // none.
                this.updateRegistration(0, viewModelNewPasswordAgain);
                if (viewModelNewPasswordAgain != null) {
                    viewModelNewPasswordAgainGet = viewModelNewPasswordAgain.get();
                }
            }

            // 24 = 16|8. onSureCommand has no listener, so it is re-read only on a full refresh or
            // a new view model.
            if ((dirtyFlags & 24L) != 0L && viewModel != null) {
                viewModelOnSureCommand = viewModel.onSureCommand;
            }

            if ((dirtyFlags & 26L) != 0L) {
                if (viewModel != null) {
                    viewModelPassword = viewModel.password;
                }

                this.updateRegistration(1, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }

            if ((dirtyFlags & 28L) != 0L) {
                if (viewModel != null) {
                    viewModelNewPassword = viewModel.newPassword;
                }

                this.updateRegistration(2, viewModelNewPassword);
                if (viewModelNewPassword != null) {
                    viewModelNewPasswordGet = viewModelNewPassword.get();
                }
            }
        }

        // Example: typing in etPwd sets newPassword, which sets bit 4. With dirtyFlags = 4, only 4
        // & 28 is non-zero, so only newPassword is re-read and only etPwd's text is set.
        if ((dirtyFlags & 28L) != 0L) {
            TextViewBindingAdapter.setText(this.etPwd, viewModelNewPasswordGet);
        }

        // The watchers are attached on a full refresh, and each one sends its EditText's edits to
        // the matching listener above.
        if ((dirtyFlags & 16L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.etPwd, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.etPwdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.etPwdAgain, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.etPwdAgainTextListener);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.etPasswordTextListener);
        }

        if ((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.etPwdAgain, viewModelNewPasswordAgainGet);
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }

        // A null view model yields a null command here.
        if ((dirtyFlags & 24L) != 0L) {
            ViewAdapter.onClickCommand(this.btnSure, viewModelOnSureCommand, false);
        }

    }

    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_update_password, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.activity_update_password, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUpdatePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdatePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking this layout's tag throws RuntimeException instead of being cast into the
        // wrong slots.
        if (!"layout/activity_update_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityUpdatePasswordBinding(bindingComponent, view);
        }
    }
}
