/*
 * Concrete binding for the tips popup. The constructor maps the layout's 11 bound views into an
 * array, hands them to the base class, clears their tags and schedules the first binding. Pending
 * work is a dirty bitmask: setModel sets 0x1 and invalidateAll sets 0x2. executeBindings copies
 * and clears the mask under the object lock. If either bit was set, it reads three commands from
 * the model and attaches them as click handlers through ViewAdapter.onClickCommand. The cancel
 * command goes on both the close icon and the unnamed view mboundView1.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.dialog.HomeNewLabelTipsDialogViewModel;

public class LayoutHomePopupLabelTipsBindingImpl extends LayoutHomePopupLabelTipsBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to array slots 5 to 10. Slots 0 to 4 are filled from the layout's binding tags
     * instead of from this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeNewLabelTIpsContent, 5);
        sViewsWithIds.put(R.id.homeNewLabelTIpsTitle, 6);
        sViewsWithIds.put(R.id.homeNewLabelTipsChooseLabelIconStart, 7);
        sViewsWithIds.put(R.id.homeNewLabelTipsChooseLabelIconEnd, 8);
        sViewsWithIds.put(R.id.homeNewLabelTipsAddLabelIconStart, 9);
        sViewsWithIds.put(R.id.homeNewLabelTipsAddLabelIconEnd, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1 has no ID field. It only receives the cancel click command.
     */
    @NonNull
    private final android.view.View mboundView1;

    public LayoutHomePopupLabelTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the total number of slots in the bindings array, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutHomePopupLabelTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Tags are cleared once mapping is done, because they only served to locate the bound
        // views.
        this.homeNewLabelTIpsClose.setTag(null);
        this.homeNewLabelTipsChooseLabelLayout.setTag(null);
        this.homeNewLabelTipsCreateLabelLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        // Links this binding to its root view so it can be found from that view later.
        setRootTag(root);
        // Forces a first pass even before any model is set, in which case the commands bound are
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 alone is enough, since executeBindings
                // treats either bit of mask 0x3 as a full rebind.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the variable ID for model. Any other ID returns false, telling the caller this
        // layout does not use that variable.
        if (12 == variableId) {
            setModel((HomeNewLabelTipsDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable HomeNewLabelTipsDialogViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR keeps any bit that is already pending, such as 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on property 12 first, then schedules executeBindings through
        // requestRebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can ever invalidate this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and reset atomically. A setModel arriving during the pass then sets a
        // new bit that is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.base.model.binding.command.BindingCommand<java.lang.Object> addLabelCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> cancelCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> findLabelCommand = null;
        com.ixvodor.wewinprinterprofessional.activities.home.dialog.HomeNewLabelTipsDialogViewModel model = mModel;

        // Example: after only setModel, dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so the
        // commands are read. With a null model all three stay null and are still passed on below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.addLabelCommand
                    addLabelCommand = model.addLabelCommand;
                    // read model.findLabelCommand
                    findLabelCommand = model.findLabelCommand;
                    // read model.cancelCommand
                    cancelCommand = model.cancelCommand;
                }
        }
        // This runs under the same condition, so the click handlers are always refreshed together
        // with the command reads above.
        if ((dirtyFlags & 0x3L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.homeNewLabelTIpsClose, cancelCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.homeNewLabelTipsChooseLabelLayout, findLabelCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.homeNewLabelTipsCreateLabelLayout, addLabelCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, cancelCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
