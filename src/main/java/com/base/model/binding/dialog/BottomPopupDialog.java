package com.base.model.binding.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.base.model.R;

/**
 * A PopupDialog that spans the screen width at its bottom edge and slides in from below.
 */
public class BottomPopupDialog extends PopupDialog {

    public BottomPopupDialog(@NonNull Context context, @LayoutRes int layoutId, boolean dimBehind) {
        super(context, layoutId, dimBehind);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.MyBottomDialogAnimation);
        }
    }

    public void setViewClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Sets the window height to the given fraction of the screen height, e.g. 0.87f.
     */
    public void setWindowHeight(float heightRatio) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * heightRatio);
            window.setAttributes(params);
        }
    }
}
