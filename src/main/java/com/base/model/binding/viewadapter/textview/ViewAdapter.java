package com.base.model.binding.viewadapter.textview;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Binding adapters of TextView that take resource ids; 0 leaves the view unchanged.
 */
public class ViewAdapter {

    public static void setTextColor(TextView textView, int colorRes) {
        if (colorRes != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
        }
    }

    public static void textColor(TextView textView, int colorRes) {
        setTextColor(textView, colorRes);
    }

    /**
     * Puts the drawable at the text's start, keeping the other compound drawables.
     */
    public static void drawableLeft(TextView textView, int drawableRes) {
        if (drawableRes == 0) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }
}
