// Stand-in for XPopupExt (com.lxj.xpopupext), which the registry does not serve: only the members this app calls.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopupext.listener.CommonPickerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom popup with one wheel of texts (the framework's NumberPicker) between a cancel and a
 * confirm button. Confirm reports the wheel's position and text, cancel reports the cancel; both
 * then dismiss the popup.
 */
public class CommonPickerPopup extends BottomPopupView {

    private final List<String> data = new ArrayList<>();
    private int currentItem;
    private CommonPickerListener listener;
    private NumberPicker wheel;

    public CommonPickerPopup(@NonNull Context context) {
        super(context);
    }

    public CommonPickerPopup setPickerData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        return this;
    }

    public CommonPickerPopup setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        return this;
    }

    public CommonPickerPopup setCommonPickerListener(CommonPickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected View createContent(ViewGroup parent) {
        Context context = getContext();
        boolean dark = popupInfo.isDarkTheme;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(dark ? 0xFF333333 : Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton(context, dark ? 0xFFAAAAAA : 0xFF666666);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
        View gap = new View(context);
        TextView confirm = barButton(context, 0xFF2196F3);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            if (listener != null && !data.isEmpty()) {
                int index = wheel.getValue();
                listener.onItemSelected(index, data.get(index));
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        box.addView(bar);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelParams.gravity = Gravity.CENTER_HORIZONTAL;
        box.addView(wheel, wheelParams);
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return box;
    }

    private static TextView barButton(Context context, int color) {
        TextView button = new TextView(context);
        int pad = XPopupUtils.dp2px(context, 16);
        button.setPadding(pad, pad, pad, pad);
        button.setTextSize(15);
        button.setTextColor(color);
        return button;
    }

    @Override
    protected void onShow() {
        super.onShow();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, data.size() - 1));
        if (!data.isEmpty()) {
            wheel.setDisplayedValues(data.toArray(new String[0]));
            wheel.setValue(Math.max(0, Math.min(currentItem, data.size() - 1)));
        }
        wheel.setVisibility(data.isEmpty() ? GONE : VISIBLE);
    }
}
