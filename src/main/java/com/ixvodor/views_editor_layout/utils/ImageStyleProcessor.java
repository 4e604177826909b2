/*
 * Produces styled bitmaps for canvas image elements. processFile turns a disk source into a
 * bitmap, rasterizing SVG through GlideBitmapHelper or decoding rasters with power-of-two
 * sampling. Both routes then call process, which draws the bitmap onto a white canvas, fitted or
 * stretched, and passes the canvas to ImageFilterProcessor. limitedSize caps each output by edge
 * length and pixel count, and cacheKey fingerprints the same inputs so a processed bitmap can be
 * reused.
 */
package com.ixvodor.views_editor_layout.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.base.model.utils.GlideBitmapHelper;

/**
 * 画布图片元素 style 处理：灰阶/黑白 + 对比度 + 保宽高 + 保留透明。
 * 复用 per-pixel 灰阶/BW/contrast（{@link ImageFilterProcessor#apply(Bitmap,int,int,boolean)}），
 * 尺寸模式：
 *   - keepAspect：按 targetW×targetH 包含等比缩放，居中留白，铺白底；
 *   - 否则：拉伸到 targetW×targetH 铺满。
 */
public final class ImageStyleProcessor {

    /** 输出像素上限（~16M px / 8192 边长）。 */
    private static final long MAX_PIXELS = 16_000_000L;
    /**
     * MAX_SIDE bounds each output edge, and MAX_PIXELS bounds width times height.
     */
    private static final int MAX_SIDE = 8192;

    private ImageStyleProcessor() {
    }

    /** 缓存键：同文件 + style 指纹 + 目标尺寸 不变即可复用已处理位图。 */
    public static String cacheKey(String path, int filterType, int contrast, boolean keepAspect,
                                  int targetW, int targetH, boolean keepTransparent, boolean isUserInvert) {
        // filterType is collapsed to 0 for gray and 1 otherwise, and contrast is clamped, the same
        // way ImageFilterProcessor reads them. Styles that give the same output therefore share a
        // key.
        StringBuilder sb = new StringBuilder();
        sb.append(path).append('|').append(filterType == ImageFilterProcessor.FILTER_GRAY ? 0 : 1)
                .append('|').append(clamp(contrast, 0, 255))
                .append('|').append(keepAspect)
                .append('|').append(targetW).append('x').append(targetH)
                .append('|').append(keepTransparent)
               .append('|').append(isUserInvert);
        return sb.toString();
    }

