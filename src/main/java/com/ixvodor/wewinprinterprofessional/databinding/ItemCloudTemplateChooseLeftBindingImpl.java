/*
 * Keeps the chooser row's TextView in step with a CloudTemplateLeftViewModel. A bit mask records
 * what changed: 0x1 for the model's choose field, 0x2 for its dataField, 0x4 for a new model, and
 * 0x8 for invalidateAll. setModel, invalidateAll and the field-change callbacks only set bits and
 * request a rebind. executeBindings later takes and clears the mask, reads just the values the set
 * bits cover, and pushes the text, text colour and click command to the view. Access to the mask
 * is guarded by synchronizing on the binding.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudTemplateLeftViewModel;

public class ItemCloudTemplateChooseLeftBindingImpl extends ItemCloudTemplateChooseLeftBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCloudTemplateChooseLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The view count of 2 matches the root layout at index 0 and the TextView at index 1. No
        // includes or extra view ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCloudTemplateChooseLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives one slot each to model.choose (id 0) and model.dataField (id
        // 1), the ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tag that was used to locate this view while mapping bindings.
        this.itemLabelChooseLeftText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones mask is replaced with 0x8. The first
        // executeBindings then refreshes every binding, because 0x8 lies inside the 0xd, 0xe and
        // 0xc masks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one raised by a field change that has not been bound yet,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the same id this class passes to notifyPropertyChanged for the model. Any other id
        // is refused, and false tells the caller the variable does not belong to this layout.
        if (8 == variableId) {
            setModel((CloudTemplateLeftViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CloudTemplateLeftViewModel Model) {
        // The assignment happens outside the lock, and only the dirty bit is set under it. The new
        // model's fields are registered during the next executeBindings, not here.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 is model.choose and
        // 1 is model.dataField. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelChoose((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelDataField((androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudLeftTypeEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelChoose(androidx.databinding.ObservableField<java.lang.Boolean> ModelChoose, int fieldId) {
        // Only field id 0, a change of the observable's whole value, marks the binding dirty.
        // Returning true asks for a rebind; returning false ignores the event.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDataField(androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudLeftTypeEntity> ModelDataField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change made while binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDataFieldGetName = null;
        int colorTextViewColorClassColor_0A9773ColorClassColor_202020 = 0;
        com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudTemplateLeftViewModel model = mModel;
        java.lang.Boolean modelChooseGet = null;
        com.base.model.binding.command.BindingCommand modelOnItemCommand = null;
        com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudLeftTypeEntity modelDataFieldGet = null;
        boolean modelChooseGetBoolean = false;
        androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudLeftTypeEntity> modelDataField = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelChoose = null;

        // Example: when only choose changes, the mask is 0x1. Since 0x1 & 0xd is non-zero, the
        // colour is recomputed. Since 0x1 & 0xe and 0x1 & 0xc are both zero, the text and click
        // command are left as they are.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.choose
                    modelChoose = model.choose;
                }
                // Registers the current choose field, or null when there is no model, under local
                // id 0. Later changes to it then reach onFieldChange.
                updateRegistration(0, modelChoose);


                if (modelChoose != null) {
                    // read model.choose.get()
                    modelChooseGet = modelChoose.get();
                }


                // read safeUnbox(model.choose.get())
                modelChooseGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelChooseGet);
            if((dirtyFlags & 0xdL) != 0) {
                if(modelChooseGetBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read safeUnbox(model.choose.get()) ? @color/color_0A9773 : @color/color_202020
                colorTextViewColorClassColor_0A9773ColorClassColor_202020 = ((modelChooseGetBoolean) ? (R.color.color_0A9773) : (R.color.color_202020));
            }
            if((dirtyFlags & 0xeL) != 0) {



                        if (model != null) {
                            // read model.dataField
                            modelDataField = model.dataField;
                        }
                        // Registers the current dataField under local id 1, so a new entity value
                        // sets bit 0x2 and refreshes the text.
                        updateRegistration(1, modelDataField);


                        if (modelDataField != null) {
                            // read model.dataField.get()
                            modelDataFieldGet = modelDataField.get();
                        }


                        // The name stays null when the model, the field or its value is null, and
                        // that null is then passed to setText.
                        if (modelDataFieldGet != null) {
                            // read model.dataField.get().getName()
                            modelDataFieldGetName = modelDataFieldGet.getName();
                        }
            }
            // onItemCommand is not observable, so it is read only when the model is replaced or
            // everything is invalidated (mask 0xc).
            if ((dirtyFlags & 0xcL) != 0) {

                if (model != null) {
                    // read model.onItemCommand
                    modelOnItemCommand = model.onItemCommand;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs for a dataField change, a new model or a full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemLabelChooseLeftText, modelDataFieldGetName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.base.model.binding.viewadapter.textview.ViewAdapter.setTextColor(this.itemLabelChooseLeftText, colorTextViewColorClassColor_0A9773ColorClassColor_202020);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // Reattaches the click handler only when the model is replaced or everything is
                // invalidated. A null command is passed through unchanged when there is no model.
                com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemLabelChooseLeftText, modelOnItemCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
