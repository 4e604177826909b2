/*
 * Computes margins for the home content and the bottom bar from the system-bar insets so that
 * neither sits under the side bars.
 */
package com.ixvodor.wewinprinterprofessional.activities.home;

final class HomeInsetsRule {
    private HomeInsetsRule() {
    }

    /**
     * Content and bottom bar get the same left and right insets, and the content top margin stays
     * 0. Only the bottom bar adds the bottom inset to its base margin, so base 16 plus inset 48
     * gives 64.
     */
    static LayoutInsets calculate(int systemLeft, int systemRight, int systemTop, int systemBottom, int baseBottomMargin) {
        return new LayoutInsets(
                systemLeft,
                systemRight,
                0,
                systemLeft,
                systemRight,
                baseBottomMargin + systemBottom
        );
    }

    static final class LayoutInsets {
        final int contentLeftMargin;
        final int contentRightMargin;
        final int contentTopMargin;
        final int bottomLeftMargin;
        final int bottomRightMargin;
        final int bottomBottomMargin;

        LayoutInsets(int contentLeftMargin, int contentRightMargin, int contentTopMargin,
                     int bottomLeftMargin, int bottomRightMargin, int bottomBottomMargin) {
            this.contentLeftMargin = contentLeftMargin;
            this.contentRightMargin = contentRightMargin;
            this.contentTopMargin = contentTopMargin;
            this.bottomLeftMargin = bottomLeftMargin;
            this.bottomRightMargin = bottomRightMargin;
            this.bottomBottomMargin = bottomBottomMargin;
        }
    }
}
