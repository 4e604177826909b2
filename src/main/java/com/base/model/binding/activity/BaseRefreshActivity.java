/*
 * An activity base that ties a TwinklingRefreshLayout to the refresh, load-more and auto-refresh
 * events of a BaseRefreshModel. initData asks the subclass for the layout, and initViewObservable
 * observes the three events, finishing or starting a refresh for each one. Subclasses that
 * override either method must call super, or the layout or the observers are never set up.
 */
package com.base.model.binding.activity;

import androidx.databinding.ViewDataBinding;

import com.base.model.binding.model.BaseRefreshModel;
import com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Des : 带有 #TwinklingRefreshLayout 的页面基类
 **/
public abstract class BaseRefreshActivity<V extends ViewDataBinding, VM extends BaseRefreshModel> extends BaseBindingActivity<V, VM> {


    /**
     * Stays null until initData runs, or if the subclass returns null. While it is null, every
     * observer below does nothing.
     */
    private TwinklingRefreshLayout twinklingRefreshLayout;

    @Override
    public void initData() {
        twinklingRefreshLayout = getTwinklingRefreshLayout();
    }

    @Override
    public void initViewObservable() {
        /*刷新完成*/
        viewModel.getUiChangeObserver().getmRefresh().observe(this, string -> {
            // An event that arrives before the layout is known, or when there is no layout, is
            // dropped without error.
            if (twinklingRefreshLayout == null) {
                return;
            }
            twinklingRefreshLayout.finishRefreshing();
        });
        /*加载完成*/
        viewModel.getUiChangeObserver().getmLoadMore().observe(this, string -> {
            if (twinklingRefreshLayout == null) {
                return;
            }
            twinklingRefreshLayout.finishLoadmore();
        });
        /*自动刷新事件*/
        viewModel.getUiChangeObserver().getmAutoRefresh().observe(this, object -> {
            if (twinklingRefreshLayout == null) {
                return;
            }
            twinklingRefreshLayout.startRefresh();
        });
    }


    /**
     * 配置 TwinklingRefreshLayout
     */
    protected abstract TwinklingRefreshLayout getTwinklingRefreshLayout();
}
