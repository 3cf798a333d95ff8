/*
 * Binds the fragment_video_live_panel layout to a VideoLivePanelViewModel: it holds references to
 * the panel's views and connects the refresh layout's pull-to-refresh and load-more to the view
 * model's commands. The constructor maps the inflated tree into a slot array and marks everything
 * dirty. setViewModel sets a dirty bit and asks for a rebind. executeBindings later takes and
 * clears the dirty bits under the lock and pushes the commands through the smartrefresh
 * ViewAdapter. Static inflate and bind factories create instances; bind rejects a view whose tag
 * is not this layout's.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.main.vm.VideoLivePanelViewModel;
import com.obnoria.luocheng.widget.video.LandLayoutVideo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.smartrefresh.ViewAdapter;
import me.goldze.mvvmhabit.widget.progressActivity.ProgressActivity;

public class FragmentVideoLivePanelBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to slots 2 to 9 of the binding array. Slots 0 and 1, the root and the
        // refresh layout, are not listed here; they are the two views whose tags the constructor
        // clears.
        sViewsWithIds.put(R.id.rl_video, 2);
        sViewsWithIds.put(R.id.video_view, 3);
        sViewsWithIds.put(R.id.progress_layout, 4);
        sViewsWithIds.put(R.id.home_banner, 5);
        sViewsWithIds.put(R.id.iv_column_img, 6);
        sViewsWithIds.put(R.id.rl_tip, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    // views
    @NonNull
    public final Banner homeBanner;
    @NonNull
    public final ImageView ivColumnImg;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ProgressActivity progressLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlTip;
    @NonNull
    public final RelativeLayout rlVideo;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LandLayoutVideo videoView;
    // variables
    @Nullable
    private VideoLivePanelViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentVideoLivePanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots are used: 0 is the root, 1 is the refresh layout and 2 to 9 come from the id
        // table. The casts below depend on those slot numbers matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.homeBanner = (Banner) bindings[5];
        this.ivColumnImg = (ImageView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view no longer carries a
        // binding tag.
        this.rootLayout.setTag(null);
        this.progressLayout = (ProgressActivity) bindings[4];
        this.recyclerView = (RecyclerView) bindings[9];
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.rlTip = (RelativeLayout) bindings[7];
        this.rlVideo = (RelativeLayout) bindings[2];
        this.tvTitle = (TextView) bindings[8];
        this.videoView = (LandLayoutVideo) bindings[3];
        setRootTag(root);
        // Sets the dirty bits so that the first executeBindings pass applies the commands, even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks a view model change and bit 0x2 marks a full rebind. executeBindings
            // tests the mask 0x3, so either bit is enough: 0x2 & 0x3 = 0x2, which is not zero, so
            // the commands are rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from invalidateAll or from setViewModel, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.viewModel is the view model. Any other id returns false so the caller knows it was
        // not taken.
        if (BR.viewModel == variableId) {
            setViewModel((VideoLivePanelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted; the next binding pass then passes null commands to the refresh layout.
     */
    public void setViewModel(@Nullable VideoLivePanelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public VideoLivePanelViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * No observable fields are registered (the super call passes 0), so no field change ever
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A setViewModel call made during
            // binding then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelOnLoadMoreCommand = null;
        BindingCommand viewModelOnRefreshCommand = null;
        VideoLivePanelViewModel viewModel = mViewModel;

        // With a null view model both commands stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                viewModelOnRefreshCommand = viewModel.onRefreshCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs whenever either dirty bit was set, so invalidateAll also reapplies the current
            // commands.
            ViewAdapter.onLoadMoreCommand(this.refreshLayout, viewModelOnLoadMoreCommand);
            ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand);
        }
    }

    @NonNull
    public static FragmentVideoLivePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoLivePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentVideoLivePanelBinding>inflate(inflater, R.layout.fragment_video_live_panel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVideoLivePanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoLivePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check applies to this
        // path too.
        return bind(inflater.inflate(R.layout.fragment_video_live_panel, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVideoLivePanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoLivePanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Data binding tags the layout root with this string. Passing any other view raises a
        // RuntimeException instead of producing a binding with the wrong casts.
        if (!"layout/fragment_video_live_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoLivePanelBinding(bindingComponent, view);
    }
}
