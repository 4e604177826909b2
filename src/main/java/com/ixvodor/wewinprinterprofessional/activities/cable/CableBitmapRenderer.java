/*
 * Renders a template document into a white ARGB bitmap at a chosen pixels-per-millimetre scale. An
 * optional background drawable is fitted and centred first, then each text layer is drawn on top
 * in list order. For each text layer, the font size is either the stored manual size or an
 * auto-fitted size clamped by CableFontSizeState. The text is then re-split into lines at that
 * final size, and the lines are stacked from a top edge computed by CableTextOverflowLayout. The
 * smoothVectorText flag only switches anti-aliasing, dither and bitmap filtering on the text
 * paint.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.TextAutoFitCalculator;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextAttribute;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

import java.util.List;

/** Draws mapped cable text using logical templates. */
final class CableBitmapRenderer {
    /**
     * Inset in document units, applied on every side of a text layer's box before fitting and
     * clipping; it is multiplied by the scale, so at 8 pixels per millimetre it becomes 32 pixels
     * per side.
     */
    private static final float TEXT_PADDING = 4f;

    private CableBitmapRenderer() {
    }

    /**
     * Overload that draws with smoothing off; CableCanvasView.captureMappedPrint uses it.
     */
    static Bitmap render(TemplateDetailBean document, float pixelsPerMillimeter, Drawable background) {
        return render(document, pixelsPerMillimeter, background, false);
    }

    static Bitmap render(
            TemplateDetailBean document,
            float pixelsPerMillimeter,
            Drawable background,
            boolean smoothVectorText
    ) {
        // A non-positive scale falls back to 1 pixel per unit, and each dimension is kept at least
        // 1 pixel; for example, a 40 by 20 document at 8 pixels per millimetre becomes 320 by 160.
        float scale = pixelsPerMillimeter > 0 ? pixelsPerMillimeter : 1f;
        int widthPixels = Math.max(1, Math.round(document.getWidth() * scale));
        int heightPixels = Math.max(1, Math.round(document.getHeight() * scale));
        Bitmap bitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
        // The white fill gives an opaque base even when no background is passed, as in print
        // rendering.
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        if (background != null) {
            drawFitCenter(canvas, background, widthPixels, heightPixels);
        }
        if (document.getLayers() == null) {
            return bitmap;
        }
        for (TemplateDetailBean.LayersDTO layer : document.getLayers()) {
            // Only layers whose type equals 4 are drawn; null layers and every other type are
            // skipped.
            if (layer != null && layer.getType() == 4) {
                drawTextLayer(canvas, layer, scale, smoothVectorText);
            }
        }
        return bitmap;
    }

