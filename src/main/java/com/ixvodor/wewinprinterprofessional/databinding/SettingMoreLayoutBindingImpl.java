/*
 * Maps the views of setting_more_layout into a 21-slot array and passes them to the abstract
 * binding's constructor in that class's parameter order. It then marks a single dirty bit. With no
 * variables and no observables, setVariable and onFieldChange do nothing, and executeBindings only
 * clears the bit. The class exists to hold view references, not to push data into views.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class SettingMoreLayoutBindingImpl extends SettingMoreLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 20 are found by id, and slot 0 is the root. For example,
        // R.id.settingMoreTitle in slot 1 becomes the constructor's last argument,
        // settingMoreTitle.
        sViewsWithIds.put(R.id.settingMoreTitle, 1);
        sViewsWithIds.put(R.id.settingMoreClose, 2);
        sViewsWithIds.put(R.id.settingMoreLl, 3);
        sViewsWithIds.put(R.id.settingMoreDelete, 4);
        sViewsWithIds.put(R.id.settingMoreDeleteIcon, 5);
        sViewsWithIds.put(R.id.settingMoreAlign, 6);
        sViewsWithIds.put(R.id.settingMoreAlignIcon, 7);
        sViewsWithIds.put(R.id.settingMoreRotation, 8);
        sViewsWithIds.put(R.id.settingMoreRotationIcon, 9);
        sViewsWithIds.put(R.id.settingMoreCopy, 10);
        sViewsWithIds.put(R.id.settingMoreCopyIcon, 11);
        sViewsWithIds.put(R.id.settingMoreLine, 12);
        sViewsWithIds.put(R.id.settingMoreMirrorLayout, 13);
        sViewsWithIds.put(R.id.settingMoreMirrorIcon, 14);
        sViewsWithIds.put(R.id.settingMoreMirrorText, 15);
        sViewsWithIds.put(R.id.settingMoreLockLayout, 16);
        sViewsWithIds.put(R.id.settingMoreMultiLayout, 17);
        sViewsWithIds.put(R.id.settingMoreMultiIcon, 18);
        sViewsWithIds.put(R.id.settingMoreMultiText, 19);
        sViewsWithIds.put(R.id.settingMoreClearLayout, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SettingMoreLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots cover the root plus the twenty ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SettingMoreLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, which matches onFieldChange handling none.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // Unlike the other two layouts, this root is a ConstraintLayout, so the cast must match
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and only marks that a pass is due.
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
        // Every id is accepted, the value is dropped, and the result is true for any input.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No registered observables exist, so no change is ever reported.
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
