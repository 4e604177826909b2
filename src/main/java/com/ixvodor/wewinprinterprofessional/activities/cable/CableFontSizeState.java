/*
 * Derives and bounds cable text font sizes; every size returned is clamped to the range 5 to 150.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

/** 线缆文本字号的计算与限制规则。 */
public final class CableFontSizeState {
    public static final int MAX_FONT_SIZE = 150;

    private static final float INITIAL_FONT_SIZE_RATIO = 0.7f;

    private CableFontSizeState() {
    }

    public static int initialFontSize(float textBoxHeightPx) {
        // The starting size is 70 percent of the box height, so a 40 px box gives round(28.0) =
        // 28.
        return clamp(Math.round(textBoxHeightPx * INITIAL_FONT_SIZE_RATIO));
    }

    public static int manualFontSize(int requestedFontSize) {
        return clamp(requestedFontSize);
    }

    public static int automaticFontSize(float maximumFontSizeByHeight, int initialFontSize) {
        // With a height limit of 33.9 and an initial size of 28, the result is min(33, 28) = 28.
        return Math.min(clamp((int) Math.floor(maximumFontSizeByHeight)), clamp(initialFontSize));
    }

    private static int clamp(int fontSize) {
        return Math.max(5, Math.min(MAX_FONT_SIZE, fontSize));
    }

    public static boolean hasUsableTextBox(int width, int height, float padding) {
        float totalPadding = padding * 2f;
        // Each side must exceed twice the padding plus 1, so padding 4 needs width and height
        // above 9.
        return width > totalPadding + 1f && height > totalPadding + 1f;
    }

    public static boolean shouldShowAutoDisabledTip(boolean manualChange, boolean autoFontSizeEnabled) {
        return manualChange && autoFontSizeEnabled;
    }

    public static boolean shouldSyncAutoFontSize(boolean autoFontSize, boolean measuredSizeValid) {
        return autoFontSize && measuredSizeValid;
    }
}
