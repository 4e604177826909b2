/*
 * Runs a fixed setup order for subclasses. It inflates the layout in onCreateView, then calls
 * initView on the created view, then initData. Because of this order, data loading can rely on
 * views already looked up.
 */
package com.ixvodor.wewinprinterprofessional.refreshlayout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Fragment around a pull-to-refresh list: inflates getLayoutResource(), lets the subclass find its
 * views in initView, then loads with initData.
 */
public abstract class RefreshFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first; initData may fill or refresh the views it has bound.
        initView(view);
        initData();
    }

    public abstract int getLayoutResource();

    public abstract void initView(View mView);

    public abstract void initData();

    /**
     * Abstract only; nothing in this class calls it, so each subclass decides what it returns.
     */
    public abstract TwinklingRefreshLayout getTwinklingRefreshLayout();
}
