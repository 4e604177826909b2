/*
 * Draws a label bitmap scaled to fit and centred in the view. Over it goes a dashed inner frame
 * that shows the label's padding. Beside it go dimension markers: a vertical height marker on the
 * left with rotated text and, optionally, a horizontal width marker above. Callers set the bitmap,
 * texts, padding and label size, and onDraw then works in a fixed order. The bitmap comes first
 * because drawBitmapToCanvas records bitmapBounds, and the frame and every marker line are placed
 * against those bounds. The text sizes follow, then the lines. Offsets outside the bitmap are
 * fixed fractions of the view's width or height, and nothing is drawn until a bitmap is set.
 */
package com.base.model.tools.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义尺寸绘制
 * - 绘制尺寸
 * - 绘制位图
 */
public class CustomDimensionView extends View {

    /**
     * 虚线区域Path
     */
    private final Path dashedBorderPath;
    /**
     * 位图变换矩阵
     */
    private Matrix bitmapMatrix;
    /**
     * 位图矩阵区域
     */
    private final RectF bitmapBounds;
    /**
     * 宽文字矩阵区域
     */
    private final RectF widthTextBounds;
    /**
     * 高文字矩阵区域
     */
    private final RectF heightTextBounds;
    /**
     * 内边距
     */
    private float paddingTop,//上边距
            paddingBottom,//下边距
            paddingLeft,//左边距
            paddingRight;//右边距
    /**
     * While this is null, onDraw draws nothing. It is assigned only through setBitmap, which also
     * requests a redraw.
     */
    private Bitmap bitmap;
    /**
     * 画笔
     */
    private Paint linePaint,
            textPaint,
            dashLinePaint;
    /**
     * 画笔宽度
     */
    private final float LINE_STROKE = 1;
    /**
     * 文字最大SP值
     */
    private final static float MAX_TEXT_SIZE_SP = 12;
    /**
     * 高文字
     */
    private String heightText = "20mm";
    /**
     * 宽文字
     */
    private String widthText = "50mm";
    /**
     * 是否绘制宽度
     */
    private boolean hasDrawWidth;
    /**
     * drawDashedBorder divides each padding by these label dimensions to turn the padding into a
     * share of the drawn bitmap. At the default of 0 the frame lies on the bitmap edge.
     */
    private float labelWidth;
    private float labelHeight;

    /**
     * Each constructor sets the same defaults before init builds the paints: the width marker on,
     * and 8dp of padding per side converted to pixels.
     */
    public CustomDimensionView(Context context) {
        super(context);
        hasDrawWidth = true;
        dashedBorderPath = new Path();
        bitmapBounds = new RectF();
        widthTextBounds = new RectF();
        heightTextBounds = new RectF();
        paddingTop = dpToPx(8);
        paddingBottom = dpToPx(8);
        paddingLeft = dpToPx(8);
        paddingRight = dpToPx(8);
        init();
    }

