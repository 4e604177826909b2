package com.base.model.view.tkrefreshlayout;

/**
 * Receives the refresh and load-more requests of a {@link TwinklingRefreshLayout}; override the one
 * the page supports.
 */
public abstract class RefreshListenerAdapter {

    /**
     * The header has been released past its height (or startRefresh was called); end it with
     * {@link TwinklingRefreshLayout#finishRefreshing()}.
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * The footer has been released past its height; end it with
     * {@link TwinklingRefreshLayout#finishLoadmore()}.
     */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
