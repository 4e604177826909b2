/*
 * Binds one search-result row to a SearchTemplateChildViewModel. It keeps the row's six views in
 * sync with the model's observable fields, and it wires the row's click command. Each tracked
 * field has a bit in mDirtyFlags. Setting the model, calling invalidateAll or changing a field
 * sets its bit and requests a rebind. executeBindings then takes and clears the bits under a lock,
 * re-reads only the model paths whose masks match, and updates only the views that depend on those
 * paths. Slots 0–4 tie each observable field registered in executeBindings to its handler in
 * onFieldChange.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSearchTemplateChildBindingImpl extends ItemSearchTemplateChildBinding  {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra id-to-index lookups for
     * this row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The mboundView suffixes match indexes in the bindings array; index 3 is textRight, which the
     * superclass constructor keeps.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;

    public ItemSearchTemplateChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, one slot for each bound view at indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSearchTemplateChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching registration ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view has its tag cleared once it has been stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.textRight.setTag(null);
        setRootTag(root);
        // Requests a first pass with every binding dirty, so each view gets its initial value from
        // the model, or null before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits: bit 6 is in every mask checked by
                // executeBindings, so it alone makes every read and every view update run.
                mDirtyFlags = 0x40L;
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
        // 8 is the variable id this layout uses for its model; any other id returns false so the
        // caller knows this binding does not hold that variable.
        if (8 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.search.SearchTemplateChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.search.SearchTemplateChildViewModel Model) {
        mModel = Model;
        synchronized(this) {
            // Bit 5 is part of every mask in executeBindings, so a new model, or null, causes
            // every field to be re-read and re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, which
        // decides which handler and dirty bit apply.
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowTypeState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelShowTypeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelData((androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.activities.template.search.ResponseSearchTemplateData.ItemBean>) object, fieldId);
            case 3 :
                return onChangeModelLabelSizeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelDownloadingState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelShowTypeState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowTypeState, int fieldId) {
        // ObservableField reports a change of its whole value with fieldId 0; returning true asks
        // the binding to schedule a rebind for the bit just set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowTypeName(androidx.databinding.ObservableField<java.lang.String> ModelShowTypeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelData(androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.activities.template.search.ResponseSearchTemplateData.ItemBean> ModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabelSizeField(androidx.databinding.ObservableField<java.lang.String> ModelLabelSizeField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDownloadingState(androidx.databinding.ObservableField<java.lang.Boolean> ModelDownloadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelDownloadingStateGet = null;
        com.ixvodor.wewinprinterprofessional.activities.template.search.SearchTemplateChildViewModel model = mModel;
        java.lang.String modelShowTypeNameGet = null;
        java.lang.String modelDataGetTemplateName = null;
        java.lang.String modelDataGetImageUrl = null;
        androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.activities.template.search.ResponseSearchTemplateData.ItemBean> modelData = null;
        java.lang.String modelLabelSizeFieldGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowTypeState = null;
        java.lang.Boolean modelShowTypeStateGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelDownloadingState = null;
        com.ixvodor.wewinprinterprofessional.activities.template.search.ResponseSearchTemplateData.ItemBean modelDataGet = null;
        com.base.model.binding.command.BindingCommand modelClick = null;
        androidx.databinding.ObservableField<java.lang.String> modelShowTypeName = null;
        androidx.databinding.ObservableField<java.lang.String> modelLabelSizeField = null;

        // 0x7f covers all seven flags, so the read section is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is showTypeState, model and full invalidation. For example, a change to
            // downloadingState sets only 0x10, so this block and the others are skipped and only
            // the 0x70 block and the progress bar update run.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (model != null) {
                        // read model.showTypeState
                        modelShowTypeState = model.showTypeState;
                    }
                    // Registration runs even when the model is null, so the slot moves to the
                    // current model's field or to null instead of watching a field of an earlier
                    // model.
                    updateRegistration(0, modelShowTypeState);


                    if (modelShowTypeState != null) {
                        // read model.showTypeState.get()
                        modelShowTypeStateGet = modelShowTypeState.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (model != null) {
                        // read model.showTypeName
                        modelShowTypeName = model.showTypeName;
                    }
                    updateRegistration(1, modelShowTypeName);


                    if (modelShowTypeName != null) {
                        // read model.showTypeName.get()
                        modelShowTypeNameGet = modelShowTypeName.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (model != null) {
                        // read model.data
                        modelData = model.data;
                    }
                    updateRegistration(2, modelData);


                    if (modelData != null) {
                        // read model.data.get()
                        modelDataGet = modelData.get();
                    }


                    // A null model, null field or null value leaves both imageUrl and templateName
                    // null, and those nulls are still passed to the views below.
                    if (modelDataGet != null) {
                        // read model.data.get().imageUrl
                        modelDataGetImageUrl = modelDataGet.getImageUrl();
                        // read model.data.get().templateName
                        modelDataGetTemplateName = modelDataGet.getTemplateName();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.labelSizeField
                        modelLabelSizeField = model.labelSizeField;
                    }
                    updateRegistration(3, modelLabelSizeField);


                    if (modelLabelSizeField != null) {
                        // read model.labelSizeField.get()
                        modelLabelSizeFieldGet = modelLabelSizeField.get();
                    }
            }
            // click is a plain field with no observable slot, so only a new model or full
            // invalidation re-reads it.
            if ((dirtyFlags & 0x60L) != 0) {



                    if (model != null) {
                        // read model.click
                        modelClick = model.click;
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (model != null) {
                        // read model.downloadingState
                        modelDownloadingState = model.downloadingState;
                    }
                    updateRegistration(4, modelDownloadingState);


                    if (modelDownloadingState != null) {
                        // read model.downloadingState.get()
                        modelDownloadingStateGet = modelDownloadingState.get();
                    }
            }
        }
        // Each view update uses the same mask as the read that feeds it, so a view is written only
        // when its source value was refreshed in this pass.
        if ((dirtyFlags & 0x60L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelClick, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelShowTypeNameGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null showTypeState value is passed as is; the visibility adapter decides what null
            // means.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, modelShowTypeStateGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDataGetTemplateName);
            // The template name and image share flag 0x4, so any change to data rewrites both the
            // title and the picture.
            com.base.model.binding.viewadapter.image.ViewAdapter.setFixWidthOrHeightImageUri(this.mboundView4, modelDataGetImageUrl);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, modelDownloadingStateGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRight, modelLabelSizeFieldGet);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x40
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.showTypeState
        flag 1 (0x2L): model.showTypeName
        flag 2 (0x4L): model.data
        flag 3 (0x8L): model.labelSizeField
        flag 4 (0x10L): model.downloadingState
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
