/*
 * Horizontal tab strip that refuses touches while its content fits inside it, so short tab rows
 * can't be dragged. Each constructor runs init, which hides the scroll bar and overscroll effect.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class HomeRecordTabScrollView extends HorizontalScrollView {

    public HomeRecordTabScrollView(Context context) {
        super(context);
        init();
    }

    public HomeRecordTabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeRecordTabScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFillViewport(false);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent lets the children receive events and leaves
        // unconsumed touches to the parent.
        if (!canScrollTabs()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScrollTabs()) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Scrolls only when the first child is wider than the width inside the padding. Example: a 400
     * view with 16 padding per side leaves 368, so a 360 child can't scroll.
     */
    private boolean canScrollTabs() {
        if (getChildCount() == 0) {
            return false;
        }
        View child = getChildAt(0);
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        return child.getWidth() > availableWidth;
    }
}
