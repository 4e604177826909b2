/*
 * Keeps its position as a base index (initPosition) plus a pixel offset (totalScrollY). The middle
 * item is the base plus the rounded number of item heights in the offset. Drags change the offset
 * directly. On release, the OverScroller either flings and then snaps to the nearest item, or
 * snaps at once. computeScroll advances both motions, and when a snap ends, settle moves the base
 * to the middle item, zeroes the offset and notifies the listener if the index changed. Item
 * height comes from the centre paint's font metrics times the spacing multiplier, so text size
 * changes alter both layout and scrolling.
 */
package com.base.model.view.wheelview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.base.model.view.wheelview.adapter.WheelAdapter;
import com.base.model.view.wheelview.listener.OnItemSelectedListener;

/**
 * Vertical picker wheel: shows itemsVisibleCount items of its adapter with the selected one in the
 * middle between two divider lines. Dragging or flinging scrolls it, it always comes to rest on an
 * item, and the listener hears the new index. With cyclic on, the first item follows the last.
 */
public class WheelView extends View {

    /**
     * How the lines around the selected item are drawn: across the whole width, just around the
     * text, or as a circle.
     */
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    /**
     * IDLE makes computeScroll do nothing. FLING is followed by a snap once the scroller stops,
     * and SNAP is followed by settle.
     */
    private static final int MODE_IDLE = 0;
    private static final int MODE_FLING = 1;
    private static final int MODE_SNAP = 2;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first touch and recycled at ACTION_UP or ACTION_CANCEL.
     */
    private VelocityTracker velocityTracker;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisibleCount = 7;
    private boolean cyclic = true;

