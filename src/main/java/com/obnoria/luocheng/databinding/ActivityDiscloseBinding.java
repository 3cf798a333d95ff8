/*
 * Binds the disclose screen layout to a DiscloseViewModel. The title and content edit texts are
 * two-way bound to the model's observable string fields, and the button click runs the model's
 * commit command. Setters and field-change callbacks only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits and pushes values to the views. Typed
 * text flows back through the two inverse listeners, which write it into the same fields.
 * Instances come from the static inflate or bind methods, which check the root view's layout tag
 * before constructing.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.service.vm.DiscloseViewModel;

import me.goldze.mvvmhabit.widget.toolbar.ToolBarView;

public class ActivityDiscloseBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	public final Button btnLogin;
	@NonNull
	public final EditText etContent;
	@NonNull
	public final EditText etTitle;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final ToolBarView toolbarView;
	@NonNull
	private final LinearLayout rootLayout;
	@Nullable
	private DiscloseViewModel mViewModel;
	/**
	 * Two-way path for the content box: on each text change it reads the EditText's text and
	 * stores it in viewModel.content, doing nothing if the model or that field is null. It is
	 * attached to etContent only during a full rebind (bit 0x8).
	 */
	private InverseBindingListener etContentandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			String textString = TextViewBindingAdapter.getTextString(etContent);
			DiscloseViewModel viewmodelContentGetJavaLangStringViewmodelContentObjectNullable = mViewModel;
			if (viewmodelContentGetJavaLangStringViewmodelContentObjectNullable != null) {
				//mViewModel.content对应类 ObservableField<String>
				ObservableField<String> viewmodelContentGetJavaLangStringViewmodelContent = viewmodelContentGetJavaLangStringViewmodelContentObjectNullable.content;
				if (viewmodelContentGetJavaLangStringViewmodelContent != null) {
					viewmodelContentGetJavaLangStringViewmodelContent.set(textString);
				}
			}
		}
	};
	/**
	 * Same path for the title box, writing the typed text into viewModel.title with the same null
	 * checks.
	 */
	private InverseBindingListener etTitleandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			String textString = TextViewBindingAdapter.getTextString(etTitle);
			DiscloseViewModel viewmodelTitleGetJavaLangStringViewmodelTitleObjectNullable = mViewModel;
			if (viewmodelTitleGetJavaLangStringViewmodelTitleObjectNullable != null) {
				//mViewModel.title对应类 ObservableField<String>
				ObservableField<String> viewmodelTitleGetJavaLangStringViewmodelTitle = viewmodelTitleGetJavaLangStringViewmodelTitleObjectNullable.title;
				if (viewmodelTitleGetJavaLangStringViewmodelTitle != null) {
					viewmodelTitleGetJavaLangStringViewmodelTitle.set(textString);
				}
			}
		}
	};
	static {
		// Views that have ids but no binding expressions are found by id and stored at these fixed
		// slots of the bindings array.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar_view, 4);
		sViewsWithIds.put(R.id.recyclerView, 5);
	}

	/**
	 * Bit meanings are 0x1 title field changed, 0x2 content field changed, 0x4 view model replaced
	 * and 0x8 full invalidation. The -1 start value is overwritten with 0x8 by the constructor's
	 * invalidateAll call.
	 */
	private long mDirtyFlags = -1L;

	public ActivityDiscloseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// The 2 reserves two observable-field slots: slot 0 for viewModel.title and slot 1 for
		// viewModel.content, matching onFieldChange and the updateRegistration calls.
		super(bindingComponent, root, 2);
		// Collects 6 views: slots 0 to 3 (root, title, content, button) are found by their tags,
		// which are then reset to null, and slots 4 and 5 come from sViewsWithIds.
		final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
		this.btnLogin = (Button) bindings[3];
		this.btnLogin.setTag(null);
		this.etContent = (EditText) bindings[2];
		this.etContent.setTag(null);
		this.etTitle = (EditText) bindings[1];
		this.etTitle.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.recyclerView = (RecyclerView) bindings[5];
		this.toolbarView = (ToolBarView) bindings[4];
		setRootTag(root);
		// Marks a full rebind so that the first executeBindings sets both texts, the click command
		// and the text watchers.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs: 0x8 alone is enough because every mask tested in
			// executeBindings includes 0x8.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Accepts only the viewModel variable id and returns false for any other; a value of
		// another type makes the cast throw ClassCastException.
		if (BR.viewModel == variableId) {
			setViewModel((DiscloseViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable DiscloseViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// Bit 0x4 makes the next pass reread title, content and the commit command from the
			// new model, without reattaching the text watchers.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}
	@Nullable
	public DiscloseViewModel getViewModel() {
		return mViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot numbers match the updateRegistration calls in executeBindings; any other slot
		// reports no change.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
			case 1 :
				return onChangeViewModelContent((ObservableField<String>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
		// Only field id BR._all marks the title dirty. Other ids return false and trigger no rebind.
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelContent(ObservableField<String> ViewModelContent, int fieldId) {
		// Bit 0x2 is caught by the 0xe mask in executeBindings, which rereads viewModel.content
		// and sets it into etContent.
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Flags are copied and cleared under the lock, so a change arriving during this pass
			// sets fresh bits and schedules another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String viewModelContentGet = null;
		android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
		me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnCommitCommand = null;
		java.lang.String viewModelTitleGet = null;
		android.databinding.ObservableField<java.lang.String> viewModelContent = null;
		com.obnoria.luocheng.module.service.vm.DiscloseViewModel viewModel = mViewModel;

		if ((dirtyFlags & 0xfL) != 0) {
			// Example: a title-only change leaves dirtyFlags at 0x1; 0x1 & 0xd is nonzero, so only
			// this block and the etTitle setText run, while the 0xc and 0xe blocks are skipped.
			if ((dirtyFlags & 0xdL) != 0) {
				if (viewModel != null) {
					// read viewModel.title
					viewModelTitle = viewModel.title;
				}
				// Registers the current title field in slot 0 (null when the model is null) so its
				// later changes reach onFieldChange.
				updateRegistration(0, viewModelTitle);
				if (viewModelTitle != null) {
					// read viewModel.title.get()
					viewModelTitleGet = viewModelTitle.get();
				}
			}
			if ((dirtyFlags & 0xcL) != 0) {
				if (viewModel != null) {
					// read viewModel.onCommitCommand
					viewModelOnCommitCommand = viewModel.onCommitCommand;
				}
			}
			if ((dirtyFlags & 0xeL) != 0) {
				if (viewModel != null) {
					// read viewModel.content
					viewModelContent = viewModel.content;
				}
				// Same for content in slot 1; with a null model or field the text set below is
				// null.
				updateRegistration(1, viewModelContent);
				if (viewModelContent != null) {
					// read viewModel.content.get()
					viewModelContentGet = viewModelContent.get();
				}
			}
		}

		if ((dirtyFlags & 0xcL) != 0) {
			me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnLogin, viewModelOnCommitCommand, false);
		}
		if ((dirtyFlags & 0xeL) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModelContentGet);
		}
		// Watchers are attached only on full invalidation; a view model swap keeps the same
		// listeners, which read mViewModel on each change and so follow the new model.
		if ((dirtyFlags & 0x8L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
			android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTitleandroidTextAttrChanged);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, viewModelTitleGet);
		}
	}

	@NonNull
	public static ActivityDiscloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityDiscloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates the layout and creates this binding for its root.
		return DataBindingUtil.<ActivityDiscloseBinding>inflate(inflater, R.layout.activity_disclose, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ActivityDiscloseBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityDiscloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates without a parent, then checks and wraps the root through bind.
		return bind(inflater.inflate(R.layout.activity_disclose, null, false), bindingComponent);
	}
	@NonNull
	public static ActivityDiscloseBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityDiscloseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The root must carry this layout tag; any other view, including an untagged one, is
		// rejected with a RuntimeException.
		if (!"layout/activity_disclose_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityDiscloseBinding(bindingComponent, view);
	}
}
