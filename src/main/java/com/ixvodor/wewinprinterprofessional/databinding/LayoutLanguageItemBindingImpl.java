/*
 * Binds a LanguageItemModel to a language row. Each source owns a bit in mDirtyFlags: the model's
 * three observable fields (showLine, observableField and select), the model itself, and a
 * full-rebind bit. executeBindings recomputes only the view updates whose masks include a set bit.
 * A call to setItemModel or an observable change sets a bit and leads to a rebind. executeBindings
 * then snapshots and clears the flags, re-reads the affected fields, and re-registers listeners on
 * them. After that it pushes text, the click command and visibility to the views.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.activities.language.LanguageItemModel;

public class LayoutLanguageItemBindingImpl extends LayoutLanguageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: nothing is included, and no id lookups are needed. The views reach the
        // bindings array only through the tags that mapBindings matches.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * mboundView1 receives the click command, and mboundView4 is shown or hidden by showLine.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.view.View mboundView4;

    public LayoutLanguageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root 0, the clickable container 1, languageName 2, selectImg 3 and the
        // showLine view 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutLanguageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable fields are tracked. They are registered in executeBindings under indexes 0
        // to 2, which onFieldChange maps back.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Each setTag(null) clears the tag string that mapBindings matched when it filled the
        // array.
        this.languageName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.selectImg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. It lies inside every mask executeBindings tests
                // (0x1f, 0x19, 0x1a, 0x1c and 0x18), so all four view updates run.
                mDirtyFlags = 0x10L;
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
        // 5 is the id used for itemModel; any other id is refused with false. The cast throws if
        // the variable is not a LanguageItemModel.
        if (5 == variableId) {
            setItemModel((LanguageItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable LanguageItemModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // 0x8 also falls inside every mask, so a new model re-reads and re-registers all three
            // fields and onChoose.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 for showLine, 1 for
        // observableField, 2 for select. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemModelShowLine((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeItemModelObservableField((androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.entity.LanguageBean>) object, fieldId);
            case 2 :
                return onChangeItemModelSelect((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemModelShowLine(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelShowLine, int fieldId) {
        // fieldId 0 is what ObservableField.set reports for a whole-value change; any other id is
        // ignored. The result is bit 0x1 here, 0x2 for observableField and 0x4 for select.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelObservableField(androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.entity.LanguageBean> ItemModelObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelSelect(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelSelect, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A change that arrives during this pass then sets
            // fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean itemModelShowLineGet = null;
        java.lang.String itemModelObservableFieldLanguage = null;
        java.lang.Boolean itemModelSelectGet = null;
        com.base.model.binding.command.BindingCommand itemModelOnChoose = null;
        com.ixvodor.wewinprinterprofessional.activities.language.LanguageItemModel itemModel = mItemModel;
        com.ixvodor.wewinprinterprofessional.entity.LanguageBean itemModelObservableFieldGet = null;
        androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.entity.LanguageBean> itemModelObservableField = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelShowLine = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelSelect = null;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the showLine bit 0x1 plus the model bit 0x8 plus the full bit 0x10. For
            // example, after itemModel.select.set(true) only 0x4 is set. This block and the
            // observableField block are then skipped, and only selectImg is updated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.showLine
                        itemModelShowLine = itemModel.showLine;
                    }
                    // Runs even when the field is null, so the registration at index 0 moves off
                    // any field of a previous model.
                    updateRegistration(0, itemModelShowLine);


                    if (itemModelShowLine != null) {
                        // read itemModel.showLine.get()
                        itemModelShowLineGet = itemModelShowLine.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (itemModel != null) {
                        // read itemModel.observableField
                        itemModelObservableField = itemModel.observableField;
                    }
                    updateRegistration(1, itemModelObservableField);


                    if (itemModelObservableField != null) {
                        // read itemModel.observableField.get()
                        itemModelObservableFieldGet = itemModelObservableField.get();
                    }


                    // If the model, the field or the bean is null, the language text stays null
                    // and null is what setText receives.
                    if (itemModelObservableFieldGet != null) {
                        // read itemModel.observableField.get().language
                        itemModelObservableFieldLanguage = itemModelObservableFieldGet.getLanguage();
                    }
            }
            // 0x1c is the select bit 0x4 plus 0x8 and 0x10, with select registered at index 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (itemModel != null) {
                        // read itemModel.select
                        itemModelSelect = itemModel.select;
                    }
                    updateRegistration(2, itemModelSelect);


                    if (itemModelSelect != null) {
                        // read itemModel.select.get()
                        itemModelSelectGet = itemModelSelect.get();
                    }
            }
            // onChoose is a plain field, so only the model or full bit (0x18) re-reads it.
            // Replacing onChoose on the same model does not change the click handler until
            // setItemModel or invalidateAll runs.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (itemModel != null) {
                        // read itemModel.onChoose
                        itemModelOnChoose = itemModel.onChoose;
                    }
            }
        }
        // View writes come after all reads and use the same masks, so each view is touched only
        // when its source changed.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.languageName, itemModelObservableFieldLanguage);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, itemModelOnChoose, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The values passed may be null when the model or its field is null; the adapter
            // decides what null means.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, itemModelShowLineGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.selectImg, itemModelSelectGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel.showLine
        flag 1 (0x2L): itemModel.observableField
        flag 2 (0x4L): itemModel.select
        flag 3 (0x8L): itemModel
        flag 4 (0x10L): null
    flag mapping end*/
}
