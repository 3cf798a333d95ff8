package me.weyye.library.colortrackview;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Replacement for ColorTrackTabLayout (me.weyye.library.colortrackview, 1.0.1), written for this
 * app's calls: a support TabLayout whose tab views get the left/right padding set with
 * setTabPaddingLeftAndRight (also tabs added later, e.g. by setupWithViewPager), and whose
 * setCurrentItem selects a tab (and so the attached ViewPager's page). No text colour tracking.
 */
public class ColorTrackTabLayout extends TabLayout {

    private boolean mHasTabPadding;
    private int mTabPaddingLeft;
    private int mTabPaddingRight;

    public ColorTrackTabLayout(Context context) {
        super(context);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabPaddingLeftAndRight(int left, int right) {
        mHasTabPadding = true;
        mTabPaddingLeft = left;
        mTabPaddingRight = right;
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            applyTabPadding(tabStrip.getChildAt(i));
        }
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        if (mHasTabPadding) {
            applyTabPadding(((ViewGroup) getChildAt(0)).getChildAt(position));
        }
    }

    /**
     * Selects the tab at position; with a ViewPager set up, the pager follows.
     */
    public void setCurrentItem(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    private void applyTabPadding(View tabView) {
        ViewCompat.setPaddingRelative(tabView, mTabPaddingLeft, tabView.getPaddingTop(),
                mTabPaddingRight, tabView.getPaddingBottom());
    }
}
