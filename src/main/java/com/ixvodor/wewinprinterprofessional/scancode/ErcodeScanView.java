/*
 * onSizeChanged fixes the square in frame, and onDraw paints relative to it. Drawing is skipped
 * while frame is still empty. Each onDraw paints the dim mask, the four corner marks and the sweep
 * line at a position taken from the uptime clock. It then schedules the next frame for the square
 * only, so the animation keeps running as long as the view is drawn.
 */
package com.ixvodor.wewinprinterprofessional.scancode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Viewfinder over the scanner's camera preview: the area outside a centred square is dimmed, the
 * square gets corner marks and a line sweeping down it.
 */
public class ErcodeScanView extends View {
    /**
     * One sweep from top to bottom of the square lasts this long, then the line jumps back to the
     * top.
     */
    private static final long SWEEP_DURATION_MS = 2000L;

    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until the first onSizeChanged, which is why onDraw checks isEmpty.
     */
    private final Rect frame = new Rect();
    private final float cornerLength;
    /**
     * Both sizes are in pixels, converted from dp once in the constructor.
     */
    private final float cornerWidth;

    public ErcodeScanView(Context context) {
        this(context, null);
    }

    public ErcodeScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErcodeScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(Color.parseColor("#80000000"));
        cornerPaint.setColor(Color.parseColor("#1FABA5"));
        linePaint.setColor(Color.parseColor("#1FABA5"));
        cornerLength = dp(20);
        cornerWidth = dp(4);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The square takes 70% of the shorter side.
        int size = (int) (Math.min(w, h) * 0.7f);
        // Integer halving centres the square. For 1080x1920, size = (int) (1080 * 0.7) = 756, left
        // = 162, top = 582, so frame spans 162..918 across and 582..1338 down.
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        frame.set(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Four bands that tile everything outside the square without overlap: a full-width band
        // above and one below, plus left and right bands limited to the square's height.
        // Overlapping bands would double the 50% dim.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);

        // dx and dy are +1 or -1 so that each mark extends from its corner into the square.
        drawCorner(canvas, frame.left, frame.top, 1, 1);
        drawCorner(canvas, frame.right, frame.top, -1, 1);
        drawCorner(canvas, frame.left, frame.bottom, 1, -1);
        drawCorner(canvas, frame.right, frame.bottom, -1, -1);

        // Uptime modulo the duration gives a 0..1 phase. At uptime 5500 ms the phase is 1500 /
        // 2000 = 0.75.
        float fraction = (SystemClock.uptimeMillis() % SWEEP_DURATION_MS) / (float) SWEEP_DURATION_MS;
        // cornerWidth is subtracted from the height so the line's top edge stays inside the square
        // at phase 1. With the 756 px square and phase 0.75, y = 582 + (756 - cornerWidth) * 0.75.
        float y = frame.top + (frame.height() - cornerWidth) * fraction;
        // The line is half a corner width thick and is inset by cornerWidth on both sides, so it
        // does not cross the corner marks.
        canvas.drawRect(frame.left + cornerWidth, y, frame.right - cornerWidth, y + cornerWidth / 2, linePaint);
        // Only the square is redrawn for the next position of the line.
        postInvalidateOnAnimation(frame.left, frame.top, frame.right, frame.bottom);
    }

    private void drawCorner(Canvas canvas, float x, float y, int dx, int dy) {
        // Draws the horizontal arm (cornerLength by cornerWidth), then the vertical arm
        // (cornerWidth by cornerLength). min and max put left and top first, because dx or dy of
        // -1 gives end points on the wrong side of x and y.
        canvas.drawRect(Math.min(x, x + dx * cornerLength), Math.min(y, y + dy * cornerWidth),
                Math.max(x, x + dx * cornerLength), Math.max(y, y + dy * cornerWidth), cornerPaint);
        canvas.drawRect(Math.min(x, x + dx * cornerWidth), Math.min(y, y + dy * cornerLength),
                Math.max(x, x + dx * cornerWidth), Math.max(y, y + dy * cornerLength), cornerPaint);
    }

    private float dp(float value) {
        // Scales by the display density; at density 3, dp(20) is 60 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
