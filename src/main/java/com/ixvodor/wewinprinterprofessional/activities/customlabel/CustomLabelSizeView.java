/*
 * Draws a scaled preview of a label's size: a filled rectangle with the width written above it and
 * the height written sideways to its left, each with dimension lines and end ticks. Every position
 * is a proportion of a 375 by 160 reference layout applied to the measured view size, so the
 * drawing scales with the view. onMeasure stores the size and onDraw derives the layout fields
 * from it. drawArea then sets the area fields that the width and height steps read, so that order
 * must hold. Callers change the label size or unit mode through the refresh and setter methods,
 * which clamp or store the value and then invalidate.
 */
package com.ixvodor.wewinprinterprofessional.activities.customlabel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.base.model.utils.UnitUtils;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;

/**
 * 标签尺寸预览视图。
 */
public class CustomLabelSizeView extends View {
    /**
     * Multiplier on the text gaps, so the labels and dimension lines sit a little further from the
     * rectangle than the base offsets.
     */
    private static final float LABEL_AREA_DISTANCE_SCALE = 1.2f;
    private final float srcHeight = 160f;
    private final float srcWidth = 375f;
    private final Paint paint = new Paint();
    /**
     * Measured view size in pixels, stored in onMeasure; all drawing geometry is derived from it.
     */
    private float width, height;
    private RectF area;
    private float areaMaxWidth, areaMaxHeight;
    private float areaWidth, areaHeight;
    private float areaCenterX, areaCenterY;
    private float areaX, areaY;
    private float textWidthAreaMaxHeight, textWidthAreaOffsetX, textWidthAreaOffsetY;
    private float fontSize;
    private Rect bounds;
    /**
     * Label size in millimetres; the refresh methods keep it within 5..500, and 50 by 20 is shown
     * until a refresh arrives.
     */
    private int labelWidth = 50;
    private int labelHeight = 20;
    /**
     * When true, the dimension text is formatted by UnitUtils instead of a plain "mm" suffix.
     */
    private boolean useUserUnitText = false;

    public CustomLabelSizeView(Context context) {
        this(context, null);
    }

