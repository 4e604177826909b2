package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

/**
 * 个人中心窗口安全区计算规则。
 */
final class PersonalCenterInsetsRule {

    /**
     * The class only holds the static calculate method and is never created.
     */
    private PersonalCenterInsetsRule() {
    }

    /**
     * 保存一次 WindowInsets 应用结果，并让 Fragment 按同一组值更新所有可控布局。
     */
    static final class LayoutInsets {
        /**
         * 状态栏占位高度。
         */
        final int statusBarSpacerHeight;
        /**
         * 工具栏左侧避让距离。
         */
        final int toolbarLeftMargin;
        /**
         * 工具栏右侧避让距离。
         */
        final int toolbarRightMargin;
        /**
         * 内容滚动区域底部留白。
         */
        final int scrollContentBottomPadding;
        /**
         * 登录提示区域左侧避让距离，确保文字不进入 inset。
         */
        final int loginTipPaddingLeft;
        /**
         * 登录提示区域右侧避让距离，确保文字不进入 inset。
         */
        final int loginTipPaddingRight;

        LayoutInsets(
                int statusBarSpacerHeight,
                int toolbarLeftMargin,
                int toolbarRightMargin,
                int scrollContentBottomPadding,
                int loginTipPaddingLeft,
                int loginTipPaddingRight
        ) {
            this.statusBarSpacerHeight = statusBarSpacerHeight;
            this.toolbarLeftMargin = toolbarLeftMargin;
            this.toolbarRightMargin = toolbarRightMargin;
            this.scrollContentBottomPadding = scrollContentBottomPadding;
            this.loginTipPaddingLeft = loginTipPaddingLeft;
            this.loginTipPaddingRight = loginTipPaddingRight;
        }
    }

    /**
     * 根据系统安全区计算布局 inset。
     *
     * <p>宿主已保留底部 inset 时，滚动内容底部不再叠加底部安全区；否则把底部安全区补到滚动内容底部。</p>
     *
     * @param safeLeft 已包含 displayCutout 的左侧安全区
     * @param safeRight 已包含 displayCutout 的右侧安全区
     * @param safeTop 已包含 displayCutout 的顶部安全区
     * @param safeBottom 已包含 displayCutout 的底部安全区
     * @param statusBarSpacerBaseHeight 布局中定义的状态栏占位基准高度
     * @param scrollContentBaseBottom 布局中定义的滚动内容基准底部留白
     * @param loginTipBaseLeft 布局中定义的登录提示基准左 padding
     * @param loginTipBaseRight 布局中定义的登录提示基准右 padding
     * @param hasReservedBottomInset true 表示宿主已保留底部 inset
     * @return 可直接应用到 UI 的一组 inset 值
     */
    static LayoutInsets calculate(
            int safeLeft,
            int safeRight,
            int safeTop,
            int safeBottom,
            int statusBarSpacerBaseHeight,
            int scrollContentBaseBottom,
            int loginTipBaseLeft,
            int loginTipBaseRight,
            boolean hasReservedBottomInset
    ) {
        // With a reserved bottom inset, safeBottom is ignored completely, and only the layout's
        // base padding is kept.
        int bottomPadding = hasReservedBottomInset ? 0 : safeBottom;
        // The toolbar margins take the raw side insets with no base, while the login tip adds them
        // to its layout padding. For example, take left 40, right 0, top 80, bottom 60, spacer 10,
        // scroll bottom 16, tip sides 24 and 24, with no bottom reserved. This gives 90, 40, 0,
        // 76, 64 and 24.
        return new LayoutInsets(
                statusBarSpacerBaseHeight + safeTop,
                safeLeft,
                safeRight,
                scrollContentBaseBottom + bottomPadding,
                loginTipBaseLeft + safeLeft,
                loginTipBaseRight + safeRight
        );
    }
}
