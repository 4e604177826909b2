/*
 * Pure calculation called from the activity's inset listener each time insets arrive, with the
 * spacer's original layout height as the base. The result is an immutable LayoutInsets that the
 * listener copies onto the spacer height and toolbar margins.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

/**
 * 行业模板页 inset 映射规则。
 *
 * 状态栏占位高度叠加顶部 inset，左右和底部 inset 不小于 0。Activity 只负责把计算结果应用到 View。
 */
public class IndustryTemplateInsetsRule {

    private IndustryTemplateInsetsRule() {
    }

    static LayoutInsets calculate(int systemLeftInset, int systemRightInset, int systemTopInset,
                                  int systemBottomInset, int baseStatusBarHeight) {
        // Example: base 24, top 63, left -5, right 0 and bottom 48 give spacer 87, left 0, right 0
        // and bottom 48. A negative base larger than the top inset clamps the spacer to 0.
        return new LayoutInsets(
                Math.max(0, baseStatusBarHeight + systemTopInset),
                Math.max(0, systemLeftInset),
                Math.max(0, systemRightInset),
                Math.max(0, systemBottomInset)
        );
    }

    public static final class LayoutInsets {
        /**
         * Pixel values, package-visible so the activity reads them directly.
         */
        final int statusBarSpacerHeight;
        final int toolbarLeftMargin;
        final int toolbarRightMargin;
        final int contentBottomPadding;

        public LayoutInsets(int statusBarSpacerHeight, int toolbarLeftMargin, int toolbarRightMargin,
                            int contentBottomPadding) {
            this.statusBarSpacerHeight = statusBarSpacerHeight;
            this.toolbarLeftMargin = toolbarLeftMargin;
            this.toolbarRightMargin = toolbarRightMargin;
            this.contentBottomPadding = contentBottomPadding;
        }
    }
}
