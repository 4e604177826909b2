/*
 * Adds status bar and display cutout insets to a view's left, top and right padding each time
 * window insets are dispatched, and leaves the bottom padding as it was set.
 */
package com.ixvodor.wewinprinterprofessional.activities.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class InsetHelper {

    private InsetHelper() {
    }

    public static void applyTopInsetAsPadding(@NonNull View view) {
        // Padding is captured once, so each later inset dispatch adds to the original values
        // instead of stacking on padding that was already applied.
        final int originalLeft = view.getPaddingLeft();
        final int originalTop = view.getPaddingTop();
        final int originalRight = view.getPaddingRight();
        final int originalBottom = view.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(view, (targetView, windowInsets) -> {
            Insets systemInsets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.statusBars()
                            | WindowInsetsCompat.Type.displayCutout()
            );
            targetView.setPadding(
                    originalLeft + systemInsets.left,
                    originalTop + systemInsets.top,
                    originalRight + systemInsets.right,
                    originalBottom
            );
            // Insets are returned unconsumed so that child views still receive them.
            return windowInsets;
        });

        ViewCompat.requestApplyInsets(view);
    }
}
