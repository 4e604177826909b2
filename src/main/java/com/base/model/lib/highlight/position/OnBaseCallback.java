package com.base.model.lib.highlight.position;

import android.graphics.RectF;

import com.base.model.lib.highlight.HighLight;

/**
 * Places a tip layout next to its highlighted rectangle by filling in the margins the tip gets
 * inside the overlay. A non-zero right (bottom) margin aligns the tip to the right (bottom) edge.
 */
public abstract class OnBaseCallback {

    /**
     * Extra distance between the highlighted rectangle and the tip, in px.
     */
    protected float offset;

    public OnBaseCallback() {
    }

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }

    /**
     * @param rightMargin  distance from the rectangle's right edge to the overlay's right edge
     * @param bottomMargin distance from the rectangle's bottom edge to the overlay's bottom edge
     * @param rectF        the highlighted rectangle in overlay coordinates
     */
    public abstract void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo);
}
