package com.base.model.view.tkrefreshlayout;

import android.view.View;

/**
 * A load-more footer driven by {@link TwinklingRefreshLayout}. fraction is the pulled distance
 * divided by bottomHeight.
 */
public interface IBottomView {
    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}
