/*
 * Computes an initial display scale from content and view sizes. If any size is NaN, infinite or
 * not positive, it returns the fallback, or 1.0 when the fallback is itself invalid. Otherwise it
 * takes the smaller of the two content-to-view ratios, multiplies it by 0.9 and caps the result at
 * 1.0.
 */
package com.ixvodor.views_editor_layout.utils;

/**
 * 模板内容自适应默认缩放计算器。
 * 保留 1.0 作为显示比例上限，用画板可安全显示尺寸约束默认缩放。
 */
public final class TemplateAutoFitScaleCalculator {
    private static final float SAFE_AREA_RATIO = 0.9f;
    private static final float MAX_INITIAL_SCALE = 1.0f;

    private TemplateAutoFitScaleCalculator() {
    }

    /**
     * 计算模板首次自适应缩放比例。
     *
     * @param contentRenderWidth  画布所有元素渲染区域的最大宽度，单位 px。
     * @param contentRenderHeight 画布所有元素渲染区域的最大高度，单位 px。
     * @param viewWidth           画板视图宽度，单位 px。
     * @param viewHeight          画板视图高度，单位 px。
     * @param fallbackScale       尺寸未就绪时使用的兜底比例。
     * @return 位于 (0, 1.0] 的初始显示比例。
     */
    public static float calculate(float contentRenderWidth,
                                  float contentRenderHeight,
                                  float viewWidth,
                                  float viewHeight,
                                  float fallbackScale) {
        float safeFallbackScale = isValidDimension(fallbackScale) ? fallbackScale : MAX_INITIAL_SCALE;
        if (!isValidDimension(contentRenderWidth)
                || !isValidDimension(contentRenderHeight)
                || !isValidDimension(viewWidth)
                || !isValidDimension(viewHeight)) {
            return safeFallbackScale;
        }

        float safeScale = Math.min(contentRenderWidth / viewWidth, contentRenderHeight / viewHeight)
                * SAFE_AREA_RATIO;
        // The product of valid inputs can still underflow to 0 or overflow to infinity, and in
        // that case the fallback is used.
        if (!isValidDimension(safeScale)) {
            return safeFallbackScale;
        }
        return Math.min(MAX_INITIAL_SCALE, safeScale);
    }

    private static boolean isValidDimension(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value) && value > 0f;
    }
}