    /**
     * The item that sits in the middle when totalScrollY is 0.
     */
    private int initPosition;
    /**
     * Pixels scrolled since the last rest. Positive values move towards later items, and cyclic
     * mode leaves it unbounded.
     */
    private float totalScrollY;
    /**
     * The index last set or reported. settle fires the listener only when the middle item differs
     * from it.
     */
    private int selectedItem;
    private int scrollMode = MODE_IDLE;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Must run in the constructor so itemHeight has font metrics before the first measure.
        setTextSize(18);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        paintDivider.setStyle(Paint.Style.STROKE);
        paintDivider.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        // Keeps the current selection within the new range. For example, selection 12 with a
        // 10-item adapter becomes 9. No listener call follows.
        int current = count == 0 ? 0 : Math.min(Math.max(selectedItem, 0), count - 1);
        resetTo(current);
        // The measured width depends on every item's text, so a new adapter needs a new layout.
        requestLayout();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        int count = getItemsCount();
        // Clamps even when cyclic, so -3 becomes 0. resetTo sets selectedItem as well, so no
        // listener call follows.
        resetTo(count == 0 ? 0 : Math.min(Math.max(currentItem, 0), count - 1));
    }

    /**
     * Index of the item in the middle (the one the wheel is coming to rest on while it moves).
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Example: initPosition 2, totalScrollY 130 and itemHeight 50 give round(2.6) = 3, so
        // index 5.
        int index = initPosition + Math.round(totalScrollY / itemHeight());
        // Continuing the example, a cyclic wheel with 4 items wraps 5 to floorMod(5, 4) = 1, while
        // a non-cyclic wheel clamps to the range 0..3.
        return cyclic ? Math.floorMod(index, count) : Math.min(Math.max(index, 0), count - 1);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        // The sp conversion includes the user's font scale.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    /**
     * Item height as a multiple of the text height (1.0 to 4.0).
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // Example: 0.5 becomes 1 and 6 becomes 4.
        this.lineSpacingMultiplier = Math.max(1f, Math.min(4f, lineSpacingMultiplier));
        requestLayout();
        invalidate();
    }

    /**
     * Number of items shown; an even count shows one more so the selected item stays centred.
     */
    public void setItemsVisibleCount(int count) {
        // Example: 4 becomes 5 and 0 becomes 1.
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void resetTo(int index) {
        // Forcing IDLE stops computeScroll from finishing an old fling or snap, which would
        // otherwise snap or settle over the new position.
        scroller.forceFinished(true);
        scrollMode = MODE_IDLE;
        initPosition = index;
        selectedItem = index;
        totalScrollY = 0;
        invalidate();
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = paintCenter.getFontMetrics();
        // Recomputed on every call. For example, ascent -40 and descent 10 with multiplier 1.6
        // give 80px.
        return (metrics.descent - metrics.ascent) * lineSpacingMultiplier;
    }

    private String itemText(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 80px items times 7 visible gives 560 plus vertical padding.
        int height = (int) Math.ceil(itemHeight() * itemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        float textWidth = 0;
        // Measures every item's text, so measuring costs time in proportion to the adapter's size.
        for (int i = 0; i < getItemsCount(); i++) {
            textWidth = Math.max(textWidth, paintCenter.measureText(itemText(i)));
        }
        // Adds one text size of margin in total, half on each side.
        int width = (int) Math.ceil(textWidth + paintCenter.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Runs before the empty check, so the dividers show even without items.
        drawDividers(canvas, centerX, centerY, itemHeight);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Flooring keeps rest within [0, itemHeight) even when the offset is negative. For
        // example, -30 with 80px items gives change -1 and rest 50.
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float rest = totalScrollY - change * itemHeight;
        // Goes one row past the visible edge on each side so partly scrolled rows appear as they
        // enter. For example, 7 visible gives rows -4 to 4.
        int half = itemsVisibleCount / 2 + 1;
        Paint.FontMetrics metrics = paintCenter.getFontMetrics();
        // Ascent is negative, so this shift puts the text's vertical centre on y.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + change + i;
            if (cyclic) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            float distance = Math.abs(y - centerY);
            Paint paint;
            // Only the row within half an item of the centre uses the centre paint. The divider
            // lines mark that same band.
            if (distance < itemHeight / 2f) {
                paint = paintCenter;
            } else {
                paint = paintOuter;
                // Fades with distance over (half + 0.5) item heights, never below 0.2. For
                // example, with 80px items and half 4, a distance of 160 gives 1 - 160/360 = 0.56,
                // so alpha 141.
                float fade = 1f - Math.min(1f, distance / (itemHeight * (half + 0.5f)));
                paint.setAlpha((int) (255 * Math.max(0.2f, fade)));
            }
            canvas.drawText(itemText(index), centerX, y + baselineShift, paint);
        }
        // paintOuter is shared across rows and keeps its alpha, so the next draw has to start from
        // full opacity.
        paintOuter.setAlpha(255);
    }

    private void drawDividers(Canvas canvas, float centerX, float centerY, float itemHeight) {
        // The lines, or the circle, frame exactly one item height around the centre.
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        if (dividerType == DividerType.CIRCLE) {
            canvas.drawCircle(centerX, centerY, itemHeight / 2f, paintDivider);
            return;
        }
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        if (dividerType == DividerType.WRAP && getItemsCount() > 0) {
            // Uses the text of the current middle item, so the wrapped lines follow it during a
            // scroll. They reach half a text size past the text on each side and are kept inside
            // the padding.
            float halfWidth = paintCenter.measureText(itemText(getCurrentItem())) / 2f + paintCenter.getTextSize() / 2f;
            left = Math.max(left, centerX - halfWidth);
            right = Math.min(right, centerX + halfWidth);
        }
        canvas.drawLine(left, top, right, top, paintDivider);
        canvas.drawLine(left, bottom, right, bottom, paintDivider);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            // An empty wheel consumes nothing, so its touches go to the parent.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch halts any running fling or snap where it is. The next release snaps from
                // that point.
                scroller.forceFinished(true);
                scrollMode = MODE_IDLE;
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps scrolling parents from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers getY, which raises totalScrollY and moves towards
                // later items. The non-cyclic wheel is clamped to its ends here.
                totalScrollY = clampScroll(totalScrollY + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second, capped at the platform's maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                // Recycled before branching; the next ACTION_DOWN obtains a fresh tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                // A cancel never flings. It always snaps to the nearest item.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFlingVelocity) {
                    int[] bounds = scrollBounds();
                    scrollMode = MODE_FLING;
                    // The velocity is negated because an upward finger (negative y velocity) has
                    // to scroll forward. The scroller works in int positions, so the offset is
                    // rounded.
                    scroller.fling(0, Math.round(totalScrollY), 0, (int) -velocity, 0, 0, bounds[0], bounds[1]);
                    postInvalidateOnAnimation();
                } else {
                    snap();
                }
                return true;
            default:
                return true;
        }
    }

    private int[] scrollBounds() {
        if (cyclic) {
            // In cyclic mode the limits are simply very large, so the fling is effectively
            // unbounded.
            return new int[]{Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2};
        }
        float itemHeight = itemHeight();
        // Offsets from item 0 to the last item, relative to the base. For example, initPosition 3,
        // 10 items and 80px items give [-240, 480].
        return new int[]{Math.round(-initPosition * itemHeight), Math.round((getItemsCount() - 1 - initPosition) * itemHeight)};
    }

    private float clampScroll(float value) {
        if (cyclic) {
            return value;
        }
        int[] bounds = scrollBounds();
        return Math.max(bounds[0], Math.min(bounds[1], value));
    }

    private void snap() {
        float itemHeight = itemHeight();
        // The nearest whole-item offset. For example, 130 with 80px items gives round(1.625) = 2,
        // so 160, and the snap then travels +30px over 200ms.
        int target = Math.round(Math.round(totalScrollY / itemHeight) * itemHeight);
        int start = Math.round(totalScrollY);
        if (target == start) {
            // The offset is already aligned, so the wheel settles without animating.
            settle();
            return;
        }
        scrollMode = MODE_SNAP;
        scroller.startScroll(0, start, 0, target - start, 200);
        postInvalidateOnAnimation();
    }

    /**
     * The wheel is at rest: the middle item becomes the selection and the scroll restarts from it.
     */
    private void settle() {
        scrollMode = MODE_IDLE;
        int current = getCurrentItem();
        // Moving the base keeps totalScrollY small and makes the next clamp bounds relative to the
        // new item.
        initPosition = current;
        totalScrollY = 0;
        invalidate();
        if (current != selectedItem) {
            selectedItem = current;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(current);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Nothing is running, so the method returns without redrawing.
        if (scrollMode == MODE_IDLE) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            // The scroller is still running. Each frame applies its position and posts another
            // frame until it stops.
            totalScrollY = clampScroll(scroller.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        if (scrollMode == MODE_FLING) {
            // A fling can stop between items, so it ends in a snap.
            snap();
        } else {
            // A snap ends exactly on its target, so the final Y is taken whole before settling.
            totalScrollY = scroller.getFinalY();
            settle();
        }
    }
}
