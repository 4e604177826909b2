/*
 * Places a highlight tip directly below its target rectangle by filling in the MarginInfo passed
 * to getPosition.
 */
package com.base.model.lib.highlight.position;

import android.graphics.RectF;

import com.base.model.lib.highlight.HighLight;

/**
 * 底部定位
 */
public class OnBottomPosCallback extends OnBaseCallback {
    /**
     * -10000 is a sentinel for "no fixed right margin"; any other value overrides the caller's
     * rightMargin.
     */
    private float rightM = -10000.0f;

    public OnBottomPosCallback() {
    }

    public OnBottomPosCallback(float offset) {
        super(offset);
    }

    public OnBottomPosCallback(float offset, float rightM) {
        super(offset);
        this.rightM = rightM;
    }


    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.rightMargin = rightM != -10000.0f ? rightM : rightMargin;
        // Top margin is the target's bottom edge plus offset; e.g. top 100, height 40 and offset 8
        // give 148.
        marginInfo.topMargin = rectF.top + rectF.height() + offset;
    }
}
