/*
 * Binds the activity_vote_detail layout to a VoteDetailViewModel in both directions.
 * executeBindings copies the view model's title, joinCount and deadline ObservableFields into
 * three TextViews and hands its refresh command to the SmartRefreshLayout. Three
 * InverseBindingListeners write text edited in those TextViews back into the same fields.
 * updateRegistration subscribes to the fields under local ids 0 to 2, and onFieldChange turns
 * their callbacks into dirty bits 0 to 2; setViewModel sets bit 3 and invalidateAll sets bit 4.
 * Every flag update is made under synchronized(this), and each rebind touches only the views whose
 * bits are set.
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
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.personalCenter.vm.VoteDetailViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter;
import me.goldze.mvvmhabit.widget.progressActivity.ProgressActivity;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityVoteDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // progress_layout has no binding tag, so it is found by id and placed at index 6, after
        // the tagged views at indexes 0 to 5.
        sViewsWithIds.put(R.id.progress_layout, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressActivity progressLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // variables
    @Nullable
    private VoteDetailViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.title.get()
            //         is viewModel.title.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel
            VoteDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.title
                ObservableField<java.lang.String> viewModelTitle = null;
                // viewModel.title != null
                boolean viewModelTitleJavaLangObjectNull = false;

                viewModelTitle = viewModel.title;

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {

                    viewModelTitle.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same round trip for the deadline text in mboundView3, except that the field is registered
     * under local id 2 and so sets bit 2.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.deadline.get()
            //         is viewModel.deadline.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelDeadlineJavaLangObjectNull = false;
            // viewModel.deadline != null
            boolean viewModelDeadlineJavaLangObjectNull1 = false;
            // viewModel.deadline
            ObservableField<java.lang.String> viewModelDeadline = null;
            // viewModel
            VoteDetailViewModel viewModel = mViewModel;

            viewModelDeadlineJavaLangObjectNull = (viewModel) != (null);
            if (viewModelDeadlineJavaLangObjectNull) {

                viewModelDeadline = viewModel.deadline;

                viewModelDeadlineJavaLangObjectNull1 = (viewModelDeadline) != (null);
                if (viewModelDeadlineJavaLangObjectNull1) {

                    viewModelDeadline.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same round trip for joinCount in mboundView4. It is registered under local id 1 and so sets
     * bit 1, even though its view comes after the deadline view.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.joinCount.get()
            //         is viewModel.joinCount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel
            VoteDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJoinCountJavaLangObjectNull = false;
            // viewModel.joinCount != null
            boolean viewModelJoinCountJavaLangObjectNull1 = false;
            // viewModel.joinCount
            ObservableField<java.lang.String> viewModelJoinCount = null;

            viewModelJoinCountJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJoinCountJavaLangObjectNull) {

                viewModelJoinCount = viewModel.joinCount;

                viewModelJoinCountJavaLangObjectNull1 = (viewModelJoinCount) != (null);
                if (viewModelJoinCountJavaLangObjectNull1) {

                    viewModelJoinCount.set(callbackArg_0);
                }
            }
        }
    };

    // bits 0-2: title, joinCount, deadline changed; bit 3: viewModel changed; bit 4: initial full bind
    private long mDirtyFlags = -1L;

    public ActivityVoteDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 is the number of local observable fields that executeBindings registers:
        // title as 0, joinCount as 1, deadline as 2.
        super(bindingComponent, root, 3);

        // The 7 slots are: 0 the root, 1 the refresh layout, 2 to 4 the three TextViews, 5 the
        // recycler view, and 6 the progress layout found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView)bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView)bindings[4];
        this.mboundView4.setTag(null);
        this.progressLayout = (ProgressActivity) bindings[6];
        this.recyclerView = (RecyclerView) bindings[5];
        this.recyclerView.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 4 is set, but every mask in executeBindings includes 0x10, so a full
                // invalidation re-reads and re-applies everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VoteDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VoteDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 appears in each field mask, so a new view model re-reads all three fields and
            // the refresh command. It does not appear in the 0x10-only block, so the text watchers
            // and layout manager are not reinstalled.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public VoteDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the slots given to updateRegistration in executeBindings. Any other
        // id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelJoinCount((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDeadline((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // ObservableField reports its changes with field id BR._all. Any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Returning true lets the base class schedule a rebind. executeBindings then
                    // reads only the title because of bit 0.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJoinCount(ObservableField<java.lang.String> ViewModelJoinCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 1 belongs to joinCount, matching mask 0x1a in executeBindings.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeadline(ObservableField<java.lang.String> ViewModelDeadline, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 2 belongs to deadline, matching mask 0x1c in executeBindings.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a field change that arrives
            // while views are updating sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        ObservableField<java.lang.String> viewModelJoinCount = null;
        BindingCommand viewModelOnRefreshCommand = null;
        java.lang.String viewModelDeadlineGet = null;
        ObservableField<java.lang.String> viewModelTitle = null;
        VoteDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelJoinCountGet = null;
        ObservableField<java.lang.String> viewModelDeadline = null;

        // 0x1f is the union of all five bits. When it is zero, every read and every view update
        // below is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a title change leaves the flags at 0x1. 0x1 & 0x19 is nonzero, so the title
            // is read, while 0x1 & 0x1a and 0x1 & 0x1c are zero, so joinCount and deadline are
            // left alone.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        viewModelTitle = viewModel.title;
                    }
                    // updateRegistration runs even when viewModelTitle is null, so the
                    // subscription follows whichever field the current view model holds, including
                    // none.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // A null field or a null value leaves viewModelTitleGet null, and that
                        // null is still passed to setText.
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        viewModelJoinCount = viewModel.joinCount;
                    }
                    updateRegistration(1, viewModelJoinCount);


                    if (viewModelJoinCount != null) {
                        viewModelJoinCountGet = viewModelJoinCount.get();
                    }
            }
            // onRefreshCommand is a plain field with no registration, so it is read again only on
            // a new view model or a full bind.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        viewModelDeadline = viewModel.deadline;
                    }
                    updateRegistration(2, viewModelDeadline);


                    if (viewModelDeadline != null) {
                        viewModelDeadlineGet = viewModelDeadline.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
        // Only the initial full bind installs the text watchers. Each watcher gets null for the
        // before, on and after callbacks and one inverse listener, so edits reach the view model
        // only through those listeners.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);

            // The recycler's layout manager is set once here, and later view model changes do not
            // replace it.
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Example: a deadline change gives flags 0x4. Only this block and the 0x1c read above
            // match, so mboundView3 alone is updated.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelDeadlineGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelJoinCountGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The command is passed even when null, for example after setViewModel(null) with
            // flags 0x8.
            ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand);
        }
    }
    @NonNull
    public static ActivityVoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityVoteDetailBinding>inflate(inflater, com.obnoria.luocheng.R.layout.activity_vote_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and is not attached, then checked and wrapped by
        // bind.
        return bind(inflater.inflate(com.obnoria.luocheng.R.layout.activity_vote_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVoteDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVoteDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_vote_detail carries this tag. Any other view, including one
        // with no tag, throws a RuntimeException.
        if (!"layout/activity_vote_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoteDetailBinding(bindingComponent, view);
    }
}
