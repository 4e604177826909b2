/*
 * Binds a layout of a root RelativeLayout, two ImageViews, a TextView and a RecyclerView to an
 * ExcelInfoChangeViewModel and an ExcelRecyclerViewAdapter. The setters and the observable
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock and refreshes only the views whose inputs changed. The model's
 * list, colorField and nameField are observed under local ids 0, 1 and 2, so their changes come
 * back through onFieldChange. The cancel command goes to the root and both images, and the name
 * goes to the text. The list, item binding, adapter and color drive the RecyclerView.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutExcelColumnChangeBindingImpl extends LayoutExcelColumnChangeBinding {

    /**
     * Both lookup tables are null, so mapBindings is given no included layouts and no id-mapped
     * views.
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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;

    public LayoutExcelColumnChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of view slots mapBindings fills; the private constructor reads them back
        // as indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutExcelColumnChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields, matching the slots 0, 1 and 2 that
        // executeBindings passes to updateRegistration.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings runs every branch, including the
        // one-time layout manager setup that no setter can trigger.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any bits already set are dropped. 0x20 alone is
                // enough, because every mask tested in executeBindings includes it and so every
                // view is refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by a setter, a field change or invalidateAll has not yet been
            // taken and cleared by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 and 1 are the variable ids for model and adapter. Any other id is left unset and
        // false is returned.
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelInfoChangeViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.excel.ExcelRecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelInfoChangeViewModel Model) {
        // Bit 0x8 makes executeBindings reread the list, item binding, color, name and cancel
        // command. It does not redo the layout manager, which needs 0x20.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.ExcelRecyclerViewAdapter Adapter) {
        // Bit 0x10 is tested only by mask 0x39, so a new adapter reattaches the RecyclerView
        // adapter without touching the text, the click handlers or the line manager.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the list, 1 the color field
        // and 2 the name field. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelInfoChangeViewModel>) object, fieldId);
            case 1 :
                return onChangeModelColorField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelNameField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelInfoChangeViewModel> ModelList, int fieldId) {
        // Only fieldId 0 marks the list dirty (bit 0x1); any other property id returns false and
        // leaves the flags unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelColorField(androidx.databinding.ObservableField<java.lang.Integer> ModelColorField, int fieldId) {
        // Sets bit 0x2, which only mask 0x2a tests, so a color change rebuilds just the
        // RecyclerView line manager.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelNameField(androidx.databinding.ObservableField<java.lang.String> ModelNameField, int fieldId) {
        // Sets bit 0x4, which only mask 0x2c tests, so a name change resets only the TextView.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so any bit set while this pass
            // runs stays set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null or 0. With a null model these defaults are what the views
        // receive in every branch that runs.
        int modelColorFields = 0;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelInfoChangeViewModel> modelList = null;
        com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelInfoChangeViewModel model = mModel;
        com.ixvodor.wewinprinterprofessional.activities.excel.ExcelRecyclerViewAdapter adapter = mAdapter;
        com.base.model.binding.command.BindingCommand modelCancelCommand = null;
        androidx.databinding.ObservableField<java.lang.String> modelNameField = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelColorField = null;
        java.lang.String modelNameFieldGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelInfoChangeViewModel> modelItemBinding = null;

        // 0x3f covers all six bits, and the inner masks decide which model members to reread. For
        // example, a name change alone (0x4) passes only 0x2c, so the list, color and command are
        // not read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x39 is list 0x1 plus model 0x8 plus adapter 0x10 plus full 0x20. The adapter bit is
            // included because the setAdapter call below also needs the list and item binding when
            // only the adapter changed.
            if ((dirtyFlags & 0x39L) != 0) {

                if (model != null) {
                    // read model.list
                    modelList = model.list;
                    // read model.itemBinding
                    modelItemBinding = model.itemBinding;
                }
                // Points slot 0 at the current model's list, so later changes to that list reach
                // onFieldChange case 0.
                updateRegistration(0, modelList);
            }
            // 0x2a is color 0x2 plus model 0x8 plus full 0x20.
            if ((dirtyFlags & 0x2aL) != 0) {

                if (model != null) {
                    // read model.colorField
                    modelColorField = model.colorField;
                }
                // Points slot 1 at the current color field, so that field's changes set bit 0x2.
                updateRegistration(1, modelColorField);

                if (modelColorField != null) {
                    // read model.colorField.get(), a null value counts as 0
                    modelColorFields = ViewDataBinding.safeUnbox(modelColorField.get());
                }
            }
            // 0x2c is name 0x4 plus model 0x8 plus full 0x20; a null model or field leaves the
            // text null.
            if ((dirtyFlags & 0x2cL) != 0) {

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
            // The cancel command is not observed, so it is reread only for a new model or a full
            // invalidate (0x28).
            if ((dirtyFlags & 0x28L) != 0) {

                if (model != null) {
                    // read model.cancelCommand
                    modelCancelCommand = model.cancelCommand;
                }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // The same command is set on the root and on both images, so a tap on any of the three
            // runs it.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelCancelCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, modelCancelCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, modelCancelCommand, false);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelNameFieldGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only bit 0x20 reaches this branch, so the linear layout manager is set after
            // construction or invalidateAll but not on later model or field changes.
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView4, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // Hands the model's item binding and list to the RecyclerView together with the
            // adapter. With a null model, both the item binding and the list are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView4, modelItemBinding, modelList, adapter, null, null, null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Rebuilt whenever the color or the model changes, with modelColorFields (0 when the
            // field or its value is null) as the color argument. The 1 and 0 arguments never
            // change.
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView4, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 1, 0, modelColorFields);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.list
        flag 1 (0x2L): model.colorField
        flag 2 (0x4L): model.nameField
        flag 3 (0x8L): model
        flag 4 (0x10L): adapter
        flag 5 (0x20L): null
    flag mapping end*/
}
