/*
 * Connects the activity_web_page layout to a WebPageViewModel holder and exposes its progress bar,
 * toolbar and web view as fields. The static id table and mapBindings fill a four-slot array. The
 * constructor casts the slots into the view fields, then calls invalidateAll to mark the binding
 * dirty and ask for a rebind. No view reads the view model: it is only stored and returned, so
 * executeBindings just clears the dirty flags. Instances come from the inflate overloads or from
 * bind, which first checks the root view's layout tag.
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
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.web.vm.WebPageViewModel;

import me.goldze.mvvmhabit.widget.toolbar.ToolBarView;

public class ActivityWebPageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private WebPageViewModel mViewModel;
    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ToolBarView toolbarView;
    @NonNull
    public final WebView webView;

    static {
        sIncludes = null;
        // Each id maps a view to its slot in the array returned by mapBindings: toolbar 1,
        // progress bar 2, web view 3; slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_view, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }
    public ActivityWebPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three id entries above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the root's layout tag is cleared after mapping, calling bind again on this same
        // root throws, because bind requires that tag.
        this.mboundView0.setTag(null);
        this.pbLoading = (ProgressBar) bindings[2];
        this.toolbarView = (ToolBarView) bindings[1];
        this.webView = (WebView) bindings[3];
        // setRootTag links this binding instance to its root view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 is the only bit this binding uses; the
                // assignment also replaces the all-ones start value before any rebind runs.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for later instead of running it here.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings zeroes the flags.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id BR.viewModel is accepted. Any other id returns false and changes nothing, and a
        // non-null value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((WebPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable WebPageViewModel ViewModel) {
        // Stores the reference only. No dirty bit is set and no rebind is requested, since no view
        // in this layout reads the view model.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public WebPageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super was given 0 as the local field count, so no observable fields are tracked and
        // nothing here marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock that invalidateAll uses. No views are
        // updated, and afterwards hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the optional parent and attaches the result only when
        // attachToRoot is true.
        return DataBindingUtil.<ActivityWebPageBinding>inflate(inflater, com.obnoria.luocheng.R.layout.activity_web_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(com.obnoria.luocheng.R.layout.activity_web_page, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWebPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag carries the layout name. A root inflated from another layout, or one with no
        // tag, throws here, and the message reports the tag that was found.
        if (!"layout/activity_web_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebPageBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
