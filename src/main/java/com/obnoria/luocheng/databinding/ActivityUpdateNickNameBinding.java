/*
 * Keeps the nickname EditText in the activity_update_nick_name layout and the view model's
 * userName field in sync in both directions. Setting a view model, or a change reported by
 * userName, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then reads those
 * bits, re-registers a listener on userName and copies its value into the EditText. Text typed
 * into the EditText goes back through etNickNameTextListener into userName. The static inflate and
 * bind methods all end in the constructor, whose invalidateAll call makes the first pass refresh
 * everything and install the text watcher.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.setting.vm.UpdateNickNameViewModel;

import me.goldze.mvvmhabit.widget.toolbar.ToolBarView;

public class ActivityUpdateNickNameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ToolBarView toolbarView;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final EditText etNickName;
    @Nullable
    private UpdateNickNameViewModel mViewModel;
    /**
     * Reverse half of the two-way binding. On each text change it reads the EditText and stores
     * the text in viewModel.userName, and it does nothing while the view model or its field is
     * null. Storing the value makes userName report a change, which comes back through
     * onFieldChange as dirty bit 1.
     */
    private InverseBindingListener etNickNameTextListener = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(ActivityUpdateNickNameBinding.this.etNickName);
            UpdateNickNameViewModel viewModel = ActivityUpdateNickNameBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull;
            viewModelJavaLangObjectNull = viewModel != null;
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> userName = viewModel.userName;
                viewModelJavaLangObjectNull = userName != null;
                if (viewModelJavaLangObjectNull) {
                    userName.set(textString);
                }
            }
        }
    };
    /**
     * Dirty bits: 1 = userName changed, 2 = view model replaced, 4 = full refresh. The field
     * starts with every bit set, but the constructor's invalidateAll overwrites it with 4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Records the views found by id rather than by binding tag, with their slot in the
        // bindings array; here that is the toolbar at slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_view, 2);
    }


    public ActivityUpdateNickNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; slot 0 holds the listener that
        // updateRegistration places on userName.
        super(bindingComponent, root, 1);
        // Slots 0 and 1 are the root LinearLayout and the EditText, found by their binding tags,
        // which are then cleared. Slot 2 is the toolbar, found by id, so its tag is left alone.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutRoot = (LinearLayout)bindings[0];
        this.layoutRoot.setTag((Object)null);
        this.etNickName = (EditText)bindings[1];
        this.etNickName.setTag((Object)null);
        this.toolbarView = (ToolBarView)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces any pending bits with 4. Nothing is lost,
            // because every mask checked in executeBindings includes bit 4.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns false for any variable id other than BR.viewModel, so the caller can tell the
     * variable was not applied here.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((UpdateNickNameViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable UpdateNickNameViewModel ViewModel) {
        // Sets bit 2 so the next pass re-reads userName from the new model, or clears the text
        // when the model is null. It also notifies observers of the binding's own viewModel
        // property.
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public UpdateNickNameViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        // localFieldId is the slot passed to updateRegistration, and slot 0, userName, is the only
        // one used here.
        switch(localFieldId) {
            case 0:
                result = this.onChangeUserName((ObservableField)object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    private boolean onChangeUserName(ObservableField<String> userName, int fieldId) {
        // Only fieldId BR._all marks the binding dirty. Any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives during this pass
            // therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableField<String> viewModelUserName = null;
        String viewModelUserNameGet = null;
        UpdateNickNameViewModel viewModel = this.mViewModel;
        if((dirtyFlags & 7L) != 0L) {
            if(viewModel != null) {
                viewModelUserName = viewModel.userName;
            }

            // Moves the slot-0 listener to the current userName, or drops it when the view model
            // or field is null, so a replaced field stops driving this view.
            this.updateRegistration(0, viewModelUserName);
            if(viewModelUserName != null) {
                viewModelUserNameGet = viewModelUserName.get();
            }
        }

        if((dirtyFlags & 7L) != 0L) {
            // With no view model, viewModelUserNameGet stays null and the EditText is given null
            // text.
            TextViewBindingAdapter.setText(this.etNickName, viewModelUserNameGet);
        }

        if((dirtyFlags & 4L) != 0L) {
            // The watcher is installed only on a full refresh (bit 4), so setting a new view model
            // (bit 2) does not add it again.
            TextViewBindingAdapter.setTextWatcher(this.etNickName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.etNickNameTextListener);
        }

    }

    @NonNull
    public static ActivityUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_update_nick_name, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and never attaches, then checks the root's tag in bind.
     */
    @NonNull
    public static ActivityUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_update_nick_name, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUpdateNickNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateNickNameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view throws RuntimeException instead of
        // having its children cast into the wrong slots.
        if(!"layout/activity_update_nick_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityUpdateNickNameBinding(bindingComponent, view);
        }
    }
}
