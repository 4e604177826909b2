// Stand-in for uCrop of PictureSelector (com.yalantis.ucrop), which the registry does not serve: only the members this app calls.
package com.yalantis.ucrop.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler of ticks the user drags sideways; the listener hears how far (in pixels) the
 * ruler moved at each step.
 */
public class HorizontalProgressWheelView extends View {

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(float delta, float totalDistance);

        void onScrollEnd();
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private float totalDistance;
    private float lastX;
    private ScrollingListener listener;

    public HorizontalProgressWheelView(Context context) {
        this(context, null);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        tickPaint.setColor(0xFFAAAAAA);
        tickPaint.setStrokeWidth(density);
        middlePaint.setColor(Color.WHITE);
        middlePaint.setStrokeWidth(2 * density);
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.listener = listener;
    }

    /** The pixels one tick stands for. */
    public float getTickSpacing() {
        return tickSpacing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float shift = totalDistance % tickSpacing;
        float top = getHeight() / 4f;
        float bottom = getHeight() * 3 / 4f;
        for (float x = -shift; x < getWidth(); x += tickSpacing) {
            canvas.drawLine(x, top, x, bottom, tickPaint);
        }
        float middle = getWidth() / 2f;
        canvas.drawLine(middle, 0, middle, getHeight(), middlePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onScrollStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = lastX - event.getX();
                lastX = event.getX();
                if (delta != 0) {
                    totalDistance += delta;
                    if (listener != null) {
                        listener.onScroll(delta, totalDistance);
                    }
                    invalidate();
                }
                return true;
            // Any action other than down and move ends the scroll in this stub, including a second
            // finger going down or a cancel, and the scroll starts on touch down; uCrop starts it
            // at the first move and ends it when the finger lifts.
            default:
                if (listener != null) {
                    listener.onScrollEnd();
                }
                return true;
        }
    }
}
