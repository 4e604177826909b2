/*
 * A base fragment for screens with a pull-to-refresh layout. It lets the view model end a refresh,
 * end a load-more, or start a refresh by posting events. The subclass supplies the layout once the
 * view exists, and initViewObservable maps each of the view model's three events to the matching
 * layout call.
 */
package com.base.model.binding.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.base.model.binding.model.BaseRefreshModel;
import com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class BaseRefreshFragment<V extends ViewDataBinding, VM extends BaseRefreshModel> extends BaseBindingFragment<V, VM> {


    private TwinklingRefreshLayout twinklingRefreshLayout;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is fetched only after super.onViewCreated, so events that arrive before this
        // point, or when the subclass returns null, reach a null field and are dropped by the
        // guards below.
        twinklingRefreshLayout = getTwinklingRefreshLayout();
    }

    protected abstract TwinklingRefreshLayout getTwinklingRefreshLayout();

    @Override
    public void initViewObservable() {
        // Each observer is tied to this fragment's lifecycle, so events fire only while it is
        // active.
        viewModel.getUiChangeObserver().getmRefresh().observe(this, v -> {
            if (twinklingRefreshLayout == null)
                return;
            twinklingRefreshLayout.finishRefreshing();
        });
        viewModel.getUiChangeObserver().getmLoadMore().observe(this, v -> {
            if (twinklingRefreshLayout == null)
                return;
            twinklingRefreshLayout.finishLoadmore();
        });
        viewModel.getUiChangeObserver().getmAutoRefresh().observe(this, v -> {
            if (twinklingRefreshLayout == null)
                return;
            twinklingRefreshLayout.startRefresh();
        });

    }
}
