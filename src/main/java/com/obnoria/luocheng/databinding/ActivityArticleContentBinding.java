/*
 * Binds the article-content layout to typed fields: the constructor maps the view tree into a slot
 * array and casts each slot to its field, while the static inflate and bind helpers check the
 * root's tag before building an instance. A long of dirty bits, guarded by the instance lock,
 * tracks pending work. invalidateAll sets bit 2 and requests a pass, and executeBindings reads and
 * clears the bits without touching any view. The view model is only held for getViewModel.
 */
package com.obnoria.luocheng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.login.vm.ForgetPwdViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.widget.progressActivity.ProgressActivity;

public class ActivityArticleContentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ProgressActivity progressLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout tab;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final WebView webView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * Pending-work bits: invalidateAll sets 2, and zero means nothing is pending; read and written
     * only under the instance lock.
     */
    private long mDirtyFlags;
    @Nullable
    private ForgetPwdViewModel mViewModel;

    static {
        sIncludes = null;
        // Maps view ids to slot indexes 2 to 7 so mapBindings can place views found by id; slots 0
        // and 1 are not listed and come from the views' own binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.progress_layout, 3);
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.tab, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }

    public ActivityArticleContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Walks root's tree into an 8-slot array, indexes 0 to 7; each field below casts its slot,
        // so a view of a different type in the layout throws ClassCastException here.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag that placed this view in slot 0.
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.progressLayout = (ProgressActivity) bindings[3];
        this.recyclerView = (RecyclerView) bindings[7];
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.tab = (RelativeLayout) bindings[5];
        this.tvTitle = (TextView) bindings[6];
        this.webView = (WebView) bindings[4];
        // Stores this binding on root so the binding can be looked up again from the view.
        setRootTag(root);
        // Replaces the -1 set above with bit 2 and schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled; any other id returns false. A value of another type throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ForgetPwdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ForgetPwdViewModel ViewModel) {
        // Stores the reference only; no bit is set and no pass is requested.
        this.mViewModel = ViewModel;
    }

    @Nullable
    public ForgetPwdViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields to super, so no field change can mark bits.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reads and zeros the bits in one locked step, so a bit set by another thread
            // afterwards survives to the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityArticleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the four-argument form hands the work to
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityArticleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_article_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityArticleContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityArticleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then lets bind check the root's tag.
        return bind(inflater.inflate(R.layout.activity_article_content, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityArticleContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityArticleContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only this layout's root tag passes; a null tag or any other, such as a view from a
        // different layout, throws with the tag in the message.
        if ("layout/activity_article_content_0".equals(tag)) {
            return new ActivityArticleContentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
}
