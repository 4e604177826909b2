// Stand-in for AndroidPicker (com.github.gzuliyujiang), which the registry does not serve: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * One vertical wheel of items: the item in the middle band is the selected one. Dragging or flinging
 * turns the wheel, tapping an item turns it there, and it always comes to rest on an item; when that
 * item differs from the last one, the listener hears of it. Setting the position from code tells
 * nobody.
 */
public class WheelView extends View {

    /**
     * Only the resting item is reported here; the library's listener also hears the wheel
     * scrolling and its scroll state changing.
     */
    public interface OnWheelChangedListener {
        void onWheelSelected(WheelView view, int position);
    }

    private final List<Object> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint curtainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF band = new RectF();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    private int visibleItemCount = 5;
    private float textSize;
    private float selectedTextSize;
    private int textColor = 0xFF888888;
    private int selectedTextColor = 0xFF000000;
    private boolean selectedTextBold;
    private boolean curtainEnabled;
    private int curtainColor = 0x11000000;
    private boolean curtainRounded;
    private float curtainRadius;
    private boolean indicatorEnabled = true;

    /** The wheel's turn, in items: item i is in the middle when this is i. */
    private float scrollPosition;
    private int selectedPosition;
    private float downY;
    private float lastY;
    private boolean moved;
    private OnWheelChangedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textSize = 15 * getResources().getDisplayMetrics().scaledDensity;
        selectedTextSize = textSize;
        indicatorPaint.setColor(0xFFDDDDDD);
        indicatorPaint.setStrokeWidth(Math.max(1f, density));
        textPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        scroller.forceFinished(true);
        selectedPosition = clampPosition(selectedPosition);
        scrollPosition = selectedPosition;
        requestLayout();
        invalidate();
    }

    public List<Object> getData() {
        return data;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    /** Turns the wheel to the position at once, telling nobody. */
    public void setDefaultPosition(int position) {
        scroller.forceFinished(true);
        selectedPosition = clampPosition(position);
        scrollPosition = selectedPosition;
        invalidate();
    }

    /** Turns to the first item equal to value (or showing the same text); no match leaves the wheel. */
    public void setDefaultValue(Object value) {
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item == null ? value == null : item.equals(value) || String.valueOf(item).equals(String.valueOf(value))) {
                setDefaultPosition(i);
                return;
            }
        }
    }

    public Object getCurrentItem() {
        return data.isEmpty() ? null : data.get(selectedPosition);
    }

    public void setVisibleItemCount(int count) {
        // An odd count keeps one item in the middle.
        visibleItemCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
        invalidate();
    }

    public void setTextSize(float size) {
        textSize = size;
        requestLayout();
        invalidate();
    }

    public void setSelectedTextSize(float size) {
        selectedTextSize = size;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setSelectedTextBold(boolean bold) {
        selectedTextBold = bold;
        invalidate();
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        invalidate();
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        invalidate();
    }

    /** 0 draws the curtain square; any other value rounds its corners by the curtain radius. */
    public void setCurtainCorner(int corner) {
        // In the library, some corner values round only the top, bottom, left or right corners;
        // here every nonzero value rounds all four.
        curtainRounded = corner != 0;
        invalidate();
    }

    public void setCurtainRadius(float radius) {
        curtainRadius = radius;
        invalidate();
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        invalidate();
    }

    private int itemHeight() {
        return Math.max(1, Math.round(Math.max(textSize, selectedTextSize) * 2.2f));
    }

    private int clampPosition(int position) {
        return data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
    }

    private float maxScroll() {
        return Math.max(0, data.size() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(Math.max(textSize, selectedTextSize));
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, textPaint.measureText(String.valueOf(item)));
        }
        int width = resolveSize((int) widest + getPaddingLeft() + getPaddingRight() + itemHeight(), widthMeasureSpec);
        int height = resolveSize(itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        band.set(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f);
        if (curtainEnabled) {
            curtainPaint.setColor(curtainColor);
            float radius = curtainRounded ? curtainRadius : 0;
            canvas.drawRoundRect(band, radius, radius, curtainPaint);
        }
        if (indicatorEnabled) {
            canvas.drawLine(0, band.top, getWidth(), band.top, indicatorPaint);
            canvas.drawLine(0, band.bottom, getWidth(), band.bottom, indicatorPaint);
        }
        int half = visibleItemCount / 2 + 1;
        int middle = Math.round(scrollPosition);
        for (int i = middle - half; i <= middle + half; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            float distance = i - scrollPosition;
            boolean selected = Math.abs(distance) < 0.5f;
            textPaint.setTextSize(selected ? selectedTextSize : textSize);
            textPaint.setColor(selected ? selectedTextColor : textColor);
            textPaint.setTypeface(selected && selectedTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float y = centerY + distance * itemHeight - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(String.valueOf(data.get(i)), centerX, y, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty() || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                moved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                scrollPosition = Math.max(0, Math.min(maxScroll(), scrollPosition + (lastY - event.getY()) / itemHeight));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    int tapped = clampPosition(Math.round(scrollPosition + (event.getY() - getHeight() / 2f) / itemHeight));
                    scrollTo(tapped);
                    performClick();
                } else {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, Math.round(scrollPosition * itemHeight), 0, (int) -velocity, 0, 0, 0,
                                Math.round(maxScroll() * itemHeight));
                        postInvalidateOnAnimation();
                    } else {
                        settle();
                    }
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                settle();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void scrollTo(int position) {
        int itemHeight = itemHeight();
        int from = Math.round(scrollPosition * itemHeight);
        scroller.startScroll(0, from, 0, position * itemHeight - from, 200);
        postInvalidateOnAnimation();
    }

    /** Comes to rest on the nearest item, or reports it when already there. */
    private void settle() {
        int nearest = clampPosition(Math.round(scrollPosition));
        if (Math.abs(nearest - scrollPosition) * itemHeight() >= 1) {
            scrollTo(nearest);
            return;
        }
        scrollPosition = nearest;
        invalidate();
        if (nearest != selectedPosition) {
            selectedPosition = nearest;
            if (listener != null) {
                listener.onWheelSelected(this, nearest);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPosition = Math.max(0, Math.min(maxScroll(), scroller.getCurrY() / (float) itemHeight()));
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }
}
