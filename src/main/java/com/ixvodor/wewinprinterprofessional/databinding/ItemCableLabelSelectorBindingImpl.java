/*
 * Copies a CableLabelItemModel onto a list row. The label name and size go into two TextViews, the
 * choose flag sets the row's selected state, the preview URL of the model's info goes to an image,
 * and two commands become click handlers on the row and the more icon. Three observable fields are
 * watched in slots 0 to 2, each with its own dirty bit (0x1 name, 0x2 choose, 0x4 size), with 0x8
 * for a new model and 0x10 for a full invalidation. executeBindings takes and clears the bits
 * under the lock, then updates only the views whose mask overlaps them, so a change to one field
 * leaves the other views alone.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCableLabelSelectorBindingImpl extends ItemCableLabelSelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills every slot of the bindings array from the layout
        // itself.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemCableLabelSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root row, 1 the preview image, 2 the name, 3 the size and 4 the
        // more icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCableLabelSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, one each for labelName, choose and labelSize.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.cableLabelMore.setTag(null);
        this.cableLabelName.setTag(null);
        this.cableLabelSize.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first pass that fills every view, because 0x10 alone overlaps all four masks
        // used in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 by itself already makes every branch run.
                mDirtyFlags = 0x10L;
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
        // Only id 12 is accepted, the id setModel also reports; other ids return false.
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.cable.CableLabelItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.cable.CableLabelItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is in every mask (0x19, 0x1a, 0x1c, 0x18), so a new model re-reads all
            // values and moves all three listener registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 is labelName, 1 is choose and 2 is
        // labelSize.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLabelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelChoose((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelLabelSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLabelName(androidx.databinding.ObservableField<java.lang.String> ModelLabelName, int fieldId) {
        // Field id 0 is the whole-object change that ObservableField.set reports; only bit 0x1 is
        // set here, so only the name text is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelChoose(androidx.databinding.ObservableField<java.lang.Boolean> ModelChoose, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabelSize(androidx.databinding.ObservableField<java.lang.String> ModelLabelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a change during this pass sets new bits and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLabelNameGet = null;
        boolean modelChooseGet = false;
        java.lang.Boolean modelChooseGetBoxed = null;
        com.ixvodor.wewinprinterprofessional.activities.cable.CableLabelItemModel Model = mModel;
        com.base.model.binding.command.BindingCommand modelDetailCommand = null;
        java.lang.String ModelInfoGetPreviewUrl = null;
        com.base.model.room.entity.JingLabelInfo ModelGetInfo = null;
        com.base.model.binding.command.BindingCommand modelClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> ModelLabelName = null;
        java.lang.String modelLabelSizeGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ModelChoose = null;
        androidx.databinding.ObservableField<java.lang.String> ModelLabelSize = null;

        // 0x1f is the union of all five bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means name, model or full invalidation. For example, after labelName.set only
            // 0x1 is pending, so this branch and the name setter run while 0x1a, 0x1c and 0x18 all
            // miss.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (Model != null) {
                        // read Model.labelName
                        ModelLabelName = Model.labelName;
                    }
                    // Registering the current field, or null, replaces the listener held in slot
                    // 0, so the field of a replaced model no longer triggers rebinds.
                    updateRegistration(0, ModelLabelName);


                    if (ModelLabelName != null) {
                        // read Model.labelName.get()
                        modelLabelNameGet = ModelLabelName.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (Model != null) {
                        // read Model.choose
                        ModelChoose = Model.choose;
                    }
                    updateRegistration(1, ModelChoose);


                    if (ModelChoose != null) {
                        // read Model.choose.get()
                        modelChooseGetBoxed = ModelChoose.get();
                    }
                    // a missing value counts as not chosen
                    modelChooseGet = ViewDataBinding.safeUnbox(modelChooseGetBoxed);
            }
            // 0x1c means a size change, a new model or full invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (Model != null) {
                        // read Model.labelSize
                        ModelLabelSize = Model.labelSize;
                    }
                    updateRegistration(2, ModelLabelSize);


                    if (ModelLabelSize != null) {
                        // read Model.labelSize.get()
                        modelLabelSizeGet = ModelLabelSize.get();
                    }
            }
            // 0x18 covers only a new model or full invalidation. The commands and info are plain
            // reads with no listener, so later changes to them show only after setModel or
            // invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (Model != null) {
                        // read Model.detailCommand
                        modelDetailCommand = Model.detailCommand;
                        // read Model.getInfo()
                        ModelGetInfo = Model.getInfo();
                        // read Model.clickCommand
                        modelClickCommand = Model.clickCommand;
                    }


                    // A null info leaves the URL null, and that null is still passed to the image
                    // adapter.
                    if (ModelGetInfo != null) {
                        // read Model.getInfo().getPreviewUrl()
                        ModelInfoGetPreviewUrl = ModelGetInfo.getPreviewUrl();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cableLabelName, modelLabelNameGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cableLabelSize, modelLabelSizeGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both click handlers and the image are set together because they share the 0x18 mask;
            // any of the three values is null when the model is null.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cableLabelMore, (com.base.model.binding.command.BindingCommand<java.lang.Object>)modelDetailCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, (com.base.model.binding.command.BindingCommand<java.lang.Object>)modelClickCommand, false);
            com.base.model.binding.viewadapter.image.ViewAdapter.setFixWidthOrHeightImageUri(this.mboundView1, ModelInfoGetPreviewUrl);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Updated on its own under 0x1a, so toggling choose on one row touches only its
            // selected state, not its texts or image.
            this.mboundView0.setSelected(modelChooseGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Model.labelName
        flag 1 (0x2L): Model.choose
        flag 2 (0x4L): Model.labelSize
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
