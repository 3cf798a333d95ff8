/*
 * Connects the mine screen layout to a MineViewModel: it finds nine views in the inflated root,
 * copies the view model's login text, unread-count text and unread int into views, and hooks seven
 * of its click commands onto views. Changes are tracked as bits in mDirtyFlags. setViewModel,
 * invalidateAll and the observable callbacks routed through onFieldChange set bits and request a
 * rebind. executeBindings later takes and clears those bits and refreshes only the views whose
 * inputs changed, and its updateRegistration calls keep the three observable fields subscribed.
 * Two inverse listeners write user edits of the two text views back into loginInfo and
 * msgUnReadCount.
 */
package com.obnoria.luocheng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.main.vm.MineViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.goldze.mvvmhabit.widget.CircleImageView;

/**
 * Instances come from the static inflate and bind methods, which check the root view's tag before
 * the constructor runs.
 */
public class FragmentMineBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CircleImageView ivCiv;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final RelativeLayout mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * Attached to mboundView3 as its text watcher in the first full pass; on each edit it copies
     * the view's current text into viewModel.loginInfo, and does nothing if the view model or that
     * field is null at that moment.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         inverse of viewModel.loginInfo.get()
            //         is viewModel.loginInfo.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            MineViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.loginInfo != null
            boolean viewModelLoginInfoJavaLangObjectNull = false;
            // viewModel.loginInfo
            ObservableField<java.lang.String> viewModelLoginInfo = null;
            // viewModel != null
            if (viewModelJavaLangObjectNull) {

                viewModelLoginInfo = viewModel.loginInfo;

                // viewModel.loginInfo != null
                viewModelLoginInfoJavaLangObjectNull = (viewModelLoginInfo) != (null);
                if (viewModelLoginInfoJavaLangObjectNull) {

                    // Setting the field fires its change callback, which marks bit 0x1, so the
                    // next pass calls setText on the same view with the text just read from it.
                    viewModelLoginInfo.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back as the listener above, for edits of mboundView8 into
     * viewModel.msgUnReadCount, with the same null checks on the view model and the field.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         inverse of viewModel.msgUnReadCount.get()
            //         is viewModel.msgUnReadCount.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // viewModel.msgUnReadCount != null
            boolean viewModelMsgUnReadCountJavaLangObjectNull = false;
            // viewModel.msgUnReadCount
            ObservableField<java.lang.String> viewModelMsgUnReadCount = null;
            // viewModel
            MineViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMsgUnReadCount = viewModel.msgUnReadCount;

                // viewModel.msgUnReadCount != null
                viewModelMsgUnReadCountJavaLangObjectNull = (viewModelMsgUnReadCount) != (null);
                if (viewModelMsgUnReadCountJavaLangObjectNull) {

                    viewModelMsgUnReadCount.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10
     * before any pass runs; any non-zero value means a pass is pending, and every read and write
     * of it happens under the instance lock.
     */
    private long mDirtyFlags = -1L;
    /**
     * Read without the lock; executeBindings and both listeners copy it into a local once, so each
     * pass or edit works against a single view model reference.
     */
    @Nullable
    private MineViewModel mViewModel;

    static {
        // With no included layouts and no id map, mapBindings locates all nine views itself, and
        // each one is then cleared with setTag(null) in the constructor.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable registration slots, matching local ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // Nine views fill indices 0 to 8 of the returned array; index 2 is the public ivCiv and
        // the rest stay private.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivCiv = (CircleImageView) bindings[2];
        this.ivCiv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Queues the first pass, which is also the only kind of pass that attaches the two text
        // watchers, because they depend on bit 0x10 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 is part of every mask in executeBindings (0x1f, 0x19,
            // 0x18, 0x1a, 0x1c, 0x10), so this single bit refreshes every view and re-attaches the
            // text watchers.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one marked by an observable callback, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.viewModel is the viewModel variable. Any other id returns false so the caller knows
        // this binding has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((MineViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MineViewModel viewModel) {
        // Stored before the flag and rebind so the following pass reads the new reference; null is
        // allowed and makes that pass set both texts to null, all commands to null and
        // mboundView8's visibility to 0, which is View.VISIBLE.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 falls in masks 0x19, 0x18, 0x1a and 0x1c, so a new view model re-reads all
            // three observables and seven commands and re-registers slots 0 to 2, but does not
            // re-attach the text watchers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public MineViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Local ids 0, 1 and 2 are the updateRegistration slots. fieldId BR._all means the whole
     * observable value changed. Returning true queues a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 marks bit 0x1, case 1 bit 0x2 and case 2 bit 0x4; an id outside 0 to 2 returns
        // false, so no rebind is queued.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoginInfo((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelMsgUnRead((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelMsgUnReadCount((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoginInfo(ObservableField<String> ViewModelLoginInfo, int fieldId) {
        // Only a whole-value change marks the bit; any other fieldId is ignored and returns false,
        // and the same rule holds in the two methods below.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMsgUnRead(ObservableInt ViewModelMsgUnRead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMsgUnReadCount(ObservableField<String> ViewModelMsgUnReadCount, int fieldId) {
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
        // Taking and zeroing the flags in one locked step means a change arriving during this pass
        // sets fresh bits and gets a later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.msgUnRead
        ObservableInt viewModelMsgUnRead = null;
        // viewModel.onVoteCommand
        BindingCommand viewModelOnVoteCommand = null;
        // viewModel.onCollectCommand
        BindingCommand viewModelOnCollectCommand = null;
        // viewModel
        MineViewModel viewModel = mViewModel;
        // viewModel.msgUnRead.get()
        int viewModelMsgUnReadGet = 0;
        // viewModel.loginInfo.get()
        java.lang.String viewModelLoginInfoGet = null;
        // viewModel.onSettingCommand
        BindingCommand viewModelOnSettingCommand = null;
        // viewModel.onMessageCommand
        BindingCommand viewModelOnMessageCommand = null;
        // viewModel.msgUnReadCount
        ObservableField<java.lang.String> viewModelMsgUnReadCount = null;
        // viewModel.loginInfo
        ObservableField<java.lang.String> viewModelLoginInfo = null;
        // viewModel.onDiscloseCommand
        BindingCommand viewModelOnDiscloseCommand = null;
        // viewModel.onLoginCommand
        BindingCommand viewModelOnLoginCommand = null;
        // viewModel.onHeadCommand
        BindingCommand viewModelOnHeadCommand = null;
        // viewModel.msgUnReadCount.get()
        java.lang.String viewModelMsgUnReadCountGet = null;

        // Example: after only a loginInfo change the flags are 0x1, so this outer test passes,
        // only the 0x19 block reads loginInfo, and below only setText on mboundView3 runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loginInfo
                    viewModelLoginInfo = viewModel.loginInfo;
                }
                // Called even when the field is null, so slot 0 always follows the current field:
                // a replaced or absent field drops the listener on the previous one.
                updateRegistration(0, viewModelLoginInfo);


                if (viewModelLoginInfo != null) {
                    // read viewModel.loginInfo.get()
                    viewModelLoginInfoGet = viewModelLoginInfo.get();
                }
            }
            // The commands are plain fields with no registration slot, so they are re-read only on
            // a new view model (0x8) or a full invalidation (0x10).
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onVoteCommand
                    viewModelOnVoteCommand = viewModel.onVoteCommand;
                    // read viewModel.onCollectCommand
                    viewModelOnCollectCommand = viewModel.onCollectCommand;
                    // read viewModel.onSettingCommand
                    viewModelOnSettingCommand = viewModel.onSettingCommand;
                    // read viewModel.onMessageCommand
                    viewModelOnMessageCommand = viewModel.onMessageCommand;
                    // read viewModel.onDiscloseCommand
                    viewModelOnDiscloseCommand = viewModel.onDiscloseCommand;
                    // read viewModel.onLoginCommand
                    viewModelOnLoginCommand = viewModel.onLoginCommand;
                    // read viewModel.onHeadCommand
                    viewModelOnHeadCommand = viewModel.onHeadCommand;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.msgUnRead
                    viewModelMsgUnRead = viewModel.msgUnRead;
                }
                // Slot 1 follows msgUnRead the same way slot 0 follows loginInfo, so its changes
                // reach onFieldChange as local id 1.
                updateRegistration(1, viewModelMsgUnRead);


                if (viewModelMsgUnRead != null) {
                    // read viewModel.msgUnRead.get()
                    viewModelMsgUnReadGet = viewModelMsgUnRead.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.msgUnReadCount
                    viewModelMsgUnReadCount = viewModel.msgUnReadCount;
                }
                // Slot 2 tracks msgUnReadCount, feeding both the text of mboundView8 and its
                // write-back listener's counterpart.
                updateRegistration(2, viewModelMsgUnReadCount);


                if (viewModelMsgUnReadCount != null) {
                    // read viewModel.msgUnReadCount.get()
                    viewModelMsgUnReadCountGet = viewModelMsgUnReadCount.get();
                }
            }
        }
        // Each of the seven views gets the command read in the 0x18 block; when the view model is
        // null those locals stay null and are passed on as null.
        if ((dirtyFlags & 0x18L) != 0) {

            ViewAdapter.onClickCommand(this.ivCiv, viewModelOnHeadCommand, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelOnSettingCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelOnLoginCommand, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelOnCollectCommand, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelOnDiscloseCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelOnVoteCommand, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelOnMessageCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelLoginInfoGet);
        }
        // Only bit 0x10 attaches the watchers, so they are added in the first pass and after
        // invalidateAll, never by setViewModel alone.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView8androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, viewModelMsgUnReadCountGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The int from msgUnRead goes straight to setVisibility, so it must hold a View
            // visibility constant; with no view model or no field it stays 0, which is
            // View.VISIBLE.
            this.mboundView8.setVisibility(viewModelMsgUnReadGet);
        }
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_mine and builds the binding, attaching to
        // root only when attachToRoot is true.
        return (FragmentMineBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params are applied to the root, then
        // runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_mine_0; any other tag, or none, makes bind
        // throw rather than build a binding over the wrong view tree.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }
    /* flag mapping
    flag 0 (0x1L): viewModel.loginInfo
    flag 1 (0x2L): viewModel.msgUnRead
    flag 2 (0x4L): viewModel.msgUnReadCount
    flag 3 (0x8L): viewModel
    flag 4 (0x10L): null
flag mapping end*/
}
