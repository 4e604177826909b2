/*
 * Fluent builder that stores texts and flags until build(), which inflates the common layout into
 * a PopupDialog and applies them. Setters that take a resource id resolve the text at once with
 * the builder's context. The click lambdas read the listener field when a click happens, so a
 * listener set after build() still takes effect. build returns the dialog without showing it.
 */
package com.base.model.binding.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.base.model.R;

/**
 * Builds the app's common message dialog: optional title, content, an optional left button, the
 * right button and a close icon. Every button dismisses the dialog before the listener runs.
 */
public class AppDialogBuilder {
    private final Context context;
    private CharSequence title;
    private CharSequence content;
    private CharSequence leftString;
    private CharSequence rightString;
    /**
     * By default the title shows, back and outside touches close the dialog, and the close icon is
     * visible.
     */
    private boolean showTitle = true;
    private boolean cancelOutSide = true;
    private boolean showRightCloseImage = true;
    private OnViewClickListener listener;

    public AppDialogBuilder(Context context) {
        this.context = context;
    }

    public AppDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AppDialogBuilder setTitle(@StringRes int title) {
        return setTitle(context.getString(title));
    }

    public AppDialogBuilder setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public AppDialogBuilder setContent(@StringRes int content) {
        // getText keeps styled spans for the content, while the title and button setters go
        // through getString and lose any styling.
        return setContent(context.getText(content));
    }

    public AppDialogBuilder setLeftString(String leftString) {
        this.leftString = leftString;
        return this;
    }

    public AppDialogBuilder setLeftString(@StringRes int leftString) {
        return setLeftString(context.getString(leftString));
    }

    public AppDialogBuilder setRightString(String rightString) {
        this.rightString = rightString;
        return this;
    }

    public AppDialogBuilder setRightString(@StringRes int rightString) {
        return setRightString(context.getString(rightString));
    }

    public AppDialogBuilder isShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    /**
     * Whether touching outside or pressing back closes the dialog.
     */
    public AppDialogBuilder setCancelOutOutSide(boolean cancelOutSide) {
        this.cancelOutSide = cancelOutSide;
        return this;
    }

    public AppDialogBuilder setShowRightCloseImage(boolean showRightCloseImage) {
        this.showRightCloseImage = showRightCloseImage;
        return this;
    }

    public AppDialogBuilder onViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The dialog, not yet shown. Without a left text only the right button shows.
     */
    public PopupDialog build() {
        PopupDialog dialog = new PopupDialog(context, R.layout.dialog_update_version_layout, true);
        // A single flag controls both the back key and touches outside the dialog.
        dialog.setCancelable(cancelOutSide);
        dialog.setCanceledOnTouchOutside(cancelOutSide);

        TextView titleView = dialog.findViewById(R.id.text_title);
        titleView.setText(title);
        // The title is hidden when showTitle is false or when the title is null or empty.
        titleView.setVisibility(showTitle && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        ((TextView) dialog.findViewById(R.id.text_content)).setText(content);

        TextView leftView = dialog.findViewById(R.id.text_left);
        boolean hasLeft = !TextUtils.isEmpty(leftString);
        leftView.setText(leftString);
        leftView.setVisibility(hasLeft ? View.VISIBLE : View.GONE);
        // text_space is shown and hidden together with the left button.
        dialog.setVisibility(R.id.text_space, hasLeft ? View.VISIBLE : View.GONE);
        leftView.setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so the listener runs with the dialog
            // already closed.
            dialog.dismiss();
            if (listener != null) {
                listener.onLeftClick();
            }
        });

        TextView rightView = dialog.findViewById(R.id.text_right);
        // Without a right text the layout's own text stays on the button.
        if (!TextUtils.isEmpty(rightString)) {
            rightView.setText(rightString);
        }
        rightView.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onRightClick();
            }
        });

        View closeView = dialog.findViewById(R.id.image_right_close);
        closeView.setVisibility(showRightCloseImage ? View.VISIBLE : View.GONE);
        // The close icon only dismisses and never calls the listener.
        closeView.setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    public interface OnViewClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
