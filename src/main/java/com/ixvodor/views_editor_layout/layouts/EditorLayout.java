package com.ixvodor.views_editor_layout.layouts;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

/**
 * The label area of the editor: it lies over the label image (less the label's margins) and
 * holds the elements. Each element places itself by its left/top margins (FrameLayout params).
 * Handles may reach past the label edge, so children are not clipped.
 * <p>
 * It also turns touches on the elements into their gestures: a press on a handle of a selected
 * element is left to that element (resize, rotate, table lines); a press on an element's body is
 * taken here, where a tap selects it (two within 400 ms are a double tap) and a drag moves it.
 */
public class EditorLayout extends FrameLayout {
    private static final long DOUBLE_TAP_MS = 400L;

    private final int touchSlop;
    private final Handler tapHandler = new Handler(Looper.getMainLooper());
    private CustomView touchedView;
    private CustomView pendingTapView;
    private Runnable pendingTap;
    private float lastX, lastY, downX, downY;
    private boolean dragging;

    public EditorLayout(Context context) {
        this(context, null);
    }

    public EditorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        setClipToPadding(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        touchedView = findViewAt(ev.getX(), ev.getY());
        if (touchedView == null) {
            return false;
        }
        // A handle of the selected element: the element takes the whole gesture itself.
        touchedView.getViewTouchMode(new PointF(ev.getX(), ev.getY()), true);
        if (touchedView.getTouchMode() != CustomView.NONE) {
            touchedView = null;
            return false;
        }
        downX = lastX = ev.getX();
        downY = lastY = ev.getY();
        dragging = false;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        CustomView view = touchedView;
        if (view == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)) {
                    dragging = true;
                    if (view.getCustomViewAttribute().isLocked()) {
                        view.OnDragFailedEvent();
                    } else if (!view.getCustomViewAttribute().isShowLine()) {
                        // Dragging an element that is not selected selects it first.
                        view.OnSingleTapEvent(new PointF(downX, downY));
                    }
                }
                if (dragging && !view.getCustomViewAttribute().isLocked()) {
                    android.graphics.Point offset = view.getViewsEditorLayout().doCheckDraggingCenterPoint(
                            Math.round(ev.getX() - lastX), Math.round(ev.getY() - lastY));
                    view.setMoveOffsetX(offset.x);
                    view.setMoveOffsetY(offset.y);
                    view.OnDraggingEvent((int) ev.getX(), (int) ev.getY());
                    lastX += offset.x;
                    lastY += offset.y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (!view.getCustomViewAttribute().isLocked()) {
                        view.OnLocationChanged();
                    }
                } else {
                    tap(view, new PointF(ev.getX(), ev.getY()));
                }
                touchedView = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging && !view.getCustomViewAttribute().isLocked()) {
                    view.OnLocationChanged();
                }
                touchedView = null;
                return true;
            default:
                return true;
        }
    }

    private void tap(CustomView view, PointF point) {
        if (pendingTap != null && pendingTapView == view) {
            tapHandler.removeCallbacks(pendingTap);
            pendingTap = null;
            view.OnDoubleTapEvent(point);
            return;
        }
        if (pendingTap != null) {
            tapHandler.removeCallbacks(pendingTap);
            pendingTap.run();
        }
        pendingTapView = view;
        pendingTap = () -> {
            pendingTap = null;
            view.OnSingleTapEvent(point);
        };
        tapHandler.postDelayed(pendingTap, DOUBLE_TAP_MS);
    }

    /**
     * The topmost element whose body (its bounds less the handle margins) holds the point. The
     * RFID element has no body on the label.
     */
    private CustomView findViewAt(float x, float y) {
        CustomView found = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof CustomView) || child.getVisibility() != VISIBLE) {
                continue;
            }
            CustomView view = (CustomView) child;
            if (view.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                continue;
            }
            int marginX = view.getCustomViewAttribute().isShowLine() ? 0 : view.getViewButtonHalfWidth();
            int marginY = view.getCustomViewAttribute().isShowLine() ? 0 : view.getViewButtonHalfHeight();
            if (x >= view.getLeft() + marginX && x <= view.getRight() - marginX
                    && y >= view.getTop() + marginY && y <= view.getBottom() - marginY
                    && (found == null || view.getZ() >= found.getZ())) {
                found = view;
            }
        }
        return found;
    }

    /**
     * The region elements may occupy, in this layout's coordinates: its size less its padding.
     */
    public RectF getUsableRegion() {
        float width = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 0);
        float height = Math.max(getHeight() - getPaddingTop() - getPaddingBottom(), 0);
        return new RectF(0, 0, width, height);
    }

    /**
     * Deselects every element: its outline is switched off. The mirror flag is kept, since it tells
     * the two halves of a mirror pair apart rather than a selection.
     */
    public void clearSelectViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CustomView) {
                CustomView customView = (CustomView) child;
                customView.getCustomViewAttribute().setShowLine(false);
                customView.postInvalidate();
            }
        }
    }
}
