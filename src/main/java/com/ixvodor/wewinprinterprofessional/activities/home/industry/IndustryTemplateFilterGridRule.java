/*
 * Supplies the grid numbers for the activity's filter panels and decides whether a spacing
 * decoration still needs adding. sizeFilterPanel returns a new GridConfig each call, which the
 * activity converts from dp to pixels.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

/**
 * 模板筛选面板的 Grid 规则：3 列，列间 8dp、行间 8dp。
 */
public final class IndustryTemplateFilterGridRule {

    private static final int SIZE_FILTER_SPAN_COUNT = 3;
    private static final int SIZE_FILTER_HORIZONTAL_SPACING_DP = 8;
    private static final int SIZE_FILTER_VERTICAL_SPACING_DP = 8;

    private IndustryTemplateFilterGridRule() {
    }

    public static GridConfig sizeFilterPanel() {
        return new GridConfig(
                SIZE_FILTER_SPAN_COUNT,
                SIZE_FILTER_HORIZONTAL_SPACING_DP,
                SIZE_FILTER_VERTICAL_SPACING_DP);
    }

    /**
     * True only for a recycler with no decorations yet, so a call made after one is attached adds
     * nothing.
     */
    public static boolean shouldAttachDecoration(int existingDecorationCount) {
        return existingDecorationCount == 0;
    }

    /**
     * Spacings are in dp, not pixels; callers convert them with the display density.
     */
    public static final class GridConfig {
        public final int spanCount;
        public final int horizontalSpacingDp;
        public final int verticalSpacingDp;

        GridConfig(int spanCount, int horizontalSpacingDp, int verticalSpacingDp) {
            this.spanCount = spanCount;
            this.horizontalSpacingDp = horizontalSpacingDp;
            this.verticalSpacingDp = verticalSpacingDp;
        }
    }
}
