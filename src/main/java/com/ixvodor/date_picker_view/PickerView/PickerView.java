/*
 * A wheel-style picker view that shows a list of Picker rows and lets the user turn it by
 * dragging, flinging or tapping a row. The whole wheel position is the single mOffset value. Touch
 * input changes mOffset directly while dragging, then settleTo chooses the landing row, marks it
 * selected, tells the listener and animates there through mScroller. computeScroll copies the
 * scroller position back into mOffset on each frame, and onDraw lays out the rows around mOffset.
 * Every row has the same height, taken from the text font metrics plus mLineSpace.
 */
package com.ixvodor.date_picker_view.PickerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.ixvodor.date_picker_view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of pickers: itemsVisibleCount rows with the chosen one in the middle (in the centre
 * colour, between two divider lines) and the others fading outwards. Dragging and flinging turn
 * the wheel, which settles on a row and reports it; with isLoop the rows repeat endlessly.
 * Attributes: see the PickerView styleable of com.ixvodor.date_picker_view.R.
 */
public class PickerView extends View {

    /**
     * Called only when a settle lands on an index different from the current one; setSelectedIndex
     * and setPickers never call it.
     */
    public interface OnPickerSelectedListener {
        void onPickerSelected(PickerView pickerView, int index, Picker picker);
    }

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;

    private final List<Picker> mPickers = new ArrayList<>();
    private int mCenterTextColor;
    private int mOuterTextColor;
    private int mDividerColor;
    private boolean mIsLoop;
    private boolean mIsShowDivider;
    private int mItemsVisibleCount;
    private float mLineSpace;
    private float mCenterScaleX;
    private float mTextSize;
    private int mSelectedIndex;

