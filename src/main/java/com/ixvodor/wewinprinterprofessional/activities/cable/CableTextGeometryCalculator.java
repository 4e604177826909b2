/*
 * Splits an effective printable rectangle, given in millimetres, into two stacked halves: side A
 * on top and side B below, each shrunk by an inset. All values are rounded to a grid of 8 units
 * per millimetre, so results are multiples of 0.125 mm. Areas or insets that leave no positive
 * room throw IllegalArgumentException.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

public final class CableTextGeometryCalculator {
    /**
     * A grid of 8 units per millimetre gives a resolution of 0.125 mm after rounding.
     */
    private static final float LOGICAL_PIXELS_PER_MM = 8F;

    public static final class SideBounds {
        public final float left;
        public final float top;
        public final float right;
        public final float bottom;

        private SideBounds(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public float width() { return right - left; }
        public float height() { return bottom - top; }
    }

    public static final class Result {
        public final SideBounds sideA;
        public final SideBounds sideB;

        private Result(SideBounds sideA, SideBounds sideB) {
            this.sideA = sideA;
            this.sideB = sideB;
        }
    }

    public Result calculate(
            float effectiveLeftMm,
            float effectiveTopMm,
            float effectiveRightMm,
            float effectiveBottomMm,
            float insetMm
    ) {
        int effectiveLeft = toLogicalPixels(effectiveLeftMm);
        int effectiveTop = toLogicalPixels(effectiveTopMm);
        int effectiveRight = toLogicalPixels(effectiveRightMm);
        int effectiveBottom = toLogicalPixels(effectiveBottomMm);
        int inset = toLogicalPixels(insetMm);
        int width = effectiveRight - effectiveLeft;
        int height = effectiveBottom - effectiveTop;
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("effective area must be positive");
        // The inset must leave each half a positive height. For example, a 20 mm height is 160
        // units with halves of 80, so an inset of 5 mm (40 units) gives 80 >= 80 and throws.
        if (inset < 0 || inset * 2 >= width || inset * 2 >= height / 2) {
            throw new IllegalArgumentException("inset must fit both sides");
        }
        // Integer division gives side B the extra unit when the height is odd: for a height of
        // 161, side A gets 80 units and side B gets 81.
        int boundary = effectiveTop + height / 2;
        SideBounds sideA = inset(effectiveLeft, effectiveTop, effectiveRight, boundary, inset);
        SideBounds sideB = inset(effectiveLeft, boundary, effectiveRight, effectiveBottom, inset);
        return new Result(sideA, sideB);
    }

    public Result calculateFullEffectiveArea(
            float effectiveLeftMm,
            float effectiveTopMm,
            float effectiveRightMm,
            float effectiveBottomMm
    ) {
        // With a zero inset, a rounded height of one unit still throws, because half of it is 0.
        return calculate(effectiveLeftMm, effectiveTopMm, effectiveRightMm, effectiveBottomMm, 0F);
    }

    private SideBounds inset(int left, int top, int right, int bottom, int inset) {
        return new SideBounds(
                toMillimeters(left + inset),
                toMillimeters(top + inset),
                toMillimeters(right - inset),
                toMillimeters(bottom - inset)
        );
    }

    private int toLogicalPixels(float millimeters) {
        // Math.round rounds halves upward, so 1.0625 mm (8.5 units) becomes 9 units.
        return Math.round(millimeters * LOGICAL_PIXELS_PER_MM);
    }

    private float toMillimeters(int logicalPixels) {
        return logicalPixels / LOGICAL_PIXELS_PER_MM;
    }
}
