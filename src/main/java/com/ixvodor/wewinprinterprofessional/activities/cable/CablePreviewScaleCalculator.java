/*
 * Returns preview pixels per millimetre: the fitting width capped at 8 × max(1, density), e.g.
 * 1000 px over 50 mm at density 3 gives min(20, 24) = 20.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

final class CablePreviewScaleCalculator {
    private static final float LOGICAL_PIXELS_PER_MM = 8f;

    private CablePreviewScaleCalculator() {
    }

    static float pixelsPerMm(float widthMm, float widthPx, float maxDensity) {
        float maxScale = LOGICAL_PIXELS_PER_MM * Math.max(1f, maxDensity);
        if (widthMm > 0f && widthPx > 0f) return Math.min(widthPx / widthMm, maxScale);
        return maxScale;
    }
}
