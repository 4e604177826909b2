/*
 * Maps the views of setting_media_style_layout into an 18-slot array, passes them to the abstract
 * binding's constructor, then marks the binding dirty. No variables or observables exist:
 * setVariable stores nothing, onFieldChange never reports a change, and executeBindings only
 * clears the single dirty bit. The class therefore serves to hold the view references.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class SettingMediaStyleLayoutBindingImpl extends SettingMediaStyleLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 17 are found by id, and slot 0 is the root. For example, R.id.contrastSeekBar
        // lands in slot 7, which the constructor passes as its first view argument,
        // contrastSeekBar.
        sViewsWithIds.put(R.id.imageStyleGroup, 1);
        sViewsWithIds.put(R.id.filterRadioGroup, 2);
        sViewsWithIds.put(R.id.filterBwRadio, 3);
        sViewsWithIds.put(R.id.filterBwImage, 4);
        sViewsWithIds.put(R.id.filterGrayRadio, 5);
        sViewsWithIds.put(R.id.filterGrayImage, 6);
        sViewsWithIds.put(R.id.contrastSeekBar, 7);
        sViewsWithIds.put(R.id.imageAspectRatioSwitch, 8);
        sViewsWithIds.put(R.id.stickerStyleGroup, 9);
        sViewsWithIds.put(R.id.stickerAspectRatioSwitch, 10);
        sViewsWithIds.put(R.id.fillRow, 11);
        sViewsWithIds.put(R.id.fillSwitch, 12);
        sViewsWithIds.put(R.id.fillWarning, 13);
        sViewsWithIds.put(R.id.strokeWidthRow, 14);
        sViewsWithIds.put(R.id.strokeWidthSeekBar, 15);
        sViewsWithIds.put(R.id.strokeWidthReduce, 16);
        sViewsWithIds.put(R.id.strokeWidthAdd, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SettingMediaStyleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots cover the root plus the seventeen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SettingMediaStyleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, which matches onFieldChange handling none.
        super(bindingComponent, root, 0
            , (com.base.model.view.ShowTipsSeekBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (com.base.model.view.ShowTipsSeekBar) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag the root carried from the layout.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. It carries no data and only marks that a pass is due.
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
        // Every id is accepted, the value is discarded, and the result is true for any input.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
