/*
 * Connects SmartRefreshLayout gestures to BindingCommands from the view model: the pull-down and
 * load-more listeners each just run their command.
 */
package me.goldze.mvvmhabit.binding.viewadapter.smartrefresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * Pull-to-refresh and load-more commands; the screens themselves call finishRefresh/finishLoadMore.
 */
public class ViewAdapter {

    public static void onRefreshCommand(SmartRefreshLayout layout, final BindingCommand onRefreshCommand) {
        // A null command leaves any earlier listener in place instead of clearing it.
        if (onRefreshCommand == null) {
            return;
        }
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // execute() skips a command built without an action, so an empty command leaves
                // the spinner showing until finishRefresh is called.
                onRefreshCommand.execute();
            }
        });
    }

    public static void onLoadMoreCommand(SmartRefreshLayout layout, final BindingCommand onLoadMoreCommand) {
        // Same null rule as for refresh.
        if (onLoadMoreCommand == null) {
            return;
        }
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMoreCommand.execute();
            }
        });
    }
}
