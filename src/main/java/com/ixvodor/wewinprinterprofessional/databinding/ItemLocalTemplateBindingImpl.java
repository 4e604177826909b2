/*
 * Keeps the views of one local-template list item in step with a HomeIndexItemModel. setModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. Changes in the model's five
 * observable fields reach onFieldChange, which sets one bit each. executeBindings takes and clears
 * those bits, re-reads only the values whose masks they hit, and re-registers field listeners. It
 * then updates the icon, the name text and its icon, the size text and the unsaved mark's
 * visibility, and attaches four commands to the row root and the more icon. All access to
 * mDirtyFlags in this class happens under the object's lock.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ItemLocalTemplateBindingImpl extends ItemLocalTemplateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 6 is found by view id through this map, and the private constructor casts it to the
        // icon layout FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemLocalTemplateIconLayout, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemLocalTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 to 6, all of which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemLocalTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 1 icon, 6 icon layout, 3 name, 4 size, 2 unsaved mark, 5 more icon and 0
        // row root; 5 is the number of tracked observable fields.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (com.ixvodor.wewinprinterprofessional.view.IconTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        // Once a view has been placed in the bindings array, its tag is cleared.
        this.itemLocalTemplateIcon.setTag(null);
        this.itemLocalTemplateName.setTag(null);
        this.itemLocalTemplateSize.setTag(null);
        this.itemLocalTemplateUnsaved.setTag(null);
        this.itemRecordMoreIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x40, so the first pass reads every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x20, which is inside every per-field mask, so all fields and all four commands are
     * read again from the new model. A null model gives null text, a null path and false for the
     * name icon.
     */
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelDisplaySize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelDisplayName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelHasExcel((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelHasUnsaved((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelCoverPath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-value notice sent when an ObservableField is set, marks the field
     * dirty; every handler below applies the same rule with its own bit.
     */
    private boolean onChangeModelDisplaySize(androidx.databinding.ObservableField<java.lang.String> ModelDisplaySize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDisplayName(androidx.databinding.ObservableField<java.lang.String> ModelDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasExcel(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasExcel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasUnsaved(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasUnsaved, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCoverPath(androidx.databinding.ObservableField<java.lang.String> ModelCoverPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during the update
        // sets new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.base.model.binding.command.BindingCommand modelMoreAnchorCommand = null;
        androidx.databinding.ObservableField<java.lang.String> modelDisplaySize = null;
        java.lang.String modelDisplaySizeGetValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasExcel = null;
        java.lang.Boolean modelHasExcelGetValue = null;
        com.base.model.binding.command.BindingCommand modelOnMoreCommand = null;
        com.base.model.binding.command.BindingCommand modelOnClickCommand = null;
        com.base.model.binding.command.BindingCommand modelRootAnchorCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasUnsaved = null;
        java.lang.Boolean modelHasUnsavedGetValue = null;
        boolean modelHasExcelBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> modelDisplayName = null;
        java.lang.String modelDisplayNameGetValue = null;
        com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelCoverPath = null;
        java.lang.String modelCoverPathGetValue = null;


        // 0x7f covers the five field bits, the model bit 0x20 and the full-rebind bit 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {


            // For example, after displaySize alone changes, dirtyFlags is 0x1: 0x1 & 0x61 is
            // nonzero, so the size is re-read, while 0x1 & 0x62 is 0, so the name is left as is.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read model.displaySize
                    modelDisplaySize = (model != null) ? model.displaySize : null;
                    updateRegistration(0, modelDisplaySize);

                    // read model.displaySize.get()
                    modelDisplaySizeGetValue = ((modelDisplaySize != null) ? modelDisplaySize.get() : null);
            }
            // The four commands are plain fields with no listener, so they change only after
            // setModel or invalidateAll.
            if ((dirtyFlags & 0x60L) != 0) {

                    // read model.moreAnchorCommand
                    modelMoreAnchorCommand = ((model != null) ? model.moreAnchorCommand : null);
                    // read model.onMoreCommand
                    modelOnMoreCommand = ((model != null) ? model.onMoreCommand : null);
                    // read model.onClickCommand
                    modelOnClickCommand = ((model != null) ? model.onClickCommand : null);
                    // read model.rootAnchorCommand
                    modelRootAnchorCommand = ((model != null) ? model.rootAnchorCommand : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    // read model.displayName
                    modelDisplayName = (model != null) ? model.displayName : null;
                    updateRegistration(1, modelDisplayName);

                    // read model.displayName.get()
                    modelDisplayNameGetValue = ((modelDisplayName != null) ? modelDisplayName.get() : null);
            }
            // safeUnbox turns a null Boolean into false, because setIconShow takes a primitive
            // boolean. The null can come from a missing model, a missing field or an unset value.
            // The unsaved mark below gets the boxed value instead.
            if ((dirtyFlags & 0x64L) != 0) {
                    // read model.hasExcel
                    modelHasExcel = (model != null) ? model.hasExcel : null;
                    updateRegistration(2, modelHasExcel);

                    // read model.hasExcel.get()
                    modelHasExcelGetValue = ((modelHasExcel != null) ? modelHasExcel.get() : null);
                    // read safeUnbox(model.hasExcel.get())
                    modelHasExcelBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelHasExcelGetValue);
            }
            // For example, a change to hasUnsaved sets 0x8, and 0x8 & 0x68 is nonzero. Only this
            // read and the unsaved mark's visibility run; the text, icon and command blocks are
            // skipped.
            if ((dirtyFlags & 0x68L) != 0) {
                    // read model.hasUnsaved
                    modelHasUnsaved = (model != null) ? model.hasUnsaved : null;
                    updateRegistration(3, modelHasUnsaved);

                    // read model.hasUnsaved.get()
                    modelHasUnsavedGetValue = ((modelHasUnsaved != null) ? modelHasUnsaved.get() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    // read model.coverPath
                    modelCoverPath = (model != null) ? model.coverPath : null;
                    updateRegistration(4, modelCoverPath);

                    // read model.coverPath.get()
                    modelCoverPathGetValue = ((modelCoverPath != null) ? modelCoverPath.get() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {

                // The cover path goes to the project's bindFilePath adapter for the icon.
                com.ixvodor.wewinprinterprofessional.activities.home.index.BindingAdapters.bindFilePath(this.itemLocalTemplateIcon, modelCoverPathGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemLocalTemplateName, modelDisplayNameGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

                // The hasExcel flag drives the icon shown on the name view, while the text for
                // that view is set above.
                com.ixvodor.wewinprinterprofessional.view.IconTextView.ViewAdapter.setIconShow(this.itemLocalTemplateName, modelHasExcelBoolean);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemLocalTemplateSize, modelDisplaySizeGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

                com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.itemLocalTemplateUnsaved, modelHasUnsavedGetValue);
        }
        // The more icon gets the more-anchor and more-click commands, and the row root gets the
        // root-anchor and row-click commands. On each view, replyCurrentView is called before
        // onClickCommand.
        if ((dirtyFlags & 0x60L) != 0) {

                com.base.model.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.itemRecordMoreIcon, modelMoreAnchorCommand);
                com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemRecordMoreIcon, modelOnMoreCommand, false);
                com.base.model.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mboundView0, modelRootAnchorCommand);
                com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
