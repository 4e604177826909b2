/*
 * Keeps a scale and a translation for the first child and writes them onto that child as view
 * properties, so zooming and panning move the drawn content without laying it out again. Each
 * touch event goes to the scale detector first. Once a second finger is down, events are
 * intercepted so the pinch reaches onScale and zoomTo. Single-finger moves that reach this layout
 * pan while the scale differs from 1. Each method that changes scale or translation ends in
 * applyTransform, which clamps the translation and pushes both values to the child. The helper
 * calculators and the initial-state record work in scroll terms, which are the negated translation
 * rounded to whole pixels.
 */
package com.ixvodor.views_editor_layout.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Zoom and pan of the editor's content (its one child). Two fingers pinch-zoom about their focus;
 * once zoomed, one finger on a blank spot pans. The child is scaled from its top-left corner and
 * moved by a translation, so touches still reach the elements where they are drawn. A tap on a
 * blank spot is reported as a blank click.
 * <p>
 * The view state (scale and translation) can be remembered as the initial one and restored.
 */
public class ScaleLayout extends FrameLayout {

    public interface OnZoomListener {
        void onZoom(float scale);

        void onScroll();
    }

    public interface OnBlankClickListener {
        void onBlankClick();
    }

    /**
     * Bounds that clampScale applies to each scale this layout takes, whether it comes from a
     * pinch, setViewsLayoutScale or the remembered initial state.
     */
    public static final float MIN_SCALE = 0.5f;
    public static final float MAX_SCALE = 5f;

    private final ScaleGestureDetector mScaleDetector;
    private final InitialViewScaleState mInitialState = new InitialViewScaleState();
    private final int mTouchSlop;
    /**
     * 48 dp in pixels (144 px at density 3), passed to clampScroll on both axes.
     */
    private final float mEdgePeek;
    private float mScale = 1f;
    private float mTranslationX;
    private float mTranslationY;
    private OnZoomListener mOnZoomListener;
    private OnBlankClickListener mOnBlankClickListener;

    /**
     * The down point is used for the touch-slop test; the last point is the previous event's
     * position, used for the pan delta of each move.
     */
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragging;
    /**
     * Set by onScale and cleared on ACTION_DOWN, so a pinch does not end in a blank click when the
     * finger lifts.
     */
    private boolean mGestureScaled;

