package com.flyco.tablayout.listener;

/**
 * Replacement for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout, 2.x): a tab click
 * that changes the tab, or one on the tab already selected.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
