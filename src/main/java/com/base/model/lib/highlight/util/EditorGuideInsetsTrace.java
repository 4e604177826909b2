/*
 * Writes debug log lines about guide overlay placement: the rectangle computed for a target,
 * placements that were skipped, and tip margins next to window insets. Each public method checks
 * isEnabled first and returns before building any string unless the tag is loggable at DEBUG.
 * describe turns each view into its class name, id, size, screen position and attachment state.
 */
package com.base.model.lib.highlight.util;

import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;

/**
 * 编辑页引导边距排查日志，默认关闭。
 * 开启：adb shell setprop com.base.model.lib.highlight.util.EditorGuideInsetsTrace DEBUG
 */
public final class EditorGuideInsetsTrace {

    public static final String TAG = "EditorGuideInsetsTrace";

    private EditorGuideInsetsTrace() {
    }

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void rect(String phase, View target, View overlay, RectF rect) {
        if (!isEnabled()) return;
        Log.d(TAG, phase
                + " target=" + describe(target)
                + " overlay=" + describe(overlay)
                + " overlayRect=" + rect);
    }

    public static void skipped(String phase, View target, View overlay) {
        if (!isEnabled()) return;
        Log.d(TAG, phase + " skipped target=" + describe(target)
                + " overlay=" + describe(overlay));
    }

    /**
     * insets must not be null, because its fields are read directly; margins print in left, top,
     * right, bottom order.
     */
    public static void tip(View host, int layoutRes, int marginL, int marginT, int marginR, int marginB,
                           Insets insets) {
        if (!isEnabled()) return;
        Log.d(TAG, "tip layout=" + layoutRes
                + " margins=" + marginL + "," + marginT + "," + marginR + "," + marginB
                + " insets=" + insets.left + "," + insets.top + "," + insets.right + "," + insets.bottom
                + " overlay=" + describe(host));
    }

    private static String describe(View view) {
        // A null view prints as null instead of failing.
        if (view == null) return "null";
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return view.getClass().getSimpleName()
                + "#" + view.getId()
                + " size=" + view.getWidth() + "x" + view.getHeight()
                + " screen=" + loc[0] + "," + loc[1]
                + " attached=" + view.isAttachedToWindow();
    }
}