    public ScaleLayout(Context context) {
        this(context, null);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets the child draw outside its own bounds once it is scaled up or moved.
        setClipChildren(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mEdgePeek = 48 * context.getResources().getDisplayMetrics().density;
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mGestureScaled = true;
                // The detector's factor is relative to the previous event, so it multiplies the
                // current scale: scale 2 with factor 1.1 gives 2.2.
                zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setmOnZoomListener(OnZoomListener onZoomListener) {
        mOnZoomListener = onZoomListener;
    }

    public void setOnBlankClickListener(OnBlankClickListener onBlankClickListener) {
        mOnBlankClickListener = onBlankClickListener;
    }

    public float getViewsLayoutScale() {
        return mScale;
    }

    /**
     * Sets the scale about the middle of this layout; scale 1 also puts the content back in place.
     */
    public void setViewsLayoutScale(float scale) {
        // Compares the clamped value, so NaN, zero or a negative scale also lands here and puts
        // the content back in place.
        if (clampScale(scale) == 1f) {
            mTranslationX = 0;
            mTranslationY = 0;
            mScale = 1f;
            applyTransform();
            return;
        }
        // Before the first layout the size is 0, so the focus becomes (0, 0).
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * Back to scale 1 in place, which also becomes the initial state.
     */
    public void reset() {
        mInitialState.resetToDefault();
        mScale = 1f;
        mTranslationX = 0;
        mTranslationY = 0;
        applyTransform();
    }

    /**
     * Restores the scale and position remembered as initial.
     */
    public void resetToInitialViewScale() {
        mScale = clampScale(mInitialState.getScale());
        // The record holds scroll offsets, which are the negated translation.
        mTranslationX = -mInitialState.getScrollX();
        mTranslationY = -mInitialState.getScrollY();
        applyTransform();
    }

    public boolean isAtInitialViewState() {
        // Rounds the translation the same way centerCurrentViewOnInitialTarget does before it
        // stores it, so an unmoved view compares equal.
        return mInitialState.isAtInitialView(mScale, Math.round(-mTranslationX), Math.round(-mTranslationY));
    }

    /**
     * Moves the content to the middle of this layout at the present scale and remembers that as
     * the initial state.
     */
    public void centerCurrentViewOnInitialTarget() {
        View content = getContent();
        if (content != null && getWidth() > 0 && getHeight() > 0) {
            // The child's on-screen box, which grows right and down from its top-left because the
            // pivot is 0: left 100, translation -50, width 200 at scale 2 give 50 to 450.
            float left = content.getLeft() + mTranslationX;
            float top = content.getTop() + mTranslationY;
            CenteredScrollOffsetCalculator.Result result = CenteredScrollOffsetCalculator.calculate(
                    0, 0, getWidth(), getHeight(),
                    left, top, left + content.getWidth() * mScale, top + content.getHeight() * mScale,
                    Math.round(-mTranslationX), Math.round(-mTranslationY));
            // When the result is not valid, the translation stays unchanged but is still recorded
            // below.
            if (result.isValid()) {
                mTranslationX = -result.getTargetScrollX();
                mTranslationY = -result.getTargetScrollY();
                applyTransform();
            }
        }
        // Runs even with no content or no size yet, so the current state becomes the initial one
        // either way.
        mInitialState.update(mScale, Math.round(-mTranslationX), Math.round(-mTranslationY));
    }

    /**
     * The content is centred unless its params say otherwise.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        ViewGroup.LayoutParams params = super.generateLayoutParams(lp);
        if (params instanceof LayoutParams && ((LayoutParams) params).gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            ((LayoutParams) params).gravity = Gravity.CENTER;
        }
        return params;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Covers params passed straight to addView, which do not go through generateLayoutParams.
        if (params instanceof LayoutParams && ((LayoutParams) params).gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            ((LayoutParams) params).gravity = Gravity.CENTER;
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The child's position and this layout's size can change on layout, and the clamping
        // depends on both.
        applyTransform();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, including those a child consumes, so a pinch that starts
        // on an element is still tracked.
        mScaleDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting hands the rest of the gesture to onTouchEvent; the child receives a cancel.
        return ev.getPointerCount() > 1 || mScaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                mGestureScaled = false;
                // Claiming the down keeps the later events of a touch that no child took.
                return true;
            case MotionEvent.ACTION_MOVE:
                // During a pinch only the last point is tracked, so the pan does not jump when one
                // finger lifts.
                if (ev.getPointerCount() > 1 || mScaleDetector.isInProgress()) {
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                    return true;
                }
                // Dragging starts only after moving more than the slop on either axis from the
                // down point.
                if (!mDragging && (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop)) {
                    mDragging = true;
                }
                // At scale 1 a drag does not pan, but it still counts as a drag, so no blank click
                // follows.
                if (mDragging && mScale != 1f) {
                    mTranslationX += ev.getX() - mLastX;
                    mTranslationY += ev.getY() - mLastY;
                    applyTransform();
                    if (mOnZoomListener != null) {
                        mOnZoomListener.onScroll();
                    }
                }
                mLastX = ev.getX();
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging && !mGestureScaled) {
                    performClick();
                    if (mOnBlankClickListener != null) {
                        mOnBlankClickListener.onBlankClick();
                    }
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP: {
                // The lifting finger is at the action index, so the other of indices 0 and 1
                // stays: if finger 0 lifts, index 1 supplies the new last point.
                int remaining = ev.getActionIndex() == 0 ? 1 : 0;
                mLastX = ev.getX(remaining);
                mLastY = ev.getY(remaining);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Zooms to scale keeping the content under (focusX, focusY) where it is.
     */
    private void zoomTo(float scale, float focusX, float focusY) {
        float newScale = clampScale(scale);
        View content = getContent();
        if (content != null) {
            // mScale still holds the old scale here; the helper takes both scales and the scroll
            // form of the translation, and its result is negated back.
            mTranslationX = -ZoomFocusScrollCalculator.scrollToKeepContentUnderFocus(-mTranslationX, 0, content.getLeft(), mScale, newScale, focusX, focusX);
            mTranslationY = -ZoomFocusScrollCalculator.scrollToKeepContentUnderFocus(-mTranslationY, 0, content.getTop(), mScale, newScale, focusY, focusY);
        }
        // Only an actual change is reported, so pinching further at a bound stays quiet.
        boolean changed = newScale != mScale;
        mScale = newScale;
        applyTransform();
        if (changed && mOnZoomListener != null) {
            mOnZoomListener.onZoom(mScale);
        }
    }

    /**
     * Keeps the content on screen (at least an edge strip of it) and applies scale and
     * translation to it.
     */
    private void applyTransform() {
        View content = getContent();
        if (content == null) {
            return;
        }
        // Clamping is skipped until the layout has a size; the transform is still applied.
        if (getWidth() > 0 && getHeight() > 0) {
            mTranslationX = ZoomFocusScrollCalculator.clampScroll(mTranslationX, 0, getWidth(), content.getLeft(), content.getLeft() + content.getWidth() * mScale, mEdgePeek);
            mTranslationY = ZoomFocusScrollCalculator.clampScroll(mTranslationY, 0, getHeight(), content.getTop(), content.getTop() + content.getHeight() * mScale, mEdgePeek);
        }
        // A pivot of 0 makes the scaled box start at the child's layout corner, which the box
        // computations here rely on.
        content.setPivotX(0);
        content.setPivotY(0);
        content.setScaleX(mScale);
        content.setScaleY(mScale);
        content.setTranslationX(mTranslationX);
        content.setTranslationY(mTranslationY);
    }

    private View getContent() {
        // Only the first child is transformed.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private static float clampScale(float scale) {
        // NaN or a non-positive scale becomes 1; other values are bounded, so 7 gives 5 and 0.2
        // gives 0.5.
        if (Float.isNaN(scale) || scale <= 0f) {
            return 1f;
        }
        return Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
    }
}
