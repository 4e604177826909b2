/*
 * Static binding helpers for the refresh layout. One wires its refresh and load-more callbacks to
 * two commands. Another sets whether each gesture is allowed. A third ends both animations when
 * told loading is finished.
 */
package com.base.model.binding.viewadapter;

import com.base.model.binding.command.BindingCommand;
import com.base.model.view.tkrefreshlayout.RefreshListenerAdapter;
import com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout;

public class TwinklingRefreshLayoutAdapter {

    public static void onRefreshAndLoadMoreCommand(TwinklingRefreshLayout twinklingRefreshLayout, final BindingCommand onRefreshCommand, final BindingCommand onLoadMoreCommand) {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The adapter's own handler runs before the command, so what it does is kept.
                super.onRefresh(refreshLayout);
                // A null command leaves the gesture with no action, while the layout still shows
                // its own refresh animation.
                if (onRefreshCommand != null)
                    onRefreshCommand.execute();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (onLoadMoreCommand != null)
                    onLoadMoreCommand.execute();
            }
        });
    }


    /**
     * Both flags are applied on every call; the two setters are independent, so their order has no
     * effect on the result.
     */
    public static void setRefreshEnable(TwinklingRefreshLayout twinklingRefreshLayout, boolean enableRefresh, boolean enableLoadMore) {
        twinklingRefreshLayout.setEnableLoadmore(enableLoadMore);
        twinklingRefreshLayout.setEnableRefresh(enableRefresh);
    }

    public static void loadFinish(TwinklingRefreshLayout twinklingRefreshLayout, boolean loadFinish) {
        // A false value does nothing, so it never restarts an animation and only a true value ends
        // both.
        if (loadFinish) {
            twinklingRefreshLayout.finishLoadmore();
            twinklingRefreshLayout.finishRefreshing();
        }

    }
}
