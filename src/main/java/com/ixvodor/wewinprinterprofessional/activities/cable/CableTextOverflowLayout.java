/*
 * Centres text vertically in the available height, or pins it to the padding when it overflows.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

public final class CableTextOverflowLayout {
    private CableTextOverflowLayout() {
    }

    public static float resolveTop(float availableHeight, float totalTextHeight, float verticalPadding) {
        // For example, available 100, text 60 and padding 4 give 24.
        return totalTextHeight > availableHeight
                ? verticalPadding
                : verticalPadding + (availableHeight - totalTextHeight) / 2F;
    }
}
