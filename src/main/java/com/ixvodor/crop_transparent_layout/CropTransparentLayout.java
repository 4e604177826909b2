/*
 * A FrameLayout that draws its own dimming before its children. onDraw fills the whole area with a
 * partly transparent black, then uses CLEAR to erase a rounded rectangle at each visible child's
 * layout bounds. The children are drawn afterwards, on top and inside the holes. onTouchEvent
 * consumes every touch that reaches it, so touches meant for the views beneath it never pass
 * through.
 */
package com.ixvodor.crop_transparent_layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A full-screen guide layer: it dims everything below it except clear holes over its visible
 * children (the spots the guide points at), and takes the touches meant for the screen beneath
 * while it is shown.
 */
public class CropTransparentLayout extends FrameLayout {

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mHole = new RectF();
    private final float mRadius;

    public CropTransparentLayout(Context context) {
        this(context, null);
    }

    public CropTransparentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropTransparentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        // With a software layer, the view draws into its own bitmap, so CLEAR erases only this
        // view's mask, and what lies underneath shows through the holes.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mMaskPaint.setColor(Color.argb(0x99, 0, 0, 0));
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Corner radius of the holes, 6dp.
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The mask must be painted before the holes are erased; the other order would leave the
        // holes covered.
        canvas.drawRect(0, 0, getWidth(), getHeight(), mMaskPaint);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Invisible and gone children leave no hole.
            if (child.getVisibility() == VISIBLE) {
                mHole.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                canvas.drawRoundRect(mHole, mRadius, mRadius, mClearPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always true, so the touch stops at this layer.
        return true;
    }
}
