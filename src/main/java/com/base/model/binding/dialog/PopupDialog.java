package com.base.model.binding.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * A dialog showing one layout on a transparent, title-less window. Its views are reached with
 * findViewById right after construction.
 */
public class PopupDialog extends Dialog {

    /**
     * @param dimBehind whether the screen behind the dialog is dimmed
     */
    public PopupDialog(@NonNull Context context, @LayoutRes int layoutId, boolean dimBehind) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with the caller's context: views of the layout reach their activity through it
        // (the Excel row preview takes its view model from it)
        View content = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        setContentView(content, content.getLayoutParams());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (dimBehind) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    public void setVisibility(@IdRes int viewId, int visibility) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Sets the text of a TextView of the layout and makes it visible.
     */
    public void setText(@IdRes int viewId, CharSequence text) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the window width to the given fraction of the screen width, e.g. 0.8f.
     */
    public void setWindowWidth(float widthRatio) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
            window.setAttributes(params);
        }
    }
}
