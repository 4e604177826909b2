/*
 * Finds the views of activity_home and passes them to ActivityHomeBinding. mapBindings fills a
 * four-slot array. Slot 0 is the root RelativeLayout, which goes to the homeRoot field rather than
 * to a private field, and the ids in sViewsWithIds map to slots 1 to 3. The constructor then marks
 * one dirty bit and requests a pass; with no variables or expressions, that pass only clears the
 * flag.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * The home screen: the fragment container homeContent above the bottom bar homeBottom, and the
 * view that blocks touches while the privacy prompt shows.
 * Each field is found by its id, the root by its tag "layout/activity_home_0".
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the array slot that the matching super argument reads: homeBottom 1,
        // homeContent 2, homePrivacyIntercept 3.
        sViewsWithIds.put(R.id.homeBottom, 1);
        sViewsWithIds.put(R.id.homeContent, 2);
        sViewsWithIds.put(R.id.homePrivacyIntercept, 3);
    }

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixvodor.wewinprinterprofessional.activities.home.view.HomeIconBottom) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // homeRoot is the root here, so its tag is cleared directly before setRootTag attaches
        // this binding to it.
        this.homeRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables to store; any id is reported as set.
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
}
