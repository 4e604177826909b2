/*
 * Holds one shared label orientation state: a baseline width, height and direction captured when a
 * session starts, plus a horizontal or vertical flag that swaps width and height for display. A
 * separate flag tracks whether text element widths should be kept during the next layout. toggle,
 * markPreserveTextElementWidth and restoreSession in vertical set that flag, while startSession,
 * reset and clearPreserveTextElementWidth clear it.
 */
package com.ixvodor.wewinprinterprofessional.activities.main;

public final class LabelOrientationController {

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    private static final LabelOrientationController INSTANCE = new LabelOrientationController();

    private Orientation orientation = Orientation.HORIZONTAL;
    private float baselineWidth;
    private float baselineHeight;
    private int baselineDirection;
    private boolean preserveTextElementWidth;

    public static LabelOrientationController getInstance() {
        return INSTANCE;
    }

    /**
     * Each session starts horizontal with the preserve flag cleared, whatever the previous state
     * was.
     */
    public void startSession(float baseWidth, float baseHeight, int baseDirection) {
        baselineWidth = baseWidth;
        baselineHeight = baseHeight;
        baselineDirection = normalizeDirection(baseDirection);
        orientation = Orientation.HORIZONTAL;
        preserveTextElementWidth = false;
    }

    public void restoreSession(float baseWidth, float baseHeight, int baseDirection, Orientation currentOrientation) {
        baselineWidth = baseWidth;
        baselineHeight = baseHeight;
        baselineDirection = normalizeDirection(baseDirection);
        orientation = currentOrientation;
        preserveTextElementWidth = currentOrientation == Orientation.VERTICAL;
    }

    public void reset() {
        orientation = Orientation.HORIZONTAL;
        baselineWidth = 0f;
        baselineHeight = 0f;
        baselineDirection = 0;
        preserveTextElementWidth = false;
    }

    /**
     * Each toggle also sets the preserve flag, which stays set until it is cleared explicitly or a
     * new session starts.
     */
    public void toggle() {
        orientation = orientation == Orientation.HORIZONTAL ? Orientation.VERTICAL : Orientation.HORIZONTAL;
        preserveTextElementWidth = true;
    }

    public boolean shouldPreserveTextElementWidth() {
        return preserveTextElementWidth;
    }

    public void clearPreserveTextElementWidth() {
        preserveTextElementWidth = false;
    }

    public void markPreserveTextElementWidth() {
        preserveTextElementWidth = true;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    /**
     * In vertical the baseline dimensions swap: a 40x30 baseline reports width 30 and height 40.
     */
    public float getDisplayWidth() {
        return orientation == Orientation.VERTICAL ? baselineHeight : baselineWidth;
    }

    public float getDisplayHeight() {
        return orientation == Orientation.VERTICAL ? baselineWidth : baselineHeight;
    }

    public boolean isVertical() {
        return orientation == Orientation.VERTICAL;
    }

    /**
     * Depends only on printDirection: 1 gives 90, 3 gives 270, and -1 normalizes to 3 and gives
     * 270.
     */
    public int resolveDispatchRotation(int printDirection) {
        int normalizedPrintDirection = normalizeDirection(printDirection);
        int dispatchRotation = normalizedPrintDirection * 90;
        return normalizeRotation(dispatchRotation);
    }

    /**
     * Java's % keeps the sign of the dividend, so negative results are shifted up: -5 % 4 is -1,
     * returned as 3.
     */
    private static int normalizeDirection(int rawDirection) {
        int normalized = rawDirection % 4;
        return normalized < 0 ? normalized + 4 : normalized;
    }

    private static int normalizeRotation(int rawRotation) {
        int normalized = rawRotation % 360;
        return normalized < 0 ? normalized + 360 : normalized;
    }
}
