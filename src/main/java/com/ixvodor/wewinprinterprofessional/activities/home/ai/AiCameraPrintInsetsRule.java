/*
 * Turns raw system inset values into the sizes the camera page applies to its top spacer and to
 * its top and bottom bars, using plain integers only. Negative insets are clamped to zero before
 * use.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

/**
 * Pure decision rule keeping camera UI bars below Android system insets.
 */
final class AiCameraPrintInsetsRule {

    private AiCameraPrintInsetsRule() {
    }

    static LayoutInsets calculate(
        int leftInset,
        int rightInset,
        int topInset,
        int bottomInset,
        int topBasePadding,
        int bottomBasePadding
    ) {
        int safeLeft = Math.max(0, leftInset);
        int safeRight = Math.max(0, rightInset);
        int safeTop = Math.max(0, topInset);
        int safeBottom = Math.max(0, bottomInset);
        // For insets left 0, right 0, top 63, bottom 42 and bottomBasePadding 24, the spacer is
        // 63, both bars get side padding 0, and the bottom padding is 66; a top inset of -5 gives
        // a spacer height of 0.
        return new LayoutInsets(
            safeTop,
            safeLeft,
            safeRight,
            safeLeft,
            safeRight,
            bottomBasePadding + safeBottom
        );
    }

    /**
     * Immutable holder for the six computed sizes; every field is final and set once in the
     * constructor.
     */
    static final class LayoutInsets {
        final int topSpacerHeight;
        final int topContainerPaddingLeft;
        final int topContainerPaddingRight;
        final int bottomContainerPaddingLeft;
        final int bottomContainerPaddingRight;
        final int bottomContainerPaddingBottom;

        LayoutInsets(
            int topSpacerHeight,
            int topContainerPaddingLeft,
            int topContainerPaddingRight,
            int bottomContainerPaddingLeft,
            int bottomContainerPaddingRight,
            int bottomContainerPaddingBottom
        ) {
            this.topSpacerHeight = topSpacerHeight;
            this.topContainerPaddingLeft = topContainerPaddingLeft;
            this.topContainerPaddingRight = topContainerPaddingRight;
            this.bottomContainerPaddingLeft = bottomContainerPaddingLeft;
            this.bottomContainerPaddingRight = bottomContainerPaddingRight;
            this.bottomContainerPaddingBottom = bottomContainerPaddingBottom;
        }
    }
}
