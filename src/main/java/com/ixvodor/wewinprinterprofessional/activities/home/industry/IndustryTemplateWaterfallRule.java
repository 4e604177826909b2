/*
 * Supplies the fixed layout numbers for the two-column template list as one WaterfallConfig value.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

/**
 * 行业模板瀑布流布局规则。
 * <p>
 * 把列数与间距常量集中到纯逻辑类中。
 */
public final class IndustryTemplateWaterfallRule {

    private IndustryTemplateWaterfallRule() {
    }

    /**
     * 默认两列瀑布流配置。
     */
    public static WaterfallConfig defaultConfig() {
        // The arguments follow the constructor order: 2 columns, 12 horizontal and 12 vertical
        // spacing, 10 side padding and 16 bottom padding, in the units the field names give.
        return new WaterfallConfig(
                2,
                12,
                12,
                10,
                16
        );
    }

    /**
     * 描述行业模板列表的列数、间距与内边距参数。
     */
    public static final class WaterfallConfig {
        /**
         * A plain value holder; every field is final and set once in the constructor.
         */
        public final int spanCount;
        public final int horizontalSpacingDp;
        public final int verticalSpacingDp;
        public final int sidePaddingDp;
        public final int bottomPaddingDp;

        public WaterfallConfig(
                int spanCount,
                int horizontalSpacingDp,
                int verticalSpacingDp,
                int sidePaddingDp,
                int bottomPaddingDp) {
            this.spanCount = spanCount;
            this.horizontalSpacingDp = horizontalSpacingDp;
            this.verticalSpacingDp = verticalSpacingDp;
            this.sidePaddingDp = sidePaddingDp;
            this.bottomPaddingDp = bottomPaddingDp;
        }
    }
}
