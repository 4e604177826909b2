/*
 * Keeps one row of the column-change list in step with an ItemExcelInfoChangeViewModel. The row
 * text shows the model's name, an image is shown or hidden by the model's visible flag, and clicks
 * on the row go to the model's item command. setModel and the listeners on the two observable
 * fields set bits in mDirtyFlags and ask for a rebind. executeBindings takes those bits, reads
 * only the matching values again and writes them into the three views.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemExcelInfoChangeBindingImpl extends ItemExcelInfoChangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is picked up by id alone; all three views are bound by expressions.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ItemExcelInfoChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: the root layout, the text and the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemExcelInfoChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the name field and 1 for the visible flag.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, included in every mask tested in executeBindings
                // (0xc, 0xd, 0xe).
                mDirtyFlags = 0x8L;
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
        // Only id 12 reaches setModel; any other id returns false.
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelInfoChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelInfoChangeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 marks a new model and is in every mask, so the command, the name and the
            // visibility are all read again; a null model leaves each read null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelNameField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelNameField(androidx.databinding.ObservableField<java.lang.String> ModelNameField, int fieldId) {
        // Only the whole-value change (fieldId 0) sets bit 0x1; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisible(androidx.databinding.ObservableField<java.lang.Boolean> ModelVisible, int fieldId) {
        // Same rule for the visible flag, using bit 0x2.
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
        // The bits are taken and cleared under the lock, so changes during this pass wait for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelNameFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelNameField = null;
        com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelInfoChangeViewModel model = mModel;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelOnItemCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelVisible = null;
        java.lang.Boolean modelVisibleGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // The command has no listener, so it is read again only for a new model or a full
            // refresh (0xc = 0x4 | 0x8).
            if ((dirtyFlags & 0xcL) != 0) {


                    if (model != null) {
                        // read model.onItemCommand
                        modelOnItemCommand = model.onItemCommand;
                    }
            }
            // 0xd is the name bit 0x1 plus the model and refresh bits; registering slot 0 again
            // moves the listener to the current model's field.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.nameField
                        modelNameField = model.nameField;
                    }
                    updateRegistration(0, modelNameField);


                    if (modelNameField != null) {
                        // read model.nameField.get()
                        modelNameFieldGet = modelNameField.get();
                    }
            }
            // 0xe is the visible bit 0x2 plus the model and refresh bits; the Boolean goes to
            // isVisible without unboxing, so a null is passed on unchanged.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.visible
                        modelVisible = model.visible;
                    }
                    updateRegistration(1, modelVisible);


                    if (modelVisible != null) {
                        // read model.visible.get()
                        modelVisibleGet = modelVisible.get();
                    }
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // Example: if only the name field fired, dirtyFlags is 0x1, so only the 0xd test
            // passes and only the text is rewritten.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelOnItemCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelNameFieldGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, modelVisibleGet);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
