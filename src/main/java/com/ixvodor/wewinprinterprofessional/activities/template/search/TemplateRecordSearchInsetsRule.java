/*
 * Maps system-bar and cutout insets to spacer, margin and padding values for the search screen,
 * with no Android dependencies. Negative insets are clamped to zero. The top inset only sizes the
 * status-bar spacer, side insets become toolbar margins and content padding, and the recycler gets
 * its base padding plus the inset. For example, insets left 0, right 0, top 63, bottom 42 with
 * base paddings 16, 16, 8 give spacer 63, toolbar margins 0, content padding 0/0/42 and recycler
 * padding 16/16/50.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.search;

/**
 * Computes spacer, margin and padding values that keep template search content clear of
 * system bars and display cutouts.
 */
final class TemplateRecordSearchInsetsRule {

    private TemplateRecordSearchInsetsRule() {
    }

    static LayoutInsets calculate(int systemLeft,
                                  int systemRight,
                                  int systemTop,
                                  int systemBottom,
                                  int basePaddingLeft,
                                  int basePaddingRight,
                                  int basePaddingBottom) {
        int left = Math.max(0, systemLeft);
        int right = Math.max(0, systemRight);
        int top = Math.max(0, systemTop);
        int bottom = Math.max(0, systemBottom);
        // Argument order must match the LayoutInsets constructor: spacer height, two toolbar
        // margins, three content paddings, three recycler paddings.
        return new LayoutInsets(
                top,
                left,
                right,
                left,
                right,
                bottom,
                basePaddingLeft + left,
                basePaddingRight + right,
                basePaddingBottom + bottom
        );
    }

    /**
     * Immutable result that the activity copies into view layout params and paddings.
     */
    static final class LayoutInsets {
        final int statusBarSpacerHeight;
        final int toolbarLeftMargin;
        final int toolbarRightMargin;
        final int contentPaddingLeft;
        final int contentPaddingRight;
        final int contentPaddingBottom;
        final int recyclerPaddingLeft;
        final int recyclerPaddingRight;
        final int recyclerPaddingBottom;

        LayoutInsets(int statusBarSpacerHeight,
                     int toolbarLeftMargin,
                     int toolbarRightMargin,
                     int contentPaddingLeft,
                     int contentPaddingRight,
                     int contentPaddingBottom,
                     int recyclerPaddingLeft,
                     int recyclerPaddingRight,
                     int recyclerPaddingBottom) {
            this.statusBarSpacerHeight = statusBarSpacerHeight;
            this.toolbarLeftMargin = toolbarLeftMargin;
            this.toolbarRightMargin = toolbarRightMargin;
            this.contentPaddingLeft = contentPaddingLeft;
            this.contentPaddingRight = contentPaddingRight;
            this.contentPaddingBottom = contentPaddingBottom;
            this.recyclerPaddingLeft = recyclerPaddingLeft;
            this.recyclerPaddingRight = recyclerPaddingRight;
            this.recyclerPaddingBottom = recyclerPaddingBottom;
        }
    }
}
