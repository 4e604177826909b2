/*
 * A HorizontalScrollView that also acts as a PopLayout bulge callback. It forwards each
 * arrow-position change to its first child, but only when that child implements the same callback,
 * so content inside the scroller can follow the arrow.
 */
package com.ixvodor.popup_menu_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class PopHorizontalScrollView extends HorizontalScrollView implements PopLayout.OnBulgeChangeCallback {

    public PopHorizontalScrollView(Context context) {
        super(context);
    }

    public PopHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBulgeChanged(int arrowCenterX, int bulgeStartY) {
        // With no child there is nothing to forward to. Only child 0 is checked, which suits a
        // HorizontalScrollView's single direct child.
        if (getChildCount() <= 0) {
            return;
        }
        View view = getChildAt(0);
        if (view instanceof PopLayout.OnBulgeChangeCallback) {
            ((PopLayout.OnBulgeChangeCallback) view).onBulgeChanged(arrowCenterX, bulgeStartY);
        }
    }
}
