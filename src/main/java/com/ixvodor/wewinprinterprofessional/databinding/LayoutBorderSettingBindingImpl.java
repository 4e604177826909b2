/*
 * Concrete binding for layout_border_setting. A static table assigns each view id a slot in the
 * array that mapBindings fills from the inflated tree, and the private constructor casts those
 * slots into the parent's view fields. The layout has no variables or expressions. The dirty flag
 * therefore only records that a pass is pending, and executeBindings just clears it.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class LayoutBorderSettingBindingImpl extends LayoutBorderSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there are no included bindings to map.
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root, which the constructor casts to
        // FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rect_layout, 1);
        sViewsWithIds.put(R.id.rect_layout_title, 2);
        sViewsWithIds.put(R.id.list_shape, 3);
        sViewsWithIds.put(R.id.rect_params, 4);
        sViewsWithIds.put(R.id.rect_params_title, 5);
        sViewsWithIds.put(R.id.rect_params_style, 6);
        sViewsWithIds.put(R.id.rect_params_confirm, 7);
        sViewsWithIds.put(R.id.rect_params_content, 8);
        sViewsWithIds.put(R.id.line_params_line_width_reduce, 9);
        sViewsWithIds.put(R.id.line_params_line_width_seek_bar, 10);
        sViewsWithIds.put(R.id.line_params_line_width_add, 11);
        sViewsWithIds.put(R.id.rect_params_layout, 12);
        sViewsWithIds.put(R.id.rect_params_image, 13);
        sViewsWithIds.put(R.id.rect_params_icon, 14);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutBorderSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: the root in slot 0 plus the 14 ids mapped above. Adding a view
        // means growing this number and the table together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutBorderSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up means no observable fields are watched. Each cast picks the slot mapped
        // for that view's id. For example, lineParamsLineWidthAdd takes slot 11 because
        // R.id.line_params_line_width_add was put at 11.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[9]
            , (com.base.model.view.ShowTipsSeekBar) bindings[10]
            , (android.widget.GridView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag removes the marker that mapBindings read. setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has; the flag mapping labels it null, meaning a
                // full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings has not run since the last invalidation.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
