package com.base.model.lib.highlight.position;

import android.graphics.RectF;

import com.base.model.lib.highlight.HighLight;

/**
 * 顶部定位: the tip ends just above the highlighted rectangle (offset px higher) and spans from
 * the overlay's left edge.
 */
public class OnTopPosCallback extends OnBaseCallback {

    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.bottomMargin = bottomMargin + rectF.height() + offset;
    }
}
