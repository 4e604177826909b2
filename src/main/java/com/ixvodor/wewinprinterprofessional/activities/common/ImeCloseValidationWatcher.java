/*
 * Runs a validation callback when the soft keyboard goes from shown to hidden while an EditText
 * still has focus. attach keeps at most one Watcher per EditText in the view tag keyed by
 * R.id.tag_connection_status_res_id, so binding the same field again swaps the callback instead of
 * stacking listeners. On each global layout pass the Watcher reads the IME bottom inset, asks
 * ImeValidationTriggerRule whether to fire, and then records the current visibility for the next
 * pass. Window attach and detach add and remove the layout listener, and each re-registration
 * resyncs the recorded visibility from the current insets.
 */
package com.ixvodor.wewinprinterprofessional.activities.common;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * 统一的输入框键盘收起校验助手。
 * 规则：键盘从可见状态变为不可见时，如果输入框仍然持有焦点，则执行一次校验回调。
 */
@SuppressLint("WrongConstant")
public final class ImeCloseValidationWatcher {

    private ImeCloseValidationWatcher() {
    }

    /**
     * Reuses an existing Watcher found in the tag, otherwise creates one, stores it and registers
     * it.
     */
    public static void attach(@NonNull EditText editText, @NonNull Runnable onImeClosed) {
        Object tag = editText.getTag(R.id.tag_connection_status_res_id);
        if (tag instanceof Watcher) {
            Watcher watcher = (Watcher) tag;
            watcher.updateCallback(onImeClosed);
            // Resyncs the baseline so a visibility recorded under the old callback cannot fire the
            // new one on the next layout.
            watcher.syncCurrentImeState();
            return;
        }

        Watcher watcher = new Watcher(editText, onImeClosed);
        editText.setTag(R.id.tag_connection_status_res_id, watcher);
        watcher.register();
    }

    private static final class Watcher implements ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {

        private final EditText editText;
        /**
         * Not final so attach can replace it, and read on every layout pass.
         */
        private Runnable onImeClosed;
        /**
         * Guards against adding this listener to the tree observer twice.
         */
        private boolean isRegistered;
        /**
         * Keyboard visibility seen at the last layout pass or sync; only a change from true to a
         * zero inset can trigger validation.
         */
        private boolean wasImeVisible;

        private Watcher(@NonNull EditText editText, @NonNull Runnable onImeClosed) {
            this.editText = editText;
            this.onImeClosed = onImeClosed;
        }

        /**
         * Adds the attach listener first, so if the observer is not alive yet,
         * onViewAttachedToWindow can register later; then records the starting keyboard state.
         */
        private void register() {
            editText.addOnAttachStateChangeListener(this);
            registerGlobalLayoutListener();
            syncCurrentImeState();
        }

        private void updateCallback(@NonNull Runnable onImeClosed) {
            this.onImeClosed = onImeClosed;
        }

        private void syncCurrentImeState() {
            wasImeVisible = getImeBottomInset(editText) > 0;
        }

        @Override
        public void onGlobalLayout() {
            int imeBottomInset = getImeBottomInset(editText);
            boolean shouldValidate = ImeValidationTriggerRule.shouldValidateOnImeClosed(
                    wasImeVisible,
                    editText.hasFocus(),
                    imeBottomInset
            );
            // Stored after the decision, so one close fires once. Example: the inset goes from 800
            // to 0 with focus, so the rule gets (true, true, 0) and fires, and the next pass
            // starts from false.
            wasImeVisible = imeBottomInset > 0;
            if (shouldValidate && onImeClosed != null) {
                // Posting runs the callback after the current layout pass instead of inside it.
                editText.post(onImeClosed);
            }
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            registerGlobalLayoutListener();
            syncCurrentImeState();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            unregisterGlobalLayoutListener();
        }

        private void registerGlobalLayoutListener() {
            if (isRegistered) {
                return;
            }
            ViewTreeObserver observer = editText.getViewTreeObserver();
            // addOnGlobalLayoutListener throws on a dead observer, so registration is skipped and
            // the flag stays false for a later retry.
            if (!observer.isAlive()) {
                return;
            }
            observer.addOnGlobalLayoutListener(this);
            isRegistered = true;
        }

        private void unregisterGlobalLayoutListener() {
            if (!isRegistered) {
                return;
            }
            ViewTreeObserver observer = editText.getViewTreeObserver();
            // A dead observer has already dropped its listeners, so only the flag is cleared for
            // the next attach.
            if (!observer.isAlive()) {
                isRegistered = false;
                return;
            }
            observer.removeOnGlobalLayoutListener(this);
            isRegistered = false;
        }

        private static int getImeBottomInset(@NonNull EditText editText) {
            WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(editText);
            // No root insets, as before the view is attached to a window, counts as keyboard
            // hidden.
            if (rootWindowInsets == null) {
                return 0;
            }
            return rootWindowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        }
    }
}
