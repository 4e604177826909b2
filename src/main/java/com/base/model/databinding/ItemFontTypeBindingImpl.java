/*
 * Binds one FontTypeItemViewModel to a single TextView: the font type's name becomes its text, the
 * model's text color field sets its text color, and the model's click command becomes its click
 * handler. setModel, invalidateAll and the listeners on the two observable fields each mark work
 * as a bit in mDirtyFlags under the object lock, then ask for a rebind. executeBindings later
 * takes and clears those bits in one locked step. It then reads and updates only the view
 * properties whose inputs those bits cover.
 */
package com.base.model.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.model.BR;
import com.base.model.binding.command.BindingCommand;

public class ItemFontTypeBindingImpl extends ItemFontTypeBinding {

    /**
     * Null tables tell mapBindings there are no included layouts and no id-only views to collect;
     * the count of 1 passed in the public constructor sizes the bindings array for the one bound
     * view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.TextView mboundView0;
    /**
     * Bit set of pending work: 0x1 text color field changed, 0x2 font type field changed, 0x4
     * model replaced, 0x8 full rebind. It starts as all ones, and the constructor's invalidateAll
     * replaces that with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemFontTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemFontTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 watches the model's text color field and
        // slot 1 its font type field, the same ids onFieldChange switches on.
        super(bindingComponent, root, 2);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds text, color and click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x8 alone lies inside every mask executeBindings tests
            // (0xd, 0xe, 0xc), so every property is rebound.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.model is accepted; any other id returns false and changes nothing, and a value
        // of another type for BR.model fails the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.base.model.tools.font.viewmodel.FontTypeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.base.model.tools.font.viewmodel.FontTypeItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 falls inside all three masks, so a new model, or null, rebinds text, color
            // and click handler together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; returning true
        // asks the base class to schedule a rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeModelTextColorField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        case 1 :
            return onChangeModelFontType((androidx.databinding.ObservableField<com.base.model.tools.font.entity.FontTypeEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTextColorField(androidx.databinding.ObservableField<java.lang.Integer> ModelTextColorField, int fieldId) {
        // ObservableField.set reports its change as BR._all; any other id returns false, so no
        // rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFontType(androidx.databinding.ObservableField<com.base.model.tools.font.entity.FontTypeEntity> ModelFontType, int fieldId) {
        if (fieldId == BR._all) {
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
        // Snapshot and clear under the lock: a field change that lands while this pass runs sets a
        // fresh bit and gets its own later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String TypeNameModelFontTypeGetTypeName = null;
        int ModelTextColorFieldGet = 0;
        BindingCommand ModelOnClickCommand = null;
        com.base.model.tools.font.entity.FontTypeEntity ModelFontTypeGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> ModelTextColorField = null;
        com.base.model.tools.font.viewmodel.FontTypeItemViewModel Model = mModel;
        androidx.databinding.ObservableField<com.base.model.tools.font.entity.FontTypeEntity> ModelFontType = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1|0x4|0x8: the color is recomputed when the color field fired, the model
            // changed, or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                if (Model != null) {
                    // read Model.textColorField
                    ModelTextColorField = Model.textColorField;
                }
                // Points slot 0 at the current model's color field, so that field's later set
                // calls reach onFieldChange with id 0.
                updateRegistration(0, ModelTextColorField);


                if (ModelTextColorField != null) {
                    // read Model.textColorField.get()
                    ModelTextColorFieldGet = androidx.databinding.ViewDataBinding.safeUnbox(ModelTextColorField.get());
                }
            }
        }
        // 0xe = 0x2|0x4|0x8. Example: fontType.set(entity) sets only 0x2, so this block and the
        // setText below run while the color and click blocks are skipped.
        if ((dirtyFlags & 0xeL) != 0) {



                if (Model != null) {
                    // read Model.fontType
                    ModelFontType = Model.fontType;
                }
                updateRegistration(1, ModelFontType);


                if (ModelFontType != null) {
                    // read Model.fontType.get()
                    ModelFontTypeGet = ModelFontType.get();
                }


                // With no model, no field or a null entity the name stays null and setText
                // receives null.
                if (ModelFontTypeGet != null) {
                    // read Model.fontType.get().getTypeName()
                    TypeNameModelFontTypeGetTypeName = ModelFontTypeGet.getTypeName();
                }
        }
        // 0xc covers only a model change or full rebind; onClickCommand is read without a
        // registration, so reassigning it on the same model is not picked up until one of those
        // happens.
        if ((dirtyFlags & 0xcL) != 0) {



                if (Model != null) {
                    // read Model.onClickCommand
                    ModelOnClickCommand = Model.onClickCommand;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, TypeNameModelFontTypeGetTypeName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView0.setTextColor(ModelTextColorFieldGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, ModelOnClickCommand, false);
        }
    }
}
