/*
 * Combines the loading flag and the item count into three visibility flags. Loading and content
 * can both be true, as when a load runs while a list is shown. Empty is shown only when nothing is
 * loading and there are no items.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

/**
 * 行业模板列表的界面状态规则。
 * <p>
 * 把加载状态和列表数量合成一组可见性状态。
 */
public final class IndustryTemplateListStateRule {

    private IndustryTemplateListStateRule() {
    }

    /**
     * 结合加载状态和列表数量算出界面显示标记。
     * <p>
     * 只有既没有内容也不在加载时才显示空态。
     */
    public static ListUiState evaluate(boolean loading, int itemCount) {
        // A zero or negative count means no items. Example: evaluate(false, 0) gives loading
        // false, content false and empty true.
        boolean hasItems = itemCount > 0;
        return new ListUiState(loading, hasItems, !hasItems && !loading);
    }

    /**
     * 行业模板列表当前时刻需要被外层绑定层消费的界面状态。
     */
    public static final class ListUiState {
        public final boolean showLoading;
        public final boolean showContent;
        public final boolean showEmptyState;

        ListUiState(boolean showLoading, boolean showContent, boolean showEmptyState) {
            this.showLoading = showLoading;
            this.showContent = showContent;
            this.showEmptyState = showEmptyState;
        }
    }
}
