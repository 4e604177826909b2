/*
 * Offers static helpers that work on ColumnState snapshots without touching their input. One
 * helper reports whether a keyword is set. Another filters columns by a case-insensitive name
 * substring. A third merges checked selections and their formats into a copy of the full column
 * list, with single mode keeping one checked column. Every returned state is a deep copy, and
 * formats are de-duplicated by type plus codeType.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import com.ixvodor.wewinprinterprofessional.entity.ExcelColumnTypeEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ExcelColumnSearchRule {
    //======================================== 方法 ========================================
    // ========================================= other ***

    private ExcelColumnSearchRule() {
    }

    /** 判断搜索关键词是否有效。 */
    public static boolean hasKeyword(String keyword) {
        // Null or whitespace-only keywords count as no keyword.
        return !isEmpty(normalize(keyword));
    }

    /** 按名称关键词过滤列，返回的列状态为副本。 */
    public static List<ColumnState> filterByKeyword(List<ColumnState> source, String keyword) {
        // A null or empty source gives a new empty list.
        if (source == null || source.isEmpty()) {
            return new ArrayList<>();
        }
        String normalizedKeyword = normalize(keyword);
        // A blank keyword returns copies of all non-null states.
        if (isEmpty(normalizedKeyword)) {
            return copyStates(source);
        }
        List<ColumnState> result = new ArrayList<>();
        for (ColumnState state : source) {
            if (state == null) {
                continue;
            }
            String normalizedName = normalize(state.name);
            // Matching is a substring test after trimming and lowercasing. For example, the
            // keyword " Na" matches "Name". Columns whose names are null or blank never match a
            // keyword.
            if (!isEmpty(normalizedName) && normalizedName.contains(normalizedKeyword)) {
                result.add(state.copy());
            }
        }
        return result;
    }

    /** 把已勾选列的勾选状态和格式按 index 合并到源列表的副本中；单选模式只保留最后一个勾选列。 */
    public static List<ColumnState> mergeSelections(List<ColumnState> source, List<ColumnState> selected, boolean singleMode) {
        List<ColumnState> result = copyStates(source);
        if (result.isEmpty()) {
            return result;
        }
        // Only checked entries with an index are kept. When an index repeats, the later state
        // replaces the earlier one but keeps the earlier position in the map's order.
        Map<String, ColumnState> selectedMap = new LinkedHashMap<>();
        if (selected != null) {
            for (ColumnState state : selected) {
                if (state != null && !isEmpty(state.index) && state.checked) {
                    selectedMap.put(state.index, state);
                }
            }
        }
        String singleSelectKey = null;
        // The last key in map order becomes the single selection. Example: selected indexes A, B,
        // A give the order A, B, so B stays checked.
        if (singleMode && !selectedMap.isEmpty()) {
            Iterator<String> iterator = selectedMap.keySet().iterator();
            while (iterator.hasNext()) {
                singleSelectKey = iterator.next();
            }
        }
        for (ColumnState state : result) {
            if (state == null || isEmpty(state.index)) {
                continue;
            }
            ColumnState selectedState = selectedMap.get(state.index);
            // In single mode every column is unchecked except the chosen one, and with no
            // selections all are unchecked. Formats from a selected entry are still merged, even
            // into a column that ends up unchecked.
            if (singleMode) {
                state.checked = state.index.equals(singleSelectKey);
                if (selectedState != null) {
                    state.formats = mergeFormats(state.formats, selectedState.formats);
                }
            } else {
                // In multi mode, columns absent from the selection keep their own checked state,
                // and selected columns are forced to checked. This branch never unchecks a column.
                if (selectedState == null) {
                    continue;
                }
                state.checked = true;
                state.formats = mergeFormats(state.formats, selectedState.formats);
            }
        }
        return result;
    }

    /** 复制列状态，跳过空项。 */
    private static List<ColumnState> copyStates(List<ColumnState> source) {
        List<ColumnState> result = new ArrayList<>();
        for (ColumnState state : source) {
            if (state != null) {
                result.add(state.copy());
            }
        }
        return result;
    }

    /** 按 type+codeType 去重合并格式列表。 */
    private static List<ExcelColumnTypeEntity> mergeFormats(List<ExcelColumnTypeEntity> base, List<ExcelColumnTypeEntity> incoming) {
        // Base formats go in first. An incoming format with the same key replaces the stored one
        // but keeps its position. Example: base [1_0 named A] and incoming [1_0 named B, 2_1] give
        // [1_0 named B, 2_1].
        LinkedHashMap<String, ExcelColumnTypeEntity> formatMap = new LinkedHashMap<>();
        if (base != null) {
            for (ExcelColumnTypeEntity format : base) {
                if (format == null) {
                    continue;
                }
                formatMap.put(formatKey(format), copyFormat(format));
            }
        }
        if (incoming != null) {
            for (ExcelColumnTypeEntity format : incoming) {
                if (format == null) {
                    continue;
                }
                formatMap.put(formatKey(format), copyFormat(format));
            }
        }
        return new ArrayList<>(formatMap.values());
    }

    /** 生成格式去重 key。 */
    private static String formatKey(ExcelColumnTypeEntity format) {
        // For example, type 1 with codeType 2 gives the key "1_2".
        return format.getType() + "_" + format.getCodeType();
    }

    /** 复制格式对象。 */
    private static ExcelColumnTypeEntity copyFormat(ExcelColumnTypeEntity source) {
        return new ExcelColumnTypeEntity(source.getName(), source.getType(), source.getCodeType());
    }

    /** 统一搜索文本，保证名称过滤大小写不敏感。 */
    private static String normalize(String value) {
        if (value == null) {
            return "";
        }
        // Locale.ROOT makes the lowercasing the same whatever the device language is.
        return value.trim().toLowerCase(Locale.ROOT);
    }

    /** 判断字符串是否为空。 */
    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    //======================================== 内部类 ========================================

    public static final class ColumnState {
        //======================================== 变量 ========================================

        public final String index;

        public final String name;

        public final String secondName;

        /**
         * checked and formats are the only mutable fields. mergeSelections rewrites them, but only
         * on copies.
         */
        public boolean checked;

        public List<ExcelColumnTypeEntity> formats;

        //======================================== 方法 ========================================
        // ========================================= base ***

        /** 创建列状态，格式列表复制为新集合。 */
        public ColumnState(String index, String name, String secondName, boolean checked, List<ExcelColumnTypeEntity> formats) {
            this.index = index;
            this.name = name;
            this.secondName = secondName;
            this.checked = checked;
            // The constructor copies the list itself, but the format objects are shared. copy() is
            // what creates new format objects.
            this.formats = formats == null ? new ArrayList<>() : new ArrayList<>(formats);
        }

        // ========================================= other ***

        /** 复制状态对象及其中的格式对象。 */
        public ColumnState copy() {
            List<ExcelColumnTypeEntity> copyFormats = new ArrayList<>();
            // Makes a deep copy of the formats and drops null entries along the way.
            for (ExcelColumnTypeEntity format : formats) {
                if (format != null) {
                    copyFormats.add(ExcelColumnSearchRule.copyFormat(format));
                }
            }
            return new ColumnState(index, name, secondName, checked, copyFormats);
        }
    }
}
