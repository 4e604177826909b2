/*
 * Data-binding adapters for numeric label-size inputs and for the label preview. validateEditInput
 * sets the keyboard type and input filters for millimetres or inches. It then clamps and rewrites
 * the field when focus leaves, when the keyboard closes while the field is focused, or on
 * Done/Next. The clamped integer goes to focusCommand, and isFocus receives every focus change.
 */
package com.ixvodor.wewinprinterprofessional.activities.customlabel;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.databinding.BindingAdapter;

import com.base.model.binding.command.BindingCommand;
import com.base.model.utils.UnitUtils;
import com.ixvodor.wewinprinterprofessional.activities.common.ImeCloseValidationWatcher;

public class BindingAdapters {

    @BindingAdapter(value = {"minValue", "maxValue", "focusCommand", "isFocus", "convertByUserUnit"}, requireAll = false)
    public static void validateEditInput(EditText editText, Integer minValue, Integer maxValue, BindingCommand<Integer> focusCommand, BindingCommand<Boolean> isFocus, Boolean convertByUserUnit) {
        // Unbound limits default to 0 and Integer.MAX_VALUE.
        int min = null == minValue ? 0 : minValue;
        int max = null == maxValue ? Integer.MAX_VALUE : maxValue;
        boolean convertByUnit = Boolean.TRUE.equals(convertByUserUnit);
        // Decimal inch entry is used only when conversion is requested and the user unit is
        // inches.
        configureInputMode(editText, convertByUnit && UnitUtils.isUserUnitInches(editText.getContext()));

        ImeCloseValidationWatcher.attach(editText, () -> checkEditValue(min, max, editText, focusCommand, convertByUnit));
        // Replaces any earlier focus listener; validation runs before isFocus is told about the
        // change.
        editText.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                checkEditValue(min, max, editText, focusCommand, convertByUnit);
            }
            if (isFocus != null) {
                isFocus.execute(b);
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                checkEditValue(min, max, editText, focusCommand, convertByUnit);
                // Returning false lets the default Done/Next handling go on, so a focus change may
                // validate again.
                return false;
            }
            return false;
        });
    }

    private static void configureInputMode(EditText editText, boolean inchesInput) {
        if (inchesInput) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            InputFilter[] filters = new InputFilter[2];
            filters[0] = new InputFilter.LengthFilter(UnitUtils.getEditableInputMaxLength(true));
            // Limits the decimal part to two digits.
            filters[1] = new DecimalDigitsInputFilter(2);
            editText.setFilters(filters);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(UnitUtils.getEditableInputMaxLength(false));
            editText.setFilters(filters);
        }
    }

    private static void checkEditValue(int min, int max, EditText editText, BindingCommand<Integer> focusCommand, boolean convertByUnit) {
        if (convertByUnit) {
            boolean inchesMode = UnitUtils.isUserUnitInches(editText.getContext());
            // Parses with min as fallback and clamps the result. Example: min 10, max 200, "250"
            // gives 200.
            int validatedValue = Math.min(max, Math.max(min,
                    UnitUtils.parseSingleValueToMillimeters(editText.getText().toString(), inchesMode, min)));
            // The text is rewritten in the user unit from the clamped millimetre value.
            String displayValue = UnitUtils.formatSingleMillimeterInputForUnit(validatedValue, inchesMode);
            setToValue(editText, displayValue, validatedValue, focusCommand);
            return;
        }
        String valueStr = editText.getText().toString().trim();
        // Only plain digits pass, so "-5", "1.5" or "" reset the field to min.
        if (valueStr.isEmpty() || !valueStr.matches("\\d+")) {
            setToValue(editText, String.valueOf(min), min, focusCommand);
            return;
        }
        try {
            // Parsing as long accepts values past int range so they clamp to max; digit strings
            // beyond long throw and fall to min.
            long value = Long.parseLong(valueStr);

            if (value < min) {
                setToValue(editText, String.valueOf(min), min, focusCommand);
                return;
            }

            if (value > max) {
                setToValue(editText, String.valueOf(max), max, focusCommand);
            } else {
                // The cast is exact because value is at most max, which fits in an int.
                setToValue(editText, String.valueOf(value), (int) value, focusCommand);
            }
        } catch (NumberFormatException e) {
            setToValue(editText, String.valueOf(min), min, focusCommand);
        }
    }

    private static void setToValue(EditText editText, String displayValue, int numericValue, BindingCommand<Integer> focusCommand) {
        editText.setText(displayValue);
        // Puts the caret at the end of the rewritten text.
        editText.setSelection(editText.getText().length());
        if (focusCommand != null) {
            // Reports the value even when the text did not change.
            focusCommand.execute(numericValue);
        }
    }

    @BindingAdapter(value = {"labelWidth", "labelHeight"})
    public static void bindLabelPreview(CustomLabelSizeView customLabelSizeView, int width, int height) {
        customLabelSizeView.refreshLabelSize(width, height);
    }

    private static final class DecimalDigitsInputFilter implements InputFilter {
        private final int decimalDigits;

        private DecimalDigitsInputFilter(int decimalDigits) {
            this.decimalDigits = decimalDigits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Empty source is a deletion and is always allowed.
            if (source == null || source.length() == 0) {
                return null;
            }
            // Builds the text as it would be after the edit, so the whole result is checked.
            StringBuilder builder = new StringBuilder(dest);
            builder.replace(dstart, dend, source.subSequence(start, end).toString());
            String value = builder.toString();
            // With two digits, "12.34", "12." and ".5" pass, while "12.345" and "1.2.3" do not.
            if (value.matches("\\d*(\\.\\d{0," + decimalDigits + "})?")) {
                return null;
            }
            // An empty result cancels the insertion and keeps dest as it was.
            return "";

        }
    }
}
