/*
 * Adds navigation-bar insets to a bottom panel's base padding on the left, right and bottom sides.
 */
package com.ixvodor.wewinprinterprofessional.activities.main;

final class MainBottomPanelInsetsRule {

    private MainBottomPanelInsetsRule() {
    }

    /**
     * Negative insets count as zero: base bottom 16 with inset 48 gives 64, and with inset -5
     * gives 16.
     */
    static Padding calculate(int baseLeft,
                             int baseRight,
                             int baseBottom,
                             int navigationLeftInset,
                             int navigationRightInset,
                             int navigationBottomInset) {
        return new Padding(
                baseLeft + Math.max(0, navigationLeftInset),
                baseRight + Math.max(0, navigationRightInset),
                baseBottom + Math.max(0, navigationBottomInset)
        );
    }

    final static class Padding {
        final int left;
        final int right;
        final int bottom;

        Padding(int left, int right, int bottom) {
            this.left = left;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
