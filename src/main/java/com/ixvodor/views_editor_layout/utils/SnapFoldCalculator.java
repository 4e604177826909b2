package com.ixvodor.views_editor_layout.utils;

/**
 * Computes a displacement for a rotated element from its layout anchor mode. The displacement is built from the
 * element's width/height (swapped at 90/270 degrees) and then rotated by the element's rotation.
 */
public final class SnapFoldCalculator {

    /**
     * Divisor applied to the displacement in anchor modes 4 and 5.
     */
    private static final float FORM_DRAG_DISTANCE_FACTOR = 0.7f;

    private SnapFoldCalculator() {
    }

    /**
     * Displacement for the anchor mode {@code layoutDirection} while rotated by {@code degrees}.
     *
     * @param layoutDirection anchor mode (1 to 6); any other value returns zero displacement
     * @param degrees         effective rotation: drives the width/height swap
     *                        and the rotation matrix applied to the displacement vector
     * @param currentWidth    stored rectangle width (pre-rotation)
     * @param currentHeight   stored rectangle height (pre-rotation)
     * @return {dx, dy} displacement
     */
    public static float[] fold(int layoutDirection, float degrees,
                               float currentWidth, float currentHeight) {
        // The remainder is truncated, so -90 maps to 270 and 90.7 to 90 for the swap and sign
        // checks. The rotation below uses the raw degrees.
        int degree = ((int) (degrees % 360) + 360) % 360;
        boolean rotated90Or270 = degree == 90 || degree == 270;

        // rotated90Or270 时 viewWidth=currentHeight, viewHeight=currentWidth；
        // 0/180 时 viewWidth=currentWidth, viewHeight=currentHeight。
        float viewWidth = rotated90Or270 ? currentHeight : currentWidth;
        float viewHeight = rotated90Or270 ? currentWidth : currentHeight;

        float distanceX = 0;
        float distanceY = 0;
        switch (layoutDirection) {
            case 1:
            case 6:
                distanceX = viewWidth;
                distanceY = 0;
                // At 180 and 270 the x component is flipped before rotation.
                if (degree == 180 || degree == 270) {
                    distanceX = -distanceX;
                }
                break;
            case 2:
                distanceX = viewWidth;
                distanceY = viewHeight;
                if (degree == 180 || degree == 270) {
                    distanceX = -distanceX;
                }
                if (degree == 90 || degree == 180) {
                    distanceY = -distanceY;
                }
                break;
            case 3:
                distanceX = 0;
                distanceY = viewHeight;
                break;
            case 4:
                // Dividing by 0.7 lengthens the move, so a width of 70 gives 100.
                distanceX = viewWidth / FORM_DRAG_DISTANCE_FACTOR;
                distanceY = 0;
                break;
            case 5:
                distanceX = 0;
                distanceY = viewHeight / FORM_DRAG_DISTANCE_FACTOR;
                break;
            default:
                // Unknown modes return zero without any rotation.
                return new float[]{0, 0};
        }
        // 按旋转角度旋转位移向量
        double radian = Math.toRadians(degrees);
        double cos = Math.cos(radian);
        double sin = Math.sin(radian);
        float updateViewX = (float) (distanceX * cos - distanceY * sin);
        float updateViewY = (float) (distanceX * sin + distanceY * cos);
        return new float[]{updateViewX, updateViewY};
    }
}
