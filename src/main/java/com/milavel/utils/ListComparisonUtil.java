/*
 * Compares two Boolean lists by size and by each position, either as a plain boolean or as a
 * ComparisonResult with an explanatory message. Both methods apply the same checks in the same
 * order: two nulls are equal, exactly one null is unequal, differing sizes are unequal, and then
 * elements are compared pairwise with Objects.equals. Because of Objects.equals, a null element
 * matches only another null element.
 */
package com.milavel.utils;

import java.util.List;
import java.util.Objects;

/**
 * 列表比较工具类
 * 用于判断两个布尔列表是否完全一致（大小和每个位置的元素）
 */
public class ListComparisonUtil {

    /**
     * Mutable holder filled by compareWithDetails; every return path there sets both isEqual and
     * message before returning.
     */
    public static class ComparisonResult {
        public boolean isEqual;
        public String message;

        @Override
        public String toString() {
            return String.format("ComparisonResult{isEqual=%s, message='%s'}", isEqual, message);
        }
    }

    /**
     * 判断两个布尔列表是否完全一致（大小和元素）
     * @param list1 第一个列表
     * @param list2 第二个列表
     * @return true表示一致，false表示不一致
     */
    public static boolean compareIsNeededPrintList(List<Boolean> list1, List<Boolean> list2) {
        // 处理null情况
        if (list1 == null && list2 == null) {
            return true;
        }
        if (list1 == null || list2 == null) {
            return false;
        }

        // 比较列表大小
        if (list1.size() != list2.size()) {
            return false;
        }

        // 逐个比较元素
        for (int i = 0; i < list1.size(); i++) {
            // Returns at the first mismatch, so the result shows only whether the lists differ,
            // not where.
            if (!Objects.equals(list1.get(i), list2.get(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断两个布尔列表是否相同，并提供详细的结果
     * @param list1 第一个列表
     * @param list2 第二个列表
     * @return 包含比较结果的对象
     */
    public static ComparisonResult compareWithDetails(List<Boolean> list1, List<Boolean> list2) {
        ComparisonResult result = new ComparisonResult();

        // 处理null情况
        if (list1 == null && list2 == null) {
            result.isEqual = true;
            result.message = "两个列表都为null，视为相等";
            return result;
        }
        if (list1 == null) {
            result.isEqual = false;
            result.message = "第一个列表为null，第二个列表不为null";
            return result;
        }
        if (list2 == null) {
            result.isEqual = false;
            result.message = "第二个列表为null，第一个列表不为null";
            return result;
        }

        // 比较列表大小
        if (list1.size() != list2.size()) {
            result.isEqual = false;
            result.message = String.format("列表大小不同：list1大小为%d，list2大小为%d",
                    list1.size(), list2.size());
            return result;
        }

        // 逐个比较元素，记录所有不同的位置
        StringBuilder differences = new StringBuilder();
        boolean allSame = true;
        // Unlike compareIsNeededPrintList, the loop does not stop at a mismatch, so every
        // differing index is reported; e.g. [true,false,true] against [true,true,false] reports
        // positions 1 and 2.
        for (int i = 0; i < list1.size(); i++) {
            if (!Objects.equals(list1.get(i), list2.get(i))) {
                // The separator goes only between entries, so a single difference has no leading
                // comma.
                if (differences.length() > 0) {
                    differences.append(", ");
                }
                differences.append(String.format("位置%d: list1=%s, list2=%s", i, list1.get(i), list2.get(i)));
                allSame = false;
            }
        }

        if (allSame) {
            result.isEqual = true;
            result.message = "两个列表完全相同";
        } else {
            result.isEqual = false;
            result.message = "列表在以下位置存在差异：" + differences.toString();
        }

        return result;
    }



}
