package com.ixvodor.views_editor_layout.utils;

import android.graphics.Rect;

import java.util.List;

/**
 * Geometry helpers for continuous-label length expansion.
 */
public final class ContinuousLabelExtentCalculator {

    private ContinuousLabelExtentCalculator() {
    }

    /**
     * Device pixels per millimeter.
     */
    public static final int PX_PER_MM = 8;

    public static final int MAX_LABEL_LENGTH_MM = 500;

    /**
     * Caps at 500 mm * 8 px/mm = 4000 px; smaller or negative requests pass through unchanged.
     */
    public static int clampLabelLengthPx(int requestedLengthPx) {
        int maxLength = MAX_LABEL_LENGTH_MM * PX_PER_MM;
        return Math.min(requestedLengthPx, maxLength);
    }

    /**
     * Maximum {@link Rect#right} among layers that intersect or touch the continuous area.
     */
    public static int findMaxRight(Rect continuousArea, List<Rect> objectBoxes) {
        // Starts at 0, so an empty list or no touching box returns 0.
        int maxRight = 0;
        for (Rect objectBox : objectBoxes) {
            if (intersectsOrTouches(continuousArea, objectBox)) {
                maxRight = Math.max(maxRight, objectBox.right);
            }
        }
        return maxRight;
    }

    /**
     * Maximum {@link Rect#bottom} among layers that intersect or touch the continuous area.
     */
    public static int findMaxBottom(Rect continuousArea, List<Rect> objectBoxes) {
        int maxBottom = 0;
        for (Rect objectBox : objectBoxes) {
            if (intersectsOrTouches(continuousArea, objectBox)) {
                maxBottom = Math.max(maxBottom, objectBox.bottom);
            }
        }
        return maxBottom;
    }

    /**
     * Inclusive comparisons, so boxes that share only an edge count as touching.
     */
    public static boolean intersectsOrTouches(Rect a, Rect b) {
        return a.left <= b.right && a.right >= b.left
                && a.top <= b.bottom && a.bottom >= b.top;
    }

    /**
     * Strictly greater, so exactly 4000 px is still allowed.
     */
    public static boolean exceedsMaxLabelLength(int requestedLengthPx) {
        return requestedLengthPx > MAX_LABEL_LENGTH_MM * PX_PER_MM;
    }
}
