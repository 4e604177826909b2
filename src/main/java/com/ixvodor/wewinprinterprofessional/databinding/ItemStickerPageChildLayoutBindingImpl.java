/*
 * Keeps the sticker child views in step with a SettingStickerPagerChildItemModel through a
 * four-bit dirty mask. setChildModel, invalidateAll and the two observable callbacks only set bits
 * and request a rebind. executeBindings takes and clears the mask under the object lock and
 * re-reads only the model members whose bits are set. It then re-registers observers on the
 * current lastShow and observableField, and pushes visibility, the image URL and the click command
 * to the views. Every read and write of the mask happens inside synchronized(this), so change
 * callbacks and the rebind pass cannot lose each other's bits.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ItemStickerPageChildLayoutBindingImpl extends ItemStickerPageChildLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // loadingProgressBar has an id but no expression, so it is listed here so that mapBindings
        // still places it in slot 4 of the bindings array.
        sViewsWithIds.put(R.id.loadingProgressBar, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ItemStickerPageChildLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of view slots: root, inner RelativeLayout, manage button, image and
        // progress bar, in that index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemStickerPageChildLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observer slots: 0 for lastShow and 1 for observableField, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            );
        // The bound views' lookup tags are cleared once each view has been captured into its
        // field.
        this.graphicImage.setTag(null);
        this.graphicManageButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Sets flag 3 so that the first executeBindings fills every view, with null values until a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing pending bits; 0x8 alone is enough because it
                // lies inside all three masks 0xd, 0xe and 0xc.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, meaning a rebind has been requested but
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id for childModel and also the property id sent by
        // notifyPropertyChanged; any other id returns false, so the caller learns that this layout
        // has no such variable.
        if (2 == variableId) {
            setChildModel((com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPagerChildItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChildModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPagerChildItemModel ChildModel) {
        // The field is stored before the bit is set, so the executeBindings pass that consumes the
        // bit reads the new model.
        this.mChildModel = ChildModel;
        synchronized(this) {
            // Flag 2 (0x4) is inside masks 0xd, 0xe and 0xc, so replacing the model refreshes
            // visibility, the image and the click handler.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration for that
        // observable.
        switch (localFieldId) {
            case 0 :
                return onChangeChildModelLastShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeChildModelObservableField((androidx.databinding.ObservableField<com.base.model.room.entity.StickerRecentEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChildModelLastShow(androidx.databinding.ObservableField<java.lang.Boolean> ChildModelLastShow, int fieldId) {
        // fieldId 0 marks a whole-value change from set(); returning true tells the base class to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildModelObservableField(androidx.databinding.ObservableField<com.base.model.room.entity.StickerRecentEntity> ChildModelObservableField, int fieldId) {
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
        // Copying and zeroing together means a change arriving during this pass sets fresh bits
        // and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean childModelLastShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> childModelLastShow1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxChildModelLastShow = false;
        com.base.model.binding.command.BindingCommand childModelOnItemCLick = null;
        com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPagerChildItemModel childModel = mChildModel;
        androidx.databinding.ObservableField<com.base.model.room.entity.StickerRecentEntity> childModelObservableField = null;
        com.base.model.room.entity.StickerRecentEntity childModelObservableField1 = null;
        java.lang.String childModelObservableFieldImageUrl = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers flags 0, 2 and 3: lastShow changed, the model was replaced, or a full
            // invalidation occurred.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (childModel != null) {
                        // read ChildModel.lastShow
                        childModelLastShow1 = childModel.lastShow;
                    }
                    // Moves the slot-0 listener to the current lastShow field, or drops it when
                    // that field is null, so an old model's field no longer marks this binding.
                    updateRegistration(0, childModelLastShow1);


                    if (childModelLastShow1 != null) {
                        // read ChildModel.lastShow.get()
                        childModelLastShow = childModelLastShow1.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChildModel.lastShow.get())
                    androidxDatabindingViewDataBindingSafeUnboxChildModelLastShow = androidx.databinding.ViewDataBinding.safeUnbox(childModelLastShow);
            }
            // 0xe covers flags 1, 2 and 3; with no model or no entity, the URL stays null and null
            // reaches setImageUri.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (childModel != null) {
                        // read ChildModel.observableField
                        childModelObservableField = childModel.observableField;
                    }
                    updateRegistration(1, childModelObservableField);




                    if (childModelObservableField != null) {
                        // read ChildModel.observableField.get()
                        childModelObservableField1 = childModelObservableField.get();
                    }
                    if (childModelObservableField1 != null) {
                        // read ChildModel.observableField.get().getImageUrl()
                        childModelObservableFieldImageUrl = childModelObservableField1.getImageUrl();
                    }
            }
            // 0xc covers only flags 2 and 3, because onItemCLick is a plain field and is never
            // observed.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (childModel != null) {
                        // read ChildModel.onItemCLick
                        childModelOnItemCLick = childModel.onItemCLick;
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The image gets the inverse of the unboxed value, so null lastShow counts as false
            // and the image is made visible; the button gets the raw Boolean, which may be null.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.graphicImage, !androidxDatabindingViewDataBindingSafeUnboxChildModelLastShow);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.graphicManageButton, childModelLastShow);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.base.model.binding.viewadapter.image.ViewAdapter.setImageUri(this.graphicImage, childModelObservableFieldImageUrl, 
                0, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The click command goes on the inner layout mboundView1, not on the root view.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, childModelOnItemCLick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): childModel.lastShow
        flag 1 (0x2L): childModel.observableField
        flag 2 (0x4L): childModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
