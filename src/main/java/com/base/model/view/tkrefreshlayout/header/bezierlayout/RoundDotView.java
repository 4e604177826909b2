/*
 * Draws a fixed row of seven dots with no animation. Dot size, spacing and the view's height all
 * derive from one radius of 4dp. Dots are placed symmetrically about the centre, and both size and
 * alpha drop with their distance from the middle dot.
 */
package com.base.model.view.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of seven dots across the centre line; the middle one is largest and the others shrink and
 * fade towards the ends.
 */
public class RoundDotView extends View {

    private static final int DOT_COUNT = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public RoundDotView(Context context) {
        this(context, null);
    }

    public RoundDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFFFFFF);
        // This pixel radius is the single unit behind the dot size, the gap and the measured
        // height.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Six radii (24dp) leaves a radius of space above and below the largest dot.
        int height = (int) (radius * 6);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Centres are four radii apart. With the middle index 3, the outermost dots sit 12 radii
        // (48dp) either side of the centre, and nothing in onMeasure reserves that width.
        float gap = radius * 4;
        int middle = DOT_COUNT / 2;
        for (int i = 0; i < DOT_COUNT; i++) {
            int distance = Math.abs(i - middle);
            // For distances 0 to 3 the scale is 1, 0.85, 0.7 and 0.55, and the alpha is 255, 191,
            // 127 and 63.
            float scale = 1f - distance * 0.15f;
            paint.setAlpha((int) (255 * (1f - distance * 0.25f)));
            canvas.drawCircle(centerX + (i - middle) * gap, centerY, radius * scale, paint);
        }
    }
}
