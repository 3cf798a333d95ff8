/*
 * Keeps tab holders in the order they were added. Each holder's tabIndex equals its list position
 * and is captured by its click listener, so tabs can only be appended, not removed or reordered.
 * Fragments are created on demand by reflection, tagged with the tab title, and switched by hide
 * and show, so each keeps its view and state. setCurrentSelectedTab is the single path for clicks,
 * the first automatic selection and outside callers: it updates fragments, icons and colours, then
 * notifies the listener.
 */
package com.obnoria.luocheng.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnoria.luocheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar. Each tab (icon above title) owns a fragment class; selecting a tab shows its
 * fragment in the container given by app:containerId, creating it on first show and hiding the
 * others, through the host FragmentActivity's support FragmentManager. Tab 0 is selected when the
 * bar is attached to the window, unless a tab was selected before.
 */
public class MainNavigateTabBar extends LinearLayout {
    /**
     * Titles switch between these two colours, while icons switch between the two resource ids in
     * TabParam.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#00BCD4");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private int mContainerId;
    private List<ViewHolder> mViewHolders = new ArrayList<>();
    private ViewHolder mCurrentHolder;
    private OnTabSelectedListener mTabSelectListener;

    public MainNavigateTabBar(Context context) {
        this(context, null);
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainNavigateTabBar);
        // Defaults to 0 when app:containerId is absent, which leaves the tab fragments without a
        // container view.
        mContainerId = a.getResourceId(R.styleable.MainNavigateTabBar_containerId, 0);
        a.recycle();
    }

    public void addTab(Class<?> fragmentClass, TabParam param) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout tabView = new LinearLayout(getContext());
        tabView.setOrientation(VERTICAL);
        tabView.setGravity(Gravity.CENTER);
        // 5 dp top and bottom converted to pixels, e.g. 10 px at density 2.
        int padding = (int) (5 * density);
        tabView.setPadding(0, padding, 0, padding);

        ViewHolder holder = new ViewHolder();
        // Read before the add below, so the first tab gets 0, the second 1, matching its place in
        // mViewHolders and among this bar's children.
        holder.tabIndex = mViewHolders.size();
        // The title is also the fragment tag, so titles must differ between tabs for
        // findFragmentByTag to return each tab's own fragment.
        holder.tag = param.title;
        holder.pageParam = param;
        holder.fragmentClass = fragmentClass;
        holder.tabIcon = new ImageView(getContext());
        holder.tabIcon.setImageResource(param.iconResId);
        tabView.addView(holder.tabIcon, new LayoutParams((int) (24 * density), (int) (24 * density)));
        holder.tabTitle = new TextView(getContext());
        holder.tabTitle.setText(param.title);
        holder.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        holder.tabTitle.setTextColor(COLOR_NORMAL);
        tabView.addView(holder.tabTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // A final copy for the listener, which selects by index rather than by holder.
        final int index = holder.tabIndex;
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentSelectedTab(index);
            }
        });
        mViewHolders.add(holder);
        // Width 0 with weight 1 splits the bar's width evenly among all tabs.
        addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTabSelectListener(OnTabSelectedListener listener) {
        mTabSelectListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only selects when nothing is selected yet, so a tab chosen before attachment, or before
        // a detach and re-attach, is kept.
        if (mCurrentHolder == null && !mViewHolders.isEmpty()) {
            setCurrentSelectedTab(0);
        }
    }

    public void setCurrentSelectedTab(int index) {
        // An index outside 0 to tab count minus 1 throws IndexOutOfBoundsException.
        ViewHolder holder = mViewHolders.get(index);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (holder.fragment == null) {
            // a fragment restored by the FragmentManager is reused
            holder.fragment = fm.findFragmentByTag(holder.tag);
        }
        if (holder.fragment == null) {
            try {
                // Needs a public no-argument constructor; any reflective failure is rethrown
                // unchecked.
                holder.fragment = (Fragment) holder.fragmentClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            transaction.add(mContainerId, holder.fragment, holder.tag);
        }
        // Every holder's icon and colour are reset on each call, so only the chosen tab looks
        // selected. Other tabs' fragments are hidden, not removed, and keep their state.
        for (ViewHolder other : mViewHolders) {
            if (other != holder && other.fragment != null) {
                transaction.hide(other.fragment);
            }
            other.tabIcon.setImageResource(other == holder ? other.pageParam.iconSelectedResId : other.pageParam.iconResId);
            other.tabTitle.setTextColor(other == holder ? COLOR_SELECTED : COLOR_NORMAL);
        }
        transaction.show(holder.fragment);
        // Allowing state loss lets a switch after onSaveInstanceState go through instead of
        // throwing, though the change can then be lost on recreation. The commit runs
        // asynchronously.
        transaction.commitAllowingStateLoss();
        mCurrentHolder = holder;
        if (mTabSelectListener != null) {
            // The listener runs once the transaction is queued, possibly before it has executed.
            mTabSelectListener.onTabSelected(holder);
        }
    }

    private FragmentActivity getActivity() {
        Context context = getContext();
        // The loop only ends at a FragmentActivity, so the bar must sit in one, possibly behind
        // wrappers such as a ContextThemeWrapper.
        while (!(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    public static class TabParam {
        public int iconResId;
        public int iconSelectedResId;
        public String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }

    /**
     * Per-tab state handed to OnTabSelectedListener: its views, TabParam, fragment class, and the
     * fragment once created or found.
     */
    public static class ViewHolder {
        public String tag;
        public TabParam pageParam;
        public ImageView tabIcon;
        public TextView tabTitle;
        public Class<?> fragmentClass;
        public Fragment fragment;
        public int tabIndex;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }
}
