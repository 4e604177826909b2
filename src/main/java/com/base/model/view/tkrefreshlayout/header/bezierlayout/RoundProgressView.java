/*
 * Draws a filled dot with a 90-degree arc circling it. A looping linear animator turns the arc's
 * start angle through 360 degrees each second, and every frame it stores the angle and invalidates
 * the view. Every size comes from a 10dp radius: the dot is 0.6 radii, the arc lies on a circle of
 * 1.5 radii, the stroke is a quarter radius, and the height is 4 radii. The animator lives only
 * between attach and detach.
 */
package com.base.model.view.tkrefreshlayout.header.bezierlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A white dot ringed by an arc that turns around it while the view is on screen.
 */
public class RoundProgressView extends View {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every frame, so onDraw allocates no rectangle.
     */
    private final RectF arcRect = new RectF();
    private final float radius;
    private ValueAnimator animator;
    /**
     * The arc's start angle in degrees. Canvas measures angles from the positive x-axis, and
     * positive sweeps turn clockwise on screen.
     */
    private float angle;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        dotPaint.setColor(0xFFFFFFFF);
        arcPaint.setColor(0xFFFFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        // A quarter radius, which is 2.5dp.
        arcPaint.setStrokeWidth(radius / 4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40dp. The arc's outer edge reaches 1.5 radii plus half the stroke, about 1.63 radii from
        // the centre, so it fits inside the 2-radius half height.
        int height = (int) (radius * 4);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawCircle(centerX, centerY, radius * 0.6f, dotPaint);
        arcRect.set(centerX - radius * 1.5f, centerY - radius * 1.5f, centerX + radius * 1.5f, centerY + radius * 1.5f);
        // useCenter is false, so only the curved stroke is drawn, not a pie wedge.
        canvas.drawArc(arcRect, angle, 90, false, arcPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing keeps the speed even across the 360-to-0 wrap. The default interpolator
        // would slow the arc at the end of every turn.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Stops the endless loop so it no longer invalidates a view that has left the window.
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