    public CustomLabelSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomLabelSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundColor(Color.parseColor("#F7F7F8"));
        init(context);
    }

    private void init(Context context) {
        area = new RectF();
        paint.setColor(Color.parseColor("#848484"));
        paint.setTextSize(12);
        paint.setAntiAlias(true);
        fontSize = ConversionUtils.sp2px(context, 12);
        bounds = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Largest box the rectangle may fill, and its centre: at 375 by 160 px this gives 314 by
        // 113, centred at (202, 90.5), so the box starts 45 and 34 reference units from the left
        // and top edges.
        areaMaxHeight = 113f / 160f * height;
        areaMaxWidth = 314f / 375f * width;
        areaCenterX = width / 375f * 45f + areaMaxWidth / 2;
        areaCenterY = height / 160f * 34f + areaMaxHeight / 2;
        // Gaps and band height for the width text, scaled the same way as the box.
        textWidthAreaOffsetY = 5f / 160f * height;
        textWidthAreaOffsetX = 7f / 375f * width;
        textWidthAreaMaxHeight = 17f / 160f * height;
        drawLabelSize(canvas);
    }

    private void drawLabelSize(Canvas canvas) {
        drawArea(canvas);
        drawLabelWidth(canvas);
        drawLabelHeight(canvas);
    }

    private void drawArea(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(fontSize);
        // The width text is measured first, so the rectangle is never narrower than the text plus
        // padding on both sides.
        String widthText = formatDimensionText(labelWidth);
        paint.getTextBounds(widthText, 0, widthText.length(), bounds);
        float areaMinWidth = Math.max(
                width * (70f / 375f),
                bounds.width() + textWidthAreaOffsetX * 2 + 20f / 375f * width
        );
        float areaMinHeight = height * (70f / 160f);
        PreviewSize previewSize = calculatePreviewSize(
                areaMaxWidth,
                areaMaxHeight,
                labelWidth,
                labelHeight,
                areaMinWidth,
                areaMinHeight
        );
        // Nothing is drawn while the view has no size; the area fields then keep their earlier
        // values, which the later steps still draw with.
        if (previewSize == null) {
            return;
        }
        areaWidth = previewSize.width;
        areaHeight = previewSize.height;
        // Centres the rectangle on the fixed centre point, so a smaller preview shrinks toward the
        // middle rather than toward the top-left corner.
        areaX = areaCenterX - areaWidth / 2;
        areaY = areaCenterY - areaHeight / 2;
        area.set(areaX, areaY, areaX + areaWidth, areaY + areaHeight);
        canvas.drawRect(area, paint);
    }

    private void drawLabelWidth(Canvas canvas) {
        String widthText = formatDimensionText(labelWidth);
        paint.setColor(Color.parseColor("#848484"));
        paint.setTextSize(fontSize);
        paint.getTextBounds(widthText, 0, widthText.length(), bounds);
        float widthTextOffsetY = LABEL_AREA_DISTANCE_SCALE * textWidthAreaOffsetY;
        float widthTextOffsetX = LABEL_AREA_DISTANCE_SCALE * textWidthAreaOffsetX;
        // Centres the text over the rectangle; subtracting bounds.left removes the glyph's side
        // bearing, so the visible ink is what gets centred.
        float widthTextX = areaX + areaWidth / 2 - bounds.width() / 2f - bounds.left;
        // The baseline puts the text's vertical middle at the middle of a band of
        // textWidthAreaMaxHeight above the rectangle, raised by the scaled gap.
        canvas.drawText(widthText,
                widthTextX,
                areaY - widthTextOffsetY - textWidthAreaMaxHeight / 2 - bounds.bottom + bounds.height() / 2f,
                paint);

        paint.setColor(Color.parseColor("#BCBCBC"));
        paint.setStrokeWidth(ConversionUtils.dp2px(getContext(), 1f));
        // Two end ticks, each 10 reference units tall, stand above the left and right edges of the
        // rectangle.
        canvas.drawLine(areaX, areaY - widthTextOffsetX - height * (10f / 160f), areaX, areaY - widthTextOffsetX, paint);
        canvas.drawLine(areaX + areaWidth, areaY - widthTextOffsetX - height * (10f / 160f), areaX + areaWidth, areaY - widthTextOffsetX, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        // The horizontal dimension line runs at mid-tick height from each edge toward the text and
        // stops textWidthAreaOffsetX short of it, leaving a gap around the text.
        canvas.drawLine(areaX, areaY - widthTextOffsetX - height * (10f / 160f) / 2, widthTextX - textWidthAreaOffsetX, areaY - widthTextOffsetX - height * (10f / 160f) / 2, paint);
        canvas.drawLine(widthTextX + textWidthAreaOffsetX + bounds.width(), areaY - widthTextOffsetX - height * (10f / 160f) / 2, areaX + areaWidth, areaY - widthTextOffsetX - height * (10f / 160f) / 2, paint);
    }

    private void drawLabelHeight(Canvas canvas) {
        // save and restore limit the translation and rotation to the text, so the lines below are
        // drawn in unrotated view coordinates.
        canvas.save();
        paint.setColor(Color.parseColor("#848484"));
        String heightText = formatDimensionText(labelHeight);
        // No text size is set here; the text uses the size left on the shared paint by the earlier
        // steps.
        paint.getTextBounds(heightText, 0, heightText.length(), bounds);
        float heightTextOffsetY = LABEL_AREA_DISTANCE_SCALE * textWidthAreaOffsetY;
        // The centre of the height text lies left of the rectangle, at half of a 36-unit column,
        // level with the rectangle's middle.
        float heightCenterX = areaX - heightTextOffsetY - width * (36f / 375f) / 2;
        float heightCenterY = areaY + areaHeight / 2;
        canvas.translate(heightCenterX, heightCenterY);
        float heightTextX = heightCenterX - bounds.width() / 2f;
        float heightTextY = bounds.height() + heightCenterY - bounds.bottom;
        // After the origin moves to that centre and turns by -90 degrees, the text reads bottom to
        // top; the coordinates passed reduce to (-bounds.width()/2,
        // bounds.height()-bounds.bottom), which centres it on the origin.
        canvas.rotate(-90);
        canvas.drawText(heightText,
                heightTextX - heightCenterX,
                heightTextY - heightCenterY,
                paint);
        canvas.restore();

        paint.setColor(Color.parseColor("#BCBCBC"));
        paint.setStrokeWidth(ConversionUtils.dp2px(getContext(), 1f));
        float lineX = areaX;
        float lineY = areaY;
        // Horizontal end ticks at the top and bottom edges, between 20 and 10 scaled reference
        // units left of the rectangle.
        canvas.drawLine(lineX - 20f / 375f * width * LABEL_AREA_DISTANCE_SCALE, lineY,
                lineX - 10f / 375f * width * LABEL_AREA_DISTANCE_SCALE, lineY, paint);
        canvas.drawLine(lineX - 20f / 375f * width * LABEL_AREA_DISTANCE_SCALE,
                areaY + areaHeight,
                lineX - 10f / 375f * width * LABEL_AREA_DISTANCE_SCALE, areaY + areaHeight, paint);
        // The vertical dimension line runs 15 scaled units left of the rectangle and breaks around
        // the rotated text, whose width now runs vertically, with a gap of textWidthAreaOffsetX on
        // each side.
        canvas.drawLine(areaX - 15f / 375f * width * LABEL_AREA_DISTANCE_SCALE, areaY, areaX - 15f / 375f * width * LABEL_AREA_DISTANCE_SCALE,
                areaY + areaHeight / 2 - bounds.width() / 2f - textWidthAreaOffsetX, paint);
        canvas.drawLine(areaX - 15f / 375f * width * LABEL_AREA_DISTANCE_SCALE,
                areaY + areaHeight / 2 + bounds.width() / 2f + textWidthAreaOffsetX,
                areaX - 15f / 375f * width * LABEL_AREA_DISTANCE_SCALE,
                areaY + areaHeight, paint);
    }

    private String formatDimensionText(int value) {
        return useUserUnitText ? UnitUtils.formatSingleMillimeterValueForUserUnit(getContext(), value) : value + "mm";
    }

    /**
     * Fits the label's aspect ratio into the box by filling the longer side first and switching to
     * the other side if it overflows, then lifts each side to its minimum capped at the maximum.
     * Example: 50x20 in 314x113 gives 314 by 125.6, which overflows, so the result is 282.5 by
     * 113. For 500x5 the fitted height of 3.14 is lifted to min(70, 113) = 70, so extreme labels
     * lose their exact proportion. Returns null when the box has no size.
     */
    private PreviewSize calculatePreviewSize(float maxWidth,
                                             float maxHeight,
                                             int labelWidth,
                                             int labelHeight,
                                             float minWidth,
                                             float minHeight) {
        if (maxWidth <= 0 || maxHeight <= 0) {
            return null;
        }
        // Sizes below 1 are treated as 1, so the ratios never divide by zero or go negative.
        float rawLabelWidth = Math.max(labelWidth, 1);
        float rawLabelHeight = Math.max(labelHeight, 1);
        float previewWidth;
        float previewHeight;
        if (rawLabelWidth > rawLabelHeight) {
            previewWidth = maxWidth;
            previewHeight = previewWidth * rawLabelHeight / rawLabelWidth;
            if (previewHeight > maxHeight) {
                previewHeight = maxHeight;
                previewWidth = previewHeight * rawLabelWidth / rawLabelHeight;
            }
        } else {
            previewHeight = maxHeight;
            previewWidth = previewHeight * rawLabelWidth / rawLabelHeight;
            if (previewWidth > maxWidth) {
                previewWidth = maxWidth;
                previewHeight = previewWidth * rawLabelHeight / rawLabelWidth;
            }
        }
        previewWidth = Math.max(previewWidth, Math.min(minWidth, maxWidth));
        previewHeight = Math.max(previewHeight, Math.min(minHeight, maxHeight));
        return new PreviewSize(previewWidth, previewHeight);
    }

    /**
     * Ignores the call if either value is zero; otherwise clamps each value to 5..500 mm (800
     * becomes 500, 2 becomes 5) and redraws.
     */
    public void refreshLabelSize(int width, int height) {
        if (width == 0 || height == 0) {
            return;
        }
        labelWidth = Math.max(5, Math.min(width, 500));
        labelHeight = Math.max(5, Math.min(height, 500));
        invalidate();
    }

    /**
     * There is no zero check here, so 0 is clamped up to 5.
     */
    public void refreshLabelWidth(int width) {
        labelWidth = Math.max(5, Math.min(width, 500));
        invalidate();
    }

    public void refreshLabelHeight(int height) {
        labelHeight = Math.max(5, Math.min(height, 500));
        invalidate();
    }

    public void refreshLabelType() {

    }

    /**
     * Only redraws; nothing this view draws reads an auto-width setting.
     */
    public void refreshAutoWidth() {
        invalidate();
    }

    public void setUseUserUnitText(boolean useUserUnitText) {
        this.useUserUnitText = useUserUnitText;
        invalidate();
    }

    private static final class PreviewSize {
        private final float width;

        private final float height;

        private PreviewSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}
