/*
 * Binds the create header layout. mapBindings collects three slots with the FrameLayout root in
 * slot 0, and the constructor passes all three to the base, so the root becomes the public
 * homeIndexCreateHeaderRoot instead of a private field. As the layout has no variables, the dirty
 * flag only records whether the first pass, or a later requested one, is still pending.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * The create-template header that fragment_home_index includes.
 * Each field is found by its id, the root by its tag "layout/layout_home_index_create_header_0".
 */
public class LayoutHomeIndexCreateHeaderBindingImpl extends LayoutHomeIndexCreateHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only icon and content are listed here. The root is found through its layout tag and goes
        // to slot 0.
        sViewsWithIds.put(R.id.homeIndexCreateHeaderIcon, 1);
        sViewsWithIds.put(R.id.homeIndexCreateHeaderContent, 2);
    }

    public LayoutHomeIndexCreateHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutHomeIndexCreateHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order content, icon, root reads slots 2, 1 and 0.
        super(bindingComponent, root, 0
            , (com.ixvodor.wewinprinterprofessional.activities.home.view.HomeIndexCreateContentView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Uses the base field, since no private root reference exists. The marker tag is cleared
        // before setRootTag stores this binding on the root.
        this.homeIndexCreateHeaderRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 1, then requests the pass that clears it.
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
        // Resetting the flag is the whole pass, because no view reads a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
