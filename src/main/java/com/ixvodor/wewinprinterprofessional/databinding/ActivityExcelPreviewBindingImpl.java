/*
 * Resolves the Excel preview layout's views into an array by id and hands them to the parent
 * constructor. A single dirty-flag word, guarded by the instance lock, tracks whether a rebind is
 * pending. The three variable setters only store their values, and executeBindings only clears the
 * flags, so no view is updated from the variables here.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ActivityExcelPreviewBindingImpl extends ActivityExcelPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is left for
        // the root, which the constructor reads as main.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.excel_column_bottom_layout, 3);
    }

    public ActivityExcelPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityExcelPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.ixvodor.wewinprinterprofessional.activities.excel.preview.GridTableView) bindings[2]
            , (com.ixvodor.wewinprinterprofessional.activities.excel.preview.GridTableView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the root's tag once mapping has used it; setRootTag then links the root view back
        // to this binding.
        this.main.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, which Java executes right after the super call,
        // so the flags end up 0x8 rather than all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are written under the same lock that hasPendingBindings and
                // executeBindings take, so readers see a consistent value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; this stays true from invalidateAll until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, so the caller can tell the variable is not part of this
        // layout. A value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        // generated variable ids: 12 = model, 2 = adapterTop, 1 = adapter
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.excel.preview.ExcelPreviewViewModel) variable);
        }
        else if (2 == variableId) {
            setAdapterTop((com.ixvodor.wewinprinterprofessional.activities.excel.preview.ExcelPreviewAdapter) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.excel.preview.ExcelPreviewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.preview.ExcelPreviewViewModel Model) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mModel = Model;
    }
    public void setAdapterTop(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.preview.ExcelPreviewAdapter AdapterTop) {
        this.mAdapterTop = AdapterTop;
    }
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.preview.ExcelPreviewAdapter Adapter) {
        this.mAdapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll is called
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
