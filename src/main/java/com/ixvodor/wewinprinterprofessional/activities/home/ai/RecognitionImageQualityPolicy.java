/*
 * Picks a power-of-two decode sample size so that the estimated peak memory of the decoded ARGB
 * bitmaps fits a budget taken from the heap limits. The budget is the smaller of a quarter of the
 * max heap and the unallocated heap, minus a fixed 8 MiB margin. The sample size doubles until the
 * estimate fits. The result comes back as a Decision holding the sample size, decoded size, budget
 * and estimate, or as an all-zero invalid Decision when the inputs are bad or no size fits.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

/**
 * 根据可用堆内存选择识别图片解码的采样比例。
 */
public final class RecognitionImageQualityPolicy {

    private static final int MEMORY_BUDGET_DIVISOR = 4;
    /**
     * 8 MiB subtracted from the budget, so a budget at or below this margin yields an invalid
     * decision.
     */
    private static final long FIXED_SAFETY_BYTES = 8L * 1024L * 1024L;
    private static final long BYTES_PER_ARGB_PIXEL = 4L;

    private RecognitionImageQualityPolicy() {
    }

    public static Decision choose(int width, int height, int rotationDegrees, long maxHeapBytes) {
        // Passing zero allocated bytes makes the whole max heap count as available, so the budget
        // is simply maxHeapBytes / 4 minus 8 MiB.
        return choose(width, height, rotationDegrees, maxHeapBytes, 0L);
    }

    public static Decision choose(int width, int height, int rotationDegrees,
                                  long maxHeapBytes, long allocatedHeapBytes) {
        if (width <= 0 || height <= 0 || maxHeapBytes <= 0 || allocatedHeapBytes < 0) {
            return Decision.invalid();
        }

        long availableBytes = Math.max(0L, maxHeapBytes - allocatedHeapBytes);
        // Example: 256 MiB max heap and 0 allocated gives min(64 MiB, 256 MiB) - 8 MiB =
        // 58,720,256 bytes.
        long budgetBytes = Math.min(maxHeapBytes / MEMORY_BUDGET_DIVISOR, availableBytes)
                - FIXED_SAFETY_BYTES;
        if (budgetBytes <= 0) {
            return Decision.invalid();
        }

        // 需要旋转时会同时存在原图和旋转后的两张位图。
        int bitmapCount = normalizeRotation(rotationDegrees) == 0 ? 1 : 2;
        int inSampleSize = 1;
        long estimatedPeakBytes = estimatePeakBytes(width, height, inSampleSize, bitmapCount);
        // The bound stops doubling at 2^30, so inSampleSize never overflows int. Example with that
        // budget: 4000x3000 rotated 90 gives 12,000,000 px x 8 bytes = 96,000,000, which is too
        // large, so the size becomes 2, giving 2000x1500 x 8 = 24,000,000, which fits.
        while (estimatedPeakBytes > budgetBytes && inSampleSize <= Integer.MAX_VALUE / 2) {
            inSampleSize *= 2;
            estimatedPeakBytes = estimatePeakBytes(width, height, inSampleSize, bitmapCount);
        }
        // The loop can also end on the overflow bound while still over budget, which is reported
        // as invalid.
        if (estimatedPeakBytes > budgetBytes) {
            return Decision.invalid();
        }
        return new Decision(
                true,
                inSampleSize,
                divideRoundUp(width, inSampleSize),
                divideRoundUp(height, inSampleSize),
                budgetBytes,
                estimatedPeakBytes
        );
    }

    private static long estimatePeakBytes(int width, int height, int inSampleSize, int bitmapCount) {
        // Rounds up, like a partial last sample block: a width of 4001 at sample size 2 counts as
        // 2001 pixels.
        long decodedWidth = divideRoundUp(width, inSampleSize);
        long decodedHeight = divideRoundUp(height, inSampleSize);
        long decodedPixels = saturatedMultiply(decodedWidth, decodedHeight);
        return saturatedMultiply(decodedPixels, bitmapCount * BYTES_PER_ARGB_PIXEL);
    }

    private static int divideRoundUp(int value, int divisor) {
        // The widening to long keeps value + divisor - 1 from overflowing int when value is near
        // Integer.MAX_VALUE.
        return (int) (((long) value + divisor - 1L) / divisor);
    }

    private static long saturatedMultiply(long left, long right) {
        // Non-positive factors give 0 instead of a product. Huge products clamp to Long.MAX_VALUE,
        // which always exceeds the budget and so forces more sampling.
        if (left <= 0 || right <= 0) {
            return 0L;
        }
        if (left > Long.MAX_VALUE / right) {
            return Long.MAX_VALUE;
        }
        return left * right;
    }

    private static int normalizeRotation(int rotationDegrees) {
        int normalized = rotationDegrees % 360;
        // Maps any angle into 0..359: -90 becomes 270 and 450 becomes 90. Only zero versus
        // non-zero matters to choose, so 360 counts as unrotated.
        return normalized < 0 ? normalized + 360 : normalized;
    }

    public static final class Decision {
        /**
         * valid is false only for Decision.invalid(), where every other field is zero.
         */
        private final boolean valid;
        private final int inSampleSize;
        private final int decodedWidth;
        private final int decodedHeight;
        private final long budgetBytes;
        private final long estimatedPeakBytes;

        private Decision(boolean valid, int inSampleSize, int decodedWidth,
                         int decodedHeight, long budgetBytes, long estimatedPeakBytes) {
            this.valid = valid;
            this.inSampleSize = inSampleSize;
            this.decodedWidth = decodedWidth;
            this.decodedHeight = decodedHeight;
            this.budgetBytes = budgetBytes;
            this.estimatedPeakBytes = estimatedPeakBytes;
        }

        private static Decision invalid() {
            return new Decision(false, 0, 0, 0, 0L, 0L);
        }

        public boolean isValid() {
            return valid;
        }

        public int getInSampleSize() {
            return inSampleSize;
        }

        public int getDecodedWidth() {
            return decodedWidth;
        }

        public int getDecodedHeight() {
            return decodedHeight;
        }

        public long getBudgetBytes() {
            return budgetBytes;
        }

        public long getEstimatedPeakBytes() {
            return estimatedPeakBytes;
        }
    }
}
