/*
 * Supplies fallback image and sticker styles when a template layer lacks fields, and clamps
 * contrast to 0..255 and stroke width to 1..10. resolveImage and resolveSticker read a
 * TemplateDetailBean layer and return immutable ImageStyle or StickerStyle values.
 * toCanvasStrokeWidth turns a sticker stroke in points into a canvas width.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

/**
 * 图片/贴纸的默认样式，图层缺少对应字段时使用这里的默认值。
 */
public final class MediaStyleDefaults {

    /**
     * 打印图像滤镜类型。
     */
    public static final int FILTER_GRAY = 0;
    public static final int FILTER_BLACK_WHITE = 1;

    public static final int PREVIEW_CONTRAST = 130;
    public static final int DEFAULT_CONTRAST = 150;

    /**
     * 贴纸默认点数。
     */
    public static final int DEFAULT_STROKE_WIDTH = 1;
    public static final int MIN_STROKE_WIDTH = 1;
    public static final int MAX_STROKE_WIDTH = 10;
    /**
     * Added to the clamped stroke before density scaling in toCanvasStrokeWidth.
     */
    public static final int STROKE_DRAW_OFFSET = 2;

    private MediaStyleDefaults() {
    }

    /**
     * Density of zero or less counts as 1, and the result is at least 1. Example: strokePt 3 at
     * density 2.5 gives (3 + 2) * 2.5 = 12.5, which rounds to 13; strokePt 0 clamps to 1 and gives
     * 3 at density 1.
     */
    public static int toCanvasStrokeWidth(int strokePt, float viewCanvasDensity) {
        float densityMultiple = viewCanvasDensity > 0f ? viewCanvasDensity : 1f;
        int clampedStrokePt = clampStrokeWidth(strokePt);
        int adjustedStrokePt = clampedStrokePt + STROKE_DRAW_OFFSET;
        return Math.max(1, Math.round(adjustedStrokePt * densityMultiple));
    }

    /**
     * 解析图片样式，图层为空或未设置宽高比时返回默认样式。
     */
    public static ImageStyle resolveImage(TemplateDetailBean.LayersDTO layer) {
        // Without an aspect-ratio field the whole default style is returned, even if filter or
        // contrast are set on the layer.
        if (layer == null || !layer.hasAspectRatio()) {
            return new ImageStyle(true, FILTER_BLACK_WHITE, DEFAULT_CONTRAST);
        }
        boolean aspect = Boolean.TRUE.equals(layer.getIsAspectRatio());
        // Any filter value other than FILTER_GRAY, such as 5, becomes FILTER_BLACK_WHITE.
        int filterType = layer.getFilterType() == FILTER_GRAY ? FILTER_GRAY : FILTER_BLACK_WHITE;
        // Out-of-range contrast is clamped, so 300 becomes 255 and -4 becomes 0.
        int contrast = layer.hasContrast() ? clampContrast(layer.getContrast()) : DEFAULT_CONTRAST;
        return new ImageStyle(aspect, filterType, contrast);
    }

    /**
     * 解析贴纸样式，缺少的字段使用默认值。
     */
    public static StickerStyle resolveSticker(TemplateDetailBean.LayersDTO layer) {
        if (layer == null) {
            return new StickerStyle(true, true, DEFAULT_STROKE_WIDTH);
        }
        // A missing field defaults to true, but a present field holding null yields false, because
        // Boolean.TRUE.equals(null) is false.
        boolean aspect = layer.hasAspectRatio() ? Boolean.TRUE.equals(layer.getIsAspectRatio()) : true;
        boolean fill = layer.hasFill() ? Boolean.TRUE.equals(layer.getIsFill()) : true;
        // A thickness of zero or less falls back to 1, and 15 is cut to 10.
        int strokeWidth = layer.getThickness() > 0
                ? clampStrokeWidth(layer.getThickness())
                : DEFAULT_STROKE_WIDTH;
        return new StickerStyle(aspect, fill, strokeWidth);
    }

    public static int clampStrokeWidth(int strokeWidth) {
        return Math.max(MIN_STROKE_WIDTH, Math.min(MAX_STROKE_WIDTH, strokeWidth));
    }

    private static int clampContrast(Integer contrast) {
        if (contrast == null) {
            return DEFAULT_CONTRAST;
        }
        return Math.max(0, Math.min(255, contrast));
    }

    public static final class ImageStyle {
        public final boolean isAspectRatio;
        public final int filterType;
        public final int contrast;

        public ImageStyle(boolean isAspectRatio, int filterType, int contrast) {
            this.isAspectRatio = isAspectRatio;
            this.filterType = filterType;
            this.contrast = contrast;
        }
    }

    public static final class StickerStyle {
        public final boolean isAspectRatio;
        public final boolean isFill;
        public final int strokeWidth;

        public StickerStyle(boolean isAspectRatio, boolean isFill) {
            this(isAspectRatio, isFill, DEFAULT_STROKE_WIDTH);
        }

        public StickerStyle(boolean isAspectRatio, boolean isFill, int strokeWidth) {
            this.isAspectRatio = isAspectRatio;
            this.isFill = isFill;
            // Clamps again, so a StickerStyle built directly also keeps its width within 1..10.
            this.strokeWidth = MediaStyleDefaults.clampStrokeWidth(strokeWidth);
        }
    }
}
