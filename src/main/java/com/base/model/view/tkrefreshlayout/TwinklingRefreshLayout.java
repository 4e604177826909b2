/*
 * Moves the content child, a header container above it and a footer container below it together
 * through one offset. Touch handling turns a vertical drag into that offset. On release, release
 * either snaps back to 0 or holds at the header or footer height and calls the listener.
 * finishRefreshing and finishLoadmore then animate back to 0. refreshing and loadingMore block new
 * drags and startRefresh, so only one of the two runs at a time. The header and footer views only
 * receive callbacks; all movement is done here with translationY.
 */
package com.base.model.view.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.base.model.view.tkrefreshlayout.footer.LoadingView;
import com.base.model.view.tkrefreshlayout.header.SinaRefreshView;

/**
 * Pull-to-refresh and pull-to-load-more container for one scrolling child (the first child from
 * the layout). Pulling the child down past the header height and releasing calls
 * {@link RefreshListenerAdapter#onRefresh}; the header stays open until {@link #finishRefreshing()}.
 * Pulling up at the end of the list works the same way for load more.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    /**
     * Read only in the constructor, so layouts that already exist keep their header.
     */
    private static String defaultHeaderClassName;

    /**
     * Pull needed to trigger a refresh. maxHeadHeight bounds the damped pull and is also the
     * header container's height; the footer fields work the same way.
     */
    private final float headHeight;
    private final float maxHeadHeight;
    private final float bottomHeight;
    private final float maxBottomHeight;
    private final int touchSlop;

    private final FrameLayout headContainer;
    private final FrameLayout bottomContainer;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter refreshListener;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;

    /**
     * Set once per gesture when a pull starts, and cleared on each down and on release.
     */
    private int dragMode = DRAG_NONE;
    private float downX;
    private float downY;
    /**
     * Finger Y when the pull started. The pull is measured from here, not from downY, so the touch
     * slop is not added to it.
     */
    private float dragStartY;
    /**
     * Current content translation in px: positive shows the header, negative the footer. It is
     * only written through applyOffset.
     */
    private float offset;
    private ValueAnimator animator;

    /**
     * Class name of the header every layout created afterwards uses; it needs a (Context)
     * constructor and must implement {@link IHeaderView}.
     */
    public static void setDefaultHeader(String className) {
        defaultHeaderClassName = className;
    }

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headHeight = dp(60);
        maxHeadHeight = dp(120);
        bottomHeight = dp(50);
        maxBottomHeight = dp(100);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headContainer = new FrameLayout(context);
        // Containers are as tall as the maximum pull, so the area behind the header is covered
        // when it is pulled past its own height.
        addView(headContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) maxHeadHeight, Gravity.TOP));
        bottomContainer = new FrameLayout(context);
        addView(bottomContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) maxBottomHeight, Gravity.BOTTOM));

        headerView = createDefaultHeader(context);
        // The header sits at the bottom of its container and the footer at the top of its, so each
        // touches the content edge it follows.
        headContainer.addView(headerView.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.BOTTOM));
        bottomView = new LoadingView(context);
        bottomContainer.addView(bottomView.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) bottomHeight, Gravity.TOP));
        // Offset 0 places both containers fully outside the view: the header up by maxHeadHeight,
        // the footer down by maxBottomHeight.
        applyOffset(0);
    }

    private IHeaderView createDefaultHeader(Context context) {
        if (defaultHeaderClassName != null) {
            try {
                // Needs a public constructor taking only a Context. A class that builds but is not
                // an IHeaderView also falls through to the built-in header.
                Object header = Class.forName(defaultHeaderClassName).getConstructor(Context.class).newInstance(context);
                if (header instanceof IHeaderView) {
                    return (IHeaderView) header;
                }
            } catch (ReflectiveOperationException ignored) {
                // An unusable class name falls back to the built-in header.
            }
        }
        return new SinaRefreshView(context);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /**
     * Opens the header and calls onRefresh as if the user had pulled. Posted, so a listener bound
     * later in the same frame still receives it.
     */
    public void startRefresh() {
        post(() -> {
            if (refreshing || loadingMore) {
                return;
            }
            beginRefresh();
        });
    }

    public void finishRefreshing() {
        // Ignored when no refresh is running, so repeated calls don't call onFinish twice or
        // restart the closing animation.
        if (!refreshing) {
            return;
        }
        refreshing = false;
        headerView.onFinish();
        // reset runs only if this closing animation finishes without being replaced.
        animateOffset(0, () -> headerView.reset());
    }

    public void finishLoadmore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        bottomView.onFinish();
        animateOffset(0, () -> bottomView.reset());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Each gesture starts undecided.
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the gesture from the child; the following moves go to
                // onTouchEvent.
                if (startDragIfNeeded(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                // Reached when no child took the down, for example on empty space. Returning true
                // keeps the following moves here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored until they pass the same start check used for intercepting.
                if (dragMode == DRAG_NONE && !startDragIfNeeded(ev)) {
                    return true;
                }
                // Example: with maxHeadHeight at 120dp, a 120dp finger pull gives about 76dp of
                // offset (120·(1−1/e)), past headHeight 60dp. Reaching 60dp takes about 83dp of
                // finger travel (120·ln2).
                float dy = ev.getY() - dragStartY;
                if (dragMode == DRAG_DOWN) {
                    // Moving back above the start point gives damp 0, so a down pull never makes
                    // the offset negative.
                    applyOffset(damp(dy, maxHeadHeight));
                    headerView.onPullingDown(offset / headHeight, maxHeadHeight, headHeight);
                } else {
                    // Mirrored for the footer: the distance is negated so damp sees a positive
                    // value, and the result is negated back.
                    applyOffset(-damp(-dy, maxBottomHeight));
                    bottomView.onPullingUp(-offset / bottomHeight, maxBottomHeight, bottomHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Runs even when no pull started; release then does nothing.
                release();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * A move starts a pull only when its vertical distance from the down point exceeds both the
     * touch slop and the horizontal distance, nothing is running, and the content can't scroll
     * further that way. Down needs the content at its top, up needs it at its end.
     */
    private boolean startDragIfNeeded(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx) || refreshing || loadingMore) {
            return false;
        }
        View content = getContentView();
        // A missing content view counts as unable to scroll.
        if (dy > 0 && enableRefresh && (content == null || !canScroll(content, -1))) {
            dragMode = DRAG_DOWN;
        } else if (dy < 0 && enableLoadmore && (content == null || !canScroll(content, 1))) {
            dragMode = DRAG_UP;
        } else {
            return false;
        }
        // A pull can start during a snap-back. Cancelling that animation stops it overwriting the
        // offset and skips its reset.
        cancelAnimator();
        dragStartY = ev.getY();
        return true;
    }

    private void release() {
        int mode = dragMode;
        // Cleared before acting, so the next gesture starts undecided.
        dragMode = DRAG_NONE;
        if (mode == DRAG_DOWN) {
            // offset is the damped value, so the threshold compares what is on screen with
            // headHeight.
            if (offset >= headHeight) {
                beginRefresh();
            } else {
                headerView.onPullReleasing(offset / headHeight, maxHeadHeight, headHeight);
                animateOffset(0, () -> headerView.reset());
            }
        } else if (mode == DRAG_UP) {
            if (-offset >= bottomHeight) {
                // Set before onLoadMore, so a finishLoadmore called inside the listener finds it
                // true.
                loadingMore = true;
                bottomView.startAnim(maxBottomHeight, bottomHeight);
                // Animates from the pulled offset to exactly the footer height and holds there.
                animateOffset(-bottomHeight, null);
                if (refreshListener != null) {
                    refreshListener.onLoadMore(this);
                }
            } else {
                bottomView.onPullReleasing(-offset / bottomHeight, maxBottomHeight, bottomHeight);
                animateOffset(0, () -> bottomView.reset());
            }
        }
    }

    private void beginRefresh() {
        // Set before onRefresh for the same reason as loadingMore. The animation starts from the
        // current offset: about 76dp after a long pull, or 0 from startRefresh.
        refreshing = true;
        headerView.startAnim(maxHeadHeight, headHeight);
        animateOffset(headHeight, null);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Pulled distance shown on screen: follows the finger at first and approaches max.
     */
    private static float damp(float distance, float max) {
        // Zero or negative distance shows nothing.
        if (distance <= 0) {
            return 0;
        }
        // The slope is 1 at the start and the result stays below max. Example: 60dp pulled with
        // max 120dp gives 120·(1−e^−0.5) ≈ 47dp.
        return (float) (max * (1 - Math.exp(-distance / max)));
    }

    private void applyOffset(float value) {
        offset = value;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(value);
        }
        // Example: at offset 60dp the header container sits at −60dp, so its lower 60dp, which is
        // exactly the header view, shows above the content.
        headContainer.setTranslationY(Math.max(value, 0) - maxHeadHeight);
        // Example: at offset −50dp the footer container moves up from maxBottomHeight to 50dp,
        // showing the footer view below the content.
        bottomContainer.setTranslationY(maxBottomHeight + Math.min(value, 0));
    }

    private void animateOffset(float target, Runnable endAction) {
        cancelAnimator();
        // Starts from the current offset, so an animation interrupted mid-pull continues smoothly.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> applyOffset((float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            // cancel() calls onAnimationEnd after onAnimationCancel. This flag stops a replaced
            // animation from running its end action.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && endAction != null) {
                    endAction.run();
                }
            }
        });
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * The scrolling child: the first child that is not the header or footer container.
     */
    private View getContentView() {
        // The containers are added in the constructor, before any children from a layout file, so
        // the first other child is the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headContainer && child != bottomContainer) {
                return child;
            }
        }
        return null;
    }

    /**
     * True when the view, or a visible view inside it, can still scroll in that direction, so a
     * list wrapped in a plain layout is found too.
     */
    private static boolean canScroll(View view, int direction) {
        // A negative direction asks whether the view can scroll back toward its top.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Searches depth first and skips children that are invisible or gone.
                if (child.getVisibility() == View.VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Jumps to the end so a closing header or footer still resets.
        if (animator != null) {
            // end() runs a final update to the target and calls onAnimationEnd without the
            // canceled flag, so the offset lands and the end action runs.
            animator.end();
        }
        super.onDetachedFromWindow();
    }

    private float dp(float value) {
        // Returns a float so heights keep their fractions; it is cast to int only where layout
        // params need it.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
