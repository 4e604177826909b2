/*
 * Declares four static native methods that take text, a Paint and a CustomTextAttribute. Their
 * logic lives in the native library loaded when the class is initialized, and the Java side only
 * forwards arguments.
 */
package com.ixvodor.views_editor_layout.utils;

import android.graphics.Paint;

import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextAttribute;

import java.util.List;

public class CommonNativeUtils {

    static {
        // If the library cannot be loaded, UnsatisfiedLinkError is thrown during class
        // initialization, so none of these methods can be called.
        System.loadLibrary("main");
    }

    public static native List<String> autoSplit(String text, boolean is_custom_linespace, Paint paint, float width, CustomTextAttribute tempLayerTextAttribute);

    public static native float[] getPaintMeasureTextSize(String text, boolean is_custom_linespace, Paint paint, boolean is_rotated, CustomTextAttribute tempLayerTextAttribute);
    public static native float[] getPaintMeasureTextSizeByList(String[] textList, boolean is_custom_linespace, Paint paint, boolean is_rotated, CustomTextAttribute tempLayerTextAttribute);

    public static native float findOptimalTextSize(String text, int targetWidth, int targetHeight,
                                                   float minTextSize, float maxTextSize,
                                                   Paint textPaint, CustomTextAttribute sourceTextAttribute);
}
