/*
 * ScrollView whose measured height is capped at maxHeight. The constructor reads the limit from
 * the attributes, and onMeasure narrows the parent's height spec to that limit before the normal
 * ScrollView measuring.
 */
package com.base.model.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.base.model.R;

/**
 * ScrollView that grows with its content up to android:maxHeight (half the screen height when the
 * attribute is not set) and scrolls beyond that.
 */
public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // Gives 0 when the attribute is absent.
        maxHeight = array.getDimensionPixelSize(R.styleable.MaxHeightScrollView_android_maxHeight, 0);
        array.recycle();
        if (maxHeight <= 0) {
            maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        }
    }

    public void setMaxHeight(int maxHeight) {
        // Unlike the constructor, this has no half-screen fallback; a value of 0 or less is used
        // as it stands.
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // With no parent limit, maxHeight alone applies; otherwise the smaller of the two applies,
        // so a parent at-most 1200 with maxHeight 800 gives 800.
        int limit = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight);
        // An exact height stays exact but is cut down to the limit; other modes become at-most, so
        // the view wraps its content up to the limit.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(limit, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
    }
}
