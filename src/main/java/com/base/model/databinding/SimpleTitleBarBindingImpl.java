/*
 * Binds the shared title bar layout, with left, center and right frames, left and right views, a
 * title, a shadow view, a top image and a background layout, and no variables. mapBindings fills
 * ten slots in one walk of the tree. The private constructor then hands nine of them to the parent
 * in its parameter order, which is not the slot order. A single dirty bit runs the framework's
 * rebind cycle.
 */
package com.base.model.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;

/**
 * Binds the views of simple_title_bar.
 * The layout has no variables or expressions: each field is found by its id, the root by its tag.
 */
public class SimpleTitleBarBindingImpl extends SimpleTitleBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 are the center, left and right frames, 4 to 7 the left and right views, the
        // title and the shadow, 8 the top image and 9 the background.
        sViewsWithIds.put(R.id.fralay_simple_title_bar_center, 1);
        sViewsWithIds.put(R.id.fralay_simple_title_bar_left, 2);
        sViewsWithIds.put(R.id.fralay_simple_title_bar_right, 3);
        sViewsWithIds.put(R.id.tv_simple_title_bar_left_text, 4);
        sViewsWithIds.put(R.id.tv_simple_title_bar_right_text, 5);
        sViewsWithIds.put(R.id.tv_simple_title_bar_title, 6);
        sViewsWithIds.put(R.id.v_simple_title_bar_shadow, 7);
        sViewsWithIds.put(R.id.image_top, 8);
        sViewsWithIds.put(R.id.rellay_simple_title_bar_background, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SimpleTitleBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SimpleTitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order: the frames (1, 2, 3), the top image (8), the background RelativeLayout
        // (9), slot 4 as ImageView, slot 5 and the title (6) as TextViews, and the shadow (7) as a
        // plain View. Each cast must match the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind. Until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variables or expressions, so the pass only clears the dirty bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
