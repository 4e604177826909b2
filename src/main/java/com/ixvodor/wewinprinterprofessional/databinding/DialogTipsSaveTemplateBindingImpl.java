/*
 * Implements the save-template tips dialog binding by wiring the close, cancel and confirm
 * commands of a DialogTipsSaveTemplateViewModel to click handlers on four views. The views are
 * found once in the constructor through mapBindings, which uses sViewsWithIds for the three
 * ID-bound views and the layout's binding tags for the rest. Setting the model or invalidating
 * marks bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the lock, reads the three commands and hands them to ViewAdapter.onClickCommand.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class DialogTipsSaveTemplateBindingImpl extends DialogTipsSaveTemplateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slots 5 to 7 feed the base-class
        // fields, while slots 0 to 4 are filled from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_tips_save_template_content, 5);
        sViewsWithIds.put(R.id.tipsSaveTemplateWarnIcon, 6);
        sViewsWithIds.put(R.id.tipsSaveTemplateWarnText, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public DialogTipsSaveTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: five tagged views plus three ID-bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogTipsSaveTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are declared, which is why onFieldChange never has anything to
        // react to.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // invalidateAll runs last, so the first binding pass finds every view already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, so a pending 0x1 from setModel is replaced.
                // Because 0x2 still passes the 0x3 mask in executeBindings, every click target is
                // rebound anyway.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 12 is accepted, the same ID that setModel passes to
        // notifyPropertyChanged. Any other ID leaves the binding unchanged and returns false.
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.main.dialog.DialogTipsSaveTemplateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.main.dialog.DialogTipsSaveTemplateViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: flags at 0 become 0x1, and 0x1 & 0x3 is nonzero, so the next pass rebinds
            // all four click targets.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not observed field by field, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a setModel arriving after this point
            // marks them again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvodor.wewinprinterprofessional.activities.main.dialog.DialogTipsSaveTemplateViewModel model = mModel;
        com.base.model.binding.command.BindingCommand modelCancelCommand = null;
        com.base.model.binding.command.BindingCommand modelConfirmCommand = null;
        com.base.model.binding.command.BindingCommand modelCloseCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three commands stay null, and they are still handed to the
                // views below.
                if (model != null) {
                    // read model.cancelCommand
                    modelCancelCommand = model.cancelCommand;
                    // read model.confirmCommand
                    modelConfirmCommand = model.confirmCommand;
                    // read model.closeCommand
                    modelCloseCommand = model.closeCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The first two views share the close command; the third takes cancel and the fourth
            // takes confirm.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, modelCloseCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, modelCloseCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, modelCancelCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, modelConfirmCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
