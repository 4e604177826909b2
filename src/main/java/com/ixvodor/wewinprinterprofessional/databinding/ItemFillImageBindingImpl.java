/*
 * Keeps the image tile in step with a FillReportProblmeItemModel through a dirty mask. Bit 0x1 is
 * set when mImageBean gets a new value, 0x2 when the model is replaced, and 0x4 on invalidateAll.
 * Setters and the field callback only set bits and request a rebind. executeBindings takes and
 * clears the mask, loads the image path when any bit is set (mask 0x7), and reattaches the delete
 * and long-click commands only for 0x2 or 0x4 (mask 0x6).
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.activities.feedback.FillReportProblmeItemModel;

public class ItemFillImageBindingImpl extends ItemFillImageBinding  {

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

    public ItemFillImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the RelativeLayout root at index 0, imageLoad at 1 and
        // imageDelete at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFillImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only mImageBean is observed, so one local field slot is enough. Note that the argument
        // order places index 2 as imageDelete and index 1 as imageLoad.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.imageDelete.setTag(null);
        this.imageLoad.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial mask with 0x4, which is inside both 0x7 and 0x6, so the
        // first binding pass sets the image and both commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 3 matches the id used in notifyPropertyChanged for the fill item model. Any other id
        // returns false.
        if (3 == variableId) {
            setFillItemModel((FillReportProblmeItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFillItemModel(@Nullable FillReportProblmeItemModel FillItemModel) {
        this.mFillItemModel = FillItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the mImageBean field registered in executeBindings; no other id is
        // handled.
        switch (localFieldId) {
            case 0 :
                return onChangeFillItemModelMImageBean((androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.entity.FillImageBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFillItemModelMImageBean(androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.entity.FillImageBean> FillItemModelMImageBean, int fieldId) {
        // Only a whole-value change (field id 0) sets bit 0x1 and returns true to trigger a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the same lock, so changes made during binding are kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fillItemModelMImageBeanGetPath = null;
        com.ixvodor.wewinprinterprofessional.activities.feedback.FillReportProblmeItemModel fillItemModel = mFillItemModel;
        com.base.model.binding.command.BindingCommand fillItemModelOnLongClick = null;
        androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.entity.FillImageBean> fillItemModelMImageBean = null;
        com.base.model.binding.command.BindingCommand fillItemModelOnDelete = null;
        com.ixvodor.wewinprinterprofessional.entity.FillImageBean fillItemModelMImageBeanGet = null;

        // Example: a new mImageBean value gives a mask of 0x1. Since 0x1 & 0x7 is non-zero, the
        // image reloads. Since 0x1 & 0x6 is zero, the click handlers are not touched.
        if ((dirtyFlags & 0x7L) != 0) {



                if (fillItemModel != null) {
                    // read fillItemModel.mImageBean
                    fillItemModelMImageBean = fillItemModel.mImageBean;
                }
                // Re-registers under local id 0 whichever mImageBean the current model holds,
                // including null when there is no model.
                updateRegistration(0, fillItemModelMImageBean);


                if (fillItemModelMImageBean != null) {
                    // read fillItemModel.mImageBean.get()
                    fillItemModelMImageBeanGet = fillItemModelMImageBean.get();
                }


                // The path stays null when the model, the field or its FillImageBean is null, and
                // that null is still passed to the image adapter.
                if (fillItemModelMImageBeanGet != null) {
                    // read fillItemModel.mImageBean.get().getPath()
                    fillItemModelMImageBeanGetPath = fillItemModelMImageBeanGet.getPath();
                }
        }
        // The commands are plain fields, not observables, so they are refreshed only when the
        // model changes or everything is invalidated.
        if ((dirtyFlags & 0x6L) != 0) {

                if (fillItemModel != null) {
                    // read fillItemModel.onDelete
                    fillItemModelOnDelete = fillItemModel.onDelete;
                    // read fillItemModel.onLongClick
                    fillItemModelOnLongClick = fillItemModel.onLongClick;
                }


                com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imageDelete, fillItemModelOnDelete, false);
                com.base.model.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.imageLoad, fillItemModelOnLongClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any bit in 0x7, so the image is reapplied after a bean change, a new model
            // or a full invalidation.
            com.base.model.binding.viewadapter.image.ViewAdapter.setRoundRecAndCenterCropImageUri(this.imageLoad, fillItemModelMImageBeanGetPath, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
