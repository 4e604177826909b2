/*
 * Turns a dialog window into a full-width, edge-to-edge sheet anchored to the bottom of the
 * screen. It then pads a given panel so its content clears the navigation bar and display cutout.
 * Each panel's original padding is remembered, so repeated calls recompute the inset padding from
 * the same base.
 */
package com.ixvodor.wewinprinterprofessional.privacy

import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.ixvodor.wewinprinterprofessional.R
import java.util.WeakHashMap

object PrivacyBottomSheetWindow {

    /**
     * Weak keys let entries go away once a panel view is no longer referenced.
     */
    private val basePadding = WeakHashMap<View, IntArray>()

    fun pinToBottom(dialog: Dialog?, panel: View?) {
        // A null dialog, or one without a window yet, leaves everything unchanged.
        val window = dialog?.window ?: return
        // Drawing behind the system bars is why the bars are made transparent and the panel is
        // padded for insets below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.isNavigationBarContrastEnforced = false
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setWindowAnimations(R.style.MyBottomDialogAnimation)
        // Removes the decor's default padding so the sheet reaches the screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.horizontalMargin = 0f
        layoutParams.verticalMargin = 0f
        layoutParams.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = layoutParams
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Without a panel the window is still configured, but no inset padding is applied.
        if (panel == null) return
        // Base padding is captured once per panel, before any inset is added, so a later start
        // reuses it. Each inset pass then adds to the base instead of stacking: bottom 16 plus a
        // 48 navigation bar gives 64 every time.
        val (paddingStart, paddingTop, paddingEnd, paddingBottom) = basePadding.getOrPut(panel) {
            intArrayOf(panel.paddingStart, panel.paddingTop, panel.paddingEnd, panel.paddingBottom)
        }
        ViewCompat.setOnApplyWindowInsetsListener(panel) { view, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
            )
            view.setPaddingRelative(
                paddingStart,
                paddingTop,
                paddingEnd,
                paddingBottom + systemBars.bottom
            )
            // Insets are returned unconsumed so child views still receive them.
            insets
        }
        // Forces an inset pass now instead of waiting for the next layout.
        ViewCompat.requestApplyInsets(panel)
    }
}
