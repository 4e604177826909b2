package com.ixvodor.views_editor_layout.utils;

/**
 * Calculates an auto-fit font size for a text box by stepping the size up from a minimum and keeping the last
 * size whose measured text still fits. Measuring is injected as a {@link TextMeasurer}.
 */
public final class DefaultTextSizeCalculator {

    /**
     * Horizontal padding removed from the content width before wrapping and added back when checking the
     * measured width.
     */
    private static final float HORIZONTAL_PADDING = 2f;

    /**
     * Content narrower than the padding wraps at zero width instead of a negative one.
     */
    private DefaultTextSizeCalculator() {
    }

    /**
     * Measures a string at a candidate text size and wrap width. Returned element {@code [0]} is the measured
     * content width and {@code [1]} is the wrapped block height.
     */
    public interface TextMeasurer {
        float[] measure(float textSize, float wrapWidth);
    }

    /**
     * Starts at {@code startFontSize} and steps up by 1 (never past the upper bound) while the measured width
     * plus {@link #HORIZONTAL_PADDING} stays within {@code contentWidth} and, when {@code contentHeight} is finite
     * and positive, the measured height stays within the height cap. Returns the last size that fit.
     *
     * <p>When the height is finite and positive, the height cap is a quarter of the shorter of the wrap width and
     * the height, and the upper bound is {@code min(textSize, max(floor(cap), 1))}; otherwise the upper bound is
     * {@code textSize}. The upper bound is never below {@code startFontSize}.</p>
     */
    public static float calculate(float contentWidth, float contentHeight, float textSize,
                                  float startFontSize, TextMeasurer measurer) {
        float wrapWidth = Math.max(contentWidth - HORIZONTAL_PADDING, 0f);

        boolean finiteHeight = contentHeight > 0 && !Float.isInfinite(contentHeight);
        // Height cap, only used when the height is finite; an infinite height keeps the upper bound at textSize.
        float heightCap = finiteHeight
                ? Math.max(Math.min(wrapWidth, contentHeight) / 4, 0f) : Float.POSITIVE_INFINITY;

        // Example: wrap width 98 and height 60 give a cap of 15, so the bound is min(textSize,
        // 15). A height of 2 gives a cap of 0.5, floored to 0 and lifted to 1.
        float maxFontSize = Math.min(textSize, finiteHeight ? Math.max((float) Math.floor(heightCap), 1) : textSize);
        // The bound never drops below the starting size.
        float upperBound = Math.max(maxFontSize, startFontSize);
        float currentFontSize = startFontSize;

        while (currentFontSize < upperBound) {
            // The last step can be fractional: from 10.5 with a bound of 12 the sizes tried are
            // 11.5 then 12.
            float measureFontSize = Math.min(currentFontSize + 1, upperBound);
            float[] measuredSize = measurer.measure(measureFontSize, wrapWidth);
            // +2 re-adds the padding removed from wrapWidth.
            boolean widthFits = !(measuredSize[0] + HORIZONTAL_PADDING > contentWidth);
            // Apply the height check only when finite, against the height cap.
            boolean heightFits = !finiteHeight || !(measuredSize[1] > heightCap);
            if (widthFits && heightFits) {
                currentFontSize = measureFontSize;
            } else {
                // The first failing size ends the search, so larger sizes are never tried.
                break;
            }
        }
        // The starting size is never measured. It is returned unchanged when the first step fails
        // or when it already reaches the bound.
        return currentFontSize;


    }
}
