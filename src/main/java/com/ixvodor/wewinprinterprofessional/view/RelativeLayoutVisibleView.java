/*
 * A RelativeLayout that passes each visibility change it receives to one optional listener as a
 * single flag, letting callers act when the layout or one of its ancestors is shown or hidden.
 */
package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RelativeLayoutVisibleView extends RelativeLayout {

    public interface OnVisibleListener {
        void onVisible(boolean visible);
    }

    private OnVisibleListener mOnVisibleListener;

    public void setOnVisibleListener(OnVisibleListener onVisibleListener) {
        mOnVisibleListener = onVisibleListener;
    }

    public RelativeLayoutVisibleView(Context context) {
        this(context, null);
    }

    public RelativeLayoutVisibleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeLayoutVisibleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mOnVisibleListener != null) {
            // The flag is true only for VISIBLE; INVISIBLE and GONE both give false, and the value
            // belongs to changedView, which may be an ancestor.
            mOnVisibleListener.onVisible(visibility == VISIBLE);
        }
    }



}
