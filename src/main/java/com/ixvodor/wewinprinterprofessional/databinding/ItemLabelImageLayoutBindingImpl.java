/*
 * Keeps one label image item in step with a LabelImageItemModel: the image path, the selection
 * check box's checked state and visibility, and the click command on the inner container.
 * Replacing the model, or a change in its check, path or show fields, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes the bits, clears them, and writes only the
 * views whose mask they hit. Each observable field is registered in a fixed slot from 0 to 2, and
 * onFieldChange maps that slot back to its bit.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemLabelImageLayoutBindingImpl extends ItemLabelImageLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here is id-only, so every view comes from a tagged slot.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    /**
     * The starting value -1 marks everything dirty until invalidateAll sets 0x10. Bit 3 (0x8) is
     * the model itself and bit 4 (0x10) is the full refresh, and every section mask below includes
     * both.
     */
    private long mDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): itemModel.check
        flag 1 (0x2L): itemModel.path
        flag 2 (0x4L): itemModel.show
        flag 3 (0x8L): itemModel
        flag 4 (0x10L): null
    flag mapping end*/

    public ItemLabelImageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four view slots (0 to 3): the root FrameLayout, the clickable RelativeLayout,
        // the image and the check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLabelImageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root0, Object[] bindings) {
        // 3 is the number of observable slots, one each for check, path and show.
        super(bindingComponent, root0, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            );
        this.graphicImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.selectCheckBox.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x10 alone is enough, because every mask in executeBindings contains it.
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
        // Only variable id 5 is accepted, the id setItemModel reports; other ids return false.
        if (5 == variableId) {
            setItemModel((com.ixvodor.wewinprinterprofessional.activities.labelmanager.model.LabelImageItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.labelmanager.model.LabelImageItemModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Bit 0x8 is in every mask, so a new model causes every value to be re-read and
            // re-registered on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 is check, 1 is path and 2 is show.
        switch (localFieldId) {
            case 0 :
                return onChangeItemModelCheck((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeItemModelPath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemModelShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemModelCheck(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelCheck, int fieldId) {
        // Only a whole-value change (fieldId 0, as ObservableField.set reports) sets the bit and
        // asks for a rebind. The path and show handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelPath(androidx.databinding.ObservableField<java.lang.String> ItemModelPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelShow(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelShow, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change during the pass sets fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelPathGet = null;
        boolean itemModelCheckGetBoolean = false;
        com.ixvodor.wewinprinterprofessional.activities.labelmanager.model.LabelImageItemModel itemModel = mItemModel;
        com.base.model.binding.command.BindingCommand itemModelOnItemChoose = null;
        java.lang.Boolean itemModelShowGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemModelPath = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelCheck = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelShow = null;

        // Example: if only path changed, dirtyFlags is 0x2. 0x2 & 0x1a is nonzero, while 0x2 &
        // 0x18, 0x19 and 0x1c are zero, so only path is re-read and only bindImageUrl runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            // onItemChoose is not observed; it is picked up only on a new model or a full refresh.
            if ((dirtyFlags & 0x18L) != 0) {

                        if (itemModel != null) {
                            // read ItemModel.onItemChoose
                            itemModelOnItemChoose = itemModel.onItemChoose;
                        }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (itemModel != null) {
                        // read ItemModel.check
                        itemModelCheck = itemModel.check;
                    }
                    // Slot 0 now follows the current check field. The unboxing after it runs even
                    // when the field is null, giving false, so the box is unchecked rather than
                    // left in its previous state.
                    updateRegistration(0, itemModelCheck);


                    // read ItemModel.check.get()
                    itemModelCheckGetBoolean = ViewDataBinding.safeUnbox(itemModelCheck != null ? itemModelCheck.get() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (itemModel != null) {
                        // read ItemModel.path
                        itemModelPath = itemModel.path;
                    }
                    updateRegistration(1, itemModelPath);


                    if (itemModelPath != null) {
                        // read ItemModel.path.get()
                        itemModelPathGet = itemModelPath.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (itemModel != null) {
                        // read ItemModel.show
                        itemModelShow = itemModel.show;
                    }
                    updateRegistration(2, itemModelShow);


                    // show stays boxed and can reach isVisible as null.
                    if (itemModelShow != null) {
                        // read ItemModel.show.get()
                        itemModelShowGet = itemModelShow.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.base.model.binding.viewadapter.image.ViewAdapter.bindImageUrl(this.graphicImage, itemModelPathGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The click command is rebound only on the model bits, matching when onItemChoose is
            // read.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, itemModelOnItemChoose, true);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The check box takes its visibility from show here and its checked state from check
            // below, each on its own bit.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.selectCheckBox, itemModelShowGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, itemModelCheckGetBoolean);
        }
    }
}
