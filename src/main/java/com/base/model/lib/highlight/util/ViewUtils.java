package com.base.model.lib.highlight.util;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * Positions of views relative to another view, measured on screen so that views of different
 * windows (an overlay dialog, the activity) can be compared.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Bounds of child in parent's coordinates (child need not be a direct child).
     */
    public static Rect getLocationInView(View parent, View child) {
        if (parent == null || child == null) {
            throw new IllegalArgumentException("parent and child can not be null");
        }
        int[] parentLocation = new int[2];
        int[] childLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);
        child.getLocationOnScreen(childLocation);
        int left = childLocation[0] - parentLocation[0];
        int top = childLocation[1] - parentLocation[1];
        return new Rect(left, top, left + child.getWidth(), top + child.getHeight());
    }

    /**
     * Bounds of target inside the overlay, or null while either is missing, detached or not laid
     * out yet.
     */
    public static RectF getLocationInOverlay(View target, View overlay) {
        if (target == null || overlay == null || !target.isAttachedToWindow() || !overlay.isAttachedToWindow()
                || overlay.getWidth() == 0 || overlay.getHeight() == 0) {
            EditorGuideInsetsTrace.skipped("locationInOverlay", target, overlay);
            return null;
        }
        RectF rect = new RectF(getLocationInView(overlay, target));
        EditorGuideInsetsTrace.rect("locationInOverlay", target, overlay, rect);
        return rect;
    }
}
