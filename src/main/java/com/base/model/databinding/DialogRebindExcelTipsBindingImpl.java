/*
 * Concrete binding for dialog_rebind_excel_tips. It fills the seven view fields from the array
 * that mapBindings returns, and tracks pending work in a single dirty-flag word. The layout has no
 * variables or observed fields, so invalidateAll, setVariable, onFieldChange and executeBindings
 * only set, read or clear that word. Every access to the flags is guarded by synchronizing on this
 * binding.
 */
package com.base.model.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.base.model.R;

@SuppressWarnings("unchecked")
public class DialogRebindExcelTipsBindingImpl extends DialogRebindExcelTipsBinding  {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the bindings array; slot 0 is kept for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Example: text_title maps to slot 1, so bindings[1] is the view with that ID and becomes
        // the textTitle field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.common_cancel_confirm_content, 2);
        sViewsWithIds.put(R.id.common_cancel_confirm_tips, 3);
        sViewsWithIds.put(R.id.common_cancel_confirm_cancel, 4);
        sViewsWithIds.put(R.id.common_btn_line, 5);
        sViewsWithIds.put(R.id.common_cancel_confirm_confirm, 6);
    }

    public DialogRebindExcelTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 7: the root in slot 0 plus the six IDs listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogRebindExcelTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot map: slot 5 is common_btn_line (LinearLayout) and slot 0 is the
        // root LinearLayout; the count 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the root's tag; setRootTag then records this binding on root, so later lookups on
        // the same view find it.
        this.dialogCommonCancelConfirmRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is pending; 0x1 is the only bit this layout
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts at all ones, so this returns true until executeBindings first clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any variable ID; the method always returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply, so executing the bindings only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
