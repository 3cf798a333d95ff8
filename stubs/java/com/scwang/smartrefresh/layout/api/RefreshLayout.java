package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Replacement for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh, 1.x): the
 * calls this app and its framework make on a refresh layout.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Starts a refresh from code; false if one or a load-more is already running. */
    boolean autoRefresh();

    /** Starts a load-more from code; false if disabled or already busy. */
    boolean autoLoadMore();
}
