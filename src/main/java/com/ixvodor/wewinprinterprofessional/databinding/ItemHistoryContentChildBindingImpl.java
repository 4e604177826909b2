/*
 * Keeps the views of one history list child row in step with a HistoryChildItemModel. Setting the
 * model, or a change in any of its nine observable fields, sets a bit in mDirtyFlags and asks for
 * a rebind. executeBindings later takes those bits, clears them, and writes only the affected
 * values into the check box, texts, images and click handler. Each observable is tied to a fixed
 * slot from 0 to 8 through updateRegistration, and onFieldChange maps a callback from that slot
 * back to its bit. After construction, mDirtyFlags is read and written only under
 * synchronized(this).
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ItemHistoryContentChildBindingImpl extends ItemHistoryContentChildBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are listed here with their slot.
        // layout_image goes to slot 8, which is why mapBindings is asked for nine slots (0 to 8)
        // and why bindings[8] becomes the FrameLayout passed to the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_image, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 holds the row container whose click runs the model's onItem command.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Slot 3 shows the model's type text.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Slot 5 is the image loaded from the record's viewUrl. Slot 6 is the gap image: showGapBg
     * sets its visibility and gapBg supplies its image.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;

    /**
     * There is one bit per tracked value, as listed in the mapping below. The starting value -1
     * marks everything dirty until the constructor's invalidateAll narrows it to 0x400. That bit
     * alone makes every section of executeBindings run, because each section mask contains 0x400.
     */
    private long mDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): childModel.gapBg
        flag 1 (0x2L): childModel.observableField
        flag 2 (0x4L): childModel.isCheck
        flag 3 (0x8L): childModel.time
        flag 4 (0x10L): childModel.endMoreShow
        flag 5 (0x20L): childModel.showGapBg
        flag 6 (0x40L): childModel.type
        flag 7 (0x80L): childModel.lastOneShow
        flag 8 (0x100L): childModel.isShowChoose
        flag 9 (0x200L): childModel
        flag 10 (0x400L): null
    flag mapping end*/

    public ItemHistoryContentChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up slots 0 to 8 in the view tree before delegating. The count covers the tagged
        // views plus the id-only layout_image in slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemHistoryContentChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root0, Object[] bindings) {
        // This 9 is the number of observable slots (0 to 8) the binding can register, one per
        // observable field of the model. It is not the view count.
        super(bindingComponent, root0, 9
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Each view's lookup tag is cleared once its reference is held.
        this.checkChoose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.textDes.setTag(null);
        this.textTime.setTag(null);
        // setRootTag attaches this binding to the root view. invalidateAll then marks everything
        // dirty and schedules the first binding pass.
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, because 0x400 alone is enough: every
                // section mask in executeBindings includes it.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is still set, that is, between a change and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled, the same id setChildModel reports through
        // notifyPropertyChanged. Any other id returns false so the caller knows it was not
        // applied. A value of another type throws ClassCastException here.
        if (2 == variableId) {
            setChildModel((com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryChildItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChildModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryChildItemModel ChildModel) {
        // The field is assigned before the flag is set. Bit 0x200 is part of every section mask,
        // so the next pass re-reads all values and moves all nine registrations to the new model's
        // fields.
        this.mChildModel = ChildModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is gapBg, 3
        // is time, 8 is isShowChoose, and so on. An unknown slot returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeChildModelGapBg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeChildModelObservableField((androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.entity.HistoryAllBean.RowsDTO>) object, fieldId);
            case 2 :
                return onChangeChildModelIsCheck((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeChildModelTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeChildModelEndMoreShow((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeChildModelShowGapBg((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeChildModelType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeChildModelLastOneShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeChildModelIsShowChoose((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChildModelGapBg(androidx.databinding.ObservableField<java.lang.String> ChildModelGapBg, int fieldId) {
        // ObservableField.set reports fieldId 0 for a whole-value change. Only then is bit 0x1 set
        // and true returned, so the base class schedules a rebind. The eight handlers below follow
        // the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildModelObservableField(androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.entity.HistoryAllBean.RowsDTO> ChildModelObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildModelIsCheck(androidx.databinding.ObservableField<java.lang.Boolean> ChildModelIsCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildModelTime(androidx.databinding.ObservableField<java.lang.String> ChildModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildModelEndMoreShow(androidx.databinding.ObservableField<java.lang.String> ChildModelEndMoreShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildModelShowGapBg(androidx.databinding.ObservableField<java.lang.Boolean> ChildModelShowGapBg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildModelType(androidx.databinding.ObservableField<java.lang.String> ChildModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildModelLastOneShow(androidx.databinding.ObservableField<java.lang.Boolean> ChildModelLastOneShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildModelIsShowChoose(androidx.databinding.ObservableField<java.lang.Boolean> ChildModelIsShowChoose, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated then sets fresh bits and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false. A value not re-read in this pass is never written
        // to a view, because its write below is guarded by the same mask.
        java.lang.String childModelGapBgGet = null;
        com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryChildItemModel childModel = mChildModel;
        java.lang.String childModelObservableFieldViewUrl = null;
        java.lang.Boolean childModelIsShowChooseGet = null;
        com.ixvodor.wewinprinterprofessional.entity.HistoryAllBean.RowsDTO childModelObservableFieldGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> childModelIsCheck = null;
        boolean childModelIsCheckGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> childModelGapBg = null;
        java.lang.String childModelTypeGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> childModelShowGapBg = null;
        boolean childModelShowGapBgGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> childModelTime = null;
        java.lang.Boolean childModelLastOneShowGet = null;
        java.lang.String childModelTimeGet = null;
        com.base.model.binding.command.BindingCommand childModelOnItem = null;
        java.lang.String childModelEndMoreShowGet = null;
        androidx.databinding.ObservableField<java.lang.String> childModelType = null;
        androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.entity.HistoryAllBean.RowsDTO> childModelObservableField = null;
        androidx.databinding.ObservableField<java.lang.Boolean> childModelLastOneShow = null;
        androidx.databinding.ObservableField<java.lang.String> childModelEndMoreShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> childModelIsShowChoose = null;

        // 0x7ff covers all eleven bits. Each inner mask is 0x600 (model replaced or full
        // invalidate) plus one field bit.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Example: if only gapBg changed, dirtyFlags is 0x1. Since 0x1 & 0x601 is nonzero and
            // every other mask gives zero, only this block and the gapBg image write below run.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (childModel != null) {
                        // read ChildModel.gapBg
                        childModelGapBg = childModel.gapBg;
                    }
                    // Points slot 0 at the model's current gapBg field, or drops it when the model
                    // or field is null, so that later changes to it reach onChangeChildModelGapBg.
                    updateRegistration(0, childModelGapBg);


                    if (childModelGapBg != null) {
                        // read ChildModel.gapBg.get()
                        childModelGapBgGet = childModelGapBg.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (childModel != null) {
                        // read ChildModel.observableField
                        childModelObservableField = childModel.observableField;
                    }
                    updateRegistration(1, childModelObservableField);


                    if (childModelObservableField != null) {
                        // read ChildModel.observableField.get()
                        childModelObservableFieldGet = childModelObservableField.get();
                    }


                    // viewUrl is read only when the field holds a record; otherwise null is passed
                    // to the image adapter.
                    if (childModelObservableFieldGet != null) {
                        // read ChildModel.observableField.get().viewUrl
                        childModelObservableFieldViewUrl = childModelObservableFieldGet.getViewUrl();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (childModel != null) {
                        // read ChildModel.isCheck
                        childModelIsCheck = childModel.isCheck;
                    }
                    updateRegistration(2, childModelIsCheck);


                    if (childModelIsCheck != null) {
                        // read ChildModel.isCheck.get()
                        childModelIsCheckGetBoolean = ViewDataBinding.safeUnbox(childModelIsCheck.get());
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (childModel != null) {
                        // read ChildModel.time
                        childModelTime = childModel.time;
                    }
                    updateRegistration(3, childModelTime);


                    if (childModelTime != null) {
                        // read ChildModel.time.get()
                        childModelTimeGet = childModelTime.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (childModel != null) {
                        // read ChildModel.endMoreShow
                        childModelEndMoreShow = childModel.endMoreShow;
                    }
                    updateRegistration(4, childModelEndMoreShow);


                    if (childModelEndMoreShow != null) {
                        // read ChildModel.endMoreShow.get()
                        childModelEndMoreShowGet = childModelEndMoreShow.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (childModel != null) {
                        // read ChildModel.showGapBg
                        childModelShowGapBg = childModel.showGapBg;
                    }
                    updateRegistration(5, childModelShowGapBg);


                    if (childModelShowGapBg != null) {
                        // read ChildModel.showGapBg.get()
                        childModelShowGapBgGetBoolean = ViewDataBinding.safeUnbox(childModelShowGapBg.get());
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (childModel != null) {
                        // read ChildModel.type
                        childModelType = childModel.type;
                    }
                    updateRegistration(6, childModelType);


                    if (childModelType != null) {
                        // read ChildModel.type.get()
                        childModelTypeGet = childModelType.get();
                    }
            }
            // onItem is not observable. It is re-read only when the model is set or everything is
            // invalidated, so reassigning it on an existing model does not reach the view until
            // then.
            if ((dirtyFlags & 0x600L) != 0) {

                        if (childModel != null) {
                            // read ChildModel.onItem
                            childModelOnItem = childModel.onItem;
                        }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (childModel != null) {
                        // read ChildModel.lastOneShow
                        childModelLastOneShow = childModel.lastOneShow;
                    }
                    updateRegistration(7, childModelLastOneShow);


                    if (childModelLastOneShow != null) {
                        // read ChildModel.lastOneShow.get()
                        childModelLastOneShowGet = childModelLastOneShow.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (childModel != null) {
                        // read ChildModel.isShowChoose
                        childModelIsShowChoose = childModel.isShowChoose;
                    }
                    updateRegistration(8, childModelIsShowChoose);


                    // Unlike isCheck and showGapBg, isShowChoose and lastOneShow stay boxed and
                    // can reach the visibility adapter as null.
                    if (childModelIsShowChoose != null) {
                        // read ChildModel.isShowChoose.get()
                        childModelIsShowChooseGet = childModelIsShowChoose.get();
                    }
            }
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // checkChoose gets two separate writes: its checked state from isCheck (bit 0x4) and
            // its visibility from isShowChoose (bit 0x100).
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkChoose, childModelIsCheckGetBoolean);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.checkChoose, childModelIsShowChooseGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // The click handler is refreshed only on the model bits, matching when onItem is read.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, childModelOnItem, false);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, childModelTypeGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            com.base.model.binding.viewadapter.image.ViewAdapter.setFixWidthOrHeightImageUri(this.mboundView5, childModelObservableFieldViewUrl);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // mboundView6 likewise takes its visibility from showGapBg and its image from gapBg,
            // each updated on its own bit.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, childModelShowGapBgGetBoolean);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            com.base.model.binding.viewadapter.image.ViewAdapter.setFixWidthOrHeightImageUri(this.mboundView6, childModelGapBgGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // The visibility of textDes comes from lastOneShow, while its text comes from
            // endMoreShow.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.textDes, childModelLastOneShowGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDes, childModelEndMoreShowGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTime, childModelTimeGet);
        }
    }
}
