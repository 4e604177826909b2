/*
 * Loading spinner view that draws a 270-degree arc in a square centred in its padded area. A
 * ValueAnimator moves the arc's start angle from 0 to 360 degrees. updateAnimation, called when
 * the view is attached or its visibility changes, runs the animator only while the view is
 * attached and shown, and detaching cancels it.
 */
package com.base.model.view;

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
 * Indeterminate loading ring: an arc that turns once a second while the view is shown.
 */
public class CircleProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private ValueAnimator animator;
    /**
     * Start angle of the arc, in degrees, set by the animator.
     */
    private float rotation;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        paint.setColor(0xFF1FABA5);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size of 40dp; resolveSize uses an exact parent size instead and caps the default
        // at an at-most limit.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke lies outside the path, so the arc rect is inset by that much to keep the
        // stroke inside the square.
        float inset = paint.getStrokeWidth() / 2;
        // Side of the largest square in the padded area. At 100x60 with no padding, the side is
        // 60, left is 20 and top is 0.
        float side = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2;
        arcRect.set(left + inset, top + inset, left + side - inset, top + side - inset);
        // drawArc measures angles clockwise from three o'clock, so the 270-degree gap turns with
        // rotation.
        canvas.drawArc(arcRect, rotation, 270, false, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // isShown is false if this view or any ancestor is not visible.
        if (isAttachedToWindow() && isShown()) {
            // Creating an animator only when none exists keeps repeated visibility callbacks from
            // starting a second one.
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0, 360);
                animator.setDuration(1000);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(animation -> {
                    rotation = (float) animation.getAnimatedValue();
                    invalidate();
                });
                animator.start();
            }
        } else {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // Clearing the reference makes the next updateAnimation build a new animator; rotation
            // keeps its last value.
            animator = null;
        }
    }
}
