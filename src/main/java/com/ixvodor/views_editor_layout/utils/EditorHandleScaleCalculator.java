/*
 * Turns a view scale into a handle size compensation factor that is never below 1.
 */
package com.ixvodor.views_editor_layout.utils;

public final class EditorHandleScaleCalculator {

    public static final float MINIMUM_SCREEN_SCALE = 0.75f;

    private EditorHandleScaleCalculator() {
    }

    /**
     * Example: viewScale 0.5 gives 0.75 / 0.5 = 1.5; viewScale 1 gives 1. NaN, infinite, zero or
     * negative scales give 1.
     */
    public static float calculateCompensation(float viewScale) {
        if (!Float.isFinite(viewScale) || viewScale <= 0f) {
            return 1f;
        }
        return Math.max(1f, MINIMUM_SCREEN_SCALE / viewScale);
    }
}
