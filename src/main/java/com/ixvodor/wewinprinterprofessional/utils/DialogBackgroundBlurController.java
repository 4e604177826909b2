/*
 * Adds and removes a full-screen blur layer behind a dialog when system cross-window blur is not
 * used. showFallback requires the first child of the activity's content root to be a BlurTarget.
 * It stacks a transparent BlurView over that target at full size. hide disables the BlurView and
 * detaches it. The single blurView field makes both calls idempotent, so a second layer can only
 * be added after hide.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * Attaches a whole-window backdrop blur only for dialogs that do not join the app layout blur.
 * Native {@link android.app.Dialog} windows on API 31+ can use compositor cross-window blur;
 * otherwise this fallback is used.
 */
public final class DialogBackgroundBlurController {

    /**
     * Passed to setBlurRadius for the fallback layer.
     */
    private static final float BLUR_RADIUS = 36f;

    private final Activity activity;
    private BlurView blurView;

    public DialogBackgroundBlurController(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when the dialog window can use system cross-window blur (API 31+, enabled by policy).
     */
    public static boolean isCrossWindowBlurEnabled(Activity activity) {
        // isCrossWindowBlurEnabled exists only from API 31, so older versions always report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        WindowManager wm = activity.getSystemService(WindowManager.class);
        return wm != null && wm.isCrossWindowBlurEnabled();
    }

    public void showFallback() {
        // A layer is already showing, so no second one is stacked.
        if (blurView != null) {
            return;
        }
        View contentRoot = activity.findViewById(android.R.id.content);
        if (!(contentRoot instanceof ViewGroup)) {
            return;
        }
        ViewGroup root = (ViewGroup) contentRoot;
        if (root.getChildCount() == 0) {
            return;
        }
        View first = root.getChildAt(0);
        // Without a BlurTarget as the first child there is nothing to sample, so no layer is
        // added.
        if (!(first instanceof BlurTarget)) {
            return;
        }
        BlurTarget target = (BlurTarget) first;
        BlurView bv = new BlurView(activity);
        bv.setBackgroundColor(Color.TRANSPARENT);
        bv.setupWith(target)
                .setBlurRadius(BLUR_RADIUS)
                .setBlurAutoUpdate(true)
                .setBlurEnabled(true);
        // Not clickable or focusable, so the overlay does not take touches or focus from the views
        // beneath it.
        bv.setClickable(false);
        bv.setFocusable(false);
        // Added last, so it draws above the BlurTarget sibling.
        root.addView(bv, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        blurView = bv;
    }

    public void hide() {
        if (blurView == null) {
            return;
        }
        // Blur and auto-update are switched off before the view is detached.
        blurView.setBlurEnabled(false);
        blurView.setBlurAutoUpdate(false);
        ViewParent parent = blurView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(blurView);
        }
        blurView = null;
    }
}
