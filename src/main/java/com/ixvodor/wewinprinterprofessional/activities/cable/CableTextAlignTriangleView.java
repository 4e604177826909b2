/*
 * Draws a filled white triangle whose apex is at the top centre and whose base lies along the
 * bottom edge. Measuring falls back to a default size in pixels computed once in the constructor,
 * and drawing rebuilds one reused path on each frame.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The small arrow of the text alignment popup: a filled triangle pointing up at the button the
 * popup opened from, centred in the view, in the popup's colour. 12 x 6 dp when wrapped.
 */
public class CableTextAlignTriangleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int defaultWidth;
    private final int defaultHeight;

    public CableTextAlignTriangleView(Context context) {
        this(context, null);
    }

    public CableTextAlignTriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CableTextAlignTriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // applyDimension returns a float and the cast truncates it, so 12 dp at density 2.625
        // gives 31.5 and is stored as 31 pixels.
        defaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the default when unconstrained, takes the smaller of default and limit
        // under AT_MOST, and uses the given size under EXACTLY.
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec), resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The base is capped at the default width and centred, so a 100 px wide view with a 24 px
        // default draws its base from 38 to 62; height is not capped and follows the view.
        float width = Math.min(getWidth(), defaultWidth);
        float height = getHeight();
        float centerX = getWidth() / 2f;
        // The path is a reused field, so it must be cleared or each frame would add another
        // triangle to it.
        path.reset();
        path.moveTo(centerX, 0);
        path.lineTo(centerX + width / 2f, height);
        path.lineTo(centerX - width / 2f, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
