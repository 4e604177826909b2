/*
 * Draws a highlight-guide shape: a translucent overlay with a rectangle cleared over one
 * highlighted view and a ring around another, whose outer copy grows and fades in a loop. shape
 * records the canvas. drawShape stores the bitmap and position info and starts a repeating
 * animator. Each animation frame redraws the whole overlay on the recorded canvas and then draws
 * the stored bitmap on top.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.shape;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.base.model.lib.highlight.HighLight;
import com.base.model.lib.highlight.shape.BaseLightShape;
import com.base.model.utils.DensityUtils;

public class CircleEditLightShape extends BaseLightShape {

    private Bitmap offscreenBitmap;
    private Canvas offscreenCanvas;
    /**
     * Canvas passed to shape; every animation frame draws on it, so shape must have run before the
     * animator produces frames.
     */
    private Canvas baseCanvas;
    /**
     * Current animator value from 0 to 1, which sets the outer ring's size and fade.
     */
    private float animProgress = 0; 
    private ValueAnimator animator;
    private HighLight.ViewPosInfo viewPosInfo;

    public CircleEditLightShape() {
        super();
    }

    public CircleEditLightShape(float horizontalDrawOffset, float verticalDrawOffset) {
        super(horizontalDrawOffset, verticalDrawOffset);
    }

    public CircleEditLightShape(float horizontalDrawOffset,
                                float verticalDrawOffset,
                                float blurRadius
    ) {
        super(horizontalDrawOffset, verticalDrawOffset, blurRadius);
    }

    @Override
    public void shape(Canvas canvas, Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        baseCanvas = canvas;
        super.shape(canvas, bitmap, viewPosInfo);
    }

    @Override
    protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        this.offscreenBitmap = bitmap;
        this.viewPosInfo = viewPosInfo;
        this.offscreenCanvas = new Canvas(bitmap);
        startRingAnimation();
        animator.start();
    }

    @Override
    protected void resetRectF4Shape(RectF viewPosInfoRectF,
                                    float horizontalDrawOffset,
                                    float verticalDrawOffset
    ) {
        // Positive offsets shrink the highlight rectangle on each side, and negative offsets
        // enlarge it.
        viewPosInfoRectF.inset(horizontalDrawOffset, verticalDrawOffset);
    }

    private void redrawOffscreenBitmap() {
        if (offscreenCanvas == null || offscreenBitmap == null) return;

        // Clears the previous frame first so the translucent fill does not build up across frames.
        baseCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        baseCanvas.drawColor(Color.parseColor("#99000000"));

        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setDither(true);
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Cuts a fully transparent hole over the second highlighted view's rectangle; viewList
        // needs at least two entries.
        baseCanvas.drawRect(viewPosInfo.viewList.get(1).rectF, clearPaint);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setMaskFilter(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dip2px(viewPosInfo.viewList.get(0).view.getContext(), 2));
        paint.setColor(Color.parseColor("#1FABA5"));

        RectF rectF = viewPosInfo.viewList.get(0).rectF;
        float centerX = rectF.left + rectF.width() / 2f;
        float centerY = rectF.top + rectF.height() / 2f;
        // The fixed ring uses 45% of the larger side; for example, a rectangle from (0,0) to
        // (200,100) gives centre (100, 50) and radius 90.
        float maxRadius = Math.max(rectF.width(), rectF.height()) * 0.45f;

        if (blurRadius > 0) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        } else {
            paint.setMaskFilter(null);
        }

        baseCanvas.drawCircle(centerX, centerY, maxRadius, paint);

        // Alpha falls from 204 to 0 as progress goes from 0 to 1, while the ring grows by up to 40
        // px. At progress 0.5 the ring has alpha 102 and radius maxRadius + 20.
        paint.setColor(Color.argb((int) ((1f - animProgress) * 204), 0x1F, 0xAB, 0xA5));
        float ringRadius = maxRadius + animProgress * 4 * 10;
        baseCanvas.drawCircle(centerX, centerY, ringRadius, paint);

        // Once the stored bitmap is recycled, the loop is cancelled and that bitmap is not drawn.
        if (offscreenBitmap.isRecycled()) {
            if (animator != null) {
                animator.cancel();
            }
            return;
        }
        baseCanvas.drawBitmap(offscreenBitmap, 0, 0, null);
    }

    private void startRingAnimation() {
        // Cancels any earlier animator so repeated drawShape calls do not leave two loops
        // redrawing the same canvas.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        // Repeats without end, and the identity interpolator makes progress climb evenly from 0 to
        // 1 every 1000 ms before restarting.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(t -> t); 
        animator.addUpdateListener(animation -> {
            animProgress = (float) animation.getAnimatedValue();
            redrawOffscreenBitmap();
        });
        animator.start();
    }
}
