/*
 * Keeps RadioButtons mutually exclusive even when they sit inside nested layouts, which a plain
 * RadioGroup only does for direct children. Buttons are collected from the whole subtree after
 * inflation and on later addView calls, and each gets the shared check listener that unchecks the
 * previous button, records the new one and notifies the external listener. check and
 * getCheckedRadioButtonId work from that recorded button, not from the base class state. Two
 * public flags mark whether a change came from code or from a touch; nothing here resets them, so
 * callers read and clear them.
 */
package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *    desc   : 支持嵌套布局中 RadioButton 互斥选中的 RadioGroup
 * </pre>
 */
public class NestedRadioGroup extends RadioGroup {

    private List<RadioButton> mAllRadioButtons = new ArrayList<>();
    private RadioButton mCheckedRadioButton;
    private OnCheckedChangeListener mExternalListener;
    // 编程触发标识
    private boolean isProgrammaticChange = false;
    // 用户交互标识
    private boolean isUserInteraction = false;

    /**
     * When a button turns on, unchecking the previous one re-enters this listener with false,
     * which clears mCheckedRadioButton just before it is set to the new button. The external
     * listener hears only checks, never unchecks, and receives this group and the button id.
     */
    private final CompoundButton.OnCheckedChangeListener mRadioCheckListener =
            (buttonView, isChecked) -> {
                if (isChecked) {
                    if (mCheckedRadioButton != null && mCheckedRadioButton != buttonView) {
                        mCheckedRadioButton.setChecked(false);
                    }
                    mCheckedRadioButton = (RadioButton) buttonView;
                    if (mExternalListener != null) {
                        mExternalListener.onCheckedChanged(this, buttonView.getId());
                    }
                } else if (mCheckedRadioButton == buttonView) {
                    mCheckedRadioButton = null;
                }
            };

    public NestedRadioGroup(Context context) {
        super(context);
        init();
    }

    public NestedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Clears the base listener; the override below keeps the external listener to itself, so
        // the base class never calls it.
        super.setOnCheckedChangeListener(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findAllRadioButtons(this);

        // The first checked button in depth-first layout order becomes the tracked one.
        for (RadioButton rb : mAllRadioButtons) {
            if (rb.isChecked()) {
                mCheckedRadioButton = rb;
                break;
            }
        }
    }

    /**
     * Depth-first walk: each RadioButton is registered and given the touch detector and check
     * listener, other ViewGroups are searched recursively, and all other views are ignored.
     */
    private void findAllRadioButtons(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton rb = (RadioButton) child;
                mAllRadioButtons.add(rb);
                setupUserInteractionDetection(rb);
                rb.setOnCheckedChangeListener(mRadioCheckListener);
            } else if (child instanceof ViewGroup) {
                findAllRadioButtons((ViewGroup) child);
            }
        }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mExternalListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof ViewGroup) {
            findAllRadioButtons((ViewGroup) child);
        } else if (child instanceof RadioButton) {
            RadioButton rb = (RadioButton) child;
            mAllRadioButtons.add(rb);
            rb.setOnCheckedChangeListener(mRadioCheckListener);
        }
    }



    @Override
    public void check(int resId) {
        // Clearing unchecks and forgets the tracked button; if none is checked nothing happens,
        // and the external listener is not called.
        if (resId == View.NO_ID) {
            if (mCheckedRadioButton != null) {
                mCheckedRadioButton.setChecked(false);
                mRadioCheckListener.onCheckedChanged(mCheckedRadioButton, false);
                mCheckedRadioButton = null;
            }
            return;
        }

        // An id that matches no collected button changes nothing. A button that is already checked
        // re-runs the listener, so the external listener is notified again.
        for (RadioButton rb : mAllRadioButtons) {
            if (rb.getId() == resId) {
                setProgrammaticChange(true);
                if (rb.isChecked()) {
                    mRadioCheckListener.onCheckedChanged(rb, true);
                } else {
                    rb.setChecked(true);
                }
                break;
            }
        }
    }

    @Override
    public int getCheckedRadioButtonId() {
        return mCheckedRadioButton != null ? mCheckedRadioButton.getId() : View.NO_ID;
    }

    private void setupUserInteractionDetection(RadioButton rb) {
        // 为每个 RadioButton 设置触摸监听器，检测用户交互
        rb.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // ACTION_DOWN 为标识，表示用户交互的开始
                isUserInteraction = true;
            }
            // 不拦截事件，让 RadioButton 正常处理点击等事件
            return false;
        });
    }

    public boolean isProgrammaticChange() {
        return isProgrammaticChange;
    }

    public void setProgrammaticChange(boolean programmaticChange) {
        isProgrammaticChange = programmaticChange;
    }

    public boolean isUserInteraction() {
        return isUserInteraction;
    }

    public void setUserInteraction(boolean userInteraction) {
        isUserInteraction = userInteraction;
    }
}
