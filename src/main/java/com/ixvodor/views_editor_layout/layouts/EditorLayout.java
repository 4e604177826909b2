package com.ixvodor.views_editor_layout.layouts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvodor.views_editor_layout.views.child_view.CustomView;

/**
 * The label area of the editor: it lies over the label image (less the label's margins) and
 * holds the elements. Each element places itself by its left/top margins (FrameLayout params).
 * Handles may reach past the label edge, so children are not clipped.
 */
public class EditorLayout extends FrameLayout {

    public EditorLayout(Context context) {
        this(context, null);
    }

    public EditorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * The region elements may occupy, in this layout's coordinates: its size less its padding.
     */
    public RectF getUsableRegion() {
        float width = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 0);
        float height = Math.max(getHeight() - getPaddingTop() - getPaddingBottom(), 0);
        return new RectF(0, 0, width, height);
    }

    /**
     * Deselects every element: its outline is switched off. The mirror flag is kept, since it tells
     * the two halves of a mirror pair apart rather than a selection.
     */
    public void clearSelectViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CustomView) {
                CustomView customView = (CustomView) child;
                customView.getCustomViewAttribute().setShowLine(false);
                customView.postInvalidate();
            }
        }
    }
}
