/*
 * Stateless static rules that decide how re-editing an Excel column binding proceeds. They cover
 * which column indexes to restore, which Excel data layers to drop, and whether to keep existing
 * columns. FlowState pairs two flags. Both factories set reloadDataFromExcel, and they differ only
 * in needLoadSelectData. The private constructor keeps the class from being instantiated.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Rebind 再编辑时单列表流程规则
 *
 * - {@link #isSelectableColumnName(String)} — 仅非空标题为可绑定列
 * - {@link #resolveRestoreColumnIndexes(boolean, Set, Map)} — 过滤出列名可绑定的待回填列索引
 * - {@link #forRebindPreload()} — Rebind 预加载状态
 * - {@link #forReloadEdit()} — 重拉编辑状态
 * - {@link #shouldRemoveMismatchedExcelLayers(boolean, boolean)} — 是否剔除未匹配的 Excel 数据层
 * - {@link #shouldResetNewColumnOrigin(boolean)} — 是否重置新列默认原始值
 */
public final class ExcelRebindFlowRule {

    /** 非编辑器切换源且非 Rebind 模式时为 true */
    public static boolean shouldDowngradeUncheckedOriginalColumns(boolean editorSwitchSource, boolean rebindTemplateMode) {
        // This is the exact complement of shouldRemoveMismatchedExcelLayers (with its arguments
        // swapped), so for any pair of flags exactly one of the two returns true.
        return !editorSwitchSource && !rebindTemplateMode;
    }

    /** 需按 Excel 重拉且无需加载已选数据时为 true */
    public static boolean shouldDrawFromReplace(boolean reloadDataFromExcel, boolean needLoadSelectData) {
        // Applied to the factories, forReloadEdit (true, false) gives true and forRebindPreload
        // (true, true) gives false.
        return reloadDataFromExcel && !needLoadSelectData;
    }

    /**
     * An immutable pair of flags; its constructor is package-private, so callers outside the
     * package get instances only from the factories.
     */
    public static final class FlowState {
        public final boolean reloadDataFromExcel;
        public final boolean needLoadSelectData;

        FlowState(boolean reloadDataFromExcel, boolean needLoadSelectData) {
            this.reloadDataFromExcel = reloadDataFromExcel;
            this.needLoadSelectData = needLoadSelectData;
        }
    }

    private ExcelRebindFlowRule() {
    }

    /** Rebind 预加载：按 Excel 重拉并加载已选数据 */
    public static FlowState forRebindPreload() {
        return new FlowState(true, true);
    }

    /** 按 Excel 重拉，不加载已选数据 */
    public static FlowState forReloadEdit() {
        return new FlowState(true, false);
    }

    /** 匹配 Excel 且该列不在待回填集合中时，剔除该 Excel 数据层 */
    public static boolean shouldDropMismatchedExcelLayer(boolean matchExcel, int columnIndex,
                                                         Set<Integer> restoreColumnIndexes) {
        // A null restore set means there is no filter, so nothing is dropped. Example: with
        // matchExcel true and the set {0, 2}, column 1 is dropped and column 2 is kept.
        if (matchExcel && restoreColumnIndexes != null) {
            return !restoreColumnIndexes.contains(columnIndex);
        }
        return false;
    }

    /** 编辑器切换源或 Rebind 模式时剔除未匹配的 Excel 数据层 */
    public static boolean shouldRemoveMismatchedExcelLayers(boolean rebindTemplateMode,
                                                            boolean editorSwitchSource) {
        return rebindTemplateMode || editorSwitchSource;
    }

    /**
     * @param keptOriginExistingExcelColumn 是否沿用了已有的 Excel 列；沿用时不重置
     */
    public static boolean shouldResetNewColumnOrigin(boolean keptOriginExistingExcelColumn) {
        return !keptOriginExistingExcelColumn;
    }

    public static boolean isSelectableColumnName(String columnName) {
        return columnName != null && !columnName.isEmpty();
    }

    /**
     * 从 {@code validColumnIndexes} 中筛出列名可绑定的列索引。
     * {@code validColumnIndexes} 为 {@code null} 时返回 {@code null}。
     */
    public static Set<Integer> resolveRestoreColumnIndexes(boolean rebindTemplateMode,
                                                             @Nullable Set<Integer> validColumnIndexes,
                                                             @Nullable Map<Integer, String> columnNamesByIndex) {
        // Null is returned instead of an empty set so callers can tell the two cases apart. With
        // null, shouldDropMismatchedExcelLayer drops nothing; with an empty set, it drops every
        // matched layer.
        if (validColumnIndexes == null) {
            return null;
        }
        Set<Integer> restore = new HashSet<>();
        // Null indexes are skipped, as are indexes whose name is missing, null or empty; a null
        // map therefore yields an empty set. Example: indexes {0, 1, 3} with names {0:"Name",
        // 1:""} give {0}.
        for (Integer index : validColumnIndexes) {
            if (index == null) {
                continue;
            }
            String name = columnNamesByIndex == null ? null : columnNamesByIndex.get(index);
            if (!isSelectableColumnName(name)) {
                continue;
            }
            restore.add(index);
        }
        return restore;
    }

    /**
     * 任一条件成立时保留已有列。
     */
    public static boolean shouldKeepExistingColumns(boolean rebindTemplateMode,
                                                     boolean editorSwitchSource,
                                                     boolean hasRestoreColumns,
                                                     boolean hasExcelBindingLayers) {
        return rebindTemplateMode || editorSwitchSource || hasRestoreColumns || hasExcelBindingLayers;
    }
}