    public CustomDimensionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hasDrawWidth = true;
        dashedBorderPath = new Path();
        bitmapBounds = new RectF();
        widthTextBounds = new RectF();
        heightTextBounds = new RectF();
        paddingTop = dpToPx(8);
        paddingBottom = dpToPx(8);
        paddingLeft = dpToPx(8);
        paddingRight = dpToPx(8);
        init();
    }

    public CustomDimensionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hasDrawWidth = true;
        dashedBorderPath = new Path();
        bitmapBounds = new RectF();
        widthTextBounds = new RectF();
        heightTextBounds = new RectF();
        paddingTop = dpToPx(8);
        paddingBottom = dpToPx(8);
        paddingLeft = dpToPx(8);
        paddingRight = dpToPx(8);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        /**
         * 实线描边画笔
         */
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#BCBCBC"));
        /**
         * Text填充画笔
         */
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        // With centre alignment, the x passed to drawText marks the middle of the string, and both
        // text helpers rely on this.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#848484"));
        /**
         * 设置Text的SP值
         */
        textPaint.setTextSize(MAX_TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity);

        /**
         * 虚线描边画笔
         */
        dashLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashLinePaint.setStyle(Paint.Style.STROKE);
        dashLinePaint.setColor(Color.parseColor("#F04A22"));
        // Dashes are 10 units long with 5-unit gaps, starting at phase 0.
        dashLinePaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

        // Created once here; setScale resets it on every draw.
        bitmapMatrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取视图宽高
        int width = getWidth();
        int height = getHeight();
        // Returns before layout gives the view a size, or while no bitmap is set. In that case
        // bitmapBounds keeps whatever it held before.
        if (width <= 0 || height <= 0 || bitmap == null) return;
        // 位图区域左侧留给高度标注的宽度
        float bitmapAreaLeft = width * 0.103942655F;
        // The bitmap area runs from bitmapAreaLeft to the right edge. Vertically it starts at a
        // fixed fraction of the height when the width marker is on, or at the top otherwise.
        // Because the bitmap keeps its aspect ratio, bitmapBounds can end up smaller than this
        // area.
        drawBitmapToCanvas(canvas, bitmap, bitmapAreaLeft, hasDrawWidth ? height * 0.2086331F : 0, width, height);
        // Must come after drawBitmapToCanvas, since it reads the bitmapBounds that call has just
        // stored.
        drawDashedBorder(canvas);
        // The rotated height rect ends up one text line wide and the text's advance long; the
        // width rect is the text's advance wide and one text line high.
        calcTextRect(heightText, heightTextBounds, -90);
        calcTextRect(widthText, widthTextBounds, 0);
        // 设置画笔宽度（基于屏幕密度调整）
        linePaint.setStrokeWidth(dpToPx(LINE_STROKE));
        // 1. 高度
        canvas.drawLine(bitmapBounds.left - 0.07168459F * width, bitmapBounds.top, bitmapBounds.left - 0.035842296F * width, bitmapBounds.top, linePaint);
        // Upper part of the height marker's vertical line. It sits midway along the ticks and
        // stops 7dp above the rotated text, leaving a gap for it.
        canvas.drawLine(bitmapBounds.left - 0.05376344F * width, bitmapBounds.top, bitmapBounds.left - 0.05376344F * width, bitmapBounds.top + (bitmapBounds.height() / 2 - heightTextBounds.height() / 2 - dpToPx(7)), linePaint);
        // The text box starts bitmapAreaLeft to the left of the bitmap and ends just before it;
        // its height is the text's advance, centred on the bitmap's middle. drawRotatedTextInRect
        // uses only the box's centre.
        drawRotatedTextInRect(canvas, heightText, bitmapBounds.left - bitmapAreaLeft, bitmapBounds.top + (bitmapBounds.height() / 2 - heightTextBounds.height() / 2), bitmapBounds.left - 0.017921148F * width, bitmapBounds.top + (bitmapBounds.height() / 2 + heightTextBounds.height() / 2));
        // Lower part of the vertical line, running from 7dp below the text down to the bottom
        // tick.
        canvas.drawLine(bitmapBounds.left - 0.05376344F * width, bitmapBounds.top + (bitmapBounds.height() / 2 + heightTextBounds.height() / 2 + dpToPx(7)), bitmapBounds.left - 0.05376344F * width, bitmapBounds.bottom - dpToPx(LINE_STROKE / 2), linePaint);
        // The bottom tick is raised by half the 1dp stroke, so the line stays over the bitmap
        // rather than below it.
        canvas.drawLine(bitmapBounds.left - 0.07168459F * width, bitmapBounds.bottom - dpToPx(LINE_STROKE / 2), bitmapBounds.left - 0.035842296F * width, bitmapBounds.bottom - dpToPx(LINE_STROKE / 2), linePaint);
        // 2. 宽度
        if (hasDrawWidth) {
            // The width text's box is at least 35dp by 24dp, so a short string still opens a gap
            // of at least that size in the line.
            float textW = Math.max(dpToPx(35), widthTextBounds.width());
            float textH = Math.max(dpToPx(24), heightTextBounds.height());
            // Left tick, drawn straight above the bitmap's left edge. The horizontal line sits at
            // its vertical midpoint.
            canvas.drawLine(bitmapBounds.left, bitmapBounds.top - 0.15827338F * height, bitmapBounds.left, bitmapBounds.top - 0.086330935F * height, linePaint);
            // The left half of the width line ends 7dp before the centred text box.
            canvas.drawLine(bitmapBounds.left, bitmapBounds.top - 0.12230216F * height, bitmapBounds.left + bitmapBounds.width() / 2 - textW / 2 - dpToPx(7), bitmapBounds.top - 0.12230216F * height, linePaint);
            drawCenteredTextInRect(canvas, widthText, bitmapBounds.left + bitmapBounds.width() / 2 - textW / 2, bitmapBounds.top - 0.12230216F * height - textH / 2, bitmapBounds.left + bitmapBounds.width() / 2 + textW / 2, bitmapBounds.top - 0.12230216F * height + textH / 2);
            // The right half starts 7dp after the text box and ends half a stroke inside the
            // bitmap's right edge, which is where the right tick is also drawn.
            canvas.drawLine(bitmapBounds.left + bitmapBounds.width() / 2 + textW / 2 + dpToPx(7), bitmapBounds.top - 0.12230216F * height, bitmapBounds.right - dpToPx(LINE_STROKE / 2), bitmapBounds.top - 0.12230216F * height, linePaint);
            canvas.drawLine(bitmapBounds.right - dpToPx(LINE_STROKE / 2), bitmapBounds.top - 0.15827338F * height, bitmapBounds.right - dpToPx(LINE_STROKE / 2), bitmapBounds.top - 0.086330935F * height, linePaint);

        }
    }

    /**
     * Fits the bitmap into the area while keeping its aspect ratio, then centres it. For example,
     * a 400x200 bitmap in a 500x300 area gives scale min(1.25, 1.5) = 1.25. The drawn image is
     * then 500x250, with offsetX = areaLeft and offsetY = areaTop + 25.
     */
    private void drawBitmapToCanvas(Canvas canvas, Bitmap bitmap, float areaLeft, float areaTop, float areaRight, float areaBottom) {
        if (bitmap == null || canvas == null) {
            return; // 边界保护
        }
        // ==================== 1. 核心尺寸计算 ====================
        // 获取原始Bitmap尺寸
        float bitmapW = bitmap.getWidth();
        float bitmapH = bitmap.getHeight();
        // 2. 计算指定区域尺寸
        float areaW = areaRight - areaLeft;
        float areaH = areaBottom - areaTop;
        // 3. 计算等比例缩放系数（取最小缩放比确保完整显示）
        float scale = Math.min(areaW / bitmapW, areaH / bitmapH);

        // ==================== 2. 矩阵变换配置 ====================
        // 1. 计算缩放后的位图尺寸
        float scaledW = bitmapW * scale;
        float scaledH = bitmapH * scale;
        // 2. 设置缩放比例
        bitmapMatrix.setScale(scale, scale);
        // 3. 计算居中偏移量（核心！）
        float offsetX = areaLeft + (areaW - scaledW) / 2;  // 水平居中
        float offsetY = areaTop + (areaH - scaledH) / 2;   // 垂直居中
        // 4. 应用平移到缩放后的位置
        bitmapMatrix.postTranslate(offsetX, offsetY);
        // ==================== 3. 绘制操作 ====================
        canvas.drawBitmap(bitmap, bitmapMatrix, null);
        // 计算并保存绘制后的边界
        bitmapBounds.set(offsetX, offsetY, offsetX + scaledW, offsetY + scaledH);
    }

    /**
     * Path + dashPathEffect 绘制嵌套虚线矩形
     *
     * @param canvas Canvas 画布对象
     */
    private void drawDashedBorder(Canvas canvas) {
        // There is nothing to frame when the fitted bitmap has no area.
        if (bitmapBounds.isEmpty()) return;
        // 按标签尺寸换算内边距后的新边界
        float innerLeft = (paddingLeft != 0 && labelWidth > 0) ? (bitmapBounds.left + (paddingLeft / labelWidth) * bitmapBounds.width()) + 4f : bitmapBounds.left;
        float innerTop = (paddingTop != 0 && labelHeight > 0) ? (bitmapBounds.top + (paddingTop / labelHeight) * bitmapBounds.height()) + 4f : bitmapBounds.top;
        float innerRight = (paddingRight != 0 && labelWidth > 0) ? (bitmapBounds.right - (paddingRight / labelWidth) * bitmapBounds.width()) - 4f : bitmapBounds.right;
        float innerBottom = (paddingBottom != 0 && labelHeight > 0) ? (bitmapBounds.bottom - (paddingBottom / labelHeight) * bitmapBounds.height()) - 4f : bitmapBounds.bottom;

        // 若内边矩形无效，跳过绘制
        if (innerLeft >= innerRight || innerTop >= innerBottom) {
            return;
        }
        // 绘制虚线框
        dashedBorderPath.reset();

        dashedBorderPath.moveTo(innerLeft, innerTop);
        dashedBorderPath.lineTo(innerRight, innerTop);
        dashedBorderPath.lineTo(innerRight, innerBottom);
        dashedBorderPath.lineTo(innerLeft, innerBottom);
        dashedBorderPath.close();
        canvas.drawPath(dashedBorderPath, dashLinePaint);
    }


    /**
     * Turns the canvas 90 degrees anticlockwise about the box centre, so the text reads bottom to
     * top; only the box's centre matters.
     */
    private void drawRotatedTextInRect(Canvas canvas, String text, float left, float top, float right, float bottom) {
        float centerX = (left + right) / 2;  // 区域中心X
        float centerY = (top + bottom) / 2;  // 区域中心Y
        // 保存画布状态
        canvas.save();
        // 在中心点进行逆时针旋转（-90度）
        canvas.rotate(-90, centerX, centerY);
        // ascent is negative, so subtracting (ascent + descent) / 2 moves the baseline down to
        // centre the glyphs. For example, ascent -30 and descent 8 place the baseline 11px below
        // the centre.
        canvas.drawText(text, centerX, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.restore(); // 恢复图层旋转状态
    }

    /**
     * 计算文字矩形区域
     *
     * @param text     文字
     * @param bondRect 保存结果的矩形
     * @param angle    旋转角度
     */
    private void calcTextRect(String text, RectF bondRect, float angle) {
        float textWidth = textPaint.measureText(text);
        // The line height spans from ascent to descent, while measureText gives the advance width.
        float textHeight = Math.abs(textPaint.ascent()) + Math.abs(textPaint.descent());
        // Java's % keeps the sign, so -90 % 180 is -90 and the height text gets the swapped size.
        // An angle of 0 keeps the size as text width by line height.
        bondRect.left = 0;
        bondRect.top = 0;
        // For odd multiples of 90 the rect is swapped (text height becomes its width). Only the size
        // is meaningful, since left and top are always 0.
        bondRect.right = angle % 180 != 0 ? textHeight : textWidth;
        bondRect.bottom = angle % 180 != 0 ? textWidth : textHeight;
    }

    /**
     * Uses the same baseline centring as drawRotatedTextInRect, but with no rotation.
     */
    private void drawCenteredTextInRect(Canvas canvas, String text, float left, float top, float right, float bottom) {
        float centerX = (left + right) / 2;  // 区域中心X
        float centerY = (top + bottom) / 2;  // 区域中心Y
        canvas.drawText(text, centerX, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    /**
     * 将 DP 转换为 PX
     *
     * @param dp 输入的 DP 值
     * @return 转换后的 PX 值
     */
    private float dpToPx(float dp) {
        // density is pixels per dp, so 8dp on a screen with density 2 gives 16px.
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * This setter, and the other text, padding and label setters, do not request a redraw
     * themselves. Their values are read on the next onDraw, such as the one setBitmap triggers.
     */
    public void setHeightText(String heightText) {
        this.heightText = heightText;
    }

    public void setWidthText(String widthText) {
        this.widthText = widthText;
    }

    /**
     * Turning the width marker off also lets the bitmap area start at the top of the view.
     */
    public void setDrawWidth(boolean hasDrawWidth) {
        this.hasDrawWidth = hasDrawWidth;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate(); // 通知系统重绘视图
    }

    /**
     * drawDashedBorder reads padding as a share of labelWidth or labelHeight, not as pixels. A
     * value of zero turns off the inset for that side.
     */
    public void setPaddingTop(float paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;
    }

    public float getLabelWidth() {
        return labelWidth;
    }

    /**
     * A value of zero or less turns off the left and right insets of the dashed frame.
     */
    public void setLabelWidth(float labelWidth) {
        this.labelWidth = labelWidth;
    }

    public float getLabelHeight() {
        return labelHeight;
    }

    /**
     * A value of zero or less turns off the top and bottom insets of the dashed frame.
     */
    public void setLabelHeight(float labelHeight) {
        this.labelHeight = labelHeight;
    }
}
