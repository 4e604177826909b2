/*
 * Keeps one row of the Excel column list in step with an ItemExcelColumnViewModel. It shows the
 * index and name text, ticks the checkbox, switches the name, error text and column view on or
 * off, and sends clicks on the row and on the format area to the model's commands. setModel and
 * the listeners on four observable fields each set a bit in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the object lock, reads only the values
 * whose bits are set, registers listeners on them again and writes the results into the views.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * Holds the two views that have no public field, the root layout and the image in slot 6, plus the
 * dirty bits; the eight public views are handed to the parent constructor.
 */
public class ItemExcelColumnViewBindingImpl extends ItemExcelColumnViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no expression: layout_text goes to slot 8 and layout_column
        // to slot 9 of the bindings array, and the constructor passes both on as RelativeLayouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_text, 8);
        sViewsWithIds.put(R.id.layout_column, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView6;

    public ItemExcelColumnViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 10-slot array; slots 0 to 7 are views
        // with expressions and slots 8 and 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemExcelColumnViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding watches, matching
        // updateRegistration slots 0 to 3 in executeBindings; the casts must follow the parent
        // constructor's parameter order.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.ixvodor.wewinprinterprofessional.view.flowlayoutlibrary.FlowLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The tags were only needed to find these views in mapBindings, so they are cleared once
        // the views are held in fields.
        this.itemExcelColumnCheck.setTag(null);
        this.itemExcelColumnFormatLayout.setTag(null);
        this.itemExcelColumnName.setTag(null);
        this.itemExcelColumnView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.textError.setTag(null);
        this.textIndex.setTag(null);
        // Stores this binding on the root view, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x20 is the full-refresh bit, and every mask tested in executeBindings (0x30, 0x31,
        // 0x32, 0x34, 0x38, 0x3a) includes it, so all views are rewritten on the next pass.
        // Assigning rather than OR-ing also replaces the all-ones starting value.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one added by a listener after the last executeBindings, means a
        // rebind is still due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 12 is accepted and routed to setModel; any other id changes nothing and
        // returns false, so the caller knows it was not applied.
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelColumnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelColumnViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 marks a new model and is part of every read mask, so all four fields and
            // both commands are read again and the listeners move to the new model's fields. A
            // null model is allowed: the reads then yield null and unboxed booleans fall back to
            // false.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 index text, 1 check state, 2
        // name text, 3 error flag.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIndexField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelItemCheck((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelNameField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelShowErrorText((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIndexField(androidx.databinding.ObservableField<java.lang.String> ModelIndexField, int fieldId) {
        // Only fieldId 0, the whole-value notice an ObservableField sends from set, marks bit 0x1;
        // returning true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItemCheck(androidx.databinding.ObservableField<java.lang.Boolean> ModelItemCheck, int fieldId) {
        // Same rule as for the index text, using bit 0x2 for the check state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNameField(androidx.databinding.ObservableField<java.lang.String> ModelNameField, int fieldId) {
        // Same rule, using bit 0x4 for the name text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowErrorText(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowErrorText, int fieldId) {
        // Same rule, using bit 0x8 for the error flag.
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
        // The bits are copied and cleared under the lock, so a listener that fires during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelNameFieldGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelItemCheck = null;
        java.lang.Boolean modelItemCheckGet = null;
        boolean modelItemCheckGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> modelNameField = null;
        com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelColumnViewModel model = mModel;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelOnFormatCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowErrorText = null;
        java.lang.Boolean modelShowErrorTextGet = null;
        boolean modelShowErrorTextGetBooleanTrue = false;
        boolean modelShowErrorTextGetBooleanTrueBoolean = false;
        boolean modelItemCheckGetModelShowErrorTextGetBooleanTrueFalse = false;
        java.lang.String modelIndexFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelIndexField = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelOnClickCommand = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 is the index bit plus the model and refresh bits. updateRegistration runs
            // even when the field is null, so the listener always follows the current model's
            // field.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.indexField
                        modelIndexField = model.indexField;
                    }
                    updateRegistration(0, modelIndexField);


                    if (modelIndexField != null) {
                        // read model.indexField.get()
                        modelIndexFieldGet = modelIndexField.get();
                    }
            }
            // Mask 0x3a also holds the error bit 0x8, because the column view's visibility depends
            // on both values. safeUnbox turns a null Boolean into false.
            if ((dirtyFlags & 0x3aL) != 0) {

                    if (model != null) {
                        // read model.itemCheck
                        modelItemCheck = model.itemCheck;
                    }
                    updateRegistration(1, modelItemCheck);


                    if (modelItemCheck != null) {
                        // read model.itemCheck.get()
                        modelItemCheckGet = modelItemCheck.get();
                    }


                    // read ViewDataBinding.safeUnbox(model.itemCheck.get())
                    modelItemCheckGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelItemCheckGet);
                // Checked sets the helper bits 0x80 and 0x200, unchecked sets 0x40 and 0x100. Only
                // 0x80 and 0x200 are tested later: 0x80 loads the error flag and 0x200 lets the
                // combined visibility use it.
                if((dirtyFlags & 0x3aL) != 0) {
                    if(modelItemCheckGetBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3aL) != 0) {
                    if(modelItemCheckGetBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // Mask 0x34 is the name bit plus the model and refresh bits.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.nameField
                        modelNameField = model.nameField;
                    }
                    updateRegistration(2, modelNameField);


                    if (modelNameField != null) {
                        // read model.nameField.get()
                        modelNameFieldGet = modelNameField.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.showErrorText
                        modelShowErrorText = model.showErrorText;
                    }
                    // The negated flag is kept twice: as a Boolean for isVisible and as a
                    // primitive for setEnabled.
                    updateRegistration(3, modelShowErrorText);


                    if (modelShowErrorText != null) {
                        // read model.showErrorText.get()
                        modelShowErrorTextGet = modelShowErrorText.get();
                    }


                    // read !(ViewDataBinding.safeUnbox(model.showErrorText.get()))
                    modelShowErrorTextGetBooleanTrue = !(androidx.databinding.ViewDataBinding.safeUnbox(modelShowErrorTextGet));
                    // read ViewDataBinding.safeUnbox(!(ViewDataBinding.safeUnbox(model.showErrorText.get())))
                    modelShowErrorTextGetBooleanTrueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelShowErrorTextGetBooleanTrue);
            }
            // The commands are plain fields with no listener, so they are read again only for a
            // new model or a full refresh (0x30).
            if ((dirtyFlags & 0x30L) != 0) {


                    if (model != null) {
                        // read model.onFormatCommand
                        modelOnFormatCommand = model.onFormatCommand;
                    }

                    if (model != null) {
                        // read model.onClickCommand
                        modelOnClickCommand = model.onClickCommand;
                    }
            }
        }

            // Runs after the checked branch set 0x80. If only the check state fired (0x2), the
            // 0x38 block was skipped, so the error flag is loaded here; when showErrorText holds
            // null, safeUnbox gives false and the negation is true.
            if ((dirtyFlags & 0x80L) != 0) {

                    if (model != null) {
                        // read model.showErrorText
                        modelShowErrorText = model.showErrorText;
                    }
                    updateRegistration(3, modelShowErrorText);


                    if (modelShowErrorText != null) {
                        // read model.showErrorText.get()
                        modelShowErrorTextGet = modelShowErrorText.get();
                    }


                    // read !(ViewDataBinding.safeUnbox(model.showErrorText.get()))
                    modelShowErrorTextGetBooleanTrue = !(androidx.databinding.ViewDataBinding.safeUnbox(modelShowErrorTextGet));
            }

            if ((dirtyFlags & 0x3aL) != 0) {

                    // read ViewDataBinding.safeUnbox(model.itemCheck.get()) ? !(ViewDataBinding.safeUnbox(model.showErrorText.get())) : false
                    modelItemCheckGetModelShowErrorTextGetBooleanTrueFalse = (((dirtyFlags & 0x200L) != 0) && modelItemCheckGetBoolean) ? (modelShowErrorTextGetBooleanTrue) : (false);
            }

        if ((dirtyFlags & 0x30L) != 0) {

            // Clicks on the format area and on the whole row are passed to the model's format and
            // click commands.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemExcelColumnFormatLayout, modelOnFormatCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelOnClickCommand, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemExcelColumnName, modelNameFieldGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // With an error the name is hidden, the image in slot 6 is disabled and textError is
            // shown; with no error it is the other way round.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.itemExcelColumnName, modelShowErrorTextGetBooleanTrue);
            this.mboundView6.setEnabled(modelShowErrorTextGetBooleanTrueBoolean);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.textError, modelShowErrorTextGet);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            // Shown only while the row is checked and no error is flagged.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.itemExcelColumnView, modelItemCheckGetModelShowErrorTextGetBooleanTrueFalse);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null check state unboxes to false, so the box shows unticked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.itemExcelColumnCheck, modelItemCheckGetBoolean);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Rewritten only when the index field fired, the model changed or a full refresh was
            // asked for.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textIndex, modelIndexFieldGet);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
