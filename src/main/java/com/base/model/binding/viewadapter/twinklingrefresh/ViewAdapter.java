/*
 * Binding adapter that ends both refresh and load-more on a TwinklingRefreshLayout once a load
 * reports success.
 */
package com.base.model.binding.viewadapter.twinklingrefresh;

import com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout;

public class ViewAdapter {

    public static void onRefreshCommand(TwinklingRefreshLayout refreshLayout, boolean isSuccess) {
        // When the flag is false, both indicators are left as they are.
        if (isSuccess) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
        }
    }
}
