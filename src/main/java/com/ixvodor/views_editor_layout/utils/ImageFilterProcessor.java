/*
 * Converts a bitmap into a new ARGB_8888 bitmap in grayscale or black and white after a contrast
 * curve. apply reads all pixels, builds one 256-entry contrast table, maps each pixel through
 * grayscaleFromRgb, folds in alpha, and optionally thresholds the result.
 */
package com.ixvodor.views_editor_layout.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Grayscale/BW conversion with contrast for canvas image elements. The source bitmap is left untouched and a new
 * bitmap is returned.
 */
public final class ImageFilterProcessor {

    public static final int FILTER_GRAY = 0;
    public static final int FILTER_BLACK_WHITE = 1;

    private ImageFilterProcessor() {
    }

    /**
     * Uses keepTransparent = false, so fully transparent pixels come out white.
     */
    public static Bitmap apply(Bitmap source, int filterType, int contrast) {
        return apply(source, filterType, contrast, false);
    }

    public static Bitmap apply(Bitmap source, int filterType, int contrast, boolean keepTransparent) {
        // A missing or recycled source gives null instead of a bitmap.
        if (source == null || source.isRecycled()) {
            return null;
        }
        contrast = Math.max(0, Math.min(255, contrast));
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[width * height];
        int[] output = new int[pixels.length];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] contrastLut = buildContrastLut(contrast);
        // Any filterType other than FILTER_GRAY is treated as black and white.
        boolean blackWhite = filterType != FILTER_GRAY;
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int alpha = Color.alpha(color);
            if (alpha == 0) {
                output[i] = keepTransparent ? Color.TRANSPARENT : Color.WHITE;
                continue;
            }
            int gray = grayscaleFromRgb(Color.red(color), Color.green(color), Color.blue(color), contrastLut);
            // Without keepTransparent, partial alpha is blended over white: gray 0 at alpha 128
            // gives round(127 * 255 / 255) = 127. With keepTransparent, gray is scaled by alpha
            // and the alpha is kept.
            int toned = keepTransparent
                    ? Math.round((gray * alpha) / 255f)
                    : Math.round((gray * alpha + (255 - alpha) * 255f) / 255f);
            if (blackWhite) {
                // The threshold is 128: toned values of 128 and above become white, lower values
                // become black.
                toned = toned >= 128 ? 255 : 0;
            }
            output[i] = Color.argb(keepTransparent ? alpha : 255, toned, toned, toned);
        }
        result.setPixels(output, 0, width, 0, 0, width, height);
        return result;
    }

    private static int[] buildContrastLut(int contrast) {
        int[] lut = new int[256];
        // Stretches values around mid-gray with slope contrast / 127.5. At contrast 255 the slope
        // is 2, so inputs up to 63 clamp to 0 and inputs from 192 clamp to 255. At contrast 0
        // every entry is 128.
        double slope = contrast / 127.5;
        for (int i = 0; i < lut.length; i++) {
            double value = (i / 255.0 - 0.5) * slope + 0.5;
            value = Math.max(0, Math.min(1, value));
            lut[i] = (int) Math.round(value * 255);
        }
        return lut;
    }

    private static int grayscaleFromRgb(int red, int green, int blue, int[] contrastLut) {
        // All three channels scale by one factor, so the brightest channel lands on its table
        // value and the channel ratios are kept. Pure black skips scaling to avoid dividing by
        // zero.
        int maxRgb = Math.max(red, Math.max(green, blue));
        if (maxRgb != 0) {
            float scale = contrastLut[maxRgb] / (float) maxRgb;
            red = Math.min(255, Math.round(red * scale));
            green = Math.min(255, Math.round(green * scale));
            blue = Math.min(255, Math.round(blue * scale));
        }
        return Math.min(255, Math.round(red * 0.299f + green * 0.587f + blue * 0.114f));
    }
}