    /** 源图像素尺寸（inJustDecodeBounds）；SVG 用 resolveSvgSourceSize。parse 失败返回 {0,0}。 */
    public static int[] sourceSize(String path) {
        // A null or empty path reports {0, 0}, which processFile treats as a failure.
        if (path == null || path.isEmpty()) return new int[]{0, 0};
        if (GlideBitmapHelper.isSvgPath(path)) {
            return GlideBitmapHelper.resolveSvgSourceSize(path);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        // BitmapFactory leaves negative bounds when it cannot read the file, so these are clamped
        // to 0.
        return new int[]{Math.max(0, opts.outWidth), Math.max(0, opts.outHeight)};
    }

    /**
     * 从磁盘源按 style 产出 bitmap。
     * SVG 按目标尺寸栅格化，raster 用 inSampleSize 解码避 OOM，
     * 再走统一 {@link #process}。target 边不大于 0 返回 null。
     */
    public static Bitmap processFile(String path, int filterType, int contrast, boolean keepAspect,
                                     int targetW, int targetH, boolean keepTransparent) {
        if (path == null || path.isEmpty() || targetW <= 0 || targetH <= 0) return null;
        if (GlideBitmapHelper.isSvgPath(path)) {
            // The SVG is rasterized straight at the target size; process draws it into a new
            // bitmap, so the finally block can recycle it.
            Bitmap svg = GlideBitmapHelper.renderStickerSvgSync(path, targetW, targetH, true);
            if (svg == null) return null;
            try {
                return process(svg, filterType, contrast, keepAspect, targetW, targetH, keepTransparent);
            } finally {
                if (!svg.isRecycled()) svg.recycle();
            }
        }
        int[] size = sourceSize(path);
        int srcW = size[0], srcH = size[1];
        if (srcW == 0 || srcH == 0) return null;
        // Sampling aims at the capped output size, so an oversized target does not force a
        // full-resolution decode.
        int[] out = limitedSize(targetW, targetH);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        // Doubles the sample size while the next halving still covers the output on both axes.
        // Example: a 4000x3000 source and a 900x600 output pass at 2 (2000x1500) and at 4
        // (1000x750) but fail at 8 (500x375), so the decode uses sample 4.
        while (srcW / (opts.inSampleSize * 2) >= out[0] && srcH / (opts.inSampleSize * 2) >= out[1]) {
            opts.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, opts);
        if (source == null) return null;
        try {
            return process(source, filterType, contrast, keepAspect, out[0], out[1], keepTransparent);
        } finally {
            source.recycle();
        }
    }

    /**
     * 核心：按 style + 目标边把源位图产出处理后位图（含上限 clamp）。
     * 1) 出图 clamp 到上限，保持宽高比；2) 白底，源按 包含等比(keepAspect) 或 铺满拉伸 绘制到 dst；
     * 3) 对整张复用 {@link ImageFilterProcessor#apply(Bitmap,int,int,boolean)}（透明按 keepTransparent 处理）。
     */
    public static Bitmap process(Bitmap displayPx, int filterType, int contrast, boolean keepAspect,
                                 int targetW, int targetH, boolean keepTransparent) {
        if (displayPx == null || displayPx.isRecycled() || targetW <= 0 || targetH <= 0) return null;
        int[] out = limitedSize(targetW, targetH);
        int outW = out[0], outH = out[1];

        Bitmap styled = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(styled);
        // The white fill shows in the margins left by keepAspect mode.
        canvas.drawColor(Color.WHITE);

        Rect dst;
        if (keepAspect) {
            // Contain fit: a 400x200 source in 300x300 gets scale 0.75 and becomes 300x150,
            // centered with a top offset of 75.
            double scale = Math.min(outW / (double) displayPx.getWidth(),
                    outH / (double) displayPx.getHeight());
            // Max with 1 keeps a very thin source at least one pixel wide or tall.
            int fitW = Math.max(1, (int) Math.round(displayPx.getWidth() * scale));
            int fitH = Math.max(1, (int) Math.round(displayPx.getHeight() * scale));
            int left = (outW - fitW) / 2;
            int top = (outH - fitH) / 2;
            dst = new Rect(left, top, left + fitW, top + fitH);
        } else {
            dst = new Rect(0, 0, outW, outH);
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // SRC replaces the white under dst with the source pixels, including their alpha.
        // Transparent areas therefore reach ImageFilterProcessor, which handles them according to
        // keepTransparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawBitmap(displayPx, null, dst, paint);
        paint.setXfermode(null);

        Bitmap result = ImageFilterProcessor.apply(styled, filterType, contrast, keepTransparent);
        // apply returns a separate bitmap, so the intermediate canvas bitmap can be recycled here.
        styled.recycle();
        return result;
    }

    /** clamp 宽高到 {@link #MAX_PIXELS} / {@link #MAX_SIDE}，保持宽高比。 */
    private static int[] limitedSize(int w, int h) {
        // Takes the smallest of 1, the two edge limits and the pixel-count limit, so it only ever
        // shrinks. Example: 10000x5000 has an edge factor of 0.8192 and a pixel factor of
        // sqrt(16e6 / 5e7) ≈ 0.5657, giving 5657x2828. The long product keeps w * h from
        // overflowing int.
        double scale = Math.min(1.0, Math.min(MAX_SIDE / (double) w,
                Math.min(MAX_SIDE / (double) h, Math.sqrt(MAX_PIXELS / (double) ((long) w * h)))));
        return new int[]{
                Math.max(1, (int) Math.round(w * scale)),
                Math.max(1, (int) Math.round(h * scale))
        };
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
