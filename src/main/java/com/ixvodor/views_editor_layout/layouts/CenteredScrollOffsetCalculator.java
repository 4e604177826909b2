/*
 * Computes the scroll position that moves a content rectangle's center onto the view's center.
 * Optionally, it instead aligns the content's top with the view's top plus an inset. Both
 * rectangles and the result's deltas use the same coordinates. The target is the current scroll
 * plus the rounded offset. Every failure case returns an invalid Result that keeps the current
 * scroll, so callers can read targets without a null check.
 */
package com.ixvodor.views_editor_layout.layouts;

final class CenteredScrollOffsetCalculator {

    private CenteredScrollOffsetCalculator() {
    }

    /**
     * Centers on both axes by delegating with keepViewTop false and a zero inset.
     */
    static Result calculate(
            float viewLeft,
            float viewTop,
            float viewRight,
            float viewBottom,
            float contentLeft,
            float contentTop,
            float contentRight,
            float contentBottom,
            int currentScrollX,
            int currentScrollY
    ) {
        return calculate(
                viewLeft,
                viewTop,
                viewRight,
                viewBottom,
                contentLeft,
                contentTop,
                contentRight,
                contentBottom,
                currentScrollX,
                currentScrollY,
                false,
                0f
        );
    }

    static Result calculate(
            float viewLeft,
            float viewTop,
            float viewRight,
            float viewBottom,
            float contentLeft,
            float contentTop,
            float contentRight,
            float contentBottom,
            int currentScrollX,
            int currentScrollY,
            boolean keepViewTop,
            float viewTopInset
    ) {
        // A rectangle fails when any edge is NaN or infinite or when it has zero or negative width
        // or height. The scroll is then left where it is.
        if (!isValidRect(viewLeft, viewTop, viewRight, viewBottom)
                || !isValidRect(contentLeft, contentTop, contentRight, contentBottom)) {
            return Result.invalid(currentScrollX, currentScrollY);
        }

        float viewCenterX = center(viewLeft, viewRight);
        // With keepViewTop, the vertical anchor is the top edge plus the inset rather than the
        // midpoint. The horizontal axis is still centered.
        float viewCenterY = keepViewTop ? viewTop + viewTopInset : center(viewTop, viewBottom);
        float contentCenterX = center(contentLeft, contentRight);
        float contentCenterY = keepViewTop ? contentTop : center(contentTop, contentBottom);
        // Example: view 0..100, content 20..60 and current scroll 10. The view center is 50 and
        // the content center is 40, so deltaX is -10 and the target is 0.
        float deltaX = contentCenterX - viewCenterX;
        float deltaY = contentCenterY - viewCenterY;

        // Subtracting two finite floats can still overflow to infinity, so the deltas are checked
        // again.
        if (!isFinite(deltaX) || !isFinite(deltaY)) {
            return Result.invalid(currentScrollX, currentScrollY);
        }

        // Math.round on a float yields an int. Widening to long keeps the sum with the current
        // scroll from wrapping.
        long targetScrollX = (long) currentScrollX + Math.round(deltaX);
        long targetScrollY = (long) currentScrollY + Math.round(deltaY);
        // A target outside the int range is reported as invalid instead of being truncated by the
        // cast.
        if (targetScrollX < Integer.MIN_VALUE || targetScrollX > Integer.MAX_VALUE
                || targetScrollY < Integer.MIN_VALUE || targetScrollY > Integer.MAX_VALUE) {
            return Result.invalid(currentScrollX, currentScrollY);
        }

        return Result.valid((int) targetScrollX, (int) targetScrollY, deltaX, deltaY);
    }

    /**
     * Lets package code build an invalid Result for given scroll values without reaching the
     * private factory.
     */
    static Result invalid(int scrollX, int scrollY) {
        return Result.invalid(scrollX, scrollY);
    }

    private static boolean isValidRect(float left, float top, float right, float bottom) {
        return isFinite(left)
                && isFinite(top)
                && isFinite(right)
                && isFinite(bottom)
                && right > left
                && bottom > top;
    }

    private static boolean isFinite(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value);
    }

    private static float center(float start, float end) {
        // Adding half the span to the start avoids summing both ends, which could overflow for
        // very large coordinates.
        return start + ((end - start) / 2f);
    }

    /**
     * A valid result holds the rounded targets and the unrounded deltas. An invalid one echoes the
     * input scroll and zero deltas.
     */
    static final class Result {
        private final boolean valid;
        private final int targetScrollX;
        private final int targetScrollY;
        private final float deltaX;
        private final float deltaY;

        private Result(
                boolean valid,
                int targetScrollX,
                int targetScrollY,
                float deltaX,
                float deltaY
        ) {
            this.valid = valid;
            this.targetScrollX = targetScrollX;
            this.targetScrollY = targetScrollY;
            this.deltaX = deltaX;
            this.deltaY = deltaY;
        }

        private static Result valid(int targetScrollX, int targetScrollY, float deltaX, float deltaY) {
            return new Result(true, targetScrollX, targetScrollY, deltaX, deltaY);
        }

        private static Result invalid(int scrollX, int scrollY) {
            return new Result(false, scrollX, scrollY, 0f, 0f);
        }

        boolean isValid() {
            return valid;
        }

        int getTargetScrollX() {
            return targetScrollX;
        }

        int getTargetScrollY() {
            return targetScrollY;
        }

        float getDeltaX() {
            return deltaX;
        }

        float getDeltaY() {
            return deltaY;
        }
    }
}
