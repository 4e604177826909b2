/*
 * Binds a LinearLayout row to a HomeIndexItemModel so that the row's click command comes from the
 * model. setModel sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * the flags under the object lock, reads model.onClickCommand, and passes it with the row view to
 * ViewAdapter.onClickCommand. The constructor maps the views before calling invalidateAll, whose
 * rebind applies the first command.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewadapter.view.ViewAdapter;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel;

public class ItemLocalTemplateBottomBindingImpl extends ItemLocalTemplateBottomBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a changed model and bit 0x2 a full invalidation. Starting at -1 sets every
     * bit, so pending work is reported until invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public ItemLocalTemplateBottomBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is mapped: the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemLocalTemplateBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The mapping tag is cleared, then the root is tagged with this binding, so a later bind
        // on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and returns false.
        if (12 == variableId) {
            setModel((HomeIndexItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable HomeIndexItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending invalidation; for example, flags 0x2 become 0x3, and both bits
            // fall under the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setModel that arrives mid-pass sets a
            // fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeIndexItemModel model = mModel;
        BindingCommand modelOnClickCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.onClickCommand
                    modelOnClickCommand = model.onClickCommand;
                }
        }
        // This still runs on the first pass (flags 0x2) with a null model, passing a null command
        // for the row.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView0, modelOnClickCommand, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
