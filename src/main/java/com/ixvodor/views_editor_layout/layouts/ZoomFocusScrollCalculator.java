/*
 * Offers two separate calculations. One finds the scroll that keeps the content point under a
 * focus position fixed when the scale changes. The other limits a scroll value to a range set by
 * the viewport and content bounds. On invalid input, each returns the current scroll unchanged.
 */
package com.ixvodor.views_editor_layout.layouts;

/**
 * Pure scroll math used to keep the zoom focus point stable.
 */
final class ZoomFocusScrollCalculator {

    private ZoomFocusScrollCalculator() {
    }

    static float scrollToKeepContentUnderFocus(
            float currentScroll,
            float viewportStart,
            float focusStart,
            float oldScale,
            float newScale,
            float focusOnScreen,
            float focusOffset
    ) {
        if (!isValidScale(oldScale)
                || !isValidScale(newScale)
                || !isFinite(currentScroll)
                || !isFinite(viewportStart)
                || !isFinite(focusStart)
                || !isFinite(focusOnScreen)
                || !isFinite(focusOffset)) {
            return currentScroll;
        }

        // Converts the focus point from screen position to unscaled content position, measured
        // from focusStart. It undoes the viewport origin, the current scroll and the old scale.
        float focusInContent = (focusOnScreen - viewportStart + currentScroll - focusStart) / oldScale
                + focusStart;
        if (!isFinite(focusInContent)) {
            return currentScroll;
        }

        // Example: with viewportStart 0, focusStart 0, scroll 100, focus at 50 and oldScale 1, the
        // content point is 150. At newScale 2 with focusOffset 50, the target is 300 - 50 = 250.
        float targetScroll = viewportStart + focusStart + (focusInContent - focusStart) * newScale
                - focusOffset;
        return isFinite(targetScroll) ? targetScroll : currentScroll;
    }

    /**
     * Clamps one axis of scroll. It needs a positive viewport length and content whose end is
     * greater than its start.
     */
    static float clampScroll(
            float currentScroll,
            float viewportStart,
            float viewportLength,
            float contentStart,
            float contentEnd,
            float edgePeek
    ) {
        if (!isFinite(currentScroll)
                || !isFinite(viewportStart)
                || !isFinite(viewportLength)
                || !isFinite(contentStart)
                || !isFinite(contentEnd)
                || viewportLength <= 0f
                || contentEnd <= contentStart) {
            return currentScroll;
        }

        float contentLength = contentEnd - contentStart;
        // A negative or non-finite peek becomes zero. A peek larger than the content length is
        // capped at that length.
        float peek = isFinite(edgePeek) && edgePeek >= 0f
                ? Math.min(edgePeek, contentLength)
                : 0f;
        float minScroll;
        float maxScroll;
        if (viewportLength <= contentLength) {
            // Content fits inside the range: keep it fully within bounds.
            minScroll = viewportLength + viewportStart - contentEnd;
            maxScroll = viewportStart - contentStart;
        } else {
            // Viewport is larger than the content: allow it to move, keeping at least the peek visible.
            maxScroll = viewportStart + viewportLength - contentStart - peek;
            minScroll = viewportStart - contentEnd + peek;
        }

        if (!isFinite(minScroll) || !isFinite(maxScroll)) {
            return currentScroll;
        }
        if (currentScroll < minScroll) {
            return minScroll;
        }
        if (currentScroll > maxScroll) {
            return maxScroll;
        }
        return currentScroll;
    }

    private static boolean isValidScale(float scale) {
        return isFinite(scale) && scale > 0f;
    }

    private static boolean isFinite(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value);
    }
}
