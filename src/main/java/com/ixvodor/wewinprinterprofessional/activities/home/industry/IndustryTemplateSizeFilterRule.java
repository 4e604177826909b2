/*
 * Models the size filter panel as immutable SelectionState values. When the panel opens, the
 * applied choice is copied into a draft; taps toggle the draft, and confirming turns it into the
 * applied choice. Null ids and names become empty strings, so an empty id, an empty name and isAll
 * false together mean no selection.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

/**
 * 行业模板尺寸过滤规则。
 * <p>
 * 把按尺寸筛选时的选择状态收敛成纯逻辑，
 * 并把“暂存选择”和“已应用选择”的边界从视图层剥离出来。
 */
public final class IndustryTemplateSizeFilterRule {

    private IndustryTemplateSizeFilterRule() {
    }

    /**
     * 创建空的尺寸选择状态，对应“当前没有筛选任何尺寸”。
     */
    public static SelectionState empty() {
        return new SelectionState("", "", false);
    }

    /**
     * 基于当前点击值生成新的尺寸选择状态。
     */
    public static SelectionState selection(String id, String name) {
        // isAll is false here even when id is the all-sizes id; only toggleSelection and
        // confirmSelection compute it.
        return new SelectionState(safeText(id), safeText(name), false);
    }

    /**
     * 打开筛选弹框时，把已经应用的尺寸选择恢复成草稿态。
     */
    public static SelectionState openPanel(String appliedId, String appliedName) {
        return new SelectionState(safeText(appliedId), safeText(appliedName), false);
    }

    /**
     * 更新弹框内尺寸选择时统一处理反选和“全部”语义：
     * 再次点击当前选中项会清空选择。
     */
    public static SelectionState toggleSelection(
            SelectionState currentSelection,
            String targetId,
            String targetName,
            String allSizeId) {
        String safeTargetId = safeText(targetId);
        // Matching is by id only. Example: with "A" selected, tapping "A" clears the draft, while
        // tapping the all-sizes id gives a state with isAll true.
        if (currentSelection.matches(safeTargetId)) {
            return empty();
        }
        boolean isAllSize = safeTargetId.equals(safeText(allSizeId));
        return new SelectionState(safeTargetId, safeText(targetName), isAllSize);
    }

    /**
     * 确认弹框草稿时把空草稿提升为“全部”。
     */
    public static SelectionState confirmSelection(SelectionState draftSelection, String allSizeId, String allSizeName) {
        if (draftSelection.isEmpty()) {
            // A draft that is untouched or cleared is confirmed as the all-sizes entry, so the
            // applied state is never empty after confirmation.
            return new SelectionState(safeText(allSizeId), safeText(allSizeName), true);
        }
        boolean isAllSize = draftSelection.id.equals(safeText(allSizeId));
        return new SelectionState(draftSelection.id, draftSelection.name, isAllSize);
    }

    private static String safeText(String value) {
        return value == null ? "" : value;
    }

    /**
     * 表达“当前选中了哪个尺寸 id”。
     */
    public static final class SelectionState {
        public final String id;
        public final String name;
        public final boolean isAll;

        SelectionState(String id, String name, boolean isAll) {
            this.id = id;
            this.name = name;
            this.isAll = isAll;
        }

        public boolean isEmpty() {
            return id.isEmpty() && name.isEmpty() && !isAll;
        }

        public boolean matches(String sizeId) {
            return id.equals(safeText(sizeId));
        }
    }
}
