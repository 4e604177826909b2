/*
 * Reports a three-state scroll status for a horizontal scroll view to one listener: touch
 * scrolling, coasting after release, or stopped. Touch events set the state directly. After the
 * finger lifts, a runnable polls the scroll offset through the supplied Handler until the offset
 * stops changing. setOnScrollStateChangedListener provides both the Handler and the listener, and
 * it needs to run before touch events arrive because onTouchEvent posts to that Handler.
 */
package com.ixvodor.wewinprinterprofessional.horizontalscrollview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewCustom extends HorizontalScrollView {
    private final int scrollDelay = 50;
    private int currentX = -9999999;
    private ScrollType scrollType = ScrollType.SCROLL_OVER;
    private Handler mHandler;
    private ScrollViewListener scrollViewListener;
    /**
     * Runs every 50 ms. If getScrollX is unchanged since the last poll, it reports SCROLL_OVER and
     * stops reposting; otherwise it reports coasting and records the offset. Example: offsets 120,
     * 180, 180 give coasting, coasting, stopped.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == currentX) {
                scrollType = ScrollType.SCROLL_OVER;
                if(scrollViewListener!=null) {
                    scrollViewListener.onScrollChanged(scrollType);
                }
                mHandler.removeCallbacks(this);
                return;
            }
            scrollType = ScrollType.SCROLLING_NO_TOUCH;
            if(scrollViewListener!=null) {
                scrollViewListener.onScrollChanged(scrollType);
            }
            currentX = getScrollX();
            mHandler.postDelayed(scrollRunnable, scrollDelay);
        }
    };

    public enum  ScrollType {
        SCROLL_OVER(0),    //停止滑动
        SCROLLING_NO_TOUCH(1), //非触摸滑动
        SCROLLING_ON_TOUCH(2); //触摸滑动
        private final int value;

        ScrollType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public HorizontalScrollViewCustom(Context context) {
        super(context);
    }

    public HorizontalScrollViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A move cancels pending polls so the touch state is not overwritten mid-drag. Lifting the
     * finger starts polling, and super still performs the actual scrolling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrollType = ScrollType.SCROLLING_ON_TOUCH;
                scrollViewListener.onScrollChanged(scrollType);
                mHandler.removeCallbacks(scrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
                mHandler.post(scrollRunnable);
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollStateChangedListener(Handler handler,ScrollViewListener scrollViewListener) {
        this.mHandler = handler;
        this.scrollViewListener = scrollViewListener;
    }
    public interface ScrollViewListener {
        void onScrollChanged(ScrollType scrollType);
    }
}
