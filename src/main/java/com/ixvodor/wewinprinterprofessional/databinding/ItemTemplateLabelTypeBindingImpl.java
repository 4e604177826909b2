/*
 * Binds a FilterTemplateLabelChildViewModel onto a single TextView that shows the label size text,
 * text color, background and click command. The model setter and the observable-field callbacks
 * set bits in mDirtyFlags under the object lock and then request a rebind. executeBindings takes a
 * snapshot of those bits and clears them. It re-reads only the model parts whose bits are set,
 * moves the listeners onto the current observable fields and pushes the values into the view. Bit
 * 0x10 marks a full refresh and is part of every mask, so invalidateAll redoes everything.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemTemplateLabelTypeBindingImpl extends ItemTemplateLabelTypeBinding {

    /**
     * Null here means there are no included layouts and no id-only views, so mapBindings finds
     * views by tag alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before any bind runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Holds the root TextView from bindings slot 0; it is the only view this binding writes to.
     */
    private final android.widget.TextView mboundView0;

    public ItemTemplateLabelTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 sizes the bindings array to one slot, for the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemTemplateLabelTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: 0 for data, 1 for colorRes and 2 for bgRes,
        // matching onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        // Clears the binding tag that mapBindings used to find the view, so the tag does not
        // linger on the live view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x10 lies in every mask, so any older bits
                // would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8, the model, belongs to this layout; other ids leave the binding
        // untouched and return false.
        if (8 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.filter.FilterTemplateLabelChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.filter.FilterTemplateLabelChildViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is in all four masks (0x19, 0x1a, 0x1c, 0x18), so a new model re-reads data,
            // colors, background and click command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, so each case maps back to
        // one model field.
        switch (localFieldId) {
            case 0 :
                return onChangeModelData((androidx.databinding.ObservableField<com.base.model.entity.JingLabelType>) object, fieldId);
            case 1 :
                return onChangeModelColorRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelBgRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelData(androidx.databinding.ObservableField<com.base.model.entity.JingLabelType> MdataObject, int fieldId) {
        // Only fieldId 0, a change of the held value, marks data dirty; other property ids return
        // false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelColorRes(androidx.databinding.ObservableField<java.lang.Integer> McolorResObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBgRes(androidx.databinding.ObservableField<java.lang.Integer> MbgResObject, int fieldId) {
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
        // The snapshot-and-clear happens under the lock, so a change that arrives during the bind
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDataLabelSize = null;
        androidx.databinding.ObservableField<com.base.model.entity.JingLabelType> modelData = null;
        com.ixvodor.wewinprinterprofessional.activities.template.filter.FilterTemplateLabelChildViewModel model = mModel;
        int modelColorResInt0 = 0;
        java.lang.Integer modelColorResInt = null;
        int modelBgResInt0 = 0;
        com.base.model.binding.command.BindingCommand modelClickCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelColorRes = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelBgRes = null;
        com.base.model.entity.JingLabelType modelDataGet = null;
        java.lang.Integer modelBgResInt = null;

        // 0x1f covers all five bits; with no bits set, the whole read phase is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is data (0x1), model (0x8) and full refresh (0x10). For example, a lone
            // colorRes change gives 0x2, and 0x2 & 0x19 is 0, so the label text is not re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.data
                        modelData = model.data;
                    }
                    // Moves the slot-0 listener onto the current data field, or drops it when the
                    // model or field is null.
                    updateRegistration(0, modelData);
                    // A null model, field or value leaves modelDataLabelSize null, and that null
                    // is then set as the text.
                    modelDataGet = (modelData != null) ? modelData.get() : null;

                    if (modelDataGet != null) {
                        // read model.data.labelSize
                        modelDataLabelSize = modelDataGet.getLabelSize();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.colorRes
                        modelColorRes = model.colorRes;
                    }
                    updateRegistration(1, modelColorRes);


                    // A null field or value stays null, and safeUnbox turns it into 0 before it
                    // reaches textColor.
                    if (modelColorRes != null) {
                        // read model.colorRes.get()
                        modelColorResInt = modelColorRes.get();
                    }


                    // read ViewDataBinding.safeUnbox(model.colorRes.get())
                    modelColorResInt0 = androidx.databinding.ViewDataBinding.safeUnbox(modelColorResInt);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.bgRes
                        modelBgRes = model.bgRes;
                    }
                    updateRegistration(2, modelBgRes);


                    // As with colorRes, a missing background value becomes 0 for setBackground.
                    if (modelBgRes != null) {
                        // read model.bgRes.get()
                        modelBgResInt = modelBgRes.get();
                    }


                    // read ViewDataBinding.safeUnbox(model.bgRes.get())
                    modelBgResInt0 = androidx.databinding.ViewDataBinding.safeUnbox(modelBgResInt);
            }
            // clickCommand is a plain field with no listener, so only a new model (0x8) or a full
            // refresh (0x10) re-reads it.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (model != null) {
                        // read model.clickCommand
                        modelClickCommand = model.clickCommand;
                    }
            }
        }
        // The apply phase reuses the read-phase masks, so each setter runs only when its inputs
        // were just recomputed.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, modelDataLabelSize);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.setBackground(this.mboundView0, modelBgResInt0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.base.model.binding.viewadapter.textview.ViewAdapter.textColor(this.mboundView0, modelColorResInt0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelClickCommand, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.data
        flag 1 (0x2L): model.colorRes
        flag 2 (0x4L): model.bgRes
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
