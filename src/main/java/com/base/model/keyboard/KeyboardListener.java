/*
 * Callbacks for the soft keyboard showing and hiding, each receiving the keyboard height.
 */
package com.base.model.keyboard;

public interface KeyboardListener {

    /** 显示 */
    void onShowKeyboard(int keyboardHeight);

    /** 隐藏 */
    void onHideKeyboard(int keyboardHeight);
}
