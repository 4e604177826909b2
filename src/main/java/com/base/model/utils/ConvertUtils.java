package com.base.model.utils;

import android.content.res.Resources;

/**
 * Unit conversions with the system display metrics.
 */
public class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * px to sp, rounded to the nearest whole sp.
     */
    public static int px2sp(float pxValue) {
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
