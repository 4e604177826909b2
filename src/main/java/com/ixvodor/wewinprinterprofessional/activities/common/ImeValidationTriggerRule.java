/*
 * Fires a keyboard-close validation only when the keyboard was visible before, the field still has
 * focus, and the IME inset is now zero.
 */
package com.ixvodor.wewinprinterprofessional.activities.common;

/**
 * 键盘收起校验触发规则。
 * 纯逻辑，无 Android 依赖。
 */
public final class ImeValidationTriggerRule {

    private ImeValidationTriggerRule() {
    }

    public static boolean shouldValidateOnImeClosed(boolean wasImeVisible,
                                                    boolean isEditTextFocused,
                                                    int currentImeBottomInset) {
        return wasImeVisible && isEditTextFocused && currentImeBottomInset == 0;
    }
}
