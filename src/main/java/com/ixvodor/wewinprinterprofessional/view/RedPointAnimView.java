/*
 * Draws a filled dot whose radius is a quarter of the view width, and around it a stroked circle
 * that grows by 10 px and fades out once a second, repeating while the view is attached. The
 * animator updates animProgress and invalidates the view, and onDraw turns that progress into the
 * wave's radius and alpha. The animator is dropped on detach and rebuilt on the next attach.
 */
package com.ixvodor.wewinprinterprofessional.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RedPointAnimView extends View {
    private Paint paint;
    private float animProgress = 0f;
    private ValueAnimator animator;
    public RedPointAnimView(Context context) {
        this(context, null);
    }

    public RedPointAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPointAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);

        paint.setMaskFilter(null);

        // The animation starts in the constructor and runs until the view is detached; attaching
        // the view again restarts it.
        startRingAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getWidth() > 0 && getHeight() > 0) {
            if(getVisibility() == GONE){
                return;
            }
            //draw point bg
            paint.setColor(Color.parseColor("#F04A22"));
            paint.setStyle(Paint.Style.FILL);
            // For a view 40 px wide the dot radius is 10 px, centred in the view whatever its
            // height.
            float radius = getWidth() / 4f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);

            paint.setMaskFilter(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4f);

            // Alpha drops from 204 to 0 over each cycle; at progress 0.5 it is 102.
            int alpha = (int) (204 * (1 - animProgress));
            int color = Color.argb(alpha, 240, 74, 34);
            paint.setColor(color);
            // 绘制发射的光波（基于中心点向外扩散）
            float waveRadius = radius + animProgress * 2f * 5f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, waveRadius, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already started an animator, so a new one is built here only after a
        // detach cleared it.
        if (animator == null) {
            startRingAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void startRingAnimation() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(fraction -> fraction);
        animator.addUpdateListener(animation -> {
            animProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }
}
