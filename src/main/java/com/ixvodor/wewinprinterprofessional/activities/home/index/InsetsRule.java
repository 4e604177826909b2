/*
 * Clamps the top status-bar inset to zero or more and returns it in an immutable holder that the
 * home screen uses for its top spacer height.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.index;

/**
 * 计算首页顶部状态栏占位高度。
 */
public final class InsetsRule {
    private InsetsRule() {
    }

    /**
     * 根据顶部 inset 计算首页顶部占位高度，负值按 0 处理。
     *
     * @param statusBarHeight 顶部状态栏占位高度。
     * @return 顶部占位布局结果。
     */
    public static InsetLayout calculate(int statusBarHeight) {
        // Negative insets become 0 (-12 gives 0, 48 stays 48).
        int safeStatusBar = Math.max(0, statusBarHeight);
        return new InsetLayout(
                safeStatusBar
        );
    }

    public static final class InsetLayout {
        final int statusBarSpacerHeight;

        InsetLayout(int statusBarSpacerHeight) {
            this.statusBarSpacerHeight = statusBarSpacerHeight;
        }

        public int getStatusBarSpacerHeight() {
            return statusBarSpacerHeight;
        }
    }
}
