/*
 * Builds a row of digit boxes and lays a transparent, cursorless number field of the same height
 * over it, so the field takes the typing while the boxes show its text. After every text change
 * the watcher copies the field's text into the boxes, one character each. If a listener is set,
 * the watcher then calls onInput and, once the text reaches CODE_LENGTH, onComplete. A length
 * filter keeps the text from growing past CODE_LENGTH, and a click on the view focuses the field
 * and asks for the soft keyboard.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry of an SMS verification code: one box per digit over a hidden input field. Every change is
 * reported through onInput; once all digits are typed, onComplete gets the whole code.
 */
public class MyVerificationCodeInputView extends FrameLayout {
    /**
     * Length of the codes the login service sends.
     */
    private static final int CODE_LENGTH = 4;

    /**
     * Holds the code itself; the boxes only mirror its text.
     */
    private final EditText editText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    /**
     * May stay null; then text changes only update the boxes.
     */
    private OnInputListener onInputListener;

    /**
     * onInput comes on every change, before onComplete; deleting and retyping the last digit fires
     * onComplete again.
     */
    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }

    public MyVerificationCodeInputView(Context context) {
        this(context, null);
    }

    public MyVerificationCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVerificationCodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Used as both the box side and the height of the row and the field, so the field covers
        // the boxes exactly.
        int boxSize = dp(48);
        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setOrientation(LinearLayout.HORIZONTAL);
        boxRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#202020"));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(6));
            background.setStroke(dp(1), Color.parseColor("#CCCCCC"));
            box.setBackground(background);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(boxSize, boxSize);
            // Every box gets 6dp on each side, so neighbouring boxes are 12dp apart.
            params.leftMargin = dp(6);
            params.rightMargin = dp(6);
            boxRow.addView(box, params);
            boxes[i] = box;
        }
        // The row is added before the field, so the field is drawn on top of it.
        addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize, Gravity.CENTER));

        // The field takes the typing; its own text and cursor are invisible behind the boxes.
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at CODE_LENGTH characters, so showCode never has more characters than
        // boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize, Gravity.CENTER));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The boxes are updated before the listener runs, so a listener already sees them
                // showing the new text.
                showCode(s.toString());
                if (onInputListener != null) {
                    onInputListener.onInput();
                    // Typing 1, 2, 3, 4 calls onInput four times and onComplete("1234") once,
                    // after the fourth onInput.
                    if (s.length() == CODE_LENGTH) {
                        onInputListener.onComplete(s.toString());
                    }
                }
            }
        });
        setOnClickListener(v -> showKeyboard());
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // With the code "12", the boxes read "1", "2", "", "": boxes past the text are
            // blanked, which clears them after a deletion.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }

    private void showKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels with the display density and truncates; for example, 48dp at a
        // density of 2.0 gives 96 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
