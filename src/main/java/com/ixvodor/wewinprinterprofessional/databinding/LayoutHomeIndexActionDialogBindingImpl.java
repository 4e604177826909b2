/*
 * Builds the action dialog binding from an inflated FrameLayout root. mapBindings walks the tree
 * into an eleven-slot array, and the constructor casts slots 1 to 10 into the base fields in the
 * base's parameter order while keeping the root in mboundView0. After tagging the root with this
 * binding, it requests a first pass; with no variables, that pass only clears the dirty flag.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * The long-press menu over a home template card: the preview card and the edit, rename, share,
 * copy and delete actions.
 * Each field is found by its id, the root by its tag "layout/layout_home_index_action_dialog_0".
 */
public class LayoutHomeIndexActionDialogBindingImpl extends LayoutHomeIndexActionDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow layout order, from scrim at 1 to delete at 10, which differs from the base
        // constructor's name order. The super call reorders them.
        sViewsWithIds.put(R.id.homeIndexActionScrim, 1);
        sViewsWithIds.put(R.id.homeIndexActionContent, 2);
        sViewsWithIds.put(R.id.homeIndexActionPreviewCard, 3);
        sViewsWithIds.put(R.id.homeIndexActionPreviewIcon, 4);
        sViewsWithIds.put(R.id.homeIndexActionMenuCard, 5);
        sViewsWithIds.put(R.id.homeIndexActionEdit, 6);
        sViewsWithIds.put(R.id.homeIndexActionRename, 7);
        sViewsWithIds.put(R.id.homeIndexActionShare, 8);
        sViewsWithIds.put(R.id.homeIndexActionCopy, 9);
        sViewsWithIds.put(R.id.homeIndexActionDelete, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutHomeIndexActionDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus the ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutHomeIndexActionDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the first base argument, homeIndexActionContent, reads slot 2, while copy
        // and delete read slots 9 and 10 ahead of edit in slot 6.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // The root is not in sViewsWithIds, so it is reached only through slot 0 and kept
        // privately rather than as a public field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly one pending bit, so hasPendingBindings returns true until
                // executeBindings runs.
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
        // The layout declares no variables, so this stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work in a pass is resetting the flag to zero, because no view here depends on
        // data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
