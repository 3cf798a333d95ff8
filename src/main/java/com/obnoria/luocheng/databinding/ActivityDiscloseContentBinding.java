/*
 * Holds references to the views of the disclose content layout: a title, a date, a content text
 * and three images. A MineDiscloseViewModel can be stored and read back, but no observable fields
 * are registered and executeBindings writes nothing to the views. Instances are made through the
 * static inflate or bind methods, which check the root view's layout tag first.
 */
package com.obnoria.luocheng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.personalCenter.vm.MineDiscloseViewModel;

public class ActivityDiscloseContentBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	public final ImageView ivImg1;
	@NonNull
	public final ImageView ivImg2;
	@NonNull
	public final ImageView ivImg3;
	@NonNull
	public final TextView tvContent;
	@NonNull
	public final TextView tvDate;
	@NonNull
	public final TextView tvTitle;
	@NonNull
	private final LinearLayout rootLayout;
	@Nullable
	private MineDiscloseViewModel mViewModel;
	static {
		// All six child views are found by id and placed at slots 1 to 6 of the bindings array;
		// slot 0 is the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_title, 1);
		sViewsWithIds.put(R.id.tv_date, 2);
		sViewsWithIds.put(R.id.tv_content, 3);
		sViewsWithIds.put(R.id.iv_img1, 4);
		sViewsWithIds.put(R.id.iv_img2, 5);
		sViewsWithIds.put(R.id.iv_img3, 6);
	}

	/**
	 * Only bit 0x2, set by invalidateAll, is ever set; the -1 start value is replaced in the
	 * constructor.
	 */
	private long mDirtyFlags = -1L;

	public ActivityDiscloseContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Zero observable-field slots, so onFieldChange always reports no change.
		super(bindingComponent, root, 0);
		// Seven slots: the root at 0, found by its tag which is then cleared, and the id-mapped
		// views at 1 to 6.
		final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
		this.ivImg1 = (ImageView) bindings[4];
		this.ivImg2 = (ImageView) bindings[5];
		this.ivImg3 = (ImageView) bindings[6];
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.tvContent = (TextView) bindings[3];
		this.tvDate = (TextView) bindings[2];
		this.tvTitle = (TextView) bindings[1];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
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
		// Returns true only for the viewModel id; any other id leaves the stored model unchanged.
		if (BR.viewModel == variableId) {
			setViewModel((MineDiscloseViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable MineDiscloseViewModel ViewModel) {
		// Stores the reference only: no dirty bit is set and no rebind is requested, since
		// executeBindings reads nothing from the model.
		this.mViewModel = ViewModel;
	}
	@Nullable
	public MineDiscloseViewModel getViewModel() {
		return mViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Clearing the flags is what makes hasPendingBindings return false after a pass; the views
		// themselves are not written here.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static ActivityDiscloseContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityDiscloseContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<ActivityDiscloseContentBinding>inflate(inflater, R.layout.activity_disclose_content, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ActivityDiscloseContentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityDiscloseContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates without a parent, then checks and wraps the root through bind.
		return bind(inflater.inflate(R.layout.activity_disclose_content, null, false), bindingComponent);
	}
	@NonNull
	public static ActivityDiscloseContentBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityDiscloseContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The root must carry this layout tag; any other view, including an untagged one, is
		// rejected with a RuntimeException.
		if (!"layout/activity_disclose_content_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityDiscloseContentBinding(bindingComponent, view);
	}
}
