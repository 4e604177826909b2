/*
 * Connects an ExcelColumnSearchItemViewModel to the item_excel_column_search views and keeps the
 * views in step with it. A 64-bit dirty mask records what changed: bits 0x1, 0x2, 0x4 and 0x8
 * stand for the index, check, name and error-text observable fields, 0x10 for a new model and 0x20
 * for a full invalidation. setModel and the field-change callbacks only set bits and request a
 * rebind. executeBindings later takes and clears the mask, reads only the model values whose bits
 * are set, moves its listeners to the fields it read and writes the results into the views.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ItemExcelColumnSearchBindingImpl extends ItemExcelColumnSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_text, 7);
        sViewsWithIds.put(R.id.layout_column, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public ItemExcelColumnSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns 9 slots, one for each view known to the layout.
        // The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemExcelColumnSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four is the number of observable fields this binding listens to, matching registration
        // slots 0 to 3 in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.ixvodor.wewinprinterprofessional.view.flowlayoutlibrary.FlowLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the bound views once their references are held, since the views are
        // now reached through these fields.
        this.itemExcelColumnCheck.setTag(null);
        this.itemExcelColumnFormatLayout.setTag(null);
        this.itemExcelColumnName.setTag(null);
        this.itemExcelColumnView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.textIndex.setTag(null);
        // Tags the root so the view can be mapped back to this binding.
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones mask with 0x20 and
        // schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every group in executeBindings tests 0x20, so each view is rebound on the next
                // pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning executeBindings still has work to do.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the model's, so the caller can tell the variable
        // does not belong to this layout.
        boolean variableSet = true;
        // 12 is the binding id of the "model" variable
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchItemViewModel Model) {
        // Stores the new model before the mask changes, so any rebind that follows reads it.
        this.mModel = Model;
        synchronized(this) {
            // 0x10 marks every value derived from the model as stale, because each field reference
            // may differ on the new model.
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners on this binding that its model property changed, then requests a rebind
        // to apply the change.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is the index field, 1 the
        // check, 2 the name and 3 the error text. Any other slot yields false.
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
        // fieldId 0 is the whole-value change that ObservableField.set reports. Other ids are
        // ignored and return false, so they request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItemCheck(androidx.databinding.ObservableField<java.lang.Boolean> ModelItemCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNameField(androidx.databinding.ObservableField<java.lang.String> ModelNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowErrorText(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowErrorText, int fieldId) {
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
        // Copies and clears the mask under the lock. A change that arrives while the views update
        // then sets fresh bits and brings another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelIndexFieldGet = null;
        com.base.model.binding.command.BindingCommand modelOnFormatCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelItemCheck = null;
        com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchItemViewModel model = mModel;
        com.base.model.binding.command.BindingCommand modelOnItemClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> modelNameField = null;
        androidx.databinding.ObservableField<java.lang.String> modelIndexField = null;
        java.lang.Boolean modelItemCheckGet = null;
        boolean modelItemCheckGetBoolean = false;
        java.lang.String modelNameFieldGet = null;
        java.lang.Boolean modelShowErrorTextGet1 = null;
        boolean modelShowErrorTextGetBooleanNot = false;
        boolean modelShowErrorTextGetBooleanNot1 = false;
        boolean modelItemCheckGetBooleanModelShowErrorTextGetBooleanNot = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowErrorText1 = null;

        // 0x3f covers all six input bits; when none is set, no model value is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.indexField
                        modelIndexField = model.indexField;
                    }
                    // Moves the listener in slot 0 to the current index field, or drops it when
                    // the model or field is null. Edits to a replaced field then stop triggering
                    // rebinds.
                    updateRegistration(0, modelIndexField);


                    if (modelIndexField != null) {
                        // read model.indexField.get()
                        modelIndexFieldGet = modelIndexField.get();
                    }
            }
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
                    // safeUnbox turns a null Boolean into false, so a missing model or unset check
                    // value leaves the box unchecked and gives the flow layout false for its
                    // visibility.
                    modelItemCheckGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelItemCheckGet);
                if((dirtyFlags & 0x3aL) != 0) {
                    // Sets 0x80 when the box is checked, which makes the later block read
                    // showErrorText even if that field's own bit is clear. The 0x40 bit marks the
                    // unchecked branch.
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
            // The two commands are plain fields, not observables, so they are read again only when
            // the model is new or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                if (model != null) {
                    // read model.onFormatCommand
                    modelOnFormatCommand = model.onFormatCommand;
                    // read model.onItemClickCommand
                    modelOnItemClickCommand = model.onItemClickCommand;
                }
            }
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
            // The negated error flag feeds both the name's visibility and the enabled state of the
            // ImageView in slot 5. A null flag counts as false, so the name gets true and the
            // image is enabled.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.showErrorText
                        modelShowErrorText1 = model.showErrorText;
                    }
                    updateRegistration(3, modelShowErrorText1);


                    if (modelShowErrorText1 != null) {
                        // read model.showErrorText.get()
                        modelShowErrorTextGet1 = modelShowErrorText1.get();
                    }
                    // read !model.showErrorText.get()
                    modelShowErrorTextGetBooleanNot = !androidx.databinding.ViewDataBinding.safeUnbox(modelShowErrorTextGet1);
                    modelShowErrorTextGetBooleanNot1 = androidx.databinding.ViewDataBinding.safeUnbox(modelShowErrorTextGetBooleanNot);
            }
        }

        // Needed because the check-dependent expression uses the error flag. For example, a change
        // to itemCheck alone sets only 0x2, so the 0x38 block is skipped; with the box checked,
        // 0x80 is set and showErrorText is read here anyway.
        if ((dirtyFlags & 0x80L) != 0) {

                if (model != null) {
                    // read model.showErrorText
                    modelShowErrorText1 = model.showErrorText;
                }
                updateRegistration(3, modelShowErrorText1);


                if (modelShowErrorText1 != null) {
                    // read model.showErrorText.get()
                    modelShowErrorTextGet1 = modelShowErrorText1.get();
                }
                // read !model.showErrorText.get()
                modelShowErrorTextGetBooleanNot = !androidx.databinding.ViewDataBinding.safeUnbox(modelShowErrorTextGet1);
        }

        // Trace: itemCheck true with showErrorText false gives true and !false, so the flow layout
        // gets true. itemCheck false gives false whatever the error flag holds, and showErrorText
        // is not read for it.
        if ((dirtyFlags & 0x3aL) != 0) {
            // read model.itemCheck.get() ? !model.showErrorText.get() : false
            modelItemCheckGetBooleanModelShowErrorTextGetBooleanNot = modelItemCheckGetBoolean ? modelShowErrorTextGetBooleanNot : false;
        }
        // 0x32 is the check bit plus the model and full-invalidation bits.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.itemExcelColumnCheck, modelItemCheckGetBoolean);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Click commands go to the format frame and to the row root, each with false as the
            // third argument.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemExcelColumnFormatLayout, modelOnFormatCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelOnItemClickCommand, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemExcelColumnName, modelNameFieldGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Passes the opposite of showErrorText to ViewAdapter.isVisible for the name view.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.itemExcelColumnName, modelShowErrorTextGetBooleanNot);
            this.mboundView5.setEnabled(modelShowErrorTextGetBooleanNot1);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            // Applies the combined result, which is false whenever the box is unchecked.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.itemExcelColumnView, modelItemCheckGetBooleanModelShowErrorTextGetBooleanNot);
        }
        // The index text depends only on bit 0x1 and the two model bits.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textIndex, modelIndexFieldGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
