/*
 * Finds the largest text size at which a string, split into lines by StringSplitter, fits a box.
 * initialize must run before calculateOptimalSize, because the searches read the stored Paint and
 * CustomTextAttribute. They also change that Paint's text size and leave it at the last probed
 * value. A first binary search caps the size by line width alone; a second also checks total
 * height through CommonUtils and checks that the lines cover every character. tempLines carries
 * each split from isWidthValid to isHeightFit.
 */
package com.ixvodor.views_editor_layout.utils;

import android.graphics.Paint;

import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextAttribute;

import java.util.ArrayList;
import java.util.List;

public class OptimalTextSizeCalculator {
    private Paint paint;
    private StringSplitter splitter;
    private CustomTextAttribute textAttribute;
    /**
     * Each split replaces tempLines, so isHeightFit reads the lines produced by the isWidthValid
     * call just before it at the same text size.
     */
    private List<String> tempLines = new ArrayList<>();

    // 单例模式实现
    private static class SingletonHolder {
        private static final OptimalTextSizeCalculator INSTANCE = new OptimalTextSizeCalculator();
    }

    private OptimalTextSizeCalculator() {
    }

    /**
     * 获取单例实例
     *
     * @return OptimalTextSizeCalculator 实例
     */
    public static OptimalTextSizeCalculator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化计算器
     */
    public void initialize(Paint paint, CustomTextAttribute textAttribute) {
        this.paint = paint;
        this.splitter = StringSplitter.getInstance();
        this.textAttribute = textAttribute;
    }


    /**
     * 计算最佳字体大小
     *
     * @param text              要测量的文本
     * @param maxWidth          最大宽度约束
     * @param maxHeight         最大高度约束
     * @param minTextSize       最小字体大小
     * @param lowerTextSize     上限字体大小
     * @return 适合的最佳字体大小；文本为空时返回上限字体大小
     */
    public float calculateOptimalSize(String text, float maxWidth, float maxHeight, float minTextSize,float lowerTextSize) {
        // lowerTextSize acts as the upper bound: empty text returns it, and a non-positive box
        // returns minTextSize before the paint is touched.
        if (text == null || text.isEmpty()) {
            return lowerTextSize;
        }
        //检测无效区域
        if (maxWidth <= 0 || maxHeight <= 0) {
            return minTextSize;
        }
        float low = minTextSize;

        // 上限字体大小
        paint.setTextSize(lowerTextSize);
        float high = lowerTextSize;

        // 首先确定最大的不超出宽度的字体大小（高度不影响宽度）
        if (!isWidthValid(text, maxWidth)) {
            float maxNonOverWidthSize = findMaxNonOverWidthSize(text, maxWidth, low, high);
            high = maxNonOverWidthSize;
        }

        // 在确定的字体范围内进行二分查找最佳大小
        while (high - low > 0.5f) {
            float mid = (low + high) / 2f;
            paint.setTextSize(mid);
            // The short-circuit && means isHeightFit runs only after a passing width check, so it
            // reads that check's lines.
            if (isWidthValid(text, maxWidth) && isHeightFit(text, maxWidth, maxHeight)) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return low;
    }

    /**
     * 检查宽度是否有效
     *
     */
    private boolean isWidthValid(String text, float maxWidth) {
        tempLines.clear();
        tempLines = splitter.splitByWidth(text, maxWidth, this.paint, this.textAttribute);
        // 检查每行是否超出最大宽度
        for (String line : tempLines) {
            // Lines may exceed maxWidth by up to half a unit and still pass.
            if (paint.measureText(line) > maxWidth+0.5f) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查高度是否适合
     */
    private boolean isHeightFit(String text, float maxWidth, float maxHeight) {
        // 确保tempLines已计算
        if (tempLines.isEmpty()) {
            // Splits again only when the stored list is empty.
            tempLines = splitter.splitByWidth(text, maxWidth, this.paint, this.textAttribute);
        }

        //直接使用splitByWidth获取分割文本，从而判断高度是否包括所有文本
        float totalTextHeight = CommonUtils.calculateTotalHeight(tempLines, this.paint, this.textAttribute, this.textAttribute.isShowTextByVertical());
        // 首先检查总高度：确保文本不会超出区域
        if (totalTextHeight > maxHeight) {
            return false;
        }

        // 然后检查分割后的文本是否覆盖原始文本的所有字符
        return isAllTextProcessed(tempLines, text);
    }

    /**
     * 找到最大的不超出宽度的字体大小
     */
    private float findMaxNonOverWidthSize(String text, float maxWidth, float low, float high) {
        while (high - low > 0.5f) {
            float mid = (low + high) / 2f;
            paint.setTextSize(mid);
            if (isWidthValid(text, maxWidth)) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return low;
    }

    /**
     * 检测原始文本中的所有非换行符字符是否都在已处理的行中
     * @param tempLines 分割后的文本行列表
     * @param originalText 原始文本
     * @return 如果所有文本都被处理返回true，否则返回false
     */
    private boolean isAllTextProcessed(List<String> tempLines, String originalText) {
        // Matches the lines to the original text by length, skipping runs of newlines before each
        // line and at the end. Example: "ab\ncd" split into ["ab", "cd"] counts 2, then 3 after
        // the newline, then 5, which equals the length, so it returns true. ["ab"] alone ends at
        // 3, so it returns false.
        int totalOriginLength = originalText.length();

        // 遍历tempLines，累计每行文字长度，与原始文本的索引位置进行比较
        int splitAccumulatedLen = 0;
        for (String line : tempLines) {
            int currentLineLength = line.length();
            // 跳过原始文本当前位置的所有换行符
            while (splitAccumulatedLen < totalOriginLength && originalText.charAt(splitAccumulatedLen) == '\n') {
                splitAccumulatedLen++;
            }

            splitAccumulatedLen += currentLineLength;
            // If the lines hold more characters than the text, the check fails at once.
            if (splitAccumulatedLen > totalOriginLength) {
                //累计长度超过原始文本长度
                return false;
            }
        }
        //跳过原始文本末尾可能存在的所有换行符
        while (splitAccumulatedLen < totalOriginLength && originalText.charAt(splitAccumulatedLen) == '\n') {
            splitAccumulatedLen++;
        }
        //最后累计长度与原始长度不等，说明还有文字未处理
        return splitAccumulatedLen == totalOriginLength;
    }

}
