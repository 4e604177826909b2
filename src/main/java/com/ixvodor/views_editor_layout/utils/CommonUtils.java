package com.ixvodor.views_editor_layout.utils;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * Geometry and text measuring of the editor.
 * <p>
 * Text sizes are {width, height} pairs. A line is as high as the font (descent - ascent), so n
 * lines are n times that high; this is the height the text views are given and the height the
 * drawing code divides by to count lines. Vertical text stacks its characters, each taking one
 * font height along the line, so a vertical line is n characters x font height long.
 */
public class CommonUtils {

    public static int generateViewId() {
        return View.generateViewId();
    }

    /**
     * Rotates point around center by degree, clockwise on screen for a positive degree (the same
     * sense as Matrix.postRotate and Canvas.rotate); the result is rounded to whole pixels.
     */
    public static Point rotationPoint(Point center, Point point, float degree) {
        double radians = Math.toRadians(degree);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double dx = point.x - center.x;
        double dy = point.y - center.y;
        long x = Math.round(center.x + dx * cos - dy * sin);
        long y = Math.round(center.y + dx * sin + dy * cos);
        return new Point((int) x, (int) y);
    }

    /**
     * True when point lies within radius of center (the edge included).
     */
    public static boolean isPointInCircle(PointF point, PointF center, float radius) {
        float dx = point.x - center.x;
        float dy = point.y - center.y;
        return dx * dx + dy * dy <= radius * radius;
    }

    /**
     * Crossing point of the lines through a1-a2 and b1-b2, rounded; parallel lines give the
     * midpoint of a1-a2.
     */
    public static Point intersects(Point a1, Point a2, Point b1, Point b2) {
        double d = (double) (a1.x - a2.x) * (b1.y - b2.y) - (double) (a1.y - a2.y) * (b1.x - b2.x);
        if (d == 0) {
            return new Point(Math.round((a1.x + a2.x) / 2f), Math.round((a1.y + a2.y) / 2f));
        }
        double a = (double) a1.x * a2.y - (double) a1.y * a2.x;
        double b = (double) b1.x * b2.y - (double) b1.y * b2.x;
        double x = (a * (b1.x - b2.x) - (a1.x - a2.x) * b) / d;
        double y = (a * (b1.y - b2.y) - (a1.y - a2.y) * b) / d;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /**
     * Height of one text line for the paint: descent - ascent.
     */
    private static float lineHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /**
     * Extra width a slanted (italic) line needs: tan(|skew|) x line height.
     */
    private static float skewExtent(Paint paint, float height) {
        float skew = paint.getTextSkewX();
        return skew == 0f ? 0f : (float) Math.tan(Math.abs(skew)) * height;
    }

    /**
     * Size of one line of text. Horizontal: {advance width, line height}; vertical: {characters x
     * line height, widest character}. With isItalic, a slanted paint widens horizontal text by its
     * slant.
     */
    public static float[] getPaintMeasureTextSize(String text, boolean isVertical, Paint paint, boolean isItalic) {
        float height = lineHeight(paint);
        if (text == null || text.isEmpty()) {
            return new float[]{0f, height};
        }
        if (isVertical) {
            float widest = 0f;
            int count = 0;
            for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
                widest = Math.max(widest, paint.measureText(text, i, text.offsetByCodePoints(i, 1)));
                count++;
            }
            return new float[]{count * height, Math.max(widest, height)};
        }
        float width = paint.measureText(text);
        if (isItalic) {
            width += skewExtent(paint, height);
        }
        return new float[]{width, height};
    }

    /**
     * Size of several lines: the widest line and the lines' total height.
     */
    public static float[] getPaintMeasureTextSize(String[] textList, boolean isVertical, Paint paint, boolean isItalic) {
        float height = lineHeight(paint);
        if (textList == null || textList.length == 0) {
            return new float[]{0f, height};
        }
        float width = 0f;
        for (String line : textList) {
            width = Math.max(width, getPaintMeasureTextSize(line, isVertical, paint, isItalic)[0]);
        }
        return new float[]{width, height * textList.length};
    }

    /**
     * As {@link #getPaintMeasureTextSize(String, boolean, Paint, boolean)}; the attribute of this
     * editor carries no spacing of its own, so the paint alone decides.
     */
    public static float[] getPaintMeasureTextSize(String text, boolean isVertical, Paint paint, boolean isItalic, CustomTextAttribute attribute) {
        return getPaintMeasureTextSize(text, isVertical, paint, isItalic);
    }

    /**
     * Size of one character cell. Horizontal: {advance width, line height}; vertical: {line height,
     * advance width}, the first value being the step along the line. isFirst marks the first
     * character of a line: a slanted first character also takes the slant.
     */
    public static float[] getPaintMeasureFontSize(char c, boolean isVertical, Paint paint, boolean isFirst) {
        return getPaintMeasureFontSize(String.valueOf(c), isVertical, paint, isFirst);
    }

