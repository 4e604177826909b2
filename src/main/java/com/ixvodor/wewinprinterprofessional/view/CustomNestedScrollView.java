/*
 * Watches a gesture without taking it from its children: it stores the down point, marks a
 * vertical scroll once movement is mostly vertical and past the touch slop, and still returns
 * false for down and move, so children keep receiving both. All other actions are handled by
 * NestedScrollView as usual.
 */
package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

import com.ixvodor.views_editor_layout.ViewsEditorLayout;

/**
 * 不拦截子视图的触摸事件，只记录是否发生了垂直滑动。
 */
public class CustomNestedScrollView extends NestedScrollView {

    /**
     * Reset on every down, so it only reflects the current gesture.
     */
    private boolean isVerticalScroll = false;
    private float downX;
    private float downY;

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isVerticalScroll = false;
                // The result is discarded, but the call lets NestedScrollView record its own start
                // of the gesture.
                super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();

                float distX = Math.abs(moveX - downX);
                float distY = Math.abs(moveY - downY);
                // E.g. down at (100,100) and move to (105,140) give distX 5 and distY 40, so the
                // flag is set when 40 exceeds the slop.
                if (distY > distX && distY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    float offset = Math.abs(distY);
                    if (Math.abs(offset) > 5) {
                        ViewsEditorLayout mLayout = (ViewsEditorLayout) getChildAt(0);
                        isVerticalScroll = true;
                    }
                }
                break;
            default:
                return super.onInterceptTouchEvent(ev);
        }

        return false;
    }
}
