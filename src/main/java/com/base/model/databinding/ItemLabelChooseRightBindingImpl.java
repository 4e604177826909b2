/*
 * Binds a SettingLabelRightChildItemModel to a five-view row. The LinearLayout row takes
 * clickCommand, the RelativeLayout's background is one of two drawables chosen by choose, the
 * ImageView gets the entity's preview URL, and the two TextViews show the label name and the
 * entity's label size. The model setter, invalidateAll and the listeners on three observable
 * fields each OR a bit into mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings takes and clears the bits in one locked step, reads only the inputs they cover
 * and pushes only the matching view properties.
 */
package com.base.model.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.model.BR;
import com.base.model.R;
import com.base.model.binding.command.BindingCommand;

public class ItemLabelChooseRightBindingImpl extends ItemLabelChooseRightBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Views with no public field: index 0 is the row, 3 the background holder, 4 the preview
     * image.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Bits: 0x1 jingLabelInfo changed, 0x2 choose changed, 0x4 labelNameField changed, 0x8 model
     * replaced, 0x10 full rebind; the constructor's invalidateAll turns the initial all-ones into
     * 0x10.
     */
    private long mDirtyFlags = -1L;

    public ItemLabelChooseRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 sizes the bindings array for the indices 0 to 4 read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemLabelChooseRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 jingLabelInfo, 1 choose, 2 labelNameField, matching onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        this.itemLabelChooseRightText.setTag(null);
        this.itemSearchLabelRightText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone lies inside every mask tested later (0x19, 0x1a, 0x1c, 0x18).
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.model is accepted; other ids return false, and a wrong type for BR.model fails
        // the cast.
        if (BR.model == variableId) {
            setModel((com.base.model.tools.label.SettingLabelRightChildItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.base.model.tools.label.SettingLabelRightChildItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is inside all four masks, so a new model, or null, refreshes every view
            // property.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids come from the updateRegistration calls in executeBindings; true tells the base class
        // to schedule a rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeModelJingLabelInfo((androidx.databinding.ObservableField<com.base.model.room.entity.JingLabelInfo>) object, fieldId);
        case 1 :
            return onChangeModelChoose((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeModelLabelNameField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelJingLabelInfo(androidx.databinding.ObservableField<com.base.model.room.entity.JingLabelInfo> ModelJingLabelInfo, int fieldId) {
        // Only the BR._all notice from ObservableField.set counts; other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelChoose(androidx.databinding.ObservableField<java.lang.Boolean> ModelChoose, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabelNameField(androidx.databinding.ObservableField<java.lang.String> ModelLabelNameField, int fieldId) {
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
        // Taken and cleared together so a change arriving mid-pass sets a new bit for the next
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean boolean_ = false;
        java.lang.Boolean ModelChooseGet = null;
        java.lang.String LabelSizeModelJingLabelInfoGetLabelSize = null;
        com.base.model.room.entity.JingLabelInfo ModelJingLabelInfoGet = null;
        java.lang.String ModelLabelNameFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> ModelLabelNameField = null;
        BindingCommand<Object> ModelClickCommand = null;
        com.base.model.tools.label.SettingLabelRightChildItemModel Model = mModel;
        androidx.databinding.ObservableField<com.base.model.room.entity.JingLabelInfo> ModelJingLabelInfo = null;
        java.lang.String PreviewUrlModelJingLabelInfoGetPreviewUrl = null;
        int BooleanValueOfModelChooseGetBackgroundDrawableShapeLabelRightListSBackgroundDrawableShapeLabelRightListU = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> ModelChoose = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 = 0x1|0x8|0x10: preview URL and label size come from the one JingLabelInfo
                // entity and are refreshed together.
                if ((dirtyFlags & 0x19L) != 0) {


                    if (Model != null) {
                        // read Model.jingLabelInfo
                        ModelJingLabelInfo = Model.jingLabelInfo;
                    }
                    // Moves slot 0 onto the current model's jingLabelInfo field so its set calls
                    // reach onFieldChange with id 0.
                    updateRegistration(0, ModelJingLabelInfo);


                    if (ModelJingLabelInfo != null) {
                        // read Model.jingLabelInfo.get()
                        ModelJingLabelInfoGet = ModelJingLabelInfo.get();
                    }


                    // A null model, field or entity leaves both values null, and both are still
                    // pushed to their views below.
                    if (ModelJingLabelInfoGet != null) {
                        // read Model.jingLabelInfo.get().getPreviewUrl()
                        PreviewUrlModelJingLabelInfoGetPreviewUrl = ModelJingLabelInfoGet.getPreviewUrl();
                        // read Model.jingLabelInfo.get().getLabelSize()
                        LabelSizeModelJingLabelInfoGetLabelSize = ModelJingLabelInfoGet.getLabelSize();
                    }
                }
                // 0x1a = 0x2|0x8|0x10. Example: choose.set(false) sets 0x2 only, so just the
                // RelativeLayout background changes, to shape_label_right_list_u.
                if ((dirtyFlags & 0x1aL) != 0) {


                    if (Model != null) {
                        // read Model.choose
                        ModelChoose = Model.choose;
                    }
                    updateRegistration(1, ModelChoose);


                    // A null model, field or value unboxes to false, so shape_label_right_list_u
                    // is the default; only true picks shape_label_right_list_s.
                    if (ModelChoose != null) {
                        // read Model.choose.get()
                        ModelChooseGet = ModelChoose.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Model.choose.get())
                    boolean_ = androidx.databinding.ViewDataBinding.safeUnbox(ModelChooseGet);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(boolean_) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read Model.choose.get() ? @drawable/shape_label_right_list_s : @drawable/shape_label_right_list_u
                    BooleanValueOfModelChooseGetBackgroundDrawableShapeLabelRightListSBackgroundDrawableShapeLabelRightListU = ((boolean_) ? (R.drawable.shape_label_right_list_s) : (R.drawable.shape_label_right_list_u));
                }
                // 0x1c = 0x4|0x8|0x10: the label name comes from labelNameField and stays null if
                // the model or field is missing.
                if ((dirtyFlags & 0x1cL) != 0) {


                    if (Model != null) {
                        // read Model.labelNameField
                        ModelLabelNameField = Model.labelNameField;
                    }
                    updateRegistration(2, ModelLabelNameField);


                    if (ModelLabelNameField != null) {
                        // read Model.labelNameField.get()
                        ModelLabelNameFieldGet = ModelLabelNameField.get();
                    }
                }
                // 0x18 is only a model change or full rebind; clickCommand is read without a
                // registration, so reassigning it on the same model shows up only after one of
                // those.
                if ((dirtyFlags & 0x18L) != 0) {


                    if (Model != null) {
                        // read Model.clickCommand
                        ModelClickCommand = Model.clickCommand;
                    }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSearchLabelRightText, LabelSizeModelJingLabelInfoGetLabelSize);
            // The image adapter receives the preview URL string, which may be null.
            com.base.model.binding.viewadapter.image.ViewAdapter.setFixWidthOrHeightImageUri(this.mboundView4, PreviewUrlModelJingLabelInfoGetPreviewUrl);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The click handler attaches to the row's LinearLayout, not to either TextView.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, ModelClickCommand, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes a drawable resource id to the view adapter, not a Drawable.
            com.base.model.binding.viewadapter.view.ViewAdapter.setBackground(this.mboundView3, BooleanValueOfModelChooseGetBackgroundDrawableShapeLabelRightListSBackgroundDrawableShapeLabelRightListU);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The label name goes to itemLabelChooseRightText; the label size went to
            // itemSearchLabelRightText above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemLabelChooseRightText, ModelLabelNameFieldGet);
        }
    }
}
