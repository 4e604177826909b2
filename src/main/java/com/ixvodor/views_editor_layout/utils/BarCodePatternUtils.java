/*
 * Answers whether a text can be encoded as a chosen barcode type. It maps the editor's display
 * type onto a BarcodeInputNormalizer format and tries to normalize the text. Any
 * IllegalArgumentException from the normalizer becomes false, so callers get a yes/no answer
 * instead of an exception.
 */
package com.ixvodor.views_editor_layout.utils;

import android.text.TextUtils;

public class BarCodePatternUtils {
    /**
     * Passes autoFormat as true, so short or odd-length input that the normalizer can pad still
     * counts as a match; for example, "123" matches Ean8.
     */
    public static boolean isMatch(String str, CreateCodeHelper.ShowBarCodeFormatType patternLabel) {
        return isMatch(str, patternLabel, true);
    }

    public static boolean isMatch(String value, CreateCodeHelper.ShowBarCodeFormatType type, boolean autoFormat) {
        // TextUtils.isEmpty also treats null as empty, so null or empty text is rejected before it
        // reaches the normalizer.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return switch (type) {
            case Code39 -> isNormalizable(value, BarcodeInputNormalizer.Format.CODE_39, autoFormat);
            case Code128 -> isNormalizable(value, BarcodeInputNormalizer.Format.CODE_128, autoFormat);
            case Code128A ->
                    isNormalizable(value, BarcodeInputNormalizer.Format.CODE_128_A, autoFormat);
            case Code128B ->
                    isNormalizable(value, BarcodeInputNormalizer.Format.CODE_128_B, autoFormat);
            case Code128C ->
                    isNormalizable(value, BarcodeInputNormalizer.Format.CODE_128_C, autoFormat);
            case Code93 -> isNormalizable(value, BarcodeInputNormalizer.Format.CODE_93, autoFormat);
            case UpcA -> isNormalizable(value, BarcodeInputNormalizer.Format.UPC_A, autoFormat);
            case UpcE -> isNormalizable(value, BarcodeInputNormalizer.Format.UPC_E, autoFormat);
            case Ean8 -> isNormalizable(value, BarcodeInputNormalizer.Format.EAN_8, autoFormat);
            case Ean13 -> isNormalizable(value, BarcodeInputNormalizer.Format.EAN_13, autoFormat);
            case Itf14 -> isNormalizable(value, BarcodeInputNormalizer.Format.ITF_14, autoFormat);
            case Itf25 -> isNormalizable(value, BarcodeInputNormalizer.Format.ITF_25, autoFormat);
            case Gs1128 ->
                    isNormalizable(value, BarcodeInputNormalizer.Format.GS1_128, autoFormat);
            case Codabar ->
                    isNormalizable(value, BarcodeInputNormalizer.Format.CODABAR, autoFormat);
            // Display types with no normalizer mapping are reported as not matching.
            default -> false;
        };
    }

    private static boolean isNormalizable(String value, BarcodeInputNormalizer.Format format) {
        return isNormalizable(value, format, true);
    }

    /**
     * The normalized result is discarded because only success matters here; only
     * IllegalArgumentException is caught, so any other runtime exception propagates to the caller.
     */
    private static boolean isNormalizable(String value, BarcodeInputNormalizer.Format format, boolean autoFormat) {
        try {
            BarcodeInputNormalizer.normalize(value, format, autoFormat);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
