/*
 * Cuts a hole for each highlighted rectangle, after the base class has inset it. The hole's top
 * two corners are rounded and its bottom two are square.
 */
package com.base.model.lib.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.base.model.lib.highlight.HighLight;

/**
 * Tab-like hole: a rectangle with rounded top corners and square bottom corners, for views that
 * sit on a bottom bar.
 */
public class RectLightTopShape extends BaseLightShape {

    private static final float RADIUS = 12;

    public RectLightTopShape() {
    }

    @Override
    protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = createLightPaint();
        Path path = new Path();
        for (RectF rect : lightRects(viewPosInfo)) {
            // The radius is capped at half the shorter side so the arcs fit. A 30 px tall tab gets
            // 12, and a 20 px one gets 10.
            float r = Math.min(RADIUS, Math.min(rect.width(), rect.height()) / 2f);
            path.reset();
            // The eight values are x/y radius pairs, clockwise from top-left, so only the top-left
            // and top-right corners are rounded.
            path.addRoundRect(rect, new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    protected void resetRectF4Shape(RectF viewPosInfoRectF, float horizontalDrawOffset, float verticalDrawOffset) {
        viewPosInfoRectF.inset(horizontalDrawOffset, verticalDrawOffset);
    }
}
