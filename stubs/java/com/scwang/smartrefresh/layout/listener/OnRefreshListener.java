package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Replacement for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh, 1.x).
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
