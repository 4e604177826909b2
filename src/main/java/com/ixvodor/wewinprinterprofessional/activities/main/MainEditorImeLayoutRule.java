/*
 * Stateless arithmetic for placing an editor panel against the soft keyboard. It resolves the
 * keyboard height and top, detects a root view already resized for the IME, and computes how far
 * to shift the panel so the input stays visible.
 */
package com.ixvodor.wewinprinterprofessional.activities.main;

final class MainEditorImeLayoutRule {

    private MainEditorImeLayoutRule() {
    }

    /**
     * 合并多个 IME 高度来源，取其中的最大值。
     */
    static int resolveKeyboardHeight(int visibleHeight,
                                     int imeInsetHeight,
                                     int fallbackKeyboardHeight) {
        // Each source is clamped to 0, so the result is never negative.
        int safeVisibleHeight = Math.max(0, visibleHeight);
        int safeInsetHeight = Math.max(0, imeInsetHeight);
        int safeFallbackKeyboardHeight = Math.max(0, fallbackKeyboardHeight);
        return Math.max(safeVisibleHeight, Math.max(safeInsetHeight, safeFallbackKeyboardHeight));
    }

    /**
     * 仅在面板显示、不是标签面板、且根视图尚未因键盘自行缩小时才平移键盘高度。
     */
    static int calculatePanelShift(boolean panelShowing,
                                   boolean isLabelPanel,
                                   int keyboardHeight,
                                   boolean rootAlreadyShrunk) {
        if (!panelShowing || isLabelPanel || rootAlreadyShrunk) {
            return 0;
        }
        return Math.max(0, keyboardHeight);
    }

    static int resolveKeyboardTop(int rootBottom,
                                  int visibleBottom,
                                  int keyboardHeight) {
        // A visible bottom more than 2 px above the root bottom already marks the keyboard top;
        // otherwise the top is estimated from the height, e.g. root 2000, visible 1999, height 800
        // gives 1200.
        if (visibleBottom < rootBottom - 2) {
            return visibleBottom;
        }
        return rootBottom - Math.max(0, keyboardHeight);
    }

    static int ensureInputAboveKeyboard(int currentPanelShift,
                                        int inputBottomWithoutShift,
                                        int keyboardTop) {
        int safeCurrentShift = Math.max(0, currentPanelShift);
        // Never reduces an existing shift: shift 0, input bottom 1500 and keyboard top 1300 give
        // 200, and an input already above the keyboard keeps the current shift.
        return Math.max(safeCurrentShift, inputBottomWithoutShift - keyboardTop);
    }

    static boolean isRootAlreadyResizedForIme(int rootHeight,
                                              int rootOriginalHeight,
                                              int rootBottom,
                                              int visibleBottom,
                                              int keyboardHeight) {
        if (keyboardHeight <= 0 || rootOriginalHeight <= 0) {
            return false;
        }
        if (rootHeight <= 0) {
            return false;
        }

        // The 2 px tolerance absorbs rounding: with original height 2000 and keyboard 800, a root
        // height of 1202 counts as shrunk because 798 >= 798.
        int tolerance = 2;
        boolean rootHeightShrunk = rootOriginalHeight - rootHeight >= keyboardHeight - tolerance;
        boolean visibleHeightShrunk = rootOriginalHeight - visibleBottom >= keyboardHeight - tolerance;
        boolean visibleStayedNearScreenBottom = rootBottom <= visibleBottom + tolerance;
        // Either the root itself lost about the keyboard height, or the visible area lost it while
        // the root bottom stayed within 2 px of the visible bottom.
        return rootHeightShrunk || (visibleHeightShrunk && visibleStayedNearScreenBottom);
    }
}
