/*
 * Builds the app's dialog variants from a private Box helper. Every public method creates a Box,
 * which holds a title-less Dialog and a vertical content layout, adds text, pictures, fields or
 * lists, adds a button row, and returns box.build(). build wraps the content in a ScrollView
 * unless it contains a ListView, and sizes the window to 85% of the screen width. Text input and
 * list choices are passed back to callers through the static DialogUtils.getInputValues field,
 * written just before the related action runs. The single shared instance is created lazily with
 * double-checked locking.
 */
package com.ixvodor.dialog.message_box;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvodor.dialog.DialogUtils;

/**
 * Builds the message boxes that DialogUtils shows: each method returns the dialog, not yet shown,
 * whose buttons run the given actions (DialogUtils wraps them so that they also close the box).
 * Back and outside touches cancel a box only where it says so; cancelling runs the cancel action.
 * Empty button captions fall back to the system's OK and Cancel.
 */
public class MessageBox {

    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads
     * never see a partly built instance.
     */
    private static volatile MessageBox instance;

    public static MessageBox getInstance() {
        if (instance == null) {
            synchronized (MessageBox.class) {
                if (instance == null) {
                    instance = new MessageBox();
                }
            }
        }
        return instance;
    }

    private MessageBox() {
    }

    public Dialog showAlertBox(Context context, String title, String message, String intro, Runnable confirmRunnable, Runnable cancelRunnable, boolean canCancel) {
        // Passing null captions makes the buttons use the system OK and Cancel text.
        return showAlertBox(context, title, message, intro, null, null, confirmRunnable, cancelRunnable, canCancel);
    }

    /**
     * Title, message and a note, with a confirm button (and a cancel button when there is a cancel
     * action or caption).
     */
    public Dialog showAlertBox(Context context, String title, String message, String intro, String confirmText, String cancelText, Runnable confirmRunnable, Runnable cancelRunnable, boolean canCancel) {
        Box box = new Box(context, canCancel, cancelRunnable);
        box.title(title);
        box.message(message);
        box.intro(intro);
        LinearLayout buttons = box.buttonRow(LinearLayout.HORIZONTAL);
        // The cancel button is left out only when there is neither a cancel action nor a caption.
        // When it is shown, it comes before the confirm button.
        if (cancelRunnable != null || !TextUtils.isEmpty(cancelText)) {
            box.button(buttons, caption(context, cancelText, android.R.string.cancel), cancelRunnable);
        }
        box.button(buttons, caption(context, confirmText, android.R.string.ok), confirmRunnable);
        return box.build();
    }

    /**
     * A picture with a black and a red line of text and no buttons; a touch anywhere closes it.
     */
    public Dialog showImageToastBox(Context context, Bitmap bitmap, String messageBlack, String messageRed) {
        // Cancelable with no cancel action, so back, outside touches and the content click all
        // just close the box.
        Box box = new Box(context, true, null);
        if (bitmap != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(bitmap);
            imageView.setAdjustViewBounds(true);
            box.add(imageView);
        }
        box.text(messageBlack, 15, Color.BLACK, false);
        box.text(messageRed, 15, Color.RED, false);
        Dialog dialog = box.build();
        // The listener is set after build so that the lambda can refer to the built dialog.
        box.content.setOnClickListener(v -> dialog.cancel());
        return dialog;
    }

