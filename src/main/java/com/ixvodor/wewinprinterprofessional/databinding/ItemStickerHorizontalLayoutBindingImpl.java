/*
 * Binds a horizontal sticker-type row to its SettingStickerHorizontalItemModel. The row background
 * follows the model's choose flag, its click runs onItemChoose, and its image shows the type icon.
 * Two observable slots, 0 for observableField and 1 for choose, feed dirty bits 0x1 and 0x2. A new
 * model sets 0x4 and invalidateAll sets 0x8. executeBindings takes and clears these bits, re-reads
 * only the matching model paths, and updates only the views that depend on them.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ItemStickerHorizontalLayoutBindingImpl extends ItemStickerHorizontalLayoutBinding  {

    /**
     * Both null: no included layouts and no id lookups beyond the two bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemStickerHorizontalLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the bindings array size: index 0 is the root RelativeLayout and index 1 is
        // typeImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemStickerHorizontalLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first 2 here is the observable slot count, slots 0 and 1 handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.typeImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 3, which every mask in executeBindings includes, so all three view
                // updates run.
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
        // 5 is this layout's variable id for itemModel; other ids are refused with false.
        if (5 == variableId) {
            setItemModel((com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerHorizontalItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerHorizontalItemModel ItemModel) {
        mItemModel = ItemModel;
        synchronized(this) {
            // Bit 4 in the value 0x4 marks a new model; masks 0xc, 0xd and 0xe all contain it, so
            // the click, the icon and the background are all re-read.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemModelObservableField((androidx.databinding.ObservableField<com.base.model.room.entity.StickerTypeEntity>) object, fieldId);
            case 1 :
                return onChangeItemModelChoose((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemModelObservableField(androidx.databinding.ObservableField<com.base.model.room.entity.StickerTypeEntity> ItemModelObservableField, int fieldId) {
        // fieldId 0 means the ObservableField's whole value changed; the bit marks only the icon
        // path dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelChoose(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelChoose, int fieldId) {
        // Marks only the choose path, so only the background is recomputed; the click command and
        // icon are left untouched.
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
        // Copy and clear under the lock, so a change arriving mid-pass is kept for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelObservableFieldGetTypeIcon = null;
        java.lang.Boolean itemModelChooseGet = null;
        boolean itemModelChooseSafeUnbox = false;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelChoose = null;
        com.base.model.binding.command.BindingCommand itemModelOnItemChoose = null;
        com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerHorizontalItemModel itemModel = mItemModel;
        int itemModelChooseDrawableShapeBottomLineBgColorWhite = 0;
        androidx.databinding.ObservableField<com.base.model.room.entity.StickerTypeEntity> itemModelObservableField = null;
        com.base.model.room.entity.StickerTypeEntity itemModelObservableFieldGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc is the model and invalidate bits only, since onItemChoose is a plain field with
            // no observable slot.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (itemModel != null) {
                        // read itemModel.onItemChoose
                        itemModelOnItemChoose = itemModel.onItemChoose;
                    }
            }
            // 0xd is observableField, model and invalidate; a null entity leaves the icon string
            // null and it is still passed to setImageUri.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (itemModel != null) {
                        // read itemModel.observableField
                        itemModelObservableField = itemModel.observableField;
                    }
                    updateRegistration(0, itemModelObservableField);


                    if (itemModelObservableField != null) {
                        // read itemModel.observableField.get()
                        itemModelObservableFieldGet = itemModelObservableField.get();
                    }


                    if (itemModelObservableFieldGet != null) {
                        // read itemModel.observableField.get().typeIcon
                        itemModelObservableFieldGetTypeIcon = itemModelObservableFieldGet.getTypeIcon();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (itemModel != null) {
                        // read itemModel.choose
                        itemModelChoose = itemModel.choose;
                    }
                    // Registration runs even for a null model, so slot 1 follows the current
                    // model's choose field or drops to null.
                    updateRegistration(1, itemModelChoose);


                    if (itemModelChoose != null) {
                        // read itemModel.choose.get()
                        itemModelChooseGet = itemModelChoose.get();
                    }


                    // read ViewDataBinding.safeUnbox(itemModel.choose.get())
                    itemModelChooseSafeUnbox = ViewDataBinding.safeUnbox(itemModelChooseGet);
                // Records which branch of the choose condition was taken in the local copy of the
                // flags, 0x20 for true and 0x10 for false.
                if((dirtyFlags & 0xeL) != 0) {
                    if(itemModelChooseSafeUnbox) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read itemModel.choose.get() ? @drawable/shape_bottom_line_bg : @color/white
                    itemModelChooseDrawableShapeBottomLineBgColorWhite = ((itemModelChooseSafeUnbox) ? (R.drawable.shape_bottom_line_bg) : (R.color.white));
            }
        }
        // Example: choose set true sets 0x2 only. 0x2 & 0xe is nonzero but 0x2 & 0xc and 0x2 & 0xd
        // are zero, so only the background changes.
        if ((dirtyFlags & 0xeL) != 0) {

            com.base.model.binding.viewadapter.viewgroup.ViewAdapter.bindBackgroundRes(this.mboundView0, itemModelChooseDrawableShapeBottomLineBgColorWhite);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, itemModelOnItemChoose, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.base.model.binding.viewadapter.image.ViewAdapter.setImageUri(this.typeImage, itemModelObservableFieldGetTypeIcon, 0, false);
        }
    }
    /**
     * Starts fully set; the constructor's invalidateAll overwrites it with 0x8 before the first
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel.observableField
        flag 1 (0x2L): itemModel.choose
        flag 2 (0x4L): itemModel
        flag 3 (0x8L): null
        flag 4 (0x10L): itemModel.choose.get() ? @drawable/shape_bottom_line_bg : @color/white
        flag 5 (0x20L): itemModel.choose.get() ? @drawable/shape_bottom_line_bg : @color/white
    flag mapping end*/
}
