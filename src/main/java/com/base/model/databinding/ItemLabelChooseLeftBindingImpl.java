/*
 * Binds a SettingLabelLeftItemModel to a ConstraintLayout holding one TextView. The label size of
 * the model's observableField entity becomes the text, the choose flag picks one of two color
 * resources for it, and onItemCommand becomes its click handler. The model setter, invalidateAll
 * and the listeners on the two observable fields mark work as bits in mDirtyFlags under the object
 * lock and ask for a rebind. executeBindings takes and clears those bits in one step and updates
 * only the properties whose inputs changed.
 */
package com.base.model.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.model.BR;
import com.base.model.R;
import com.base.model.binding.command.BindingCommand;

public class ItemLabelChooseLeftBindingImpl extends ItemLabelChooseLeftBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 choose changed, 0x2 observableField changed, 0x4 model replaced, 0x8 full rebind;
     * invalidateAll in the constructor turns the initial all-ones into 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemLabelChooseLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 sizes the bindings array: index 0 is the ConstraintLayout, index 1 the TextView handed
        // to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemLabelChooseLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 2 is the count of observable slots: 0 for choose, 1 for observableField.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]
                );
        this.itemLabelChooseLeftText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Full rebind on creation so the first pass sets text, color and click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone lies inside every mask tested in executeBindings (0xd, 0xe, 0xc).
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
        // Any id other than BR.model returns false; a value of the wrong type for BR.model fails
        // the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.base.model.tools.label.SettingLabelLeftItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.base.model.tools.label.SettingLabelLeftItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 is inside all three masks, so swapping the model, even to null, refreshes every
            // property.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in executeBindings; returning true schedules
        // a rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeModelChoose((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeModelObservableField((androidx.databinding.ObservableField<com.base.model.entity.JingLabelType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelChoose(androidx.databinding.ObservableField<java.lang.Boolean> ModelChoose, int fieldId) {
        // Only the BR._all notice that ObservableField.set sends marks the flag dirty; other ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelObservableField(androidx.databinding.ObservableField<com.base.model.entity.JingLabelType> ModelObservableField, int fieldId) {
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
        // Snapshot and reset in one locked step so bits set by a change during this pass survive
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean boolean_ = false;
        java.lang.Boolean ModelChooseGet = null;
        com.base.model.entity.JingLabelType ModelObservableFieldGet = null;
        com.base.model.tools.label.SettingLabelLeftItemModel Model = mModel;
        androidx.databinding.ObservableField<java.lang.Boolean> ModelChoose = null;
        java.lang.String LabelSizeModelObservableFieldGetLabelSize = null;
        BindingCommand ModelOnItemCommand = null;
        androidx.databinding.ObservableField<com.base.model.entity.JingLabelType> ModelObservableField = null;
        int ModelChooseJavaLangBooleanFalseCaseRColorId202020RColorId0A9773 = 0;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd = 0x1|0x4|0x8. Example: choose.set(true) sets 0x1 only, so this block and
                // the color update below run while the text and click handler are left alone.
                if ((dirtyFlags & 0xdL) != 0) {


                    if (Model != null) {
                        // read Model.choose
                        ModelChoose = Model.choose;
                    }
                    // Points slot 0 at the current model's choose field so its later set calls
                    // reach onFieldChange with id 0.
                    updateRegistration(0, ModelChoose);


                    // A missing model, a missing field or a null value all unbox to false, which
                    // selects R.color.color_202020; only true selects R.color.color_0A9773.
                    if (ModelChoose != null) {
                        // read Model.choose.get()
                        ModelChooseGet = ModelChoose.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Model.choose.get())
                    boolean_ = androidx.databinding.ViewDataBinding.safeUnbox(ModelChooseGet);
                if((dirtyFlags & 0xdL) != 0) {
                    if(boolean_) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read Model.choose.get() ? @color/color_0A9773 : @color/color_202020
                    ModelChooseJavaLangBooleanFalseCaseRColorId202020RColorId0A9773 = ((boolean_) ? (R.color.color_0A9773) : (R.color.color_202020));
                }
                // 0xe = 0x2|0x4|0x8: the text is the JingLabelType entity's label size; a null
                // model, field or entity leaves it null.
                if ((dirtyFlags & 0xeL) != 0) {


                    if (Model != null) {
                        // read Model.observableField
                        ModelObservableField = Model.observableField;
                    }
                    // Points slot 1 at the current model's observableField so its set calls reach
                    // onFieldChange with id 1.
                    updateRegistration(1, ModelObservableField);


                    if (ModelObservableField != null) {
                        // read Model.observableField.get()
                        ModelObservableFieldGet = ModelObservableField.get();
                    }


                    if (ModelObservableFieldGet != null) {
                        // read Model.observableField.get().getLabelSize()
                        LabelSizeModelObservableFieldGetLabelSize = ModelObservableFieldGet.getLabelSize();
                    }
                }
                // 0xc is only a model change or full rebind; onItemCommand is read without a
                // registration, so reassigning it on the same model is not seen until one of those
                // happens.
                if ((dirtyFlags & 0xcL) != 0) {


                    if (Model != null) {
                        // read Model.onItemCommand
                        ModelOnItemCommand = Model.onItemCommand;
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemLabelChooseLeftText, LabelSizeModelObservableFieldGetLabelSize);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes a color resource id, not a resolved color value, to the textview adapter.
            com.base.model.binding.viewadapter.textview.ViewAdapter.setTextColor(this.itemLabelChooseLeftText, ModelChooseJavaLangBooleanFalseCaseRColorId202020RColorId0A9773);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The click handler goes on the TextView, not on the ConstraintLayout around it.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemLabelChooseLeftText, ModelOnItemCommand, false);
        }
    }
}
