/*
 * Wires EditText events from a layout to BindingCommand objects. Two TextWatchers pass the text on
 * each change or after each edit, an editor-action listener passes it when the keyboard submits,
 * and a setter applies a background resource. Each call adds a new watcher, so binding the same
 * view twice runs the command twice per change.
 */
package com.base.model.binding.viewadapter.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.base.model.binding.command.BindingCommand;

/**
 * Binding adapters of EditText: commands receive the current text.
 */
public class ViewAdapter {

    /**
     * Runs the command with the text while it is typed.
     */
    public static void addTextChangedListener(EditText editText, final BindingCommand<String> textChanged) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChanged != null) {
                    // Fires on every change, including text set from code, and always passes the
                    // full current text rather than only the changed part.
                    textChanged.execute(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Runs the command with the text after each edit.
     */
    public static void addAfterTextChangedListener(EditText editText, final BindingCommand<String> afterTextChanged) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (afterTextChanged != null) {
                    // Runs once the Editable already holds the edit, with the same full text as
                    // the watcher above.
                    afterTextChanged.execute(s.toString());
                }
            }
        });
    }

    /**
     * Runs the command with the text when the keyboard's done/search/enter key is pressed.
     */
    public static void actionDoneChanged(EditText editText, final BindingCommand<String> actionDone) {
        editText.setOnEditorActionListener((view, actionId, event) -> {
            // A hardware Enter sends a down and an up event; only the down counts, so the command
            // runs once per press.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                if (actionDone != null) {
                    actionDone.execute(view.getText().toString());
                }
                // Returning true marks the action as handled, so the editor skips its default
                // response, such as closing the keyboard on done.
                return true;
            }
            // Other actions, such as next, keep their default handling.
            return false;
        });
    }

    public static void bindBackgroundRes(EditText editText, int backgroundRes) {
        // A resource id of 0 keeps the current background.
        if (backgroundRes != 0) {
            editText.setBackgroundResource(backgroundRes);
        }
    }
}
