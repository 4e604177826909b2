// Stand-in for AndroidPicker (com.github.gzuliyujiang), which the registry does not serve: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of wheels sharing one look: every style setter applies to all of them.
 */
public abstract class BaseWheelLayout extends LinearLayout {

    protected final List<WheelView> wheels = new ArrayList<>();

    /**
     * The attrs reach only LinearLayout here, so no wheel style is read from XML; the library's
     * layout reads its wheels' text, curtain and indicator settings from styled attributes in the
     * layout file.
     */
    public BaseWheelLayout(Context context, AttributeSet attrs, int wheelCount) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < wheelCount; i++) {
            WheelView wheel = new WheelView(context);
            wheels.add(wheel);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setTextSize(float size) {
        for (WheelView wheel : wheels) {
            wheel.setTextSize(size);
        }
    }

    public void setSelectedTextSize(float size) {
        for (WheelView wheel : wheels) {
            wheel.setSelectedTextSize(size);
        }
    }

    public void setTextColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setTextColor(color);
        }
    }

    public void setSelectedTextColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setSelectedTextColor(color);
        }
    }

    public void setSelectedTextBold(boolean bold) {
        for (WheelView wheel : wheels) {
            wheel.setSelectedTextBold(bold);
        }
    }

    public void setCurtainEnabled(boolean enabled) {
        for (WheelView wheel : wheels) {
            wheel.setCurtainEnabled(enabled);
        }
    }

    public void setCurtainColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setCurtainColor(color);
        }
    }

    public void setCurtainCorner(int corner) {
        for (WheelView wheel : wheels) {
            wheel.setCurtainCorner(corner);
        }
    }

    public void setCurtainRadius(float radius) {
        for (WheelView wheel : wheels) {
            wheel.setCurtainRadius(radius);
        }
    }

    public void setIndicatorEnabled(boolean enabled) {
        for (WheelView wheel : wheels) {
            wheel.setIndicatorEnabled(enabled);
        }
    }

    public void setVisibleItemCount(int count) {
        for (WheelView wheel : wheels) {
            wheel.setVisibleItemCount(count);
        }
    }
}
