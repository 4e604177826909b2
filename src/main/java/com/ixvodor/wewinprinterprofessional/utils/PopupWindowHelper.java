/*
 * Inflates the direction popup and places it so that its right edge lines up with the anchor
 * view's right edge and its bottom touches the anchor's top. Returns the shown window so the
 * caller can dismiss it, or null when the activity is missing, finishing or destroyed.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixvodor.wewinprinterprofessional.R;

public class PopupWindowHelper {

    public static PopupWindow showDirectPopupWindow(Activity activity, View topLayout) {
        // Callers must handle the null returned here when the activity is gone.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_direction_pop, null);
        PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        int[] location = new int[2];
        // Screen coordinates match the offsets that showAtLocation expects with
        // Gravity.NO_GRAVITY.
        topLayout.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // 获取topLayout的宽度
        int topLayoutWidth = topLayout.getWidth();

        // 获取popupView的测量宽度和高度。如果尚未测量，会返回0
        int popupViewWidth = popupView.getMeasuredWidth();
        // A freshly inflated view has not been laid out yet, so it reports 0; measuring with an
        // unspecified spec gives its natural size.
        if (popupViewWidth == 0) {
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupViewWidth = popupView.getMeasuredWidth();
        }
        int popupViewHeight = popupView.getMeasuredHeight();
        if (popupViewHeight == 0) {
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupViewHeight = popupView.getMeasuredHeight();
        }

        // 计算x偏移量，使得弹窗的右边缘与topLayout的右边缘对齐
        int offsetX = x + topLayoutWidth - popupViewWidth;

        // 计算y偏移量，使得弹窗的底部边缘与topLayout的顶部边缘对齐
        int offsetY = y - popupViewHeight;

        // Example: an anchor at x 40, y 600 and 300 wide, with a 200 by 120 popup, gives offsetX
        // 40 + 300 - 200 = 140 and offsetY 600 - 120 = 480. An anchor near the screen top gives a
        // negative offsetY.
        popupWindow.showAtLocation(topLayout, Gravity.NO_GRAVITY, offsetX, offsetY);

        return popupWindow;
    }

}
