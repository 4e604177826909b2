/*
 * Pure functions over immutable SelectionState values for the industry panel. openPanel copies the
 * applied choice into a draft, toggleSelection updates the draft on each tap, and confirmSelection
 * turns the draft into the applied choice. The factories here pass ids and names through safeText,
 * so the states they build hold no null strings.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

/**
 * 行业筛选的草稿/已应用选择规则。
 *
 * 本类负责维护确认流程中的选择状态。
 */
public final class IndustryTemplateIndustryFilterRule {

    private IndustryTemplateIndustryFilterRule() {
    }

    public static SelectionState empty() {
        return new SelectionState("", "", false);
    }

    public static SelectionState selection(String id, String name) {
        return new SelectionState(safeText(id), safeText(name), false);
    }

    public static SelectionState openPanel(String appliedId, String appliedName) {
        return new SelectionState(safeText(appliedId), safeText(appliedName), false);
    }

    public static SelectionState toggleSelection(SelectionState currentDraft,
                                                 String clickId,
                                                 String clickName,
                                                 String allId) {
        // 重复点击同一个已选项会取消选择。
        String nextId = safeText(clickId);
        // Example: with draft id "5", tapping "5" returns empty() and tapping "7" selects "7". A
        // null click id on an empty draft also matches and returns empty().
        if (currentDraft.matches(nextId)) {
            return empty();
        }
        // isAll is set when the tapped id equals the all id, so picking the all option explicitly
        // marks the draft as all.
        return new SelectionState(nextId, safeText(clickName), nextId.equals(safeText(allId)));
    }

    public static SelectionState confirmSelection(SelectionState draftSelection,
                                                  String allId,
                                                  String allName) {
        // 未选择任何行业确认时回到“全部”。
        if (draftSelection.isEmpty()) {
            return new SelectionState(safeText(allId), safeText(allName), true);
        }
        // A non-empty draft keeps its id and name; isAll is recomputed against allId, so a draft
        // whose id equals allId also confirms as all.
        return new SelectionState(
                draftSelection.id,
                draftSelection.name,
                draftSelection.id.equals(safeText(allId)));
    }

    private static String safeText(String text) {
        return text == null ? "" : text;
    }

    public static final class SelectionState {
        public final String id;
        public final String name;
        public final boolean isAll;

        SelectionState(String id, String name, boolean isAll) {
            this.id = id;
            this.name = name;
            this.isAll = isAll;
        }

        /**
         * Empty needs a blank id, a blank name and isAll false; the all state from
         * confirmSelection is not empty even when allId is blank.
         */
        public boolean isEmpty() {
            return id.isEmpty() && name.isEmpty() && !isAll;
        }

        public boolean matches(String otherId) {
            return id.equals(safeText(otherId));
        }
    }
}
