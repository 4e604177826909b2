/*
 * Converts between an element's center and the top-left of its axis-aligned box after rotation.
 * Only quarter turns change the box: at 90 or 270 degrees width and height swap, and at any other
 * angle the content size is kept. The helpers combine aabbSize with the two center conversions.
 */
package com.ixvodor.views_editor_layout.utils;

// AABB(axis-aligned bounding box): 旋转后元素占据的轴对齐包围盒
public final class RotatedElementBounds {

    private RotatedElementBounds() {
    }

    /**
     * Truncates toward zero, then wraps into 0 to 359: -90.7 gives -90 and then 270, and 450 gives
     * 90. Fractions are dropped, so 90.5 counts as 90.
     */
    public static int normalizeDegree(float degree) {
        return (((int) degree % 360) + 360) % 360;
    }

    public static boolean isAxisSwapped(float degree) {
        int normalized = normalizeDegree(degree);
        return normalized == 90 || normalized == 270;
    }

    // 旋转 90/270 度时宽高互换
    public static float[] aabbSize(float contentWidth, float contentHeight, float degree) {
        if (isAxisSwapped(degree)) {
            return new float[]{contentHeight, contentWidth};
        }
        return new float[]{contentWidth, contentHeight};
    }

    public static float[] centerFromAabbTopLeft(float left, float top, float width, float height) {
        return new float[]{left + width / 2f, top + height / 2f};
    }

    public static float[] aabbTopLeftFromCenter(float centerX, float centerY, float width, float height) {
        return new float[]{centerX - width / 2f, centerY - height / 2f};
    }

    public static float[] contentBoxTopLeftFromCenter(float centerX, float centerY,
                                                        float contentWidth, float contentHeight,
                                                        float degree) {
        float[] size = aabbSize(contentWidth, contentHeight, degree);
        return aabbTopLeftFromCenter(centerX, centerY, size[0], size[1]);
    }

    public static float[] centerFromContentBoxTopLeft(float left, float top,
                                                        float contentWidth, float contentHeight,
                                                        float degree) {
        float[] size = aabbSize(contentWidth, contentHeight, degree);
        return centerFromAabbTopLeft(left, top, size[0], size[1]);
    }

    /**
     * Keeps the center of the unrotated box: a 100x40 box at (0, 0) turned 90 degrees has center
     * (50, 20) and becomes a 40x100 box with top-left (30, -30).
     */
    public static float[] aabbOriginFromUnrotatedOrigin(float originalLeft, float originalTop,
                                                          float contentWidth, float contentHeight,
                                                          float degree) {
        float centerX = originalLeft + contentWidth / 2f;
        float centerY = originalTop + contentHeight / 2f;
        return contentBoxTopLeftFromCenter(centerX, centerY, contentWidth, contentHeight, degree);
    }
}
