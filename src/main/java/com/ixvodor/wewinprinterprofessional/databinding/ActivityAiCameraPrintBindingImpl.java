/*
 * Connects the AI camera print layout to its view model by mapping ten views and, on each rebind,
 * reading the model's close, pick, take and light commands and attaching them as click handlers. A
 * two-bit dirty word drives this: setModel raises bit 0x1, invalidateAll sets 0x2, and
 * executeBindings takes and clears the word under a lock before touching views. Both bits fall
 * under the mask 0x3, so either one reattaches all four handlers.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvodor.wewinprinterprofessional.R;

public class ActivityAiCameraPrintBindingImpl extends ActivityAiCameraPrintBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 9 come from these ids; slots 0 to 4 are the root and the clickable views,
        // whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 5);
        sViewsWithIds.put(R.id.aiCameraTopBar, 6);
        sViewsWithIds.put(R.id.aiCameraTopInsetSpacer, 7);
        sViewsWithIds.put(R.id.aiCameraBottomActions, 8);
        sViewsWithIds.put(R.id.aiCameraFlashIcon, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public ActivityAiCameraPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 through 9, matching the highest index (9) registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAiCameraPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.view.SurfaceView) bindings[5]
            );
        // Clearing the tags of the clickable views and the root drops their layout markers once
        // mapping is done.
        this.aiCameraCloseButton.setTag(null);
        this.aiCameraPickIcon.setTag(null);
        this.aiCameraRoot.setTag(null);
        this.aiCameraTakeButton.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and lies inside the 0x3 mask checked in
                // executeBindings, so the next pass reattaches every command.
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
        // Only id 12 is accepted, the same id setModel passes to notifyPropertyChanged; any other
        // id returns false and changes nothing.
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.home.ai.AiCameraPrintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.ai.AiCameraPrintViewModel Model) {
        // The field is written before the dirty bit is raised, so the pass that requestRebind
        // schedules reads the new model. notifyPropertyChanged then informs property listeners.
        this.mModel = Model;
        synchronized(this) {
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
            // Copying and then zeroing inside the lock means a setModel that lands during the pass
            // sets a fresh bit and gets its own rebind. For example, flags of 0x1 after setModel
            // become a local 0x1, and the field becomes 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvodor.wewinprinterprofessional.activities.home.ai.AiCameraPrintViewModel model = mModel;
        com.base.model.binding.command.BindingCommand closeCommandPrintViewModel = null;
        com.base.model.binding.command.BindingCommand pickCommandPrintViewModel = null;
        com.base.model.binding.command.BindingCommand takeCommandPrintViewModel = null;
        com.base.model.binding.command.BindingCommand lightCommandPrintViewModel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four commands stay null and are still passed to the click
                // adapter below.
                if (model != null) {
                    // read model.closeCommand
                    closeCommandPrintViewModel = model.closeCommand;
                    // read model.pickCommand
                    pickCommandPrintViewModel = model.pickCommand;
                    // read model.takeCommand
                    takeCommandPrintViewModel = model.takeCommand;
                    // read model.lightCommand
                    lightCommandPrintViewModel = model.lightCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.aiCameraCloseButton, closeCommandPrintViewModel, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.aiCameraPickIcon, pickCommandPrintViewModel, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.aiCameraTakeButton, takeCommandPrintViewModel, false);
            // The light command goes to the RelativeLayout in slot 2, not to aiCameraFlashIcon in
            // slot 9.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, lightCommandPrintViewModel, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag mapping end*/
}
