/*
 * Connects the list-content layout to a TemplateListContentViewModel. It shows or hides the tip
 * bar according to model.showTipState and wires the cancel and change views to the model's tip
 * commands. setModel and the single observable field only set bits in a dirty mask under the
 * instance lock. executeBindings then snapshots and clears that mask and rewrites only the
 * affected views.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class FragmentTemplateDialogListContentBindingImpl extends FragmentTemplateDialogListContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 hold views that have ids but no bound expression, so they are registered by
        // id here and mapBindings can still place them in the eight-entry array.
        sViewsWithIds.put(R.id.templateDialogListTabScrollView, 4);
        sViewsWithIds.put(R.id.templateDialogListTabContainer, 5);
        sViewsWithIds.put(R.id.tipsLabelChangeText, 6);
        sViewsWithIds.put(R.id.templateDialogListViewPager, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTemplateDialogListContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTemplateDialogListContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot: slot 0 is showTipState, the only observable watched.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (com.base.model.view.NoScrollViewPager) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared only on slots 0 to 3; the id-mapped views in slots 4 to 7 are left
        // untouched.
        this.mboundView0.setTag(null);
        this.templateLabelCancel.setTag(null);
        this.templateLabelChange.setTag(null);
        this.templateLabelChangeLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 2 (0x4), which lies in both masks 0x7 and 0x6, so the first pass
        // reads the commands and the tip state and writes all three bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 12 is the only variable accepted; any other id returns false and leaves the binding
        // unchanged.
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateListContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateListContentViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 1 (0x2) matches both view masks, so a new model re-wires both click handlers and
            // the tip visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowTipState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelShowTipState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowTipState, int fieldId) {
        // Only fieldId 0 marks bit 0 and returns true; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is snapshotted and zeroed under the lock, so a change that arrives during
            // the pass sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateListContentViewModel Model = mModel;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelTipCancelCommand = null;
        java.lang.Boolean modelShowTipStateGet = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelTipChangeCommand = null;

        // Worked example: if only showTipState changed, dirtyFlags is 0x1; 0x1 & 0x6 is 0, so the
        // commands are not read, but the tip state is re-read and re-registered, and only the
        // isVisible call below runs.
        if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x6L) != 0 && Model != null) {
                    // read model.tipCancelCommand
                    modelTipCancelCommand = Model.tipCancelCommand;
                    // read model.tipChangeCommand
                    modelTipChangeCommand = Model.tipChangeCommand;
                }

                // read model.showTipState
                androidx.databinding.ObservableField<java.lang.Boolean> modelShowTipState = ((Model != null) ? Model.showTipState : null);
                // updateRegistration keeps slot 0 listening to the model's current showTipState
                // object, and drops the listener when the model is null.
                updateRegistration(0, modelShowTipState);
                // read model.showTipState.get()
                modelShowTipStateGet = (modelShowTipState != null) ? modelShowTipState.get() : null;
        }
        // The click handlers are re-applied only on a model change or full refresh; a null model
        // leaves both commands null.
        if ((dirtyFlags & 0x6L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.templateLabelCancel, modelTipCancelCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.templateLabelChange, modelTipChangeCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.templateLabelChangeLayout, modelShowTipStateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.showTipState
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
