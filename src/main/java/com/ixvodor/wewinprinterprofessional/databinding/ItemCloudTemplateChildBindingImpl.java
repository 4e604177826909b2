/*
 * Keeps a cloud-template list item's views in step with a CloudTemplateChildViewModel through a
 * five-bit dirty mask. setModel and the listeners on the model's three observable fields only set
 * bits and request a rebind. executeBindings then takes and clears the mask under the lock,
 * re-reads the parts whose bits are set, re-registers the listeners, and writes the name, size,
 * image, progress and click command into the views. The model bit 0x8 and the invalidate bit 0x10
 * appear in every section's mask, so a new model or invalidateAll refreshes everything.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCloudTemplateChildBindingImpl extends ItemCloudTemplateChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;

    public ItemCloudTemplateChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five views: index 0 is the row layout, 1 and 2 are the name and size
        // text views passed to the parent, 3 is the image and 4 is the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCloudTemplateChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable fields can be listened to, matching local field ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCloudTemplateName.setTag(null);
        this.tvCloudTemplateSize.setTag(null);
        setRootTag(root);
        // The constructor leaves the mask at 0x10, so the first executeBindings writes every view
        // even with no model set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough because it is in every mask that executeBindings checks.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is taken, the id setModel passes to notifyPropertyChanged; any other
        // id returns false.
        if (8 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudTemplateChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudTemplateChildViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Setting 0x8 reruns every section on the next pass, which moves the listeners onto
            // the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 is data, 1 labelSizeField and 2
        // downloadingState. Returning true asks for a rebind.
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
        // Only field id 0, which ObservableField uses for its value changes, sets the bit; any
        // other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabelSizeField(androidx.databinding.ObservableField<java.lang.String> ModelLabelSizeField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDownloadingState(androidx.databinding.ObservableField<java.lang.Boolean> ModelDownloadingState, int fieldId) {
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
            // The mask is copied and zeroed together under the lock, so a change that lands during
            // the view updates sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDataGetName = null;
        java.lang.Boolean modelDownloadingStateGet = null;
        com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudTemplateChildViewModel model = mModel;
        java.lang.String modelLabelSizeFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelLabelSizeField = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelDownloadingState = null;
        com.base.model.binding.command.BindingCommand modelClick = null;
        boolean notModelDownloadingStateGet = false;
        java.lang.String modelDataGetUrl = null;
        com.base.model.room.entity.TemplateData modelDataGet = null;
        androidx.databinding.ObservableField<com.base.model.room.entity.TemplateData> modelData = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.data
                        modelData = model.data;
                    }
                    // Passing a null field drops the old listener in this slot, so a model without
                    // data no longer drives this row.
                    updateRegistration(0, modelData);


                    if (modelData != null) {
                        // read model.data.get()
                        modelDataGet = modelData.get();
                    }


                    if (modelDataGet != null) {
                        // read model.data.get().name
                        modelDataGetName = modelDataGet.getName();
                        // read model.data.get().url
                        modelDataGetUrl = modelDataGet.getUrl();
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
            // click is not observable, so the click command is refreshed only by setModel or
            // invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (model != null) {
                        // read model.click
                        modelClick = model.click;
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.downloadingState
                        modelDownloadingState = model.downloadingState;
                    }
                    updateRegistration(2, modelDownloadingState);


                    // Example: downloadingState set to true gives dirtyFlags 0x4. Then 0x4 & 0x1c
                    // is non-zero, true is read and its negation false is computed, while the data
                    // and size sections are skipped. A null field or value unboxes to false, so
                    // the negation becomes true.
                    if (modelDownloadingState != null) {
                        // read model.downloadingState.get()
                        modelDownloadingStateGet = modelDownloadingState.get();
                    }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(model.downloadingState.get())
                    notModelDownloadingStateGet = !androidx.databinding.ViewDataBinding.safeUnbox(modelDownloadingStateGet);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelClick, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Image and name both come from the same TemplateData value, so they share the 0x19
            // mask.
            com.base.model.binding.viewadapter.image.ViewAdapter.setFixWidthOrHeightImageUri(this.mboundView3, modelDataGetUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCloudTemplateName, modelDataGetName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Both views are updated from one read: the image gets the negated state, and the
            // progress bar gets the Boolean as read, which may be null.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, notModelDownloadingStateGet);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, modelDownloadingStateGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Only the size text reads labelSizeField, so a change to it, flag 0x2, touches this
            // view alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCloudTemplateSize, modelLabelSizeFieldGet);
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
