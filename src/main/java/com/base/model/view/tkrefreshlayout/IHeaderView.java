package com.base.model.view.tkrefreshlayout;

import android.view.View;

/**
 * A refresh header driven by {@link TwinklingRefreshLayout}. fraction is the pulled distance
 * divided by headHeight, so 1 or more means "release to refresh".
 */
public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    void onFinish();

    void reset();
}
