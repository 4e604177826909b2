/*
 * Compares template list items for DiffUtil. The model overloads first reduce each
 * IndustryTemplateItemModel to an ItemSnapshot through createDiffSnapshot, then delegate to the
 * snapshot overloads. Identity uses the template id when both sides have one, or reference
 * equality of the identity objects otherwise; content equality then decides whether a matched row
 * needs rebinding.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import java.util.Objects;

/**
 * 行业模板列表的 DiffUtil 比较规则。
 *
 * 有模板 id 时按 id 判断身份，否则按对象身份；内容比较名称、尺寸、封面和是否含 Excel。
 */
final class IndustryTemplateItemDiffRule {

    private IndustryTemplateItemDiffRule() {
    }

    static boolean areItemsTheSame(ItemSnapshot oldItem, ItemSnapshot newItem) {
        // If either id is null or empty, ids are not compared; for example, two items with id ""
        // match only when their identity objects are the same reference.
        if (isEmpty(oldItem.templateId) || isEmpty(newItem.templateId)) {
            return oldItem.identity == newItem.identity;
        }
        // Equal non-empty ids mean the same row even across different model objects, so a
        // refreshed model updates its row rather than being treated as a removal plus an
        // insertion.
        return oldItem.templateId.equals(newItem.templateId);
    }

    static boolean areItemsTheSame(IndustryTemplateItemModel oldItem, IndustryTemplateItemModel newItem) {
        return areItemsTheSame(oldItem.createDiffSnapshot(), newItem.createDiffSnapshot());
    }

    static boolean areContentsTheSame(ItemSnapshot oldItem, ItemSnapshot newItem) {
        // Objects.equals counts two null strings as equal, so a name, size or cover URL missing on
        // both sides does not mark the contents as changed.
        return Objects.equals(oldItem.displayName, newItem.displayName)
                && Objects.equals(oldItem.displaySize, newItem.displaySize)
                && Objects.equals(oldItem.coverUrl, newItem.coverUrl)
                && oldItem.hasExcel == newItem.hasExcel;
    }

    static boolean areContentsTheSame(IndustryTemplateItemModel oldItem, IndustryTemplateItemModel newItem) {
        return areContentsTheSame(oldItem.createDiffSnapshot(), newItem.createDiffSnapshot());
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Copy of the values the comparison needs, taken when the rule is called, so each check works
     * from one fixed set of fields.
     */
    static final class ItemSnapshot {
        private final Object identity;
        private final String templateId;
        private final String displayName;
        private final String displaySize;
        private final String coverUrl;
        private final boolean hasExcel;
        private final boolean downloading;

        ItemSnapshot(Object identity, String templateId, String displayName, String displaySize,
                     String coverUrl, boolean hasExcel, boolean downloading) {
            this.identity = identity;
            this.templateId = templateId;
            this.displayName = displayName;
            this.displaySize = displaySize;
            this.coverUrl = coverUrl;
            this.hasExcel = hasExcel;
            this.downloading = downloading;
        }
    }
}
