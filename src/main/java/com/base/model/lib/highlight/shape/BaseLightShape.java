package com.base.model.lib.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.base.model.lib.highlight.HighLight;

/**
 * Shape of the holes cut into the guide's dimmed mask. The overlay calls {@link #shape} for each
 * highlight with the canvas of the mask it shows and a transparent light bitmap: whatever the shape
 * paints opaque into the light bitmap is cleared from the mask afterwards.
 */
public abstract class BaseLightShape {

    /**
     * Horizontal and vertical inset applied to every highlighted rectangle before drawing (negative
     * values grow it).
     */
    protected float horizontalDrawOffset;
    protected float verticalDrawOffset;
    /**
     * Softens the hole's edge when greater than 0.
     */
    protected float blurRadius;

    public BaseLightShape() {
    }

    public BaseLightShape(float horizontalDrawOffset, float verticalDrawOffset) {
        this.horizontalDrawOffset = horizontalDrawOffset;
        this.verticalDrawOffset = verticalDrawOffset;
    }

    public BaseLightShape(float horizontalDrawOffset, float verticalDrawOffset, float blurRadius) {
        this(horizontalDrawOffset, verticalDrawOffset);
        this.blurRadius = blurRadius;
    }

    /**
     * @param canvas draws on the mask the overlay shows
     * @param bitmap the light bitmap; opaque pixels become holes in the mask
     */
    public void shape(Canvas canvas, Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        if (viewPosInfo.viewList.isEmpty()) {
            resetRectF4Shape(viewPosInfo.rectF, horizontalDrawOffset, verticalDrawOffset);
        } else {
            for (HighLight.ViewListPosInfo info : viewPosInfo.viewList) {
                resetRectF4Shape(info.rectF, horizontalDrawOffset, verticalDrawOffset);
            }
        }
        drawShape(bitmap, viewPosInfo);
    }

    /**
     * The highlighted rectangles: one per view of the list, or the single rectangle.
     */
    protected static RectF[] lightRects(HighLight.ViewPosInfo viewPosInfo) {
        if (viewPosInfo.viewList.isEmpty()) {
            return new RectF[]{viewPosInfo.rectF};
        }
        RectF[] rects = new RectF[viewPosInfo.viewList.size()];
        for (int i = 0; i < rects.length; i++) {
            rects[i] = viewPosInfo.viewList.get(i).rectF;
        }
        return rects;
    }

    protected Paint createLightPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        if (blurRadius > 0) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        }
        return paint;
    }

    protected abstract void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo);

    protected abstract void resetRectF4Shape(RectF viewPosInfoRectF, float horizontalDrawOffset, float verticalDrawOffset);
}
