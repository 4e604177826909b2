package com.base.model.binding.viewadapter.viewgroup;

import android.view.View;

/**
 * Binding adapter for the background of a container; 0 keeps the current background.
 */
public class ViewAdapter {

    public static void bindBackgroundRes(View view, int backgroundRes) {
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        }
    }
}
