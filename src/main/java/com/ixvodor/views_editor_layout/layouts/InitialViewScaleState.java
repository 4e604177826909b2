/*
 * Remembers the scale and scroll of a reference view and reports whether the current view still
 * matches it. It starts at, and resets to, scale 1 with zero scroll.
 */
package com.ixvodor.views_editor_layout.layouts;

final class InitialViewScaleState {
    private static final float DEFAULT_SCALE = 1f;
    /**
     * Scale is compared within this tolerance to absorb float rounding. The scroll values must
     * match exactly.
     */
    private static final float SCALE_TOLERANCE = 0.0001f;

    private float initialScale = DEFAULT_SCALE;
    private int initialScrollX;
    private int initialScrollY;

    float getScale() {
        return initialScale;
    }

    int getScrollX() {
        return initialScrollX;
    }

    int getScrollY() {
        return initialScrollY;
    }

    void update(float scale, int scrollX, int scrollY) {
        initialScale = scale;
        initialScrollX = scrollX;
        initialScrollY = scrollY;
    }

    void resetToDefault() {
        update(DEFAULT_SCALE, 0, 0);
    }

    boolean isAtInitialView(float currentScale, int currentScrollX, int currentScrollY) {
        // Example: an initial scale of 1 and a current scale of 1.00005 count as equal, but any
        // one-pixel scroll difference does not.
        return Math.abs(currentScale - initialScale) < SCALE_TOLERANCE
                && currentScrollX == initialScrollX
                && currentScrollY == initialScrollY;
    }
}
