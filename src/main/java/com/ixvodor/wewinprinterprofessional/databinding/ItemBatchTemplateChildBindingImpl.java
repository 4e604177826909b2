/*
 * Keeps a list item's views in step with a BatchDelTemplateChildViewModel by means of a bitmask of
 * dirty flags. setModel and the four observable-field listeners only set bits and request a
 * rebind. executeBindings later takes and clears the mask under the lock, re-reads only the model
 * parts whose bits are set, re-registers listeners on the model's observable fields and writes the
 * values into the views. The model bit 0x10 and the invalidate bit 0x20 are part of every
 * section's mask, so a new model or invalidateAll refreshes all views, while a single field change
 * refreshes only the views that read it.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBatchTemplateChildBindingImpl extends ItemBatchTemplateChildBinding {

    /**
     * Both are null because the layout has no included layouts, so mapBindings finds all five
     * views by their binding tags alone.
     */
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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ItemBatchTemplateChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five views in an array whose indexes match the mboundView suffixes;
        // index 3 is the size text view handed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBatchTemplateChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four is the number of observable fields this binding can listen to, matching local field
        // ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            );
        // The tags used to locate the views are cleared once the views are mapped.
        this.batchTemplateChildSize.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Tags the root with this binding so the library can find the binding again from the view.
        setRootTag(root);
        // Starting dirty makes the first executeBindings fill every view, even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed, because 0x20 alone reaches every section,
                // since each mask in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a field change, setModel or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted, the same id that setModel reports through
        // notifyPropertyChanged. Any other id returns false and leaves the binding unchanged.
        if (8 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.batch.BatchDelTemplateChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.batch.BatchDelTemplateChildViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is in every mask of executeBindings, so the next pass re-reads all model
            // fields and moves the listeners onto the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is model.data, 1 deleteState, 2
        // labelSizeField and 3 selectRes. Returning true marks the binding for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelData((androidx.databinding.ObservableField<com.base.model.room.entity.TemplateData>) object, fieldId);
            case 1 :
                return onChangeModelDeleteState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelLabelSizeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelSelectRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelData(androidx.databinding.ObservableField<com.base.model.room.entity.TemplateData> ModelData, int fieldId) {
        // ObservableField reports its value changes with field id 0, so only those set the bit;
        // other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDeleteState(androidx.databinding.ObservableField<java.lang.Boolean> ModelDeleteState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabelSizeField(androidx.databinding.ObservableField<java.lang.String> ModelLabelSizeField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectRes(androidx.databinding.ObservableField<java.lang.Integer> ModelSelectRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed in one locked step, so changes arriving while the
            // views are updated set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLabelSizeFieldGet = null;
        java.lang.String modelDataGetName = null;
        java.lang.Boolean modelDeleteStateGet = null;
        com.ixvodor.wewinprinterprofessional.activities.template.batch.BatchDelTemplateChildViewModel model = mModel;
        java.lang.String modelDataGetUrl = null;
        androidx.databinding.ObservableField<java.lang.String> modelLabelSizeField = null;
        com.base.model.binding.command.BindingCommand modelOnItemClick = null;
        androidx.databinding.ObservableField<com.base.model.room.entity.TemplateData> modelData = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelDeleteState = null;
        int modelSelectResGet = 0;
        com.base.model.room.entity.TemplateData modelDataGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelSelectRes = null;

        // 0x3f covers all six flags; when none is set, no value is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a new data value sets 0x1, so dirtyFlags is 0x1. Then 0x1 & 0x31 is
            // non-zero and name and url are re-read, while 0x1 & 0x34 is zero and the size text is
            // left alone.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.data
                        modelData = model.data;
                    }
                    // This is called even when modelData is null, so the listener in slot 0
                    // follows the current model's field or is dropped.
                    updateRegistration(0, modelData);


                    if (modelData != null) {
                        // read model.data.get()
                        modelDataGet = modelData.get();
                    }


                    // With no model, field or data value, name and url stay null, and the text and
                    // image adapters receive null.
                    if (modelDataGet != null) {
                        // read model.data.get().name
                        modelDataGetName = modelDataGet.getName();
                        // read model.data.get().url
                        modelDataGetUrl = modelDataGet.getUrl();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.deleteState
                        modelDeleteState = model.deleteState;
                    }
                    updateRegistration(1, modelDeleteState);


                    if (modelDeleteState != null) {
                        // read model.deleteState.get()
                        modelDeleteStateGet = modelDeleteState.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.labelSizeField
                        modelLabelSizeField = model.labelSizeField;
                    }
                    updateRegistration(2, modelLabelSizeField);


                    if (modelLabelSizeField != null) {
                        // read model.labelSizeField.get()
                        modelLabelSizeFieldGet = modelLabelSizeField.get();
                    }
            }
            // onItemClick is read as a plain field with no listener, so the click command changes
            // only when setModel or invalidateAll runs.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (model != null) {
                        // read model.onItemClick
                        modelOnItemClick = model.onItemClick;
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.selectRes
                        modelSelectRes = model.selectRes;
                    }
                    updateRegistration(3, modelSelectRes);


                    if (modelSelectRes != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(model.selectRes.get())
                        modelSelectResGet = androidx.databinding.ViewDataBinding.safeUnbox(modelSelectRes.get());
                    }
            }
        }
        // Views are written only after all reads. Each write is guarded by the same mask as its
        // value's read, so a view is set only when its value was recomputed in this pass.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batchTemplateChildSize, modelLabelSizeFieldGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelOnItemClick, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // mboundView1 gets its visibility from deleteState here and its image from selectRes
            // below, under separate masks, so either can change without the other.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, modelDeleteStateGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.base.model.binding.viewadapter.image.ViewAdapter.setImageResId(this.mboundView1, modelSelectResGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Name and image both come from the same TemplateData value, so they share the 0x31
            // mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDataGetName);
            com.base.model.binding.viewadapter.image.ViewAdapter.setFixWidthOrHeightImageUri(this.mboundView4, modelDataGetUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.data
        flag 1 (0x2L): model.deleteState
        flag 2 (0x4L): model.labelSizeField
        flag 3 (0x8L): model.selectRes
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
