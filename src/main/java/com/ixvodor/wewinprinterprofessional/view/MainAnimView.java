/*
 * Draws a rounded card inset 20 px from each edge, then a translucent rounded shape that spreads
 * from the card edge out to the view bounds while fading, repeating every second once
 * startRingAnimation is called. The animator writes animProgress and invalidates the view, and
 * onDraw reads it to set the shape's alpha and inset. Detaching cancels and drops the animator, so
 * the shape stays still until startRingAnimation is called again.
 */
package com.ixvodor.wewinprinterprofessional.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.base.model.utils.DensityUtils;

/**
 * <pre>
 *  带外扩动画的圆角背景布局
 * </pre>
 */

public class MainAnimView extends RelativeLayout {

    private Paint paint;
    private float animProgress = 0f;
    private ValueAnimator animator;
    public MainAnimView(Context context) {
        this(context,null);
    }

    public MainAnimView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MainAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Layouts skip onDraw by default; without this neither the card nor the ring would paint.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setMaskFilter(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() > 0 && getHeight() > 0) {
            //draw layout bg
            paint.setColor(Color.parseColor("#ffffff"));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(new RectF(20, 20, getWidth() - 20, getHeight() - 20),
                    DensityUtils.dip2px(getContext(), 30f), DensityUtils.dip2px(getContext(), 30f), paint);
            //draw ring bg
            paint.setMaskFilter(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(8f);
            //draw ring
            int alpha = (int) (204 * (1 - animProgress));
            int color = Color.argb(alpha, 255, 255, 255);
            paint.setColor(color);

            // The inset shrinks from 20 px to 0, so the ring spreads past the card to the view
            // edge; at progress 0.5 it sits 10 px in.
            float adjust = 20 - animProgress * 20f;
            canvas.drawRoundRect(new RectF(adjust, adjust, getWidth() - adjust, getHeight() - adjust),
                    DensityUtils.dip2px(getContext(), 30f), DensityUtils.dip2px(getContext(), 30f), paint);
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
        // Cancelling the running animator first keeps a second call from leaving two animators
        // writing animProgress.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // The identity interpolator gives constant speed in place of the default ease-in-out.
        animator.setInterpolator(fraction -> fraction);
        animator.addUpdateListener(animation -> {
            animProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

}
