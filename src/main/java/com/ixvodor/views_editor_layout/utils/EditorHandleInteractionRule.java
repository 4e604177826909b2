/*
 * Decides from four state flags whether an editor handle can be hit.
 */
package com.ixvodor.views_editor_layout.utils;

public final class EditorHandleInteractionRule {

    private EditorHandleInteractionRule() {
    }

    /**
     * True only when the handle is visible and none of locked, active gesture or click suppression
     * is set.
     */
    public static boolean canHit(boolean handleVisible,
                                 boolean editorLocked,
                                 boolean hasActiveGesture,
                                 boolean suppressHandleClick) {
        return handleVisible
                && !editorLocked
                && !hasActiveGesture
                && !suppressHandleClick;
    }
}
