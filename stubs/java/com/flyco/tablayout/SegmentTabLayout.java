package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Replacement for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout, 2.x), written for this
 * app's VideoFragment: a white-bordered row of TextView segments in dark text, the selected one
 * filled white, so both read on the app's teal bar. With fragments, selecting a tab shows its
 * fragment in the container and hides the others; each fragment is added the first time its tab
 * is shown. A click selects the tab and tells the OnTabSelectListener; setCurrentTab selects
 * without telling it.
 */
public class SegmentTabLayout extends LinearLayout {

    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private FragmentManager mFragmentManager;
    private int mContainerViewId;
    private ArrayList<Fragment> mFragments;
    private final Set<Fragment> mAdded = new HashSet<>();

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) getResources().getDisplayMetrics().density, Color.WHITE);
        border.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(border);
    }

    /**
     * Empty titles give an empty row here, while FlycoTabLayout's setTabData throws
     * IllegalStateException for null or empty titles.
     */
    public void setTabData(String[] titles, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        mFragmentManager = fa.getSupportFragmentManager();
        mContainerViewId = containerViewId;
        mFragments = fragments;
        removeAllViews();
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setText(titles[i]);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentTab) {
                        if (mListener != null) mListener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        if (mListener != null) mListener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(mCurrentTab);
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(TEXT_COLOR);
            tab.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
        }
        if (mFragments != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (int i = 0; i < mFragments.size(); i++) {
                Fragment fragment = mFragments.get(i);
                if (i == currentTab) {
                    // Each fragment is added only the first time its tab is selected.
                    // FlycoTabLayout's fragment manager instead adds every fragment to the
                    // container up front, hidden, and then shows the current one.
                    if (mAdded.add(fragment)) {
                        transaction.add(mContainerViewId, fragment);
                    } else {
                        transaction.show(fragment);
                    }
                } else if (mAdded.contains(fragment)) {
                    transaction.hide(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
