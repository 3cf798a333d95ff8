package com.obnoria.luocheng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.obnoria.luocheng.R;

/**
 * Binding for activity_search_result. It declares no variables and observes no fields, so it only
 * exposes the views.
 */
public class ActivitySearchResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding slots 1 to 6; slot 0 is the root. The slot numbers must match
        // the array indices read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_search, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.btn_search, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.vp_content, 6);
    }
    @NonNull
    public final Button btnSearch;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final ViewPager vpContent;
    private long mDirtyFlags = -1l;

    public ActivitySearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0: nothing is observed, so onFieldChange never has a field to report.
        super(bindingComponent, root, 0);
        // 7 slots: the root plus the six ids listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSearch = (Button) bindings[4];
        this.etSearch = (EditText) bindings[3];
        this.ivBack = (ImageView) bindings[2];
        this.llSearch = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root tag is cleared. The other views are found through sViewsWithIds by id, not
        // by tag.
        this.rootLayout.setTag(null);
        this.tabLayout = (CommonTabLayout) bindings[5];
        this.vpContent = (ViewPager) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no bindings, the single bit only marks a pending pass until executeBindings
                // clears it.
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change can request a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Only clears the pending flag, so hasPendingBindings() turns false after the first pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * <p>Inflates the activity_search_result layout.</p>
     * @param inflater The LayoutInflater used to inflate the View
     * @param root The root View needed to inflate the layout. Will also be used to get
     *             LayoutParams.
     * @param attachToRoot true if you want to inflate the layout and attach it to root,
     *                     or false if you only want to inflate the layout.
     * @return a new ActivitySearchResultBinding.
     */
    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * <p>Inflates the activity_search_result layout.</p>
     * @param inflater The LayoutInflater used to inflate the View
     * @param root The root View needed to inflate the layout. Will also be used to get
     *             LayoutParams.
     * @param attachToRoot true if you want to inflate the layout and attach it to root,
     *                     or false if you only want to inflate the layout.
     * @param bindingComponent The DataBindingComponent to provide BindingAdapters
     * @return a new ActivitySearchResultBinding.
     */
    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySearchResultBinding>inflate(inflater, R.layout.activity_search_result,
                root, attachToRoot, bindingComponent);
    }

    /**
     * <p>Inflates the activity_search_result layout.</p>
     * @param inflater The LayoutInflater used to inflate the View
     * @return a new ActivitySearchResultBinding.
     */
    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * <p>Inflates the activity_search_result layout.</p>
     * @param inflater The LayoutInflater used to inflate the View
     * @param bindingComponent The DataBindingComponent to provide BindingAdapters
     * @return a new ActivitySearchResultBinding.
     */
    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no LayoutParams from a container.
        return bind(inflater.inflate(R.layout.activity_search_result, null, false), bindingComponent);
    }

    /**
     * <p>Binds an already inflated activity_search_result view hierarchy.</p>
     * @param view View to bind
     * @return A ActivitySearchResultBinding for the provided View.
     */
    @NonNull
    public static ActivitySearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * <p>Binds an already inflated activity_search_result view hierarchy.</p>
     * @param view View to bind
     * @param bindingComponent Binding component to provide binding adapters that uses data
     *                             binding
     * @return A ActivitySearchResultBinding for the provided View.
     */
    @NonNull
    public static ActivitySearchResultBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted; any other tag throws.
        if (!"layout/activity_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchResultBinding(bindingComponent, view);
    }
}
