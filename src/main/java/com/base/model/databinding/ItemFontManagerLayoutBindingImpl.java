/*
 * Binds one font-manager row to a LabelFontItemModel. The model's check, show and observableField
 * observables drive the check box, its visibility, and the cover image and name. The row's click
 * goes to onItemChoose. setItemModel and onFieldChange only set dirty bits and request a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads what changed,
 * re-registers listeners, and writes to the views.
 */
package com.base.model.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.model.BR;

public class ItemFontManagerLayoutBindingImpl extends ItemFontManagerLayoutBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With both tables null, mapBindings has no included layouts or id-only views to collect.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundView0;

    /**
     * mapBindings gathers 4 views, slots 0 to 3, in the order the private constructor casts them.
     */
    public ItemFontManagerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFontManagerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots (check, observableField, show). Slots 1, 3 and 2 go
        // to image, selectCheckBox and textName, and slot 0 is the root layout.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1], (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[2]);
        this.image.setTag(null);
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.selectCheckBox.setTag(null);
        this.textName.setTag(null);
        // Links the root view back to this binding, and invalidateAll then schedules a first full
        // read.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and it is part of every mask used in
                // executeBindings (0x18, 0x19, 0x1a, 0x1c).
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
        // Any id other than BR.itemModel returns false, meaning this layout has no such variable.
        if (BR.itemModel == variableId) {
            setItemModel((com.base.model.tools.font.viewmodel.LabelFontItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemModel(@Nullable com.base.model.tools.font.viewmodel.LabelFontItemModel ItemModel) {
        // Only the reference and bit 0x8 change here. Listeners on the new model's observables are
        // attached during the next executeBindings.
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 1<<n: check sets 0x1, observableField sets 0x2, and show sets 0x4.
        // Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemModelCheck((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeItemModelObservableField((androidx.databinding.ObservableField<com.base.model.room.entity.FontEntity>) object, fieldId);
            case 2 :
                return onChangeItemModelShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemModelCheck(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelCheck, int fieldId) {
        // Only whole-value notices (BR._all) mark the bit. Other property ids return false and
        // leave the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelObservableField(androidx.databinding.ObservableField<com.base.model.room.entity.FontEntity> ItemModelObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelShow(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelShow, int fieldId) {
        if (fieldId == BR._all) {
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
        // Takes and clears the pending bits atomically. Updates that arrive during this pass set
        // new bits for a later rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.base.model.binding.command.BindingCommand itemModelOnItemChoose = null;
        // Defaults apply whenever the model or one of its observables is null: unchecked, null
        // visibility value, null URL and name.
        boolean itemModelCheckGet = false;
        java.lang.Boolean itemModelShowGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelCheck = null;
        java.lang.String itemModelObservableFieldCoverUrl = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelShow = null;
        androidx.databinding.ObservableField<com.base.model.room.entity.FontEntity> itemModelObservableField = null;
        java.lang.String itemModelObservableFieldFontName = null;
        java.lang.Boolean itemModelCheckGet1 = null;
        com.base.model.room.entity.FontEntity itemModelObservableFieldGet = null;
        com.base.model.tools.font.viewmodel.LabelFontItemModel itemModel = mItemModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // onItemChoose is neither observed nor given a bit of its own. It is re-read only when
            // the item model is replaced or on a full refresh.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (itemModel != null) {
                        // read itemModel.onItemChoose
                        itemModelOnItemChoose = itemModel.onItemChoose;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {



                    if (itemModel != null) {
                        // read itemModel.check
                        itemModelCheck = itemModel.check;
                    }
                    // Moves slot 0's listener to the check field just read. When the field is
                    // null, the slot stops watching anything.
                    updateRegistration(0, itemModelCheck);


                    if (itemModelCheck != null) {
                        // read itemModel.check.get()
                        itemModelCheckGet1 = itemModelCheck.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(itemModel.check.get())
                    itemModelCheckGet = androidx.databinding.ViewDataBinding.safeUnbox(itemModelCheckGet1);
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


                    // A null FontEntity leaves the cover URL and the font name null, and these are
                    // still written to the views below.
                    if (itemModelObservableFieldGet != null) {
                        // read itemModel.observableField.get().coverUrl
                        itemModelObservableFieldCoverUrl = itemModelObservableFieldGet.getCoverUrl();
                        // read itemModel.observableField.get().fontName
                        itemModelObservableFieldFontName = itemModelObservableFieldGet.getFontName();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (itemModel != null) {
                        // read itemModel.show
                        itemModelShow = itemModel.show;
                    }
                    updateRegistration(2, itemModelShow);


                    if (itemModelShow != null) {
                        // read itemModel.show.get()
                        itemModelShowGet = itemModelShow.get();
                    }
            }
        }
        // Worked case: a change to check alone gives dirtyFlags 0x1. Only 0x19 matches it, so only
        // setChecked runs, and the image, name, click command and visibility are left as they
        // were.
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives the cover URL, which is null when the entity or the field is null.
            com.base.model.binding.viewadapter.image.ViewAdapter.setImageUri(this.image, itemModelObservableFieldCoverUrl, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, itemModelObservableFieldFontName);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.boundView0, itemModelOnItemChoose, true);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // selectCheckBox takes visibility from show (0x4) and checked state from check (0x1).
            // Different bits guard them, so each can update alone.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.selectCheckBox, itemModelShowGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, itemModelCheckGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel.check
        flag 1 (0x2L): itemModel.observableField
        flag 2 (0x4L): itemModel.show
        flag 3 (0x8L): itemModel
        flag 4 (0x10L): null
    flag mapping end*/
}
