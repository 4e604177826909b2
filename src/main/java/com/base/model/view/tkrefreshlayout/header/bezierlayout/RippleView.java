/*
 * Draws one ring that grows and fades, again and again, using the progress field that an animator
 * writes and onDraw reads. The ring's radius runs from zero to half the smaller side while its
 * alpha falls from 255 to 0. The animator is built and started when the view is attached, and
 * cancelled and dropped when it is detached, so the loop runs only while the view is in a window.
 */
package com.base.model.view.tkrefreshlayout.header.bezierlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring that grows from the centre to the edge and fades, over and over, while the view is on
 * screen.
 */
public class RippleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Runs from 0 to 1. It stays 0 until the first animation frame, so the first draw is a
     * zero-radius, fully opaque circle.
     */
    private float progress;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF1FABA5);
        paint.setStyle(Paint.Style.STROKE);
        // The 2dp stroke is converted to pixels once, at construction.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        // The width follows the parent's spec. The height asks for 60dp, but resolveSize lets an
        // EXACTLY spec override it and an AT_MOST spec cap it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // Example: progress 0.25 gives alpha 191 and a radius of a quarter of maxRadius.
        paint.setAlpha((int) (255 * (1 - progress)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * progress, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh animator is made on every attach, so a re-attached view starts its ring from
        // zero again.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Without the cancel, the endless animator would keep calling invalidate on a view
            // that is no longer shown.
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
