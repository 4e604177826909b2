/*
 * A Spinner forced into dropdown mode, with its default background removed. After the normal
 * drawing, onDraw adds a bottom underline and a small filled triangle pointing down near the right
 * edge, both in a colour picked from the enabled state on every draw. The 24dp right padding keeps
 * the selected item's view clear of the arrow.
 */
package com.ixvodor.MaterialSpinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A drop-down spinner with a flat look: a thin underline and a small arrow at the right, in the
 * theme's secondary text colour. Items and selection work as in any Spinner (setAdapter,
 * setSelection, OnItemSelectedListener).
 */
public class MaterialSpinner extends Spinner {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mArrow = new Path();
    private final float mDensity;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.spinnerStyle);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        // MODE_DROPDOWN is passed explicitly, so a style's dialog mode cannot apply.
        super(context, attrs, defStyleAttr, MODE_DROPDOWN);
        mDensity = context.getResources().getDisplayMetrics().density;
        setBackground(null);
        // Spinner is a ViewGroup, and ViewGroups skip onDraw unless this flag is cleared.
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop(), Math.round(24 * mDensity), getPaddingBottom());
        mPaint.setColor(0xFF8A8A8A);
        // The stroke is at least one pixel on low-density screens.
        mPaint.setStrokeWidth(Math.max(1f, mDensity));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        mPaint.setColor(isEnabled() ? 0xFF8A8A8A : 0x428A8A8A);
        // The style has to be reset on each draw, because the arrow below leaves the paint in
        // FILL.
        mPaint.setStyle(Paint.Style.STROKE);
        // The line is drawn one stroke width above the bottom, which keeps the centred stroke
        // inside the view.
        canvas.drawLine(0, height - mPaint.getStrokeWidth(), width, height - mPaint.getStrokeWidth(), mPaint);
        float size = 5 * mDensity;
        float right = width - 8 * mDensity;
        float middle = height / 2f;
        mArrow.reset();
        // The three points form a downward triangle 10dp wide and 5dp tall, vertically centred,
        // with its right corner 8dp from the edge.
        mArrow.moveTo(right - 2 * size, middle - size / 2f);
        mArrow.lineTo(right, middle - size / 2f);
        mArrow.lineTo(right - size, middle + size / 2f);
        mArrow.close();
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(mArrow, mPaint);
    }
}
