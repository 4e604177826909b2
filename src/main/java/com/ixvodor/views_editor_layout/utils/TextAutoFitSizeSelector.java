package com.ixvodor.views_editor_layout.utils;

/**
 * Finds the largest size accepted by a validator using binary search.
 *
 * <p>The search assumes min is valid and max is invalid. Each step validates the
 * midpoint and moves min up on success or max down on failure. It stops when
 * {@code max - min <= precision} and returns min.
 */
public final class TextAutoFitSizeSelector {
    private TextAutoFitSizeSelector() {
    }

    public interface SizeValidator {
        boolean isValid(float value);
    }

    /**
     * Selects the largest valid value using a default precision of 1f.
     *
     * @param min       minimum size to start from (assumed valid)
     * @param max       maximum size to start from (assumed invalid)
     * @param validator checks whether the given size is acceptable
     * @return the largest valid size found within the given precision
     */
    public static float selectLargestSize(float min, float max, SizeValidator validator) {
        // Precision 1f: the result may be up to 1 below the true largest valid size.
        return selectLargestSize(min, max, 1f, validator);
    }

    /**
     * Selects the largest valid value within the given precision.
     *
     * @param min       minimum size to start from (assumed valid)
     * @param max       maximum size to start from (assumed invalid)
     * @param precision required precision; stops when {@code max - min <= precision}
     * @param validator checks whether the given size is acceptable
     * @return the largest valid size found within the given precision
     */
    public static float selectLargestSize(float min, float max, float precision, SizeValidator validator) {
        // If max - min is already within precision, the validator is never called. Otherwise it
        // runs about log2((max - min) / precision) times, e.g. 5..1000 at 0.5 takes 11 calls.
        while (max - min > precision) {
            float mid = (min + max) / 2f;
            if (validator.isValid(mid)) {
                min = mid;
            } else {
                max = mid;
            }
        }
        // min is returned whether or not it was ever validated. The validator only ever moves it
        // up.
        return min;
    }
}
