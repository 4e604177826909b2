/*
 * Adds navigation-bar and display-cutout insets to a view's left, right and bottom margins. The
 * margins present at call time are captured once as a base, and the listener always sets base plus
 * current inset, so repeated inset passes never accumulate. Example: a 16px base bottom with a
 * 48px bar gives 64px, and back to 16px when the bar is 0.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 为对话框根布局的左、右、下外边距叠加导航栏与挖孔区域的 insets。
 */
public final class DialogWindowInsetHelper {

    private DialogWindowInsetHelper() {
    }

    public static void applyEdgeToEdgeMargins(@Nullable View sheetRoot) {
        if (sheetRoot == null) {
            return;
        }
        ViewGroup.LayoutParams raw = sheetRoot.getLayoutParams();
        // Without margin params no listener is installed; only a new insets pass is requested.
        if (!(raw instanceof ViewGroup.MarginLayoutParams)) {
            ViewCompat.requestApplyInsets(sheetRoot);
            return;
        }
        ViewGroup.MarginLayoutParams base = (ViewGroup.MarginLayoutParams) raw;
        final int baseLeft = base.leftMargin;
        final int baseRight = base.rightMargin;
        final int baseBottom = base.bottomMargin;
        ViewCompat.setOnApplyWindowInsetsListener(sheetRoot, (v, windowInsets) -> {
            Insets i = windowInsets.getInsets(
                    WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.displayCutout());
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                m.leftMargin = baseLeft + i.left;
                m.rightMargin = baseRight + i.right;
                m.bottomMargin = baseBottom + i.bottom;
                v.setLayoutParams(m);
            }
            // Insets are returned unconsumed, so child views still receive them.
            return windowInsets;
        });
        // Requests an immediate dispatch so the margins apply without waiting for the next inset
        // change.
        ViewCompat.requestApplyInsets(sheetRoot);
    }
}
