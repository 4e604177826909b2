/*
 * Draws a crop frame over an image area and lets the user move it or drag its edges. The host
 * passes the on-screen image rectangle to setImageDisplayRect, and getCropRect returns a copy of
 * the frame. Every change to cropRect goes through RecognitionCropCalculator together with the
 * minimum size from resolveEffectiveMinCropSizePx. This covers bounds changes, a new minimum,
 * resizes and drags. onDraw and resolveTouchedHandle place the four edge handles the same way, so
 * what is drawn matches what can be grabbed. ACTION_DOWN sets activeHandle and lastTouchX/Y, each
 * ACTION_MOVE reads and updates them, and ACTION_UP or ACTION_CANCEL clears the handle.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RecognitionCropOverlayView extends View {
    private static final int DEFAULT_MIN_SIZE_PX = 100;
    private static final float DEFAULT_FRAME_RATIO = 0.8f;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Both rects are in view pixel coordinates. An empty cropRect means there is no frame, and
     * then onDraw draws nothing and onTouchEvent passes every event to the superclass.
     */
    private final Rect cropRect = new Rect();
    private final Rect imageDisplayRect = new Rect();
    /**
     * Reused by drawHandle for every handle so drawing allocates no RectF.
     */
    private final RectF reusableHandleRect = new RectF();

    /**
     * This is the minimum the caller asked for. The size actually enforced comes from
     * resolveEffectiveMinCropSizePx, which also takes the handle sizes into account.
     */
    private int minCropSizePx = DEFAULT_MIN_SIZE_PX;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Set on ACTION_DOWN and reset to NONE on ACTION_UP or ACTION_CANCEL. NONE means the current
     * gesture is not being handled by this view.
     */
    private RecognitionCropCalculator.Handle activeHandle = RecognitionCropCalculator.Handle.NONE;
    /**
     * Margin added on every side of a handle's drawn size to form its touch area.
     */
    private float handleTouchRadiusPx;
    private float horizontalHandleWidthPx;
    private float horizontalHandleHeightPx;
    private float verticalHandleWidthPx;
    private float verticalHandleHeightPx;
    private float handleCornerRadiusPx;
    private float handleSafeSpacingPx;

    public RecognitionCropOverlayView(Context context) {
        this(context, null);
    }

    public RecognitionCropOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecognitionCropOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        maskPaint.setColor(Color.TRANSPARENT);
        maskPaint.setStyle(Paint.Style.FILL);

        borderPaint.setColor(Color.parseColor("#1FABA5"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(2));

        handleFillPaint.setColor(Color.WHITE);
        handleFillPaint.setStyle(Paint.Style.FILL);

        handleStrokePaint.setColor(Color.parseColor("#1FABA5"));
        handleStrokePaint.setStyle(Paint.Style.STROKE);
        handleStrokePaint.setStrokeWidth(dpToPx(2));

        // All sizes are in dp scaled by display density. For example, at density 3 the 18 dp touch
        // margin is 54 px and the 46 dp handle length is 138 px.
        handleTouchRadiusPx = dpToPx(18);
        horizontalHandleWidthPx = dpToPx(46);
        horizontalHandleHeightPx = dpToPx(14);
        verticalHandleWidthPx = dpToPx(14);
        verticalHandleHeightPx = dpToPx(46);
        handleCornerRadiusPx = dpToPx(8);
        handleSafeSpacingPx = dpToPx(12);
    }

    /**
     * An unchanged rect only triggers a redraw. It also builds the first frame when none exists
     * yet and the rect has area.
     */
    public void setImageDisplayRect(Rect rect) {
        if (imageDisplayRect.equals(rect)) {
            if (cropRect.isEmpty() && !rect.isEmpty()) {
                resetCropRect();
            }
            invalidate();
            return;
        }

        // The old bounds are copied before they are overwritten, so remapOverlayRect can carry the
        // existing frame from the old image area to the new one instead of resetting it.
        Rect previousDisplayRect = new Rect(imageDisplayRect);
        imageDisplayRect.set(rect);
        // With no earlier frame or no earlier bounds there is nothing to map from, so a new
        // centered frame is built.
        if (cropRect.isEmpty() || previousDisplayRect.isEmpty()) {
            resetCropRect();
        } else {
            cropRect.set(RecognitionCropCalculator.remapOverlayRect(
                    cropRect,
                    previousDisplayRect,
                    imageDisplayRect,
                    resolveEffectiveMinCropSizePx()
            ));
        }
        invalidate();
    }

    /**
     * Returns a copy, so callers cannot change the internal frame without going through the
     * calculator.
     */
    public Rect getCropRect() {
        return new Rect(cropRect);
    }

    public void setMinCropSizePx(int minCropSizePx) {
        // Values below 1 are raised to 1, so 0 or -5 become 1. The current frame is then run
        // through clampOverlayRect again with the new effective minimum.
        this.minCropSizePx = Math.max(1, minCropSizePx);
        cropRect.set(RecognitionCropCalculator.clampOverlayRect(cropRect, resolveInteractiveBounds(), resolveEffectiveMinCropSizePx()));
        invalidate();
    }

    /**
     * Bounds are empty when no image rect is set and the view has no size yet. In that case the
     * frame is cleared, which turns off drawing and touch until bounds arrive.
     */
    public void resetCropRect() {
        Rect bounds = resolveInteractiveBounds();
        if (bounds.isEmpty()) {
            cropRect.setEmpty();
            return;
        }

        // Center a frame covering DEFAULT_FRAME_RATIO of the bounds in each direction
        int inset = Math.round(bounds.width() * (1f - DEFAULT_FRAME_RATIO) / 2f);
        int insetY = Math.round(bounds.height() * (1f - DEFAULT_FRAME_RATIO) / 2f);
        // For 1000 x 500 bounds at (0,0) the insets are 100 and 50, giving (100, 50, 900, 450)
        // before clampOverlayRect applies the minimum size.
        cropRect.set(bounds.left + inset, bounds.top + insetY, bounds.right - inset, bounds.bottom - insetY);
        cropRect.set(RecognitionCropCalculator.clampOverlayRect(cropRect, bounds, resolveEffectiveMinCropSizePx()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The whole view becomes the image area only when the host has not set one, so a size
        // change never replaces a host-supplied rect.
        if (imageDisplayRect.isEmpty()) {
            imageDisplayRect.set(0, 0, w, h);
        }
        if (cropRect.isEmpty()) {
            resetCropRect();
        } else {
            // An existing frame is kept and fitted into the possibly smaller bounds rather than
            // reset.
            cropRect.set(RecognitionCropCalculator.clampOverlayRect(cropRect, resolveInteractiveBounds(), resolveEffectiveMinCropSizePx()));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }

        // The four bands above, left of, right of and below the frame cover the whole view outside
        // cropRect without overlapping each other or the frame.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, maskPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, maskPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(cropRect, borderPaint);

        // Handle centers follow the frame's edges and midpoints but are pinned so each handle
        // stays fully inside the display rect, even when the frame touches the image edge.
        Rect bounds = resolveDisplayRect();
        float horizontalCenterX = resolveHandleCenter(cropRect.centerX(), bounds.left, bounds.right, horizontalHandleWidthPx / 2f);
        float verticalCenterY = resolveHandleCenter(cropRect.centerY(), bounds.top, bounds.bottom, verticalHandleHeightPx / 2f);
        float topHandleY = resolveHandleCenter(cropRect.top, bounds.top, bounds.bottom, horizontalHandleHeightPx / 2f);
        float bottomHandleY = resolveHandleCenter(cropRect.bottom, bounds.top, bounds.bottom, horizontalHandleHeightPx / 2f);
        float leftHandleX = resolveHandleCenter(cropRect.left, bounds.left, bounds.right, verticalHandleWidthPx / 2f);
        float rightHandleX = resolveHandleCenter(cropRect.right, bounds.left, bounds.right, verticalHandleWidthPx / 2f);

        drawHandle(canvas, horizontalCenterX, topHandleY, horizontalHandleWidthPx, horizontalHandleHeightPx);
        drawHandle(canvas, horizontalCenterX, bottomHandleY, horizontalHandleWidthPx, horizontalHandleHeightPx);
        drawHandle(canvas, leftHandleX, verticalCenterY, verticalHandleWidthPx, verticalHandleHeightPx);
        drawHandle(canvas, rightHandleX, verticalCenterY, verticalHandleWidthPx, verticalHandleHeightPx);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropRect.isEmpty()) {
            return super.onTouchEvent(event);
        }

        switch (event.getActionMasked()) {
            // Returning false when nothing was hit leaves the gesture to other views. Under
            // Android touch dispatch, this view then receives no further events from that gesture.
            case MotionEvent.ACTION_DOWN:
                activeHandle = resolveTouchedHandle(event.getX(), event.getY());
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return activeHandle != RecognitionCropCalculator.Handle.NONE;
            case MotionEvent.ACTION_MOVE:
                if (activeHandle == RecognitionCropCalculator.Handle.NONE) {
                    return super.onTouchEvent(event);
                }
                // updateCropRect reads the previous lastTouchX/Y, so it must run before they are
                // overwritten.
                updateCropRect(event.getX(), event.getY());
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean consumed = activeHandle != RecognitionCropCalculator.Handle.NONE;
                // performClick is reported only when a drag on a grabbed part ends normally, not
                // when it is cancelled.
                if (consumed && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                activeHandle = RecognitionCropCalculator.Handle.NONE;
                return consumed;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * A MOVE drag shifts the frame by the rounded finger movement since the previous event and
     * then clamps it. Any other handle passes the absolute finger position to resizeByHandle,
     * which works on calculator CropRect copies of the frame and bounds.
     */
    private void updateCropRect(float touchX, float touchY) {
        Rect bounds = resolveInteractiveBounds();
        if (activeHandle == RecognitionCropCalculator.Handle.MOVE) {
            // For example, moving from x 100.4 to 103.9 gives dx = round(3.5) = 4.
            int dx = Math.round(touchX - lastTouchX);
            int dy = Math.round(touchY - lastTouchY);
            cropRect.offset(dx, dy);
            cropRect.set(RecognitionCropCalculator.clampOverlayRect(cropRect, bounds, resolveEffectiveMinCropSizePx()));
            return;
        }

        RecognitionCropCalculator.CropRect resized = RecognitionCropCalculator.resizeByHandle(
                new RecognitionCropCalculator.CropRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom),
                new RecognitionCropCalculator.CropRect(bounds.left, bounds.top, bounds.right, bounds.bottom),
                activeHandle,
                Math.round(touchX),
                Math.round(touchY),
                resolveEffectiveMinCropSizePx()
        );
        cropRect.set(resized.toRect());
    }

    /**
     * Combines the caller's minimum with the largest handle width, the largest handle height and
     * the safety spacing, all rounded to whole pixels. With the constructor's sizes these are 46
     * dp, 46 dp and 12 dp.
     */
    private int resolveEffectiveMinCropSizePx() {
        return RecognitionCropCalculator.resolveMinCropSize(
                minCropSizePx,
                Math.round(Math.max(horizontalHandleWidthPx, verticalHandleWidthPx)),
                Math.round(Math.max(horizontalHandleHeightPx, verticalHandleHeightPx)),
                Math.round(handleSafeSpacingPx)
        );
    }

    /**
     * Handles are tested before the interior, in the order top, bottom, left, right. So where a
     * handle's enlarged touch area overlaps the frame, the touch grabs the handle rather than
     * starting a move. A touch that hits neither gives NONE.
     */
    private RecognitionCropCalculator.Handle resolveTouchedHandle(float x, float y) {
        Rect bounds = resolveDisplayRect();
        float horizontalCenterX = resolveHandleCenter(cropRect.centerX(), bounds.left, bounds.right, horizontalHandleWidthPx / 2f);
        float verticalCenterY = resolveHandleCenter(cropRect.centerY(), bounds.top, bounds.bottom, verticalHandleHeightPx / 2f);
        float topHandleY = resolveHandleCenter(cropRect.top, bounds.top, bounds.bottom, horizontalHandleHeightPx / 2f);
        float bottomHandleY = resolveHandleCenter(cropRect.bottom, bounds.top, bounds.bottom, horizontalHandleHeightPx / 2f);
        float leftHandleX = resolveHandleCenter(cropRect.left, bounds.left, bounds.right, verticalHandleWidthPx / 2f);
        float rightHandleX = resolveHandleCenter(cropRect.right, bounds.left, bounds.right, verticalHandleWidthPx / 2f);

        if (isNearHorizontalHandle(x, y, horizontalCenterX, topHandleY, bounds)) return RecognitionCropCalculator.Handle.TOP;
        if (isNearHorizontalHandle(x, y, horizontalCenterX, bottomHandleY, bounds)) return RecognitionCropCalculator.Handle.BOTTOM;
        if (isNearVerticalHandle(x, y, leftHandleX, verticalCenterY, bounds)) return RecognitionCropCalculator.Handle.LEFT;
        if (isNearVerticalHandle(x, y, rightHandleX, verticalCenterY, bounds)) return RecognitionCropCalculator.Handle.RIGHT;
        if (cropRect.contains(Math.round(x), Math.round(y))) return RecognitionCropCalculator.Handle.MOVE;
        return RecognitionCropCalculator.Handle.NONE;
    }

    private boolean isNearHorizontalHandle(float x, float y, float centerX, float centerY, Rect bounds) {
        return isNearHandle(x, y, centerX, centerY, horizontalHandleWidthPx, horizontalHandleHeightPx, bounds);
    }

    private boolean isNearVerticalHandle(float x, float y, float centerX, float centerY, Rect bounds) {
        return isNearHandle(x, y, centerX, centerY, verticalHandleWidthPx, verticalHandleHeightPx, bounds);
    }

    /**
     * The touch box is the handle grown by handleTouchRadiusPx on each side, then shifted to stay
     * inside bounds and cut at the far edge. A handle on the image edge therefore keeps a
     * full-size target pointing inward.
     */
    private boolean isNearHandle(float x, float y, float centerX, float centerY, float widthPx, float heightPx, Rect bounds) {
        float halfWidth = widthPx / 2f + handleTouchRadiusPx;
        float halfHeight = heightPx / 2f + handleTouchRadiusPx;
        float left = resolveTouchStart(centerX, halfWidth, bounds.left, bounds.right);
        // For example, halfHeight 25 with center 10 in bounds 0 to 400 gives top = max(-15, 0) = 0
        // and bottom = 50, so the box is shifted down rather than cut short.
        float top = resolveTouchStart(centerY, halfHeight, bounds.top, bounds.bottom);
        float right = Math.min(left + halfWidth * 2f, bounds.right);
        float bottom = Math.min(top + halfHeight * 2f, bounds.bottom);
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    /**
     * Clamps target so halfExtent fits on both sides within the bounds, or centers the handle when
     * the span is too narrow. For bounds 0 to 400 with halfExtent 23, a target of 5 becomes 23 and
     * 390 becomes 377. For bounds 0 to 40, the result is always 20.
     */
    private float resolveHandleCenter(float target, int minBound, int maxBound, float halfExtent) {
        if (maxBound - minBound <= halfExtent * 2f) return (minBound + maxBound) / 2f;
        return Math.min(Math.max(target, minBound + halfExtent), maxBound - halfExtent);
    }

    /**
     * The same clamp, applied to the start of a box of width 2 * halfExtent. A span no wider than
     * the box returns minBound, and isNearHandle then cuts the box off at maxBound.
     */
    private float resolveTouchStart(float center, float halfExtent, int minBound, int maxBound) {
        float width = halfExtent * 2f;
        if (maxBound - minBound <= width) return minBound;
        return Math.min(Math.max(center - halfExtent, minBound), maxBound - width);
    }

    /**
     * The fill is drawn first so the stroke outline stays visible on top.
     */
    private void drawHandle(Canvas canvas, float centerX, float centerY, float widthPx, float heightPx) {
        reusableHandleRect.set(
                centerX - widthPx / 2f,
                centerY - heightPx / 2f,
                centerX + widthPx / 2f,
                centerY + heightPx / 2f
        );
        canvas.drawRoundRect(reusableHandleRect, handleCornerRadiusPx, handleCornerRadiusPx, handleFillPaint);
        canvas.drawRoundRect(reusableHandleRect, handleCornerRadiusPx, handleCornerRadiusPx, handleStrokePaint);
    }

    /**
     * Returns a new Rect on every call, so callers may change the result freely.
     */
    private Rect resolveDisplayRect() {
        if (!imageDisplayRect.isEmpty()) {
            return new Rect(imageDisplayRect);
        }
        return new Rect(0, 0, getWidth(), getHeight());
    }

    private Rect resolveInteractiveBounds() {
        return resolveDisplayRect();
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
