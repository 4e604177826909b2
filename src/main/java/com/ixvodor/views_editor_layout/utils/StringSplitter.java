package com.ixvodor.views_editor_layout.utils;

import android.graphics.Paint;

import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串分割工具类
 *
 * <p>功能说明：
 * - 按指定宽度和Paint属性动态分割字符串
 * - 支持处理换行符
 * <p>
 * 使用示例：
 * StringSplitter splitter = StringSplitter.getInstance();
 * List<String> lines = splitter.splitByWidth(input, maxWidth, paint, attr);
 */
public class StringSplitter {

    // 结果存储列表（可重用实例）
    private final List<String> resultList = new ArrayList<>();

    // 构建临时字符串的可重用StringBuilder
    private final StringBuilder lineBuilder = new StringBuilder();

    // 字符数组缓存
    private char[] charBuffer;


    // 私有化构造函数，确保单例
    private StringSplitter() {
    }


    // 获取单例实例
    public static StringSplitter getInstance() {
        // Callers share one instance with one resultList, lineBuilder and charBuffer and no
        // synchronization. Use it from one thread, and copy the returned list before the next call
        // overwrites it.
        return SingletonHolder.INSTANCE;
    }

    private CustomTextAttribute textAttribute;


    /**
     * 按指定宽度分割字符串
     *
     * 分割算法：
     * 1. 逐段处理但保持字符连续性
     * 2. 段开始于非换行符，结束于换行符或字符串结尾
     * 3. 使用二分法查找最佳分割点
     *
     * @param str    待分割字符串（允许包含换行符）
     * @param width  每行最大允许宽度（像素单位）
     * @param paint  用于测量文本的Paint对象
     * @param attr   文本绘制属性配置
     * @return 分割后的字符串列表
     */
    public List<String> splitByWidth(String str, float width, Paint paint, CustomTextAttribute attr) {
        textAttribute = attr;
        resultList.clear();
        // Null or empty input returns the shared list, now cleared.
        if (str == null || str.isEmpty()) return resultList;

        final int length = str.length();

        // 预分配字符数组，避免重复分配
        if (charBuffer == null || charBuffer.length < length) {
            // The buffer only grows. Shorter strings reuse it, and only [0, length) is read.
            charBuffer = new char[length];
        }
        str.getChars(0, length, charBuffer, 0);

        lineBuilder.setLength(0); // 重置StringBuilder

        int i = 0;

        while (i < length) {
            // The chars from i to the end are searched. On -1 the whole rest of the string goes to
            // processBlock.
            int next = indexOf(charBuffer, '\n', i, length);

            int end = next != -1 ? next : length;

            // 返回到新的位置
            i = processBlock(charBuffer, i, end, width, paint, resultList);

            // 处理换行符
            if (next != -1) {
                // 如果当前行有内容，添加到结果
                if (lineBuilder.length() > 0) {
                    resultList.add(lineBuilder.toString());
                    lineBuilder.setLength(0);
                } else if (next == 0 || charBuffer[next - 1] == '\n') {
                    // A line break at the start or right after another one ends an empty line,
                    // which is kept as an empty string.
                    resultList.add("");
                }
                // 跳过换行符
                i = next + 1;
            }
        }

        // 处理剩余内容
        if (lineBuilder.length() > 0) {
            resultList.add(lineBuilder.toString());
            lineBuilder.setLength(0);
        }

        return resultList;
    }

    /**
     * 处理非换行文本块
     *
     * 使用二分法查找最大可容纳字符数
     */
    private int processBlock(char[] chars, int start, int end, float width, Paint paint, List<String> result) {
        while (start < end) {
            // 至少前进一个字符，避免宽度不足以容纳单个字符时死循环
            final int validEnd = Math.max(findMaxValidEnd(chars, start, end, width, paint), start + 1);

            // 直接添加到lineBuilder
            lineBuilder.append(chars, start, validEnd - start);
            // Each fitted piece becomes its own result line at once, so lineBuilder is empty again
            // when processBlock returns.
            result.add(lineBuilder.toString());
            lineBuilder.setLength(0);

            start = validEnd;
        }
        return start;
    }

    /**
     * 二分法查找最大可容纳字符数
     */
    private int findMaxValidEnd(char[] chars, int start, int end, float width, Paint paint) {
        if (start >= end) return start;

        // 预估查找范围
        final float approxCharWidth = paint.getTextSize() * 0.5f;
        // Initial upper bound assumes each char is at least half the text size wide, e.g. textSize
        // 20 and width 100 give 100/10 + 2 = 12 chars; it grows while the prefix still fits.
        final int estimatedChars = (int)(width / approxCharWidth) + 2;
        int left = start;
        int right = Math.min(left + estimatedChars, end);
        while (right < end && measureTextWidth(paint, chars, start, right - start) <= width + 0.5f) {
            right = Math.min(right + estimatedChars, end);
        }

        while (left < right) {

            // Rounding mid up lets "left = mid" always progress. With floor, the search would
            // stall when right == left + 1.
            int mid = (left + right + 1) >>> 1;

            int len = mid - start;
            if (len <= 0) {
                right = mid - 1;
                continue;
            }

            // 优化宽度计算：根据奇偶性调整处理方式
            float currentWidth = (len % 2 == 0)
                    ? measureTextWidth(paint, chars, start, len) // 偶数：直接测量
                    : measureTextWidth(paint, chars, start, len - 1)
                    + measureTextWidth(paint, chars, start + len - 1, 1); // 奇数：组合测量

            // 二分调整边界
            if (currentWidth <= width + 0.5f) {
                // Widths are truncated to int and allowed 0.5 px slack, so a run up to about 1.5
                // px wider than width still fits.
                left = mid;
            } else {
                right = mid - 1;
            }
        }

        // 在返回前验证最终位置
        if (measureTextWidth(paint, chars, start, left - start) > width + 0.5f) {
            // 如果验证失败，尝试向前回退一位
            left = Math.max(start, left - 1);
        }

        // May equal start when not even one char fits. processBlock then forces one char.
        return left;
    }

    /**
     * 优化版的indexOf
     * 在给定区间内查找目标字符
     */
    private int indexOf(char[] chars, char target, int from, int to) {
        // 搜索至区间末尾，避免遗漏换行符
        int searchEnd = to;

        for (int i = from; i < searchEnd; i++) {
            if (chars[i] == target) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 测量指定区间文本宽度
     */
    private int measureTextWidth(Paint paint, char[] chars, int start, int count) {
        return (int) paint.measureText(chars, start, count);
    }


    // 静态内部类实现的单例模式
    private static class SingletonHolder {
        private static final StringSplitter INSTANCE = new StringSplitter();
    }
}
