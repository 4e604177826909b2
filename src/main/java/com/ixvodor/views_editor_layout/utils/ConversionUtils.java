package com.ixvodor.views_editor_layout.utils;

import android.content.Context;
import android.util.TypedValue;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding and unit conversions shared by the editor views and the app screens.
 */
public class ConversionUtils {

    /**
     * Rounds half up to the nearest whole pixel.
     */
    public static int MathFloat(float v) {
        return Math.round(v);
    }

    /**
     * Rounds half up to newScale decimals. A value that has no decimal form (NaN, infinity) gives 0.
     */
    public static float MathFloat(float v, int newScale) {
        try {
            BigDecimal b = new BigDecimal(String.valueOf(v));
            return Float.parseFloat(b.setScale(newScale, RoundingMode.HALF_UP).toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
