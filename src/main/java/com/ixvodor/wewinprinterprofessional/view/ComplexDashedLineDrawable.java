package com.ixvodor.wewinprinterprofessional.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Sample of a line style: a horizontal line through the middle of the bounds, dashed with the given
 * effect (solid when it is null). Tinted with setColorFilter.
 */
public class ComplexDashedLineDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ComplexDashedLineDrawable(DashPathEffect dashPathEffect) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setPathEffect(dashPathEffect);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // A third of the height, kept between 1 and 6 px.
        float stroke = Math.max(1f, Math.min(bounds.height() / 3f, 6f));
        paint.setStrokeWidth(stroke);
        float y = bounds.exactCenterY();
        path.reset();
        path.moveTo(bounds.left, y);
        path.lineTo(bounds.right, y);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