    /** Offset of the wheel in pixels: row i sits at i * itemHeight - mOffset from the middle. */
    private float mOffset;
    /**
     * Last and first Y of the current gesture; mDownY is only used to test the touch slop.
     */
    private float mLastY;
    private float mDownY;
    /**
     * Stays false until the finger has moved past mTouchSlop, so a small jitter counts as a tap
     * rather than a drag.
     */
    private boolean mDragging;
    private OnPickerSelectedListener mListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PickerView, defStyleAttr, 0);
        mCenterTextColor = a.getColor(R.styleable.PickerView_ixvodor__centerTextColor, Color.BLACK);
        mOuterTextColor = a.getColor(R.styleable.PickerView_ixvodor__outerTextColor, Color.GRAY);
        mDividerColor = a.getColor(R.styleable.PickerView_ixvodor__dividerTextColor, Color.LTGRAY);
        mIsLoop = a.getBoolean(R.styleable.PickerView_ixvodor__isLoop, true);
        mIsShowDivider = a.getBoolean(R.styleable.PickerView_ixvodor__isShowDivider, true);
        mItemsVisibleCount = a.getInt(R.styleable.PickerView_ixvodor__itemsVisibleCount, 5);
        mLineSpace = a.getDimension(R.styleable.PickerView_ixvodor__lineSpace, 12 * density);
        mCenterScaleX = a.getFloat(R.styleable.PickerView_ixvodor__scaleX, 1.1f);
        mTextSize = a.getDimension(R.styleable.PickerView_ixvodor__textSize, 16 * context.getResources().getDisplayMetrics().scaledDensity);
        // Negative start positions become 0; the upper bound is applied later in setPickers.
        mSelectedIndex = Math.max(a.getInt(R.styleable.PickerView_ixvodor__initialPosition, 0), 0);
        a.recycle();
        // The count is forced odd and at least 3 so there is one middle row with equal rows above
        // and below, e.g. 4 becomes 5 and 2 becomes 3.
        if (mItemsVisibleCount < 3) {
            mItemsVisibleCount = 3;
        }
        if (mItemsVisibleCount % 2 == 0) {
            mItemsVisibleCount++;
        }
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(mDividerColor);
        mDividerPaint.setStrokeWidth(Math.max(1f, density));
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnPickerSelectedListener(OnPickerSelectedListener listener) {
        mListener = listener;
    }

    /**
     * The rows of the wheel; the chosen row is kept where it still exists.
     */
    public void setPickers(List<Picker> pickers) {
        // The list is copied, so later changes to the caller's list do not affect the wheel.
        mPickers.clear();
        if (pickers != null) {
            mPickers.addAll(pickers);
        }
        // Keeps the old selection if it still fits, otherwise uses the last row, e.g. selected 7
        // with 5 pickers becomes 4.
        mSelectedIndex = mPickers.isEmpty() ? 0 : Math.min(mSelectedIndex, mPickers.size() - 1);
        mScroller.forceFinished(true);
        mOffset = mSelectedIndex * itemHeight();
        // A layout pass is needed because the measured width depends on the widest picker name.
        requestLayout();
        invalidate();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Turns the wheel to the row without telling the listener.
     */
    public void setSelectedIndex(int index) {
        if (mPickers.isEmpty()) {
            mSelectedIndex = 0;
            return;
        }
        mSelectedIndex = Math.max(0, Math.min(index, mPickers.size() - 1));
        mScroller.forceFinished(true);
        mOffset = mSelectedIndex * itemHeight();
        invalidate();
    }

    /**
     * Recomputed from the paint on each call, so it follows the text size.
     */
    private float itemHeight() {
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        return metrics.descent - metrics.ascent + mLineSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0f;
        for (Picker picker : mPickers) {
            // Each name is measured at the centre scaleX, because any row can become the stretched
            // middle row.
            widest = Math.max(widest, mTextPaint.measureText(picker.getPickerName()) * mCenterScaleX);
        }
        int width = resolveSize((int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // The height fits exactly mItemsVisibleCount rows plus vertical padding.
        int height = resolveSize((int) Math.ceil(itemHeight() * mItemsVisibleCount) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        if (mIsShowDivider) {
            canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2f, getWidth() - getPaddingRight(), centerY - itemHeight / 2f, mDividerPaint);
            canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2f, getWidth() - getPaddingRight(), centerY + itemHeight / 2f, mDividerPaint);
        }
        int count = mPickers.size();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // ascent is negative, so this shift puts the visual middle of the text on y rather than
        // the baseline.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        // One extra row is drawn at each end so that rows sliding in are already painted. For
        // example, with 5 visible and mOffset = 2.3 rows, first = 2 - 2 - 1 = -1 and last = 6.
        int first = (int) Math.floor(mOffset / itemHeight) - mItemsVisibleCount / 2 - 1;
        int last = first + mItemsVisibleCount + 2;
        for (int row = first; row <= last; row++) {
            int index = row;
            if (mIsLoop) {
                // Wraps negative rows as well, e.g. row -1 with 5 pickers gives (-1 + 5) % 5 = 4.
                index = ((row % count) + count) % count;
            } else if (row < 0 || row >= count) {
                continue;
            }
            float y = centerY + row * itemHeight - mOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            // With 5 visible, rows more than 3 row heights from the middle are skipped.
            if (distance > mItemsVisibleCount / 2f + 0.5f) {
                continue;
            }
            boolean center = distance < 0.5f;
            mTextPaint.setColor(center ? mCenterTextColor : mOuterTextColor);
            // Opacity falls linearly with distance and has a floor of 60. For example, with 5
            // visible, distance 1 gives 255 * (1 - 1/3.5) ≈ 182, and distance 3 would give 36,
            // which is raised to 60.
            mTextPaint.setAlpha(center ? 255 : Math.max(60, (int) (255 * (1f - distance / (mItemsVisibleCount / 2f + 1f)))));
            mTextPaint.setTextScaleX(center ? mCenterScaleX : 1f);
            canvas.drawText(mPickers.get(index).getPickerName(), centerX, y + baselineShift, mTextPaint);
        }
        // The shared paint is reset so that measuring in onMeasure is not stretched by the last
        // drawn row.
        mTextPaint.setTextScaleX(1f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPickers.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching stops any running settle animation so the wheel follows the finger from
                // where it is.
                mScroller.forceFinished(true);
                mDownY = mLastY = event.getY();
                mDragging = false;
                // Stops a scrolling parent from taking over the vertical gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Moving the finger up increases mOffset, which moves the rows up.
                    mOffset = clampOffset(mOffset + mLastY - event.getY());
                    invalidate();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float velocity = mVelocityTracker.getYVelocity();
                if (!mDragging) {
                    // A tap on a row above or below the middle turns the wheel to it.
                    float centerY = getHeight() / 2f;
                    // The tap distance from the middle is rounded to whole rows, e.g. 1.4 rows
                    // below the middle picks the next row down.
                    int rows = Math.round((event.getY() - centerY) / itemHeight());
                    settleTo(Math.round(mOffset / itemHeight()) + rows);
                } else if (Math.abs(velocity) > mMinFlingVelocity) {
                    // Velocity is positive when the finger moves down, but the offset has to
                    // decrease then, so its sign is flipped.
                    fling(-velocity);
                } else {
                    settleTo(Math.round(mOffset / itemHeight()));
                }
                releaseTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleTo(Math.round(mOffset / itemHeight()));
                releaseTracker();
                return true;
            default:
                return true;
        }
    }

    private void releaseTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void fling(float velocityY) {
        float itemHeight = itemHeight();
        // When looping, the bounds are half the int range so the scroller has room in both
        // directions without overflow.
        int min = mIsLoop ? Integer.MIN_VALUE / 2 : 0;
        int max = mIsLoop ? Integer.MAX_VALUE / 2 : (int) ((mPickers.size() - 1) * itemHeight);
        // The scroller is used only to work out where the fling would stop. That end point is
        // rounded to a row, and the motion itself is the 250 ms settle animation.
        mScroller.fling(0, Math.round(mOffset), 0, Math.round(velocityY), 0, 0, min, max);
        int target = Math.round(mScroller.getFinalY() / itemHeight);
        mScroller.forceFinished(true);
        settleTo(target);
    }

    /**
     * Animates the wheel to the given row (rows past the ends repeat when looping) and chooses it.
     */
    private void settleTo(int row) {
        if (!mIsLoop) {
            // Without looping the row is clamped to the list. With looping it can be any integer,
            // and the modulo below maps it to a picker.
            row = Math.max(0, Math.min(row, mPickers.size() - 1));
        }
        float itemHeight = itemHeight();
        int start = Math.round(mOffset);
        int end = Math.round(row * itemHeight);
        // The selection and the listener call happen now, at the start of the 250 ms animation,
        // not when it ends.
        mScroller.startScroll(0, start, 0, end - start, 250);
        int count = mPickers.size();
        int index = ((row % count) + count) % count;
        boolean changed = index != mSelectedIndex;
        mSelectedIndex = index;
        postInvalidateOnAnimation();
        if (changed && mListener != null) {
            mListener.onPickerSelected(this, index, mPickers.get(index));
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            if (mScroller.isFinished() && mIsLoop && !mPickers.isEmpty()) {
                // Once a looping settle finishes, the offset jumps back to the selected index
                // within the first cycle. This looks the same on screen but keeps mOffset from
                // growing without bound.
                mOffset = mSelectedIndex * itemHeight();
            }
            postInvalidateOnAnimation();
        }
    }

    /**
     * Without looping, the offset is kept between the first row (0) and the last row.
     */
    private float clampOffset(float offset) {
        if (mIsLoop) {
            return offset;
        }
        return Math.max(0f, Math.min(offset, (mPickers.size() - 1) * itemHeight()));
    }
}
