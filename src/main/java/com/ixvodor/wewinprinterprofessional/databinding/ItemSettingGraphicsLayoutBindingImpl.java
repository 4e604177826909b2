/*
 * Keeps the graphics settings item's views in step with a SettingGraphicsItemModel. Each of six
 * observable model fields has one observer slot and one dirty bit, the model itself has bit 0x40,
 * and a full refresh uses 0x80. setItemModel and the field-change callbacks only set bits and
 * request a rebind. executeBindings later snapshots and clears the bits, re-reads only the fields
 * whose masks match, re-registers observers on them and pushes the values to the image, the root
 * frame and two text views. The bits, slots 0 to 5 and the masks must stay consistent.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewadapter.view.ViewAdapter;
import com.base.model.room.entity.LabelImageEntity;
import com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingGraphicsItemModel;

public class ItemSettingGraphicsLayoutBindingImpl extends ItemSettingGraphicsLayoutBinding {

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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * mapBindings collects the layout's four bound views into an array indexed 0 to 3. The layout
     * has no includes or id-only views, so both tables are null.
     */
    public ItemSettingGraphicsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSettingGraphicsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observer slots, one per watched model field, matching cases 0 to 5 in
        // onFieldChange. bindings[2] is the image that the abstract parent keeps.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags the layout used to mark bound views, now that each view is held in a
        // field.
        this.graphicImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Ties this binding to the root view. invalidateAll then schedules the first full bind, so
        // the views reflect the model, or its absence, before any change arrives.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: bit 0x80 alone matches every mask in executeBindings,
                // so all six view updates run on the next pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by an observer, means executeBindings has work
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the property id that setItemModel also notifies. Any other id returns false and
        // leaves the binding unchanged.
        if (9 == variableId) {
            setItemModel((SettingGraphicsItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable SettingGraphicsItemModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Bit 0x40 is part of every mask, so a new model, or null, redoes all six view updates
            // and moves each observer to the new model's fields.
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners of property 9, then queues a rebind instead of updating the views
        // here.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. For example, slot 2 is the
        // LabelImageEntity field and maps to bit 0x4. An unknown slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemModelShowNormal((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeItemModelPlaceholderRes((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeItemModelObservableField((ObservableField<com.base.model.room.entity.LabelImageEntity>) object, fieldId);
            case 3 :
                return onChangeItemModelBackgroundRes((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeItemModelShowUpload((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeItemModelShowManager((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemModelShowNormal(ObservableField<Boolean> ItemModelShowNormal, int fieldId) {
        // Only fieldId 0, which ObservableField.set reports, marks bit 0x1. Other ids return false
        // and leave the views alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelPlaceholderRes(ObservableField<Integer> ItemModelPlaceholderRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelObservableField(ObservableField<com.base.model.room.entity.LabelImageEntity> ItemModelObservableField, int fieldId) {
        // Bit 0x4 shares the image mask 0xc6 with the placeholder bit 0x2, so either a new entity
        // or a new placeholder reloads the picture.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelBackgroundRes(ObservableField<Integer> ItemModelBackgroundRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelShowUpload(ObservableField<Boolean> ItemModelShowUpload, int fieldId) {
        // Bits 0x10 and 0x20 each drive the visibility of a single text view.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelShowManager(ObservableField<Boolean> ItemModelShowManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model even if setItemModel runs meanwhile. A null
        // model leaves every value below null or 0.
        SettingGraphicsItemModel itemModel = mItemModel;
        ObservableField<Boolean> itemModelShowNormal = null;
        Boolean itemModelShowNormalGetValue = null;
        ObservableField<Integer> itemModelPlaceholderRes = null;
        Integer itemModelPlaceholderResGetValue = null;
        int itemModelPlaceholderResValue = 0;
        ObservableField<LabelImageEntity> itemModelObservableField = null;
        LabelImageEntity itemModelObservableFieldGetValue = null;
        String itemModelObservableFieldPath = null;
        ObservableField<Integer> itemModelBackgroundRes = null;
        Integer itemModelBackgroundResGetValue = null;
        int itemModelBackgroundResValue = 0;
        BindingCommand itemModelOnItemCLick = null;
        ObservableField<Boolean> itemModelShowUpload = null;
        Boolean itemModelShowUploadGetValue = null;
        ObservableField<Boolean> itemModelShowManager = null;
        Boolean itemModelShowManagerGetValue = null;

        // 0xff covers all eight bits, so with no bit set nothing is read.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 means a refresh, a new model or a showNormal change. A showUpload change alone
            // (0x10) skips this block.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.showNormal
                        itemModelShowNormal = itemModel.showNormal;
                    }
                    // Re-registering slot 0 moves the observer to the current model's field.
                    updateRegistration(0, itemModelShowNormal);

                    if (itemModelShowNormal != null) {
                        // read itemModel.showNormal.get()
                        itemModelShowNormalGetValue = itemModelShowNormal.get();
                    }
            }
            // 0xc6 joins the placeholder bit (0x2) and the entity bit (0x4) because both feed the
            // single setImageUri call below.
            if ((dirtyFlags & 0xc6L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.placeholderRes
                        itemModelPlaceholderRes = itemModel.placeholderRes;
                        // read itemModel.observableField
                        itemModelObservableField = itemModel.observableField;
                    }
                    updateRegistration(1, itemModelPlaceholderRes);
                    updateRegistration(2, itemModelObservableField);

                    if (itemModelPlaceholderRes != null) {
                        // read itemModel.placeholderRes.get()
                        itemModelPlaceholderResGetValue = itemModelPlaceholderRes.get();
                    }
                    if (itemModelObservableField != null) {
                        // read itemModel.observableField.get()
                        itemModelObservableFieldGetValue = itemModelObservableField.get();
                    }
                    // A null placeholder becomes 0 and a null entity leaves the path null; both
                    // are still passed on.
                    if (itemModelPlaceholderResGetValue != null) {
                        itemModelPlaceholderResValue = itemModelPlaceholderResGetValue.intValue();
                    }
                    if (itemModelObservableFieldGetValue != null) {
                        // read itemModel.observableField.get().path
                        itemModelObservableFieldPath = itemModelObservableFieldGetValue.getPath();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.backgroundRes
                        itemModelBackgroundRes = itemModel.backgroundRes;
                    }
                    updateRegistration(3, itemModelBackgroundRes);

                    if (itemModelBackgroundRes != null) {
                        // read itemModel.backgroundRes.get()
                        itemModelBackgroundResGetValue = itemModelBackgroundRes.get();
                    }
                    if (itemModelBackgroundResGetValue != null) {
                        // Unboxes to int. With no field or a null value, the background resource
                        // stays 0.
                        itemModelBackgroundResValue = itemModelBackgroundResGetValue;
                    }
            }

            // The click command is a plain field, not an observable one, so only a new model or a
            // full refresh (0xc0) re-reads it.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.onItemCLick
                        itemModelOnItemCLick = itemModel.onItemCLick;
                    }
            }
            // 0xd0 means a refresh, a new model or a showUpload change (0x10). 0xe0 below works
            // the same way for showManager (0x20).
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.showUpload
                        itemModelShowUpload = itemModel.showUpload;
                    }
                    updateRegistration(4, itemModelShowUpload);

                    if (itemModelShowUpload != null) {
                        // read itemModel.showUpload.get()
                        itemModelShowUploadGetValue = itemModelShowUpload.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.showManager
                        itemModelShowManager = itemModel.showManager;
                    }
                    updateRegistration(5, itemModelShowManager);

                    if (itemModelShowManager != null) {
                        // read itemModel.showManager.get()
                        itemModelShowManagerGetValue = itemModelShowManager.get();
                    }
            }
        }
        // Views are written only after all reads, each under the same mask used to read its value,
        // so a skipped read never writes a stale null.
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewAdapter.isVisible(this.graphicImage, itemModelShowNormalGetValue);
        }
        if ((dirtyFlags & 0xc6L) != 0) {
                    // For example, a placeholderRes change sets 0x2. 0x2 & 0xc6 is non-zero, so
                    // the image is reloaded with the current path, while 0x2 & 0xc1 is zero, so
                    // the visibility call above is skipped.
                    com.base.model.binding.viewadapter.image.ViewAdapter.setImageUri(this.graphicImage, itemModelObservableFieldPath, itemModelPlaceholderResValue, false);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
                    // The root FrameLayout receives both the background resource and the click
                    // command.
                    com.base.model.binding.viewadapter.viewgroup.ViewAdapter.bindBackgroundRes(this.mboundView0, itemModelBackgroundResValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
                    ViewAdapter.onClickCommand(this.mboundView0, itemModelOnItemCLick, false);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewAdapter.isVisible(this.mboundView1, itemModelShowUploadGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ViewAdapter.isVisible(this.mboundView3, itemModelShowManagerGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
