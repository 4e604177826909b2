// Stand-in for AndroidPicker (com.github.gzuliyujiang), which the registry does not serve: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;

import java.util.List;

/**
 * One wheel of options; the listener hears the position and item the wheel comes to rest on.
 */
public class OptionWheelLayout extends BaseWheelLayout {

    private OnOptionSelectedListener onOptionSelectedListener;

    public OptionWheelLayout(Context context) {
        this(context, null);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 1);
        getWheelView().setOnWheelChangedListener((view, position) -> {
            if (onOptionSelectedListener != null) {
                onOptionSelectedListener.onOptionSelected(position, view.getCurrentItem());
            }
        });
    }

    public WheelView getWheelView() {
        return wheels.get(0);
    }

    public void setData(List<?> data) {
        getWheelView().setData(data);
    }

    /** Shows the first option equal to value (or with the same text), telling no listener. */
    public void setDefaultValue(Object value) {
        getWheelView().setDefaultValue(value);
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.onOptionSelectedListener = listener;
    }
}
