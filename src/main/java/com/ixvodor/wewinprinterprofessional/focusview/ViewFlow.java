package com.ixvodor.wewinprinterprofessional.focusview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * Horizontal slideshow: one page per image (with its title below it), swiped left/right page by
 * page, optionally turning to the next page on its own every timeSpan ms. A {@link FlowIndicator}
 * follows the scrolling and the page changes.
 */
public class ViewFlow extends ViewGroup {

    /**
     * Told when the slideshow has come to rest on a page.
     */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    private static final int SNAP_VELOCITY = 600;

    private final Scroller scroller;
    private final int touchSlop;
    private final int maxFlingVelocity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VelocityTracker velocityTracker;

    private int[] images = new int[0];
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private int sideBuffer = 2;
    private long timeSpan = 3000;
    private boolean autoFlow;
    private int currentPage;
    private int nextPage = -1;
    private float lastX;
    private float downX;
    private boolean dragging;
    private FlowIndicator indicator;

    private final Runnable autoFlowRunnable = new Runnable() {
        @Override
        public void run() {
            if (autoFlow && getChildCount() > 1) {
                snapToPage((currentPage + 1) % getChildCount());
                handler.postDelayed(this, timeSpan);
            }
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewFlow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Builds one page per image; titles[i] (if present) is shown under image i.
     */
    public void setItems(int[] images, String[] titles) {
        this.images = images == null ? new int[0] : images;
        removeAllViews();
        for (int i = 0; i < this.images.length; i++) {
            FrameLayout page = new FrameLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(scaleType);
            page.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (titles != null && i < titles.length) {
                TextView title = new TextView(getContext());
                title.setText(titles[i]);
                title.setTextColor(Color.WHITE);
                title.setBackgroundColor(0x80000000);
                title.setGravity(Gravity.CENTER);
                int padding = (int) (8 * getResources().getDisplayMetrics().density);
                title.setPadding(padding, padding / 2, padding, padding / 2);
                page.addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            addView(page);
        }
        currentPage = Math.min(currentPage, Math.max(0, this.images.length - 1));
        updateBuffer();
        requestLayout();
    }

    public void setItemImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        for (int i = 0; i < getChildCount(); i++) {
            pageImage(i).setScaleType(scaleType);
        }
    }

    /**
     * How many pages on each side of the current one keep their image loaded.
     */
    public void setSideBuffer(int sideBuffer) {
        this.sideBuffer = Math.max(1, sideBuffer);
        updateBuffer();
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        indicator = flowIndicator;
        indicator.setViewFlow(this);
    }

    /**
     * Time between automatic page turns, in ms.
     */
    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void startAutoFlowTimer() {
        autoFlow = true;
        handler.removeCallbacks(autoFlowRunnable);
        handler.postDelayed(autoFlowRunnable, timeSpan);
    }

    /**
     * Jumps to the page without scrolling.
     */
    public void setSelection(int position) {
        if (getChildCount() == 0) {
            return;
        }
        scroller.forceFinished(true);
        nextPage = -1;
        currentPage = Math.max(0, Math.min(position, getChildCount() - 1));
        scrollTo(currentPage * getWidth(), 0);
        updateBuffer();
        notifySwitched();
    }

    public int getViewsCount() {
        return getChildCount();
    }

    /**
     * Width of a page, which is the distance scrolled per page.
     */
    public int getChildWidth() {
        return getWidth();
    }

    private ImageView pageImage(int index) {
        return (ImageView) ((ViewGroup) getChildAt(index)).getChildAt(0);
    }

    private void updateBuffer() {
        for (int i = 0; i < getChildCount() && i < images.length; i++) {
            ImageView imageView = pageImage(i);
            if (Math.abs(i - currentPage) <= sideBuffer) {
                if (imageView.getDrawable() == null) {
                    imageView.setImageResource(images[i]);
                }
            } else {
                imageView.setImageDrawable(null);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        if (changed) {
            scrollTo(currentPage * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downX = lastX = ev.getX();
                handler.removeCallbacks(autoFlowRunnable);
                return true;
            case MotionEvent.ACTION_MOVE: {
                int maxScroll = (getChildCount() - 1) * getWidth();
                int target = (int) Math.max(0, Math.min(maxScroll, getScrollX() + lastX - ev.getX()));
                scrollTo(target, 0);
                lastX = ev.getX();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int page;
                if (velocity > SNAP_VELOCITY && currentPage > 0) {
                    page = currentPage - 1;
                } else if (velocity < -SNAP_VELOCITY && currentPage < getChildCount() - 1) {
                    page = currentPage + 1;
                } else {
                    page = getWidth() == 0 ? currentPage : (getScrollX() + getWidth() / 2) / getWidth();
                }
                snapToPage(page);
                dragging = false;
                if (autoFlow) {
                    handler.postDelayed(autoFlowRunnable, timeSpan);
                }
                return true;
            }
            default:
                return true;
        }
    }

    private void snapToPage(int page) {
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        nextPage = page;
        int delta = page * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.min(600, Math.abs(delta) * 2 + 100));
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        } else if (nextPage != -1) {
            currentPage = nextPage;
            nextPage = -1;
            updateBuffer();
            notifySwitched();
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (indicator != null) {
            indicator.onScrolled(h, v, oldh, oldv);
        }
    }

    private void notifySwitched() {
        if (indicator != null && currentPage < getChildCount()) {
            indicator.onSwitched(getChildAt(currentPage), currentPage);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoFlowRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoFlow) {
            handler.removeCallbacks(autoFlowRunnable);
            handler.postDelayed(autoFlowRunnable, timeSpan);
        }
    }
}
