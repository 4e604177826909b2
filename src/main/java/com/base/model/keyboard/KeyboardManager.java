package com.base.model.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers, and a listener that reports when the keyboard of an activity opens or
 * closes (judged from how much of the window it covers).
 */
public class KeyboardManager {
    /**
     * Whether the keyboard of the last watched activity is open.
     */
    private static volatile boolean showKeyboard;

    private View decorView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public static boolean isShowKeyboard() {
        return showKeyboard;
    }

    public static void hideSoftKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the field and opens the keyboard for it.
     */
    public static void showSoftKeyBoard(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Calls the listener with the keyboard height each time the keyboard of the activity opens or
     * closes. Replaces a listener added before with this manager.
     */
    public void addKeyboardHeightListener(Activity activity, KeyboardListener listener) {
        removeKeyboardHeightListener();
        decorView = activity.getWindow().getDecorView();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int screenHeight = decorView.getRootView().getHeight();
                int keyboardHeight = screenHeight - visible.bottom;
                boolean nowShown = screenHeight > 0 && keyboardHeight > screenHeight / 4;
                if (nowShown != shown) {
                    shown = nowShown;
                    showKeyboard = nowShown;
                    if (nowShown) {
                        listener.onShowKeyboard(keyboardHeight);
                    } else {
                        listener.onHideKeyboard(keyboardHeight);
                    }
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void removeKeyboardHeightListener() {
        if (decorView != null && layoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        decorView = null;
        layoutListener = null;
        showKeyboard = false;
    }
}
