/*
 * Cuts one rounded-rectangle hole per highlighted rectangle, using corner radii rx and ry. When
 * drawLight is false, the rectangles are still inset by the base class but nothing is painted, so
 * no hole appears.
 */
package com.base.model.lib.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.base.model.lib.highlight.HighLight;

/**
 * Rounded-rectangle hole over each highlighted view. With drawLight false nothing is cut, so the
 * mask stays whole (for tips that only point at a view).
 */
public class RectLightShape extends BaseLightShape {

    /**
     * Corner radii in px for drawRoundRect; they stay 6 unless the five-argument constructor sets
     * them.
     */
    private float rx = 6;
    private float ry = 6;
    private boolean drawLight = true;

    public RectLightShape() {
    }

    public RectLightShape(boolean drawLight) {
        this.drawLight = drawLight;
    }

    public RectLightShape(float horizontalDrawOffset, float verticalDrawOffset, float blurRadius, float rx, float ry) {
        super(horizontalDrawOffset, verticalDrawOffset, blurRadius);
        this.rx = rx;
        this.ry = ry;
    }

    @Override
    protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        // The base class has already inset the rectangles before this return, so they change even
        // when no hole is drawn, and the overlay's hit test sees the inset bounds.
        if (!drawLight) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = createLightPaint();
        for (RectF rect : lightRects(viewPosInfo)) {
            canvas.drawRoundRect(rect, rx, ry, paint);
        }
    }

    @Override
    protected void resetRectF4Shape(RectF viewPosInfoRectF, float horizontalDrawOffset, float verticalDrawOffset) {
        viewPosInfoRectF.inset(horizontalDrawOffset, verticalDrawOffset);
    }
}
