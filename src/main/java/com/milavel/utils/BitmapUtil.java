/*
 * Static helpers that turn Android bitmaps into new bitmaps: rotating, scaling, stacking images
 * vertically, fitting or centring an image on a white canvas of a given size, making solid white
 * or black canvases, and drawing a line of text. The methods share no state and none calls
 * another, so each can be changed on its own. Most return a freshly allocated bitmap and leave the
 * input alone. `scaleBitmap(Bitmap, float)` recycles its source, and the `createCenteredBitmap*`
 * variants recycle the scaled copy they make along the way. Callers must therefore not touch a
 * recycled input afterwards.
 */
package com.milavel.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapUtil {

    /**
     * Returns a filtered copy rotated by `angle` degrees about the origin. `createBitmap` sizes
     * the result to the rotated bounds, so a 100x50 source turned 90 degrees comes back 50x100.
     * The source is not recycled.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Scales both axes by the same factor without filtering. A null input yields null.
     */
    public static Bitmap scaleBitmap(Bitmap src, float scale) {
        if (src == null) {
            return null;
        }
        //按正比例缩放图片
        int width = src.getWidth();  //获取位图的宽
        int height = src.getHeight();  //获取位图的高
        Matrix matrix = new Matrix();
        matrix.preScale(scale, scale);
        Bitmap newbmp = Bitmap.createBitmap(src, 0, 0, width, height, matrix, false);
        // `createBitmap` can return the source object itself, for example when the scale is 1.
        // Recycling it in that case would also destroy the bitmap being returned, so the source is
        // recycled only when a new instance was made. Callers must not use `src` after this call.
        if (newbmp.equals(src)) {
            return newbmp;
        }
        src.recycle();
        return newbmp;
    }   

    /**
     * Derives one factor from the width and applies it to both axes, so the height follows the
     * aspect ratio. For example, 400x300 with `targetWidth` 200 gives 0.5 and a 200x150 result.
     * `src` must be non-null.
     */
    public static Bitmap scaleBitmapByWidth(Bitmap src, int targetWidth) {
        int width = src.getWidth();
        int height = src.getHeight();

        float scale = (float) targetWidth / (float) width;

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
    }

    /**
     * The canvas is as wide as the wider input and as tall as both heights together. Each image is
     * drawn at x=0 at its own width, so beside a narrower image the new ARGB_8888 canvas stays
     * transparent. For example, a 100x40 top and an 80x60 bottom give 100x100, with the bottom
     * starting at y=40.
     */
    public static Bitmap combineBitmapsVertically(Bitmap topBitmap, Bitmap bottomBitmap) {
        int width = Math.max(topBitmap.getWidth(), bottomBitmap.getWidth());
        int height = topBitmap.getHeight() + bottomBitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(topBitmap, null, new Rect(0, 0, topBitmap.getWidth(), topBitmap.getHeight()), null);
        canvas.drawBitmap(bottomBitmap, null, new Rect(0, topBitmap.getHeight(), bottomBitmap.getWidth(), height), null);

        return result;
    }

    /**
     * Works like the two-image version. The middle image starts at the top image's height and the
     * bottom image at the sum of the top and middle heights.
     */
    public static Bitmap combineBitmapsVertically(Bitmap topBitmap, Bitmap middleBitmap, Bitmap bottomBitmap) {
        int width = Math.max(topBitmap.getWidth(), Math.max(middleBitmap.getWidth(), bottomBitmap.getWidth()));
        int height = topBitmap.getHeight() + middleBitmap.getHeight() + bottomBitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(topBitmap, null, new Rect(0, 0, topBitmap.getWidth(), topBitmap.getHeight()), null);
        canvas.drawBitmap(middleBitmap, null, new Rect(0, topBitmap.getHeight(), middleBitmap.getWidth(), topBitmap.getHeight() + middleBitmap.getHeight()), null);
        canvas.drawBitmap(bottomBitmap, null, new Rect(0, topBitmap.getHeight() + middleBitmap.getHeight(), bottomBitmap.getWidth(), height), null);

        return result;
    }

    /**
     * Scale a bitmap to a specified width while maintaining aspect ratio.
     *
     * @param bitmap      Original bitmap
     * @param targetWidth Target width
     * @return the scaled bitmap, or null if the bitmap is null or recycled
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();
        double ratio = targetWidth / (double) originWidth;
        // The height is floored, so 333x500 scaled to width 200 gives a ratio of about 0.6006 and
        // a height of 300. A very wide, flat image can floor to 0, which `createScaledBitmap`
        // rejects.
        int targetHeight = (int) Math.floor(originHeight * ratio);

        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);

    }

    /**
     * Fits the image inside the box using the smaller of the two scale factors and centres it
     * horizontally. Its top edge is pinned to y=0 on a white bitmap that uses the original's
     * config. For example, 200x100 into 300x300 scales by min(1.5, 3) = 1.5 to 300x150, so xOffset
     * is 0 and the lower 150 rows stay white.
     */
    public static Bitmap createCenteredBitmap(int desiredWidth, int desiredHeight, Bitmap originalBitmap) {
        // 创建一个新的空白位图
        Bitmap centeredBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, originalBitmap.getConfig());
        centeredBitmap.eraseColor(Color.WHITE); // 填充背景为白色

        // 获取原始图片的宽度和高度
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // 计算缩放比例
        float widthScale = (float) desiredWidth / originalWidth;
        float heightScale = (float) desiredHeight / originalHeight;
        float scale = Math.min(widthScale, heightScale);

        // 计算缩放后的尺寸
        int scaledWidth = Math.round(originalWidth * scale);
        int scaledHeight = Math.round(originalHeight * scale);

        // 计算图片在新位图中的居中位置
        int xOffset = (desiredWidth - scaledWidth) / 2;

        // 创建缩放后的位图
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // With a scale of 1 this call can return `originalBitmap` itself, which is why the recycle
        // below is guarded by an identity check.
        Bitmap scaledBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, matrix, true);

        // 绘制缩放后的图片到新位图中
        Canvas canvas = new Canvas(centeredBitmap);
        // 上边距都为0
        canvas.drawBitmap(scaledBitmap, xOffset, 0, new Paint());
        // Only the temporary scaled copy is freed here. Recycling the caller's bitmap would break
        // it for the caller.
        if (scaledBitmap != originalBitmap) {
            scaledBitmap.recycle();
        }

        return centeredBitmap;
    }

    /**
     * Same fit as `createCenteredBitmap`, but also centred vertically. For example, a 300x150
     * scaled image in a 300x300 box gets yOffset (300 - 150) / 2 = 75.
     */
    public static Bitmap createCenteredBitmapNew(int desiredWidth, int desiredHeight, Bitmap originalBitmap) {
        // 创建一个新的空白位图
        Bitmap centeredBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, originalBitmap.getConfig());
        centeredBitmap.eraseColor(Color.WHITE); // 填充背景为白色

        // 获取原始图片的宽度和高度
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // 计算缩放比例
        float widthScale = (float) desiredWidth / originalWidth;
        float heightScale = (float) desiredHeight / originalHeight;
        float scale = Math.min(widthScale, heightScale);

        // 计算缩放后的尺寸
        int scaledWidth = Math.round(originalWidth * scale);
        int scaledHeight = Math.round(originalHeight * scale);

        // 计算图片在新位图中的居中位置
        int xOffset = (desiredWidth - scaledWidth) / 2;
        int yOffset = (desiredHeight - scaledHeight) / 2;

        // 创建缩放后的位图
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap scaledBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, matrix, true);

        // 绘制缩放后的图片到新位图中
        Canvas canvas = new Canvas(centeredBitmap);
        canvas.drawBitmap(scaledBitmap, xOffset, yOffset, new Paint());
        if (scaledBitmap != originalBitmap) {
            scaledBitmap.recycle();
        }

        return centeredBitmap;
    }

    /**
     * Same fit, with `alignment` choosing vertical placement: 0 top, 1 centre, 2 bottom, and any
     * other value centre.
     */
    public static Bitmap createCenteredBitmap(int desiredWidth, int desiredHeight, Bitmap originalBitmap, int alignment) {
        // 创建一个新的空白位图
        Bitmap centeredBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, originalBitmap.getConfig());
        centeredBitmap.eraseColor(Color.WHITE); // 填充背景为白色

        // 获取原始图片的宽度和高度
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // 计算缩放比例
        float widthScale = (float) desiredWidth / originalWidth;
        float heightScale = (float) desiredHeight / originalHeight;
        float scale = Math.min(widthScale, heightScale);

        // 计算缩放后的尺寸
        int scaledWidth = Math.round(originalWidth * scale);
        int scaledHeight = Math.round(originalHeight * scale);

        // 计算图片在新位图中的居中位置
        int xOffset = (desiredWidth - scaledWidth) / 2;

        // 计算垂直对齐位置
        int yOffset;
        // The test uses the unscaled height. For example, 200x100 into 300x300 with alignment 2:
        // 100 < 300, so yOffset = 300 - 150 = 150. A source at least as tall as the box is always
        // centred, whatever the alignment.
        if (originalHeight < desiredHeight) {
            switch (alignment) {
                case 0: // 靠上
                    yOffset = 0;
                    break;
                case 1: // 居中
                    yOffset = (desiredHeight - scaledHeight) / 2;
                    break;
                case 2: // 靠下
                    yOffset = desiredHeight - scaledHeight;
                    break;
                default:
                    yOffset = (desiredHeight - scaledHeight) / 2; // 默认居中
                    break;
            }
        } else {
            // 原始高度不小于目标高度，保持居中
            yOffset = (desiredHeight - scaledHeight) / 2;
        }

        // 创建缩放后的位图
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap scaledBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, matrix, true);

        // 绘制缩放后的图片到新位图中
        Canvas canvas = new Canvas(centeredBitmap);
        canvas.drawBitmap(scaledBitmap, xOffset, yOffset, new Paint());
        if (scaledBitmap != originalBitmap) {
            scaledBitmap.recycle();
        }

        return centeredBitmap;
    }

    /**
     * Opaque white ARGB_8888 canvas of the given size.
     */
    public static Bitmap generateWhiteBitmap(int desiredWidth, int desiredHeight) {

        Bitmap whiteBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(whiteBitmap);

        canvas.drawColor(Color.WHITE);
        return whiteBitmap;
    }

    /**
     * Opaque black ARGB_8888 canvas of the given size.
     */
    public static Bitmap generateBlackBitmap(int desiredWidth, int desiredHeight) {
        Bitmap whiteBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(whiteBitmap);

        canvas.drawColor(Color.BLACK);
        return whiteBitmap;
    }

    /**
     * Fits and centres like `createCenteredBitmapNew`, but with float sizes and offsets. The
     * original is drawn directly through a matrix, so no intermediate bitmap is created or
     * recycled. A null paint means no bitmap filtering. For example, 100x50 into 120x120 scales by
     * 1.2 to 120x60, placed at x 0, y 30.
     */
    public static Bitmap centerBitmapOnWhiteBackground(int desiredWidth, int desiredHeight, Bitmap originalBitmap) {
        // 如果传入的 originalBitmap 是 null，直接返回 null
        if (originalBitmap == null) {
            return null;
        }

        // 创建一个新的位图作为最终输出
        Bitmap outputBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);

        // 填充白色背景
        canvas.drawColor(Color.WHITE);

        // 获取原图的宽高
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // 计算缩放比例（等比缩放）
        float scale = Math.min((float) desiredWidth / originalWidth, (float) desiredHeight / originalHeight);

        // 计算缩放后的宽高
        float scaledWidth = originalWidth * scale;
        float scaledHeight = originalHeight * scale;

        // 计算居中坐标
        float xOffset = (desiredWidth - scaledWidth) / 2.0f;
        float yOffset = (desiredHeight - scaledHeight) / 2.0f;

        // 设置缩放矩阵
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The translate is applied after the scale, so the offsets are in output pixels and are
        // not themselves scaled.
        matrix.postTranslate(xOffset, yOffset);

        // 将原图绘制到新的位图上
        canvas.drawBitmap(originalBitmap, matrix, null);

        return outputBitmap;
    }

    /**
     * Same as `centerBitmapOnWhiteBackground`, except the scaled image touches the top edge and
     * any leftover height stays white below it.
     */
    public static Bitmap topAlignBitmapOnWhiteBackground(int desiredWidth, int desiredHeight, Bitmap originalBitmap) {
        // 如果传入的 originalBitmap 是 null，直接返回 null
        if (originalBitmap == null) {
            return null;
        }

        // 创建一个新的位图作为最终输出
        Bitmap outputBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);

        // 填充白色背景
        canvas.drawColor(Color.WHITE);

        // 获取原图的宽高
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // 计算缩放比例（等比缩放）
        float scale = Math.min((float) desiredWidth / originalWidth, (float) desiredHeight / originalHeight);

        // 计算缩放后的宽度
        float scaledWidth = originalWidth * scale;

        // 计算居中坐标
        float xOffset = (desiredWidth - scaledWidth) / 2.0f;
        // 上边距都为0
        float yOffset = 0;

        // 设置缩放矩阵
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(xOffset, yOffset);

        // 将原图绘制到新的位图上
        canvas.drawBitmap(originalBitmap, matrix, null);

        return outputBitmap;
    }

    /**
     * Only shrinks: an image that fits is drawn at its own size, centred on white. Non-positive
     * target sizes or a null source return null.
     */
    public static Bitmap createResizedBitmap(int desireWidth, int desireHeight, Bitmap src) {

        if (desireWidth <= 0 || desireHeight <= 0 || src == null) {
            return null;
        }

        int originalWidth = src.getWidth();
        int originalHeight = src.getHeight();

        // 原图不超出目标尺寸时按原尺寸绘制
        float scale = 1;
        int scaledWidth = originalWidth;
        int scaledHeight = originalHeight;

        // For example, 400x100 into 200x100 takes min(0.5, 1.0) = 0.5, giving 200x50. A 50x50
        // source skips this branch and keeps scale 1.
        if (originalWidth > desireWidth || originalHeight > desireHeight) {
            float widthScale = (float) desireWidth / (float) originalWidth;
            float heightScale = (float) desireHeight / (float) originalHeight;
            scale = Math.min(widthScale, heightScale);

            scaledWidth = Math.round(originalWidth * scale);
            scaledHeight = Math.round(originalHeight * scale);
        }

        Bitmap outputBitmap = Bitmap.createBitmap(desireWidth, desireHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);

        canvas.drawColor(Color.WHITE);


        // The offsets come from the rounded sizes and integer division, so the 50x50 source in a
        // 200x100 box lands at (75, 25).
        int xOffset = (desireWidth - scaledWidth) / 2;
        int yOffset = (desireHeight - scaledHeight) / 2;

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(xOffset, yOffset);

        canvas.drawBitmap(src, matrix, null);

        return outputBitmap;
    }

    /**
     * Draws the original unscaled at the centre of a white canvas. When the original is larger
     * than the canvas, the offsets go negative and it is cropped equally on opposite sides.
     */
    public static Bitmap createCenteredBitmapPri(int desiredWidth, int desiredHeight, Bitmap originalBitmap) {
        Bitmap centeredBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, originalBitmap.getConfig());
        Canvas canvas = new Canvas(centeredBitmap);
        canvas.drawColor(Color.WHITE); // Fill background with white

        // Calculate position to center the original bitmap on the new canvas
        int xOffset = (desiredWidth - originalBitmap.getWidth()) / 2;
        int yOffset = (desiredHeight - originalBitmap.getHeight()) / 2;

        // Draw the original bitmap onto the new canvas, centered
        canvas.drawBitmap(originalBitmap, xOffset, yOffset, new Paint());

        return centeredBitmap;
    }

    /**
     * The output keeps the source's height and only the width changes. A source wider than
     * `desireWidth` gets a negative offset and loses both side edges; for example, 100 wide into
     * 60 gives xOffset -20. Non-positive width or a null source return null.
     */
    public static Bitmap createCenteredBitmap(int desireWidth, Bitmap src) {
        if (desireWidth <= 0 || src == null) {
            return null;
        }

        int originalWidth = src.getWidth();
        int originalHeight = src.getHeight();

        // 创建和原图一样高，宽度为desireWidth的位图
        Bitmap outputBitmap = Bitmap.createBitmap(desireWidth, originalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);

        canvas.drawColor(Color.WHITE);

        // 计算要在水平居中时的左偏移
        int xOffset = (desireWidth - originalWidth) / 2;

        // 绘制图片，高度一样，所以垂直偏移为0
        canvas.drawBitmap(src, xOffset, 0, null);

        return outputBitmap;
    }


    /**
     * 缩放源图像并执行特定处理（如剪裁或填充），以适应给定尺寸。
     *
     * @param src           源图像
     * @param desiredWidth  目标宽度
     * @param desiredHeight 目标高度
     * @param mode          处理模式，用于指定缩放和裁剪或填充的策略
     * @return 处理后的图像
     * @throws IllegalArgumentException 如果模式不被支持
     */
    public static Bitmap scaleAndCropBitmap(Bitmap src, int desiredWidth, int desiredHeight, int mode) {
        if (src == null) return null;

        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        // 根据模式计算缩放和裁剪区域
        int scaledWidth;
        int scaledHeight;
        // Mode 1 always fits the image to the box, enlarging small ones. Mode 2 only shrinks
        // oversized images and keeps smaller ones at their own size. Any other mode throws.
        switch (mode) {
            case 1:
                // 等比缩放到目标尺寸内
                float scale = Math.min((float) desiredWidth / srcWidth, (float) desiredHeight / srcHeight);
                // The int cast truncates. For example, 333x500 into 200x200 scales by 0.4 to 133.2
                // x 200, which becomes 133x200.
                scaledWidth = (int) (srcWidth * scale);
                scaledHeight = (int) (srcHeight * scale);
                break;
            case 2:
                // 如果图片大于目标尺寸，那么缩放到目标尺寸
                if (srcWidth > desiredWidth || srcHeight > desiredHeight) {
                    float scale1 = Math.min((float) desiredWidth / srcWidth, (float) desiredHeight / srcHeight);
                    scaledWidth = (int) (srcWidth * scale1);
                    scaledHeight = (int) (srcHeight * scale1);

                } else {
                    scaledWidth = srcWidth;
                    scaledHeight = srcHeight;
                }
                break;
            default:
                throw new IllegalArgumentException("Unsupported mode: " + mode);
        }

        // 创建一个新的空白位图
        Bitmap outputBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);

        // 填充白色背景
        canvas.drawColor(Color.WHITE);

        // 计算居中坐标
        int xOffset = (desiredWidth - scaledWidth) / 2;
        int yOffset = (desiredHeight - scaledHeight) / 2;

        // 绘制缩放后的图像
        Rect destRect = new Rect(xOffset, yOffset, xOffset + scaledWidth, yOffset + scaledHeight);
        canvas.drawBitmap(src, null, destRect, new Paint(Paint.FILTER_BITMAP_FLAG));

        return outputBitmap;
    }

    /**
     * 根据给定的宽度、高度和文本生成位图。
     *
     * @param width    位图的宽度
     * @param height   位图的高度
     * @param text     要绘制的文本
     * @param vertical 文本是否应该垂直书写
     * @return 生成的位图
     */
    public static Bitmap generateTextBitmap(int width, int height, String text, boolean vertical) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        // The text size is fixed at 32 regardless of the bitmap size, so text longer than the
        // available span is clipped at the bitmap edges.
        textPaint.setTextSize(32);

        // 测量文本的宽度和高度
        float textWidth = textPaint.measureText(text);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;

        // 计算文本的位置以水平和垂直居中
        float x = (width / 2f) - (textWidth / 2f);
        // `y` is the baseline. Because ascent is negative, subtracting half of (ascent + descent)
        // moves the glyph box's middle onto the centre. For example, ascent -30 and descent 8 give
        // y = height/2 + 11.
        float y = (height / 2f) - (fontMetrics.ascent + fontMetrics.descent) / 2f;

        // 如果需要垂直写入，则旋转画布
        if (vertical) {
            x = (width / 2f) - (textWidth / 2f);
            y = (height / 2f) + (textHeight / 2f);
            canvas.rotate(-90, width / 2f, height / 2f);
        }

        canvas.drawText(text, x, y, textPaint);

        return bitmap;
    }
}
