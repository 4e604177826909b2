/*
 * Finds the largest text size in [minTextSize, maxTextSize] at which the content fits the box. It
 * hands a validator to TextAutoFitSizeSelector's bisection with 0.5 px precision; the validator
 * wraps the content with CommonUtils.autoSplitWithHeightCheck at viewWidth, then checks the widest
 * line against viewWidth and the total height from CommonUtils.calculateTotalHeight against
 * viewHeight. After the search it wraps once more at the chosen size and returns the size and
 * lines together. The caller's Paint is changed: it is set to each candidate and left at the
 * chosen size. fixed packs caller-supplied values without measuring.
 */
package com.ixvodor.views_editor_layout.utils;

import android.graphics.Paint;

import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextAttribute;

import java.util.Collections;
import java.util.List;

/**
 * 文字在指定宽高范围内的自动适配计算器
 * <p>
 * 负责根据文字内容、最大宽高和文字属性，计算文字能占用的最大字号，
 * 并同步生成该字号下已经按画布宽度自动换行后的文字数据。
 */
public final class TextAutoFitCalculator {
    /**
     * 字号搜索精度，单位：像素。
     * 值越小，字号越贴近最大可用值，但二分查找次数会略微增加。
     */
    private static final float DEFAULT_PRECISION = 0.5f;

    private TextAutoFitCalculator() {
    }

    /**
     * 自动计算当前宽高内可容纳的最大字号，并返回对应换行结果。
     *
     * @param content       原始文字内容，允许包含手动换行符
     * @param paint         当前文字画笔，字号计算完成后会被同步到最终字号
     * @param viewWidth     指定宽度
     * @param viewHeight    指定高度
     * @param minTextSize   字号最小值
     * @param maxTextSize   字号最大值
     * @param attribute     文字属性
     * @return 同时包含 {@link Result#getTextSize()} 和 {@link Result#getLines()} 的计算结果
     */
    public static Result calculate(String content,
                                   Paint paint,
                                   float viewWidth,
                                   float viewHeight,
                                   float minTextSize,
                                   float maxTextSize,
                                   CustomTextAttribute attribute) {
        if (content == null || content.isEmpty() || viewWidth <= 0f || viewHeight <= 0f) {
            // Empty content or a non-positive view returns maxTextSize with an immutable empty
            // list, and the paint is left untouched.
            return new Result(maxTextSize, Collections.emptyList());
        }

        // 核心流程：先用二分查找“最大字号”，再用同一字号生成换行文本。
        // 字号变化会影响换行结果，所以不能提前按最小字号分一次行。
        float bestTextSize = TextAutoFitSizeSelector.selectLargestSize(
                minTextSize,
                maxTextSize,
                DEFAULT_PRECISION,
                textSize -> {
                    // 画笔字号修改后，CommonUtils 中的宽度/高度测量会使用当前候选字号。
                    // 这一步只负责“合法性校验”，不生成最终结果。
                    paint.setTextSize(textSize);
                    // Every candidate size is wrapped from scratch, because the line breaks depend
                    // on the size being tested.
                    List<String> lines = CommonUtils.autoSplitWithHeightCheck(
                            content,
                            attribute.isShowTextByVertical(),
                            paint,
                            viewWidth,
                            attribute
                    );
                    float totalHeight = CommonUtils.calculateTotalHeight(
                            lines,
                            paint,
                            attribute,
                            attribute.isShowTextByVertical()
                    );
                    // Line width is measured with plain measureText, whatever the vertical flag
                    // is.
                    float maxLineWidth = getMaxLineWidth(lines, paint);
                    // 宽度只看最长单行；高度只看全部行累计结果。
                    // 两者必须同时满足。
                    return totalHeight <= viewHeight && maxLineWidth <= viewWidth;
                }
        );

        // The selector never tests minTextSize and returns its lower bound, so if no candidate
        // fits the result is minTextSize even if it overflows. For example, with min 10 and max
        // 100, the first candidate is 55; if it fails, max becomes 55, then 32.5 is tried, and so
        // on until the gap is 0.5 or less.
        paint.setTextSize(bestTextSize);
        // 二分确定 bestTextSize 后再生成最终行数据，保证 textSize 和 lines 是同一次测量结果。
        List<String> lines = CommonUtils.autoSplitWithHeightCheck(
                content,
                attribute.isShowTextByVertical(),
                paint,
                viewWidth,
                attribute
        );
        // The lines list is stored as CommonUtils returned it.
        return new Result(bestTextSize, lines);
    }

    /**
     * 仅使用外部提供的字号和文本行，不再重新自动拆字或二分字号。
     *
     * @param textSize 外部固定字号
     * @param lines    外部提供的文本行
     * @return 使用指定字号和文本行组成的结果
     */
    public static Result fixed(float textSize, List<String> lines) {
        // Neither value is checked, and lines is stored as given.
        return new Result(textSize, lines);
    }

    /**
     * 计算文本行最大宽度，用于和画布区域宽度对比。
     *
     * @param lines 已生成的文本行
     * @param paint 当前文字画笔
     * @return 所有文本行中的最大宽度
     */
    private static float getMaxLineWidth(List<String> lines, Paint paint) {
        // An empty list gives 0.
        float maxWidth = 0f;
        for (String line : lines) {
            maxWidth = Math.max(maxWidth, paint.measureText(line));
        }
        return maxWidth;
    }

    /**
     * 自动适配结果。
     * <p>
     * textSize 表示文字能占用的最大字号；lines 表示该字号下已自动换行的完整文字表现。
     * 调用方应使用这两个结果作为最终布局数据，不要再按旧字号重新拆字，
     * 否则可能重新出现文字溢出当前画布区域。
     */
    public static final class Result {
        /**
         * Both fields are final, but lines is not copied, so later changes to the caller's list
         * show through getLines.
         */
        private final float textSize;
        private final List<String> lines;

        private Result(float textSize, List<String> lines) {
            this.textSize = textSize;
            this.lines = lines;
        }

        public float getTextSize() {
            return textSize;
        }

        public List<String> getLines() {
            return lines;
        }
    }
}
