/*
 * Concrete binding for the excel-disconnect dialog. mapBindings walks the inflated tree into a
 * seven-slot array, with the root at 0 and six id-tagged views at 1 to 6, and the private
 * constructor casts each slot into the parent's fields. With no variables or expressions,
 * executeBindings does no view work. The synchronized mDirtyFlags field only records whether a
 * rebind is still pending.
 */
package com.base.model.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;

public class DialogExcelDisconnectTipsBindingImpl extends DialogExcelDisconnectTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The map gives each view id its array slot; 0 is left for the root.
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.common_cancel_confirm_content, 2);
        sViewsWithIds.put(R.id.common_cancel_confirm_tips, 3);
        sViewsWithIds.put(R.id.common_cancel_confirm_cancel, 4);
        sViewsWithIds.put(R.id.common_btn_line, 5);
        sViewsWithIds.put(R.id.common_cancel_confirm_confirm, 6);
    }

    public DialogExcelDisconnectTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 counts the root plus the six mapped ids, and it must grow if another id is put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogExcelDisconnectTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the map above; for example, bindings[4] is the cancel text and bindings[6]
        // is the confirm text.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings has already read the root's tag, so it is cleared before setRootTag puts
        // this binding on the root.
        this.dialogCommonCancelConfirmRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones starting value to bit 0; requestRebind then queues
                // executeBindings.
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
            // Returns true for any id without storing it, since no variable exists to set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only effect and makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
