/*
 * Cuts one round hole per highlighted rectangle: the base class first insets each rectangle
 * through resetRectF4Shape, then drawShape paints a filled circle into the light bitmap for every
 * rectangle that lightRects returns.
 */
package com.base.model.lib.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.base.model.lib.highlight.HighLight;

/**
 * Round hole centred on each highlighted rectangle, as wide as the rectangle's longer side.
 */
public class CircleLightShape extends BaseLightShape {

    public CircleLightShape() {
    }

    @Override
    protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = createLightPaint();
        for (RectF rect : lightRects(viewPosInfo)) {
            // The radius is half the longer side. For example, a 100×40 rectangle gets radius 50,
            // which reaches its short ends but not its corners, since those lie about 53.9 px from
            // the centre.
            canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2f, paint);
        }
    }

    @Override
    protected void resetRectF4Shape(RectF viewPosInfoRectF, float horizontalDrawOffset, float verticalDrawOffset) {
        viewPosInfoRectF.inset(horizontalDrawOffset, verticalDrawOffset);
    }
}
