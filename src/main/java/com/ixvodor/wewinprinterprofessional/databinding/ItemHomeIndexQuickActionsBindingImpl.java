/*
 * Implements the quick-actions row binding. It maps the layout's views into an array, keeps a bit
 * set of pending changes, and in executeBindings wires three clickable layouts to command objects
 * read from the model. setModel and invalidateAll only set bits and request a rebind.
 * executeBindings later snapshots and clears the bits under the lock before it reads the model. No
 * observable fields are tracked, so only a new model or a full invalidation refreshes the click
 * handlers.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewadapter.view.ViewAdapter;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel;

public class ItemHomeIndexQuickActionsBindingImpl extends ItemHomeIndexQuickActionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers the three icons, which have IDs but no bound expressions, in array slots 4 to
        // 6. Slots 0 to 3 hold the root and the three layouts that receive click bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeIndexAiCameraPrintIcon, 4);
        sViewsWithIds.put(R.id.homeIndexIndustryTemplateIcon, 5);
        sViewsWithIds.put(R.id.homeIndexCableIcon, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;

    public ItemHomeIndexQuickActionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root, the three bound layouts and the three icons. The private
        // constructor reads them back by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemHomeIndexQuickActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears the tags the layout set on views that take bindings, now that they have been
        // mapped into the array.
        this.homeIndexAiCameraPrintLayout.setTag(null);
        this.homeIndexIndustryTemplateLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings installs click bindings even if
        // no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 means a full refresh, and executeBindings
                // treats it the same as the model bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll or setModel, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the generated binding id of the model variable
        if (12 == variableId) {
            setModel((HomeIndexItemModel) variable);
        }
        else {
            // Any other variable ID is reported as not handled, and the model is left unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable HomeIndexItemModel Model) {
        // The field is written outside the lock. The lock guards only the dirty bits, which
        // executeBindings reads and clears.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that the model variable changed, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count is 0 and so no field change ever causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setModel that arrives during binding sets a
        // fresh bit, which causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: construction leaves 0x2 and setModel ORs in 0x1, giving 0x3. Since 0x3 & 0x3 is
        // non-zero, the three commands are read and bound.
        HomeIndexItemModel model = mModel;
        BindingCommand modelOnIndustryTemplateCommand = null;
        BindingCommand modelOnAiCameraCommand = null;
        BindingCommand modelOnCableEditorCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three commands stay null, and they are still passed to the
                // adapter below.
                if (model != null) {
                    // read model.onIndustryTemplateCommand
                    modelOnIndustryTemplateCommand = model.onIndustryTemplateCommand;
                    // read model.onAiCameraCommand
                    modelOnAiCameraCommand = model.onAiCameraCommand;
                    // read model.onCableEditorCommand
                    modelOnCableEditorCommand = model.onCableEditorCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.homeIndexAiCameraPrintLayout, modelOnAiCameraCommand, false);
            ViewAdapter.onClickCommand(this.homeIndexIndustryTemplateLayout, modelOnIndustryTemplateCommand, false);
            // mboundView3 has no public field, so the cable editor command is bound through this
            // private reference.
            ViewAdapter.onClickCommand(this.mboundView3, modelOnCableEditorCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
