/*
 * Draws one line of text, using the attribute's emoji paint for emoji parts and the normal paint
 * for the rest. drawLine splits the line with SpliterHelper and measures all parts to find the
 * aligned start. It then draws the parts left to right, advancing x by each part's measured width.
 * Both paints switch to left alignment while drawing and get their old alignment back afterwards.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.SpliterHelper;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextAttribute;

import java.util.List;

final class CableEmojiTextDrawer {
    private CableEmojiTextDrawer() {
    }

    static void drawLine(Canvas canvas, String text, float x, float baseline, int alignment,
                         TextPaint paint, CustomTextAttribute attribute) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Paint emojiPaint = attribute.getEmojiPaint(paint);
        // The emoji paint takes the text colour so both kinds of part look alike.
        emojiPaint.setColor(paint.getColor());
        List<String> parts = SpliterHelper.extractAllEmojis(text);
        float startX = alignedStartX(x, measureParts(parts, paint, emojiPaint, attribute), alignment);
        Paint.Align oldAlign = paint.getTextAlign();
        Paint.Align oldEmojiAlign = emojiPaint.getTextAlign();
        // The start is already aligned, so left alignment stops drawText from shifting each part
        // again.
        paint.setTextAlign(Paint.Align.LEFT);
        emojiPaint.setTextAlign(Paint.Align.LEFT);
        for (String part : parts) {
            boolean emoji = SpliterHelper.isSingleFullEmoji(part);
            // U+FE0F is stripped from emoji before drawing and measuring. measureParts strips it
            // too, so the total width equals the sum of the advances.
            String drawingText = emoji ? part.replaceAll("\\uFE0F", "") : part;
            Paint drawingPaint = emoji ? emojiPaint : paint;
            canvas.drawText(drawingText, startX, baseline, drawingPaint);
            startX += CommonUtils.getPaintMeasureFontSize(drawingText, false, drawingPaint, true, attribute)[0];
        }
        paint.setTextAlign(oldAlign);
        emojiPaint.setTextAlign(oldEmojiAlign);
    }

    private static float measureParts(List<String> parts, TextPaint paint, Paint emojiPaint,
                                      CustomTextAttribute attribute) {
        float width = 0f;
        for (String part : parts) {
            boolean emoji = SpliterHelper.isSingleFullEmoji(part);
            String drawingText = emoji ? part.replaceAll("\\uFE0F", "") : part;
            Paint drawingPaint = emoji ? emojiPaint : paint;
            width += CommonUtils.getPaintMeasureFontSize(drawingText, false, drawingPaint, true, attribute)[0];
        }
        return width;
    }

    private static float alignedStartX(float x, float width, int alignment) {
        // Alignment 2 ends the line at x, 0 starts it at x, and any other value centres it. For a
        // width of 40 at x 100, the start is 60, 100 or 80.
        if (alignment == 2) {
            return x - width;
        }
        if (alignment == 0) {
            return x;
        }
        return x - width / 2f;
    }
}