    private static void drawFitCenter(Canvas canvas, Drawable drawable, int width, int height) {
        // The drawable's bounds are saved and restored because the preview captures pass the
        // drawable that the on-screen background ImageView is showing.
        Rect oldBounds = new Rect(drawable.getBounds());
        int sourceWidth = drawable.getIntrinsicWidth();
        int sourceHeight = drawable.getIntrinsicHeight();
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            drawable.setBounds(0, 0, width, height);
        } else {
            // The smaller ratio keeps the whole image inside the target and leaves bars on the
            // other axis. For example, a 100 by 100 drawable in 320 by 160 gives factor 1.6, size
            // 160 by 160, left 80 and top 0. A drawable without an intrinsic size is stretched to
            // fill the target instead.
            float factor = Math.min((float) width / sourceWidth, (float) height / sourceHeight);
            int fittedWidth = Math.max(1, Math.round(sourceWidth * factor));
            int fittedHeight = Math.max(1, Math.round(sourceHeight * factor));
            int left = (width - fittedWidth) / 2;
            int top = (height - fittedHeight) / 2;
            drawable.setBounds(left, top, left + fittedWidth, top + fittedHeight);
        }
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
    }

    private static void drawTextLayer(
            Canvas canvas,
            TemplateDetailBean.LayersDTO layer,
            float scale,
            boolean smoothVectorText
    ) {
        // Layer position and size are in document units and become pixels here; the padded area is
        // floored at 1 pixel, so fitting never gets zero or negative space.
        float x = layer.getX() * scale;
        float y = layer.getY() * scale;
        float width = Math.max(1f, layer.getWidth() * scale);
        float height = Math.max(1f, layer.getHeight() * scale);
        float padding = TEXT_PADDING * scale;
        float availableWidth = Math.max(1f, width - padding * 2);
        float availableHeight = Math.max(1f, height - padding * 2);
        TemplateDetailBean.LayersDTO.TextAttributionDTO attribution = layer.getTextAttribution();
        boolean bold = attribution != null && attribution.isIsBold();
        boolean italic = attribution != null && attribution.isIsItalic();
        boolean underline = attribution != null && attribution.isIsUnderLine();
        TextPaint paint = createPrintTextPaint(bold, italic, underline, smoothVectorText);
        // The attribute object mirrors the style flags, so line splitting and height measurement
        // in CommonUtils and the fit calculator use the same styling as the paint.
        CustomTextAttribute attr = new CustomTextAttribute(null);
        attr.setTextBold(bold);
        attr.setTextItalic(italic);
        attr.setTextUnderLine(underline);
        String data = layer.getData() == null ? "" : layer.getData();
        // The available height is passed back in document units so CableFontSizeState can derive a
        // starting size when the stored one is below 5; that size, scaled to pixels, is the upper
        // limit for auto-fitting.
        int logicalInitialFontSize = resolveInitialFontSize(attribution, availableHeight / scale);
        float maximumFontSize = logicalInitialFontSize * scale;
        TextAutoFitCalculator.Result result;
        // A missing attribution takes the auto-size branch.
        if (attribution != null && !attribution.isAutoFontSize()) {
            // Manual size only wraps lines to the width and does no height fitting; anything
            // outside the padded box is cut by the clip set below.
            paint.setTextSize(CableFontSizeState.manualFontSize(attribution.getFontSize()) * scale);
            List<String> lines = CommonUtils.autoSplitWithHeightCheck(data, false, paint, availableWidth, attr);
            result = TextAutoFitCalculator.fixed(paint.getTextSize(), lines);
        } else {
            // The search runs between 5 document units and the maximum, both in pixels. The fitted
            // size is converted back to document units, passed through automaticFontSize with the
            // rounded maximum, and scaled to pixels again.
            TextAutoFitCalculator.Result fitted = TextAutoFitCalculator.calculate(
                    data,
                    paint,
                    availableWidth,
                    availableHeight,
                    scale * 5f,
                    maximumFontSize,
                    attr
            );
            paint.setTextSize(CableFontSizeState.automaticFontSize(
                    fitted.getTextSize() / scale,
                    Math.round(maximumFontSize / scale)
            ) * scale);
            // Lines are split again at the final size because it can differ from the size the
            // calculator fitted with, so the drawn lines match the paint.
            List<String> lines = CommonUtils.autoSplitWithHeightCheck(data, false, paint, availableWidth, attr);
            result = TextAutoFitCalculator.fixed(paint.getTextSize(), lines);
        }
        // Without attribution, alignment is 1, which is centre. A 180-degree turn mirrors it
        // because the whole box is rotated below.
        int alignment = attribution == null ? 1 : attribution.getAlignment();
        alignment = CableCanvasView.adjustAlignmentForRotation(alignment, layer.getRotationAngle());

        // The clip is set before the rotation, so it stays the unrotated padded box; the rotation
        // pivots on the box centre. save and restore keep the clip and rotation from reaching the
        // next layer.
        canvas.save();
        canvas.clipRect(x + padding, y + padding, x + width - padding, y + height - padding);
        int angle = layer.getRotationAngle();
        if (angle != 0) {
            canvas.rotate(angle, x + width / 2f, y + height / 2f);
        }
        drawLines(
                canvas,
                result.getLines(),
                paint,
                attr,
                alignment,
                x,
                y,
                width,
                availableHeight,
                padding
        );
        canvas.restore();
    }

    private static TextPaint createPrintTextPaint(
            boolean bold,
            boolean italic,
            boolean underline,
            boolean smoothVectorText
    ) {
        TextPaint paint = new TextPaint();
        paint.setColor(0xff000000);
        // Smoothing is on for the on-screen preview capture and off for print and print-record
        // output, which get hard-edged glyph pixels.
        paint.setAntiAlias(smoothVectorText);
        paint.setDither(smoothVectorText);
        paint.setSubpixelText(false);
        paint.setLinearText(false);
        paint.setFilterBitmap(smoothVectorText);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setFakeBoldText(bold);
        // Italic is a horizontal skew of the default typeface, and bold is fake-bold stroking, so
        // no styled font files are needed.
        paint.setTextSkewX(italic ? -0.25f : 0f);
        paint.setUnderlineText(underline);
        return paint;
    }

    private static int resolveInitialFontSize(
            TemplateDetailBean.LayersDTO.TextAttributionDTO attribution,
            float logicalMaxHeight
    ) {
        // Stored initial sizes below 5 count as unset.
        if (attribution != null && attribution.getInitialFontSize() >= 5) {
            return attribution.getInitialFontSize();
        }
        return CableFontSizeState.initialFontSize(logicalMaxHeight);
    }

    private static void drawLines(
            Canvas canvas,
            List<String> lines,
            TextPaint paint,
            CustomTextAttribute attr,
            int alignment,
            float x,
            float y,
            float width,
            float availableHeight,
            float padding
    ) {
        // An empty line list draws nothing, so empty data leaves only the background.
        if (lines.isEmpty()) {
            return;
        }

        float totalHeight = CommonUtils.calculateTotalHeight(lines, paint, attr, false);
        // 0 = left, 2 = right, anything else = centred
        float drawX = alignment == 0
                ? x + padding
                : alignment == 2
                ? x + width - padding
                : x + width / 2f;
        // resolveTop gives the top edge of the text block inside the padded box; subtracting the
        // ascent, which is negative, moves down to the first baseline.
        float drawY = CableTextOverflowLayout.resolveTop(availableHeight, totalHeight, y + padding)
                - paint.getFontMetrics().ascent;
        // Each following baseline advances by the paint's font spacing times the attribute's
        // line-space factor.
        float lineSpacing = paint.getFontSpacing() * attr.getLineSpace();
        for (String line : lines) {
            // drawX is an anchor rather than always a left edge, so the alignment goes along with
            // it to the line drawer.
            CableEmojiTextDrawer.drawLine(canvas, line, drawX, drawY, alignment, paint, attr);
            drawY += lineSpacing;
        }
    }

}
