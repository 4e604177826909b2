/*
 * Reads a string resource through the given context's resources.
 */
package com.base.model.utils;

import android.content.Context;

import androidx.annotation.StringRes;

public class ResUtils {

    private ResUtils() {
    }

    public static String getString(@StringRes int resId, Context context) {
        return context.getResources().getString(resId);
    }
}
