/*
 * Connects the video-content layout to a ContentViewModel. Only the root, a SmartRefreshLayout and
 * a RecyclerView take part in bindings. The refresh layout's load-more is tied to the view model's
 * onLoadMoreCommand, and the list gets a linear layout manager and a horizontal divider. The
 * seventeen views listed by id are exposed for callers to drive directly. A two-bit dirty mask
 * separates a new view model (0x1) from a full invalidate (0x2).
 */
package com.obnoria.luocheng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.content.vm.ContentViewModel;
import com.obnoria.luocheng.widget.JZVideoPlayerStandard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter;
import me.goldze.mvvmhabit.widget.progressActivity.ProgressActivity;
import me.goldze.mvvmhabit.widget.toolbar.ToolBarView;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityVideoContentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot from 3 to 19 in the bindings array; slots 0–2 hold the root,
        // refreshLayout and recyclerView, found through their tags.
        sViewsWithIds.put(R.id.toolbar_view, 3);
        sViewsWithIds.put(R.id.video_player, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_date, 6);
        sViewsWithIds.put(R.id.v_line, 7);
        sViewsWithIds.put(R.id.wv_content, 8);
        sViewsWithIds.put(R.id.tv_content, 9);
        sViewsWithIds.put(R.id.progress_layout, 10);
        sViewsWithIds.put(R.id.photo_view, 11);
        sViewsWithIds.put(R.id.viewpager, 12);
        sViewsWithIds.put(R.id.tv_num, 13);
        sViewsWithIds.put(R.id.tv_desc, 14);
        sViewsWithIds.put(R.id.ll_comment, 15);
        sViewsWithIds.put(R.id.tv_comment, 16);
        sViewsWithIds.put(R.id.iv_like, 17);
        sViewsWithIds.put(R.id.iv_collect, 18);
        sViewsWithIds.put(R.id.iv_share, 19);
    }

    // views
    @NonNull
    public final ImageView ivCollect;
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final LinearLayout llComment;
    @NonNull
    public final RelativeLayout photoView;
    @NonNull
    public final ProgressActivity progressLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ToolBarView toolbarView;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vLine;
    @NonNull
    public final JZVideoPlayerStandard videoPlayer;
    @NonNull
    public final ViewPager viewpager;
    @NonNull
    public final WebView wvContent;
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private ContentViewModel mViewModel;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ActivityVideoContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since no expression in executeBindings reads an observable field.
        super(bindingComponent, root, 0);
        // Twenty slots: three tagged views plus the seventeen found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.ivCollect = (ImageView) bindings[18];
        this.ivLike = (ImageView) bindings[17];
        this.ivShare = (ImageView) bindings[19];
        this.llComment = (LinearLayout) bindings[15];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the three tagged views have their binding tags cleared; the id-found views keep
        // theirs.
        this.mboundView0.setTag(null);
        this.photoView = (RelativeLayout) bindings[11];
        this.progressLayout = (ProgressActivity) bindings[10];
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.toolbarView = (ToolBarView) bindings[3];
        this.tvComment = (TextView) bindings[16];
        this.tvContent = (TextView) bindings[9];
        this.tvDate = (TextView) bindings[6];
        this.tvDesc = (TextView) bindings[14];
        this.tvNum = (TextView) bindings[13];
        this.tvTitle = (TextView) bindings[5];
        this.vLine = (View) bindings[7];
        this.videoPlayer = (JZVideoPlayerStandard) bindings[4];
        this.viewpager = (ViewPager) bindings[12];
        this.wvContent = (WebView) bindings[8];
        setRootTag(root);
        // Sets bit 0x2 so the first pass installs the layout manager, divider and load-more
        // command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is inside both masks used by executeBindings (0x3 and 0x2), so a full
            // invalidate reruns every branch.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1L, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false. BR.viewModel is the id reported by notifyPropertyChanged
        // in setViewModel.
        if (BR.viewModel == variableId) {
            setViewModel((ContentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 reaches only the 0x3 mask, so a new view model rebinds the load-more command
            // but not the layout manager or divider.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ContentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so no field change can reach this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a setViewModel racing this pass
            // sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        com.obnoria.luocheng.module.content.vm.ContentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model bound, the command stays null and that null is passed to
                // onLoadMoreCommand below.
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        // Runs only on a full invalidate. For example, after setViewModel alone dirtyFlags is 0x1,
        // and 0x1 & 0x2 is zero, so the layout manager is not replaced.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
            ViewAdapter.setLineManager(this.recyclerView, LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter.onLoadMoreCommand(this.refreshLayout, viewModelOnLoadMoreCommand);
        }
    }
    @NonNull
    public static ActivityVideoContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.activity_video_content into root, attaching it when attachToRoot is
        // true.
        return DataBindingUtil.<ActivityVideoContentBinding>inflate(inflater, R.layout.activity_video_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_video_content, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVideoContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException before any view is
        // mapped.
        if (!"layout/activity_video_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoContentBinding(bindingComponent, view);
    }
}