    /**
     * Title, note, a row of pictures (drawable ids) and two buttons, the cancel one first.
     */
    public Dialog showImageConfirmBox(Context context, String title, String titleIntro, int[] bitmapResources, DialogUtils.ButtonUtil cancelButton, DialogUtils.ButtonUtil confirmButton) {
        Box box = new Box(context, false, null);
        box.title(title);
        box.intro(titleIntro);
        if (bitmapResources != null && bitmapResources.length > 0) {
            LinearLayout images = new LinearLayout(context);
            images.setGravity(Gravity.CENTER);
            for (int resId : bitmapResources) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(resId);
                imageView.setAdjustViewBounds(true);
                // Width 0 with weight 1 splits the row equally among the pictures.
                images.addView(imageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            box.add(images);
        }
        LinearLayout buttons = box.buttonRow(LinearLayout.HORIZONTAL);
        // A null ButtonUtil gives the system caption and a null action. A button with a null
        // action simply dismisses the box.
        box.button(buttons, caption(context, cancelButton == null ? null : cancelButton.getButtonTitle(), android.R.string.cancel),
                cancelButton == null ? null : cancelButton.getButtonRunnable());
        box.button(buttons, caption(context, confirmButton == null ? null : confirmButton.getButtonTitle(), android.R.string.ok),
                confirmButton == null ? null : confirmButton.getButtonRunnable());
        return box.build();
    }

    /**
     * Title and message over up to three buttons stacked vertically; back closes the box through
     * closeRunnable.
     */
    public Dialog showVerticalButtonListBox(Context context, String title, String message, String buttonTitle1, String buttonTitle2, String buttonTitle3, Runnable runnable1, Runnable runnable2, Runnable runnable3, Runnable closeRunnable) {
        // Cancelable, so back and outside touches cancel the box and run closeRunnable.
        Box box = new Box(context, true, closeRunnable);
        box.title(title);
        box.message(message);
        LinearLayout buttons = box.buttonRow(LinearLayout.VERTICAL);
        // Buttons with an empty title are skipped, so all three titles empty gives a box with no
        // buttons.
        box.optionalButton(buttons, buttonTitle1, runnable1);
        box.optionalButton(buttons, buttonTitle2, runnable2);
        box.optionalButton(buttons, buttonTitle3, runnable3);
        return box.build();
    }

    /**
     * Styled title, message and note with two captioned buttons, the confirm one (yesStr) last.
     */
    public Dialog showCustomConfirmBox(Context context, CharSequence title, CharSequence message, CharSequence intro, String yesStr, String noStr, Runnable yesRunnable, Runnable noRunnable) {
        Box box = new Box(context, false, null);
        box.title(title);
        box.message(message);
        box.intro(intro);
        LinearLayout buttons = box.buttonRow(LinearLayout.HORIZONTAL);
        box.button(buttons, caption(context, noStr, android.R.string.cancel), noRunnable);
        box.button(buttons, caption(context, yesStr, android.R.string.ok), yesRunnable);
        return box.build();
    }

    public Dialog showConfirmBox(Context context, String title, String message, String intro, Runnable yesRunnable, Runnable noRunnable) {
        return showCustomConfirmBox(context, title, message, intro, null, null, yesRunnable, noRunnable);
    }

    public Dialog showNoTitleConfirmBox(Context context, String message, String intro, Runnable yesRunnable, Runnable noRunnable) {
        return showCustomConfirmBox(context, null, message, intro, null, null, yesRunnable, noRunnable);
    }

    /**
     * One labelled field per tip. Confirming stores what was typed in
     * {@link DialogUtils#getInputValues} (in field order) before the confirm action runs.
     */
    public Dialog showInputConfirmBox(Context context, String title, String[] inputTips, DialogUtils.TextInputType[] inputTypes, String[] inputValues, String[] hintValues, int[] inputMaxLength, Runnable yesRunnable, Runnable noRunnable, String yesStr, String noStr) {
        Box box = new Box(context, false, null);
        box.title(title);
        // The fields follow inputTips. The other arrays may be shorter or null, and each is
        // checked per index, with the missing entries using defaults.
        int count = inputTips == null ? 0 : inputTips.length;
        final EditText[] fields = new EditText[count];
        for (int i = 0; i < count; i++) {
            box.text(inputTips[i], 14, Color.DKGRAY, false);
            EditText editText = new EditText(context);
            editText.setInputType(inputType(inputTypes != null && i < inputTypes.length ? inputTypes[i] : DialogUtils.TextInputType.text));
            // Only a positive maximum adds a length limit; 0 or a negative value leaves the field
            // unlimited.
            if (inputMaxLength != null && i < inputMaxLength.length && inputMaxLength[i] > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxLength[i])});
            }
            if (hintValues != null && i < hintValues.length) {
                editText.setHint(hintValues[i]);
            }
            if (inputValues != null && i < inputValues.length && inputValues[i] != null) {
                editText.setText(inputValues[i]);
                // Puts the cursor after the prefilled text.
                editText.setSelection(editText.getText().length());
            }
            fields[i] = editText;
            box.add(editText);
        }
        LinearLayout buttons = box.buttonRow(LinearLayout.HORIZONTAL);
        box.button(buttons, caption(context, noStr, android.R.string.cancel), noRunnable);
        // The values are read when the button is clicked, not when the box is built. This action
        // is never null, so the button does not dismiss the box by itself.
        box.button(buttons, caption(context, yesStr, android.R.string.ok), () -> {
            String[] values = new String[fields.length];
            for (int i = 0; i < fields.length; i++) {
                values[i] = fields[i].getText().toString();
            }
            DialogUtils.getInputValues = values;
            if (yesRunnable != null) {
                yesRunnable.run();
            }
        });
        return box.build();
    }

    /**
     * Title, message and note over up to three buttons side by side.
     */
    public Dialog showHorizontalButtonListBox(Context context, String title, String message, String intro, String buttonTitle1, String buttonTitle2, String buttonTitle3, Runnable runnable1, Runnable runnable2, Runnable runnable3) {
        Box box = new Box(context, false, null);
        box.title(title);
        box.message(message);
        box.intro(intro);
        LinearLayout buttons = box.buttonRow(LinearLayout.HORIZONTAL);
        box.optionalButton(buttons, buttonTitle1, runnable1);
        box.optionalButton(buttons, buttonTitle2, runnable2);
        box.optionalButton(buttons, buttonTitle3, runnable3);
        return box.build();
    }

    /**
     * A list of strings; a tap stores the chosen string in {@link DialogUtils#getInputValues}
     * before the click action runs.
     */
    public Dialog showStringListBox(Context context, String title, String[] strList, Runnable clickRunnable, Runnable cancelRunnable, boolean canCancel) {
        Box box = new Box(context, canCancel, cancelRunnable);
        box.title(title);
        // A null list gives an empty list view rather than failing.
        final String[] items = strList == null ? new String[0] : strList;
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        // Tapping an item only stores the string and runs clickRunnable. The list adds no code of
        // its own to close the box.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            DialogUtils.getInputValues = new String[]{items[position]};
            if (clickRunnable != null) {
                clickRunnable.run();
            }
        });
        box.add(listView);
        return box.build();
    }

    /**
     * A list with the entry selectNum marked (as radio buttons when isShowRadioButton) and a
     * cancel button.
     */
    public Dialog showRadioSingleListBox(Context context, String title, String explainString, String[] strList, int selectNum, AdapterView.OnItemClickListener clickListener, Runnable cancelRunnable, boolean canCancel, boolean isShowRadioButton) {
        Box box = new Box(context, canCancel, cancelRunnable);
        box.title(title);
        box.intro(explainString);
        String[] items = strList == null ? new String[0] : strList;
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Single choice mode with the single_choice layout shows radio buttons. With the activated
        // layout the checked row is highlighted instead.
        listView.setAdapter(new ArrayAdapter<>(context, isShowRadioButton ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_activated_1, items));
        // An out-of-range selectNum, including -1, leaves no entry marked.
        if (selectNum >= 0 && selectNum < items.length) {
            listView.setItemChecked(selectNum, true);
            listView.setSelection(selectNum);
        }
        listView.setOnItemClickListener(clickListener);
        box.add(listView);
        LinearLayout buttons = box.buttonRow(LinearLayout.HORIZONTAL);
        // This button always uses the system Cancel caption. With a null cancelRunnable it just
        // dismisses the box.
        box.button(buttons, context.getString(android.R.string.cancel), cancelRunnable);
        return box.build();
    }

    /**
     * Null and empty text both fall back to the given system string.
     */
    private static CharSequence caption(Context context, String text, int fallbackRes) {
        return TextUtils.isEmpty(text) ? context.getString(fallbackRes) : text;
    }

    /**
     * Any type without its own case gets plain text input.
     */
    private static int inputType(DialogUtils.TextInputType type) {
        switch (type) {
            case textMultiLine:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            case textUri:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
            case textEmailAddress:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case textPassword:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            case number:
                return InputType.TYPE_CLASS_NUMBER;
            case phone:
                return InputType.TYPE_CLASS_PHONE;
            case datetime:
                return InputType.TYPE_CLASS_DATETIME;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    /**
     * A white rounded box of stacked rows in a title-less dialog.
     */
    private static final class Box {
        private final Context context;
        private final Dialog dialog;
        private final LinearLayout content;
        private final int padding;

        Box(Context context, boolean canCancel, Runnable cancelRunnable) {
            this.context = context;
            this.dialog = new Dialog(context);
            // The title feature has to be requested before any content is set, which happens only
            // later in build.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(canCancel);
            dialog.setCanceledOnTouchOutside(canCancel);
            if (cancelRunnable != null) {
                // Runs only when the dialog is cancelled (back, outside touch or cancel()), not
                // when a button dismisses it.
                dialog.setOnCancelListener(d -> cancelRunnable.run());
            }
            padding = dp(16);
            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            // The bottom padding is half, because each text row already adds half the padding
            // below itself.
            content.setPadding(padding, padding, padding, padding / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            content.setBackground(background);
        }

        void title(CharSequence title) {
            text(title, 17, Color.BLACK, true);
        }

        void message(CharSequence message) {
            text(message, 15, Color.DKGRAY, false);
        }

        void intro(CharSequence intro) {
            text(intro, 13, Color.GRAY, false);
        }

        void text(CharSequence text, float sp, int color, boolean bold) {
            // Null or empty text adds no row, so an optional title, message or note simply
            // disappears.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            textView.setTextColor(color);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            if (bold) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            textView.setPadding(0, 0, 0, padding / 2);
            add(textView);
        }

        void add(View view) {
            // Every row fills the box width, so centred text and button rows line up across the
            // box.
            content.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout buttonRow(int orientation) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(orientation);
            add(row);
            return row;
        }

        void optionalButton(LinearLayout row, String caption, Runnable action) {
            if (!TextUtils.isEmpty(caption)) {
                button(row, caption, action);
            }
        }

        void button(LinearLayout row, CharSequence caption, Runnable action) {
            Button button = new Button(context);
            button.setText(caption);
            button.setAllCaps(false);
            // When an action is given, it decides whether the box closes. With no action, the
            // click closes the box.
            button.setOnClickListener(v -> {
                if (action != null) {
                    action.run();
                } else {
                    dialog.dismiss();
                }
            });
            // Horizontal rows share the width equally between buttons, and vertical rows give each
            // button the full width.
            LinearLayout.LayoutParams params = row.getOrientation() == LinearLayout.HORIZONTAL
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            row.addView(button, params);
        }

        /**
         * A box holding a list is not put in a scroll view (the list scrolls itself).
         */
        Dialog build() {
            boolean hasList = false;
            for (int i = 0; i < content.getChildCount(); i++) {
                // Only direct children are checked, so a ListView nested inside another layout
                // would still be wrapped.
                hasList |= content.getChildAt(i) instanceof ListView;
            }
            if (hasList) {
                dialog.setContentView(content);
            } else {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(content);
                dialog.setContentView(scrollView);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent window background lets the rounded white content background show
                // its corners.
                window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
                // The window width is 85% of the screen, e.g. 918 px on a 1080 px screen, and the
                // height follows the content.
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private int dp(float value) {
            // Converts dp to pixels and rounds, e.g. 16 dp at density 2.5 gives 40 px.
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }
}
