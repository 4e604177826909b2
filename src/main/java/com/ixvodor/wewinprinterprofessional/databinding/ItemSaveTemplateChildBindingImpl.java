/*
 * Keeps a template row in step with a TemplateChildViewModel: the name and image taken from its
 * data field, the label size text, the click command and a downloading flag. The three
 * ObservableFields each own an observer slot, and a change in one of them, or a call to setModel,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under
 * the lock, reads only the parts whose bits are set, moves the observers onto the current fields
 * and pushes the values into the five views. The bit layout is given in the flag mapping at the
 * end of the class.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.BR;

public class ItemSaveTemplateChildBindingImpl extends ItemSaveTemplateChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id here; mapBindings fills all five slots without an id table.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;

    public ItemSaveTemplateChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are 0 the root LinearLayout, 1 the name text, 2 the size text, 3 the
        // image and 4 the progress bar, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSaveTemplateChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved: 0 for data, 1 for labelSizeField and 2 for
        // downloadingState, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            );
        // The size view's tag is cleared too, since this binding writes the label size into it.
        this.itemSaveTemplateChildSize.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in every mask tested in executeBindings (0x18, 0x19, 0x1a,
                // 0x1c), so this one bit refreshes all views.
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
        // Variable id 8 is the only id accepted; any other returns false and leaves the model
        // unchanged.
        if (8 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplateChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplateChildViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is in every update mask, so swapping the model, null included, rebinds all
            // five views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelData((androidx.databinding.ObservableField<com.base.model.room.entity.TemplateData>) object, fieldId);
            case 1 :
                return onChangeModelLabelSizeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelDownloadingState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelData(androidx.databinding.ObservableField<com.base.model.room.entity.TemplateData> ModelData, int fieldId) {
        // Only a BR._all notification counts; a notification for any other field id returns false
        // and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabelSizeField(androidx.databinding.ObservableField<java.lang.String> ModelLabelSizeField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDownloadingState(androidx.databinding.ObservableField<java.lang.Boolean> ModelDownloadingState, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step means a change that arrives mid-pass
            // sets new bits for the following pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelDataName = null;
        java.lang.String modelDataUrl = null;
        com.base.model.binding.command.BindingCommand modelClick = null;
        java.lang.Boolean modelDownloadingState = null;
        boolean modelDownloadingStateGet = false;
        java.lang.String modelLabelSizeFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelLabelSizeField = null;
        com.base.model.room.entity.TemplateData modelDataGet = null;
        com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplateChildViewModel model = mModel;
        androidx.databinding.ObservableField<com.base.model.room.entity.TemplateData> modelData = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelDownloadingState1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a change to data sets 0x1, and 0x1 & 0x19 is nonzero, so the data field is
            // read again and the name and image are rebound, while the size text, click and
            // downloading views keep their values.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.data
                        modelData = model.data;
                    }
                    // Registering even a null field moves slot 0 off any previous model's data
                    // field.
                    updateRegistration(0, modelData);

                    if (modelData != null) {
                        // read model.data.get()
                        modelDataGet = modelData.get();
                    }
                // Name and url are read only when a data object is present; otherwise both stay
                // null and are passed to the views as null.
                if(modelDataGet != null) {
                    // read model.data.get().name
                    modelDataName = modelDataGet.getName();
                    // read model.data.get().url
                    modelDataUrl = modelDataGet.getUrl();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.labelSizeField
                        modelLabelSizeField = model.labelSizeField;
                    }
                    updateRegistration(1, modelLabelSizeField);

                    if (modelLabelSizeField != null) {
                        // read model.labelSizeField.get()
                        modelLabelSizeFieldGet = modelLabelSizeField.get();
                    }
            }
            // The click command is not an observed field, so only a model swap or a full
            // invalidation (0x18) reads it again.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (model != null) {
                        // read model.click
                        modelClick = model.click;
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.downloadingState
                        modelDownloadingState1 = model.downloadingState;
                    }
                    updateRegistration(2, modelDownloadingState1);

                    if (modelDownloadingState1 != null) {
                        // read model.downloadingState.get()
                        modelDownloadingState = modelDownloadingState1.get();
                    }
                // read !model.downloadingState.get()
                modelDownloadingStateGet = !androidx.databinding.ViewDataBinding.safeUnbox(modelDownloadingState);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSaveTemplateChildSize, modelLabelSizeFieldGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelClick, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelDataName);
            // Name and image are updated in the same block because both come from the same data
            // object.
            com.base.model.binding.viewadapter.image.ViewAdapter.setFixWidthOrHeightImageUri(this.mboundView3, modelDataUrl);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The image receives the negated flag, while the progress bar receives the raw
            // Boolean, which is null when the model or its value is missing.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, modelDownloadingStateGet);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, modelDownloadingState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.data
        flag 1 (0x2L): model.labelSizeField
        flag 2 (0x4L): model.downloadingState
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