    public static float[] getPaintMeasureFontSize(String text, boolean isVertical, Paint paint, boolean isFirst) {
        float height = lineHeight(paint);
        float width = text == null ? 0f : paint.measureText(text);
        if (isVertical) {
            return new float[]{height, width};
        }
        if (isFirst) {
            width += skewExtent(paint, height);
        }
        return new float[]{width, height};
    }

    public static float[] getPaintMeasureFontSize(String text, boolean isVertical, Paint paint, boolean isFirst, CustomTextAttribute attribute) {
        return getPaintMeasureFontSize(text, isVertical, paint, isFirst);
    }

    /**
     * Splits the text at its line breaks and wraps each line at maxWidth, character by character
     * (a surrogate pair stays whole), as SpliterHelper does with emoji. Each line holds at least one character, so a character wider
     * than maxWidth stands alone. Null text gives one empty line.
     */
    public static List<String> autoSplit(String text, boolean isVertical, Paint paint, float maxWidth) {
        List<String> lines = new ArrayList<>();
        if (text == null) {
            lines.add("");
            return lines;
        }
        for (String paragraph : text.split("\n", -1)) {
            // A whole line may be a little over: glyph advances round to whole pixels at each text
            // size, so a width measured on screen and scaled to the printer can fall short of the
            // same line measured at the printer's size by up to half a pixel a character.
            float tolerance = 1f + 0.5f * paragraph.codePointCount(0, paragraph.length());
            if (maxWidth <= 0 || getPaintMeasureTextSize(paragraph, isVertical, paint, false)[0] <= maxWidth + tolerance) {
                lines.add(paragraph);
                continue;
            }
            int start = 0;
            int index = 0;
            while (index < paragraph.length()) {
                int next = index + Character.charCount(paragraph.codePointAt(index));
                float width = getPaintMeasureTextSize(paragraph.substring(start, next), isVertical, paint, false)[0];
                if (width > maxWidth && index > start) {
                    lines.add(paragraph.substring(start, index));
                    start = index;
                } else {
                    index = next;
                }
            }
            lines.add(paragraph.substring(start));
        }
        return lines;
    }

    /**
     * Wraps like {@link #autoSplit} but keeps every emoji sequence whole (see SpliterHelper).
     */
    public static List<String> autoSplitWithHeightCheck(String text, boolean isVertical, Paint paint, float maxWidth, CustomTextAttribute attribute) {
        if (text == null) {
            text = "";
        }
        if (attribute == null) {
            return autoSplit(text, isVertical, paint, maxWidth);
        }
        return SpliterHelper.autoSplitEmoji(text, isVertical, paint, maxWidth, attribute);
    }

    /**
     * Height of the lines: one line height, and the attribute's line spacing (a multiple of the
     * line height, 1 when unset) for each further line.
     */
    public static float calculateTotalHeight(List<String> lines, Paint paint, CustomTextAttribute attribute, boolean isVertical) {
        if (lines == null || lines.isEmpty()) {
            return 0f;
        }
        float lineSpace = attribute != null && attribute.getLineSpace() > 0 ? attribute.getLineSpace() : 1f;
        return lineHeight(paint) * (1 + (lines.size() - 1) * lineSpace);
    }

    /**
     * The size the text takes when wrapped at maxWidth: {widest line, lines x line height},
     * rounded up.
     */
    public static int[] getPaintMeasureTextSizeByMaxWidth(String text, boolean isVertical, Paint paint, int maxWidth) {
        List<String> lines = autoSplit(text, isVertical, paint, maxWidth);
        float[] size = getPaintMeasureTextSize(lines.toArray(new String[0]), isVertical, paint, true);
        return new int[]{(int) Math.ceil(size[0]), (int) Math.ceil(size[1])};
    }

    /**
     * True for a non-empty string of the digits 0-9 only.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * True for a char that belongs to an emoji: either half of a surrogate pair, the
     * symbol/dingbat blocks, the variation selector, the keycap mark and the zero-width joiner.
     */
    public static boolean isEmojiCharacter(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || (c >= 0x2190 && c <= 0x21FF)
                || (c >= 0x2300 && c <= 0x23FF)
                || (c >= 0xFE00 && c <= 0xFE0F)
                || c == 0x200D || c == 0x20E3 || c == 0x3030 || c == 0x303D
                || c == 0x3297 || c == 0x3299;
    }

    /**
     * True when the text has a character outside printable ASCII (space to '~').
     */
    public static boolean hasInvalidAscii(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c > 0x7E) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the text is not whole bytes of hex digits: a non-hex character or an odd count.
     */
    public static boolean hasInvalidHex(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        if (text.length() % 2 != 0) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if ("0123456789abcdefABCDEF".indexOf(text.charAt(i)) < 0) {
                return true;
            }
        }
        return false;
    }
}
