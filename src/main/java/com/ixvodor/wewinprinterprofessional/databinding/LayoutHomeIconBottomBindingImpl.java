/*
 * Holds the bottom icon layout's nine id'd views as typed fields, in three groups of
 * RelativeLayout, ImageView and TextView named index, record and setting. mapBindings collects the
 * root and these views into a ten-slot array; the private constructor casts each slot and passes
 * them to the base class in ascending order. Afterwards, the root is re-tagged with this binding
 * and one pass is requested, which only clears the dirty flag because the layout binds no data.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * Binds the views of layout_home_icon_bottom.
 * The layout has no variables or expressions: each field is found by its id, the root by its tag.
 */
public class LayoutHomeIconBottomBindingImpl extends LayoutHomeIconBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each group takes three consecutive slots: index 1 to 3, record 4 to 6, setting 7 to 9.
        // Slot 0 stays reserved for the root.
        sViewsWithIds.put(R.id.homeIconBottomIndex, 1);
        sViewsWithIds.put(R.id.homeIconBottomIndexIcon, 2);
        sViewsWithIds.put(R.id.homeIconBottomIndexText, 3);
        sViewsWithIds.put(R.id.homeIconBottomRecord, 4);
        sViewsWithIds.put(R.id.homeIconBottomRecordIcon, 5);
        sViewsWithIds.put(R.id.homeIconBottomRecordText, 6);
        sViewsWithIds.put(R.id.homeIconBottomSetting, 7);
        sViewsWithIds.put(R.id.homeIconBottomSettingIcon, 8);
        sViewsWithIds.put(R.id.homeIconBottomSettingText, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutHomeIconBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine mapped ids. The array length must cover the largest index
        // in the table, here 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutHomeIconBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in ascending order, so each RelativeLayout, ImageView and TextView cast lines
        // up with its group's parameter triple. A slot off by one would hit a view of the wrong
        // type and throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so a first pass is pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever bits are set with the single bit 1, since with no variables
                // there is only one flag to track.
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
            // Clears the flag under the same lock that invalidateAll holds when it sets the flag
            // before requestRebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
