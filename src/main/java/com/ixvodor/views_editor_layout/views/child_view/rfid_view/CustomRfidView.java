/*
 * An image view that, on attach, finds its owning CustomView and fires that view's RFID
 * attribute-changed and status(true) callbacks, then fires status(false) on detach.
 */
package com.ixvodor.views_editor_layout.views.child_view.rfid_view;

import android.content.Context;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixvodor.views_editor_layout.views.child_view.CustomView;

public class CustomRfidView extends AppCompatImageView {
    /**
     * 自定义View
     */
    private CustomView mCustomView;

    /**
     * This constructor skips initAttributes and leaves the owner to be found on attach.
     */
    public CustomRfidView(Context context) {
        super(context);
    }

    public CustomRfidView(Context context, CustomView customView) {
        super(context);
        mCustomView = customView;
        initAttributes();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //获取父控件
        ViewParent parent = getParent();
        // The nearest CustomView ancestor replaces any owner given to the constructor.
        while (parent != null) {
            if (parent instanceof CustomView) {
                mCustomView = (CustomView) parent;
                break;
            }
            parent = parent.getParent();
        }
        if (mCustomView == null) return;
        mCustomView.getICustomViewPropertyChangedListener().OnRfidAttributeChanged();
        mCustomView.getICustomViewPropertyChangedListener().OnRfidViewStatusChanged(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without a resolved owner, detaching reports nothing.
        if (mCustomView == null) return;
        mCustomView.getICustomViewPropertyChangedListener().OnRfidViewStatusChanged(false);
    }

    /**
     * 初始化所有属性内容
     */
    private void initAttributes() {
        setFocusable(true);
        setClickable(false);
        // Dereferences the customView passed in, so the two-argument constructor needs a non-null
        // owner.
        mCustomView.setClickable(false);
    }
}
