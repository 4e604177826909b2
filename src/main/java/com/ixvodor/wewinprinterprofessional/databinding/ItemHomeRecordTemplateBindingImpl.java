/*
 * Binds a HomeRecordListItemViewModel to one template row: url, isUnsaved, isExcel, name and size
 * observables, plus three click commands and an icon resource, drive three image views, two text
 * views and the row root. Bits 0 to 4 of mDirtyFlags follow the five observables, bit 5 follows
 * model replacement, and bit 6 forces a full refresh. setModel, invalidateAll and onFieldChange
 * only set bits and request a rebind. executeBindings then takes the bits, re-registers the
 * affected observable slots, reads the values and writes only the views whose masks match.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ItemHomeRecordTemplateBindingImpl extends ItemHomeRecordTemplateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings has nothing extra to expand.
        sIncludes = null;
        // Id-only views are placed at array indexes 7 and 8; the row icon layout and the
        // LinearLayout stored in itemDeleteRecordName are held but never written by this class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemRecordIconLayout, 7);
        sViewsWithIds.put(R.id.itemDeleteRecordName, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Index 1 image, fed by model.url through bindFilePath.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Index 2 image, whose visibility follows model.isUnsaved.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Index 3 image, whose visibility follows model.isExcel.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Index 4 text, which shows model.name.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings fills a 9-element array from tags and from sViewsWithIds before the private
     * constructor casts each element.
     */
    public ItemHomeRecordTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemHomeRecordTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots are reserved; array indexes 8, 5, 7 and 6 fill the parent's view
        // fields in its parameter order.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            );
        // Only views that carried a binding tag have it cleared here; the id-only views at indexes
        // 7 and 8 keep theirs.
        this.itemDeleteRecordSize.setTag(null);
        this.itemRecordMoreIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // The root is linked back to this binding before the first bind is scheduled.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x40, so the first pass writes
        // every view.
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
            setModel((com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks flag 5 (0x20), notifies property 12 and schedules a rebind; the new model's
     * observables are registered during the next executeBindings.
     */
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordListItemViewModel Model) {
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
                return onChangeModelUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelIsUnsaved((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelIsExcel((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUrl(androidx.databinding.ObservableField<java.lang.String> ModelUrl, int fieldId) {
        // Only fieldId 0, the whole-value change, marks 0x1; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsUnsaved(androidx.databinding.ObservableField<java.lang.Boolean> ModelIsUnsaved, int fieldId) {
        // Same rule for isUnsaved, marking 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsExcel(androidx.databinding.ObservableField<java.lang.Boolean> ModelIsExcel, int fieldId) {
        // Same rule for isExcel, marking 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        // Same rule for name, marking 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSize(androidx.databinding.ObservableField<java.lang.String> ModelSize, int fieldId) {
        // Same rule for size, marking 0x10.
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
        // Taking and zeroing the flags in one locked step means bits set during this pass remain
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordListItemViewModel model = mModel;
        java.lang.String modelUrlGet = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelOnClickCommand = null;
        com.base.model.binding.command.BindingCommand<android.view.View> modelOnMoreAnchorCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelOnMoreCommand = null;
        androidx.databinding.ObservableField<java.lang.String> modelUrl = null;
        java.lang.Boolean modelIsUnsavedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelIsUnsaved = null;
        java.lang.String modelSizeGet = null;
        java.lang.Boolean modelIsExcelGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelSize = null;
        // These defaults reach the adapters unchanged when the model or one of its fields is null.
        int modelActionIconRes = 0;
        java.lang.String modelNameGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelIsExcel = null;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;

        // 0x7f is the union of all seven flags; if none is set, nothing is read or written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x61: url bit plus model and full-refresh bits. Replacing the model sets 0x20,
            // which matches this mask and every other mask, so all slots are re-registered on the
            // new model's observables.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.url
                        modelUrl = model.url;
                    }
                    // Moves slot 0 to the current url observable and drops the previous listener;
                    // null clears the slot.
                    updateRegistration(0, modelUrl);


                    if (modelUrl != null) {
                        // read model.url.get()
                        modelUrlGet = modelUrl.get();
                    }
            }
            // Commands and the icon resource are not observables, so they refresh only through
            // setModel or invalidateAll.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (model != null) {
                        // read model.onMoreAnchorCommand
                        modelOnMoreAnchorCommand = model.onMoreAnchorCommand;
                        // read model.getActionIconRes()
                        modelActionIconRes = model.getActionIconRes();
                        // read model.onClickCommand
                        modelOnClickCommand = model.onClickCommand;
                        // read model.onMoreCommand
                        modelOnMoreCommand = model.onMoreCommand;
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (model != null) {
                        // read model.isUnsaved
                        modelIsUnsaved = model.isUnsaved;
                    }
                    // Slot 1 is registered on isUnsaved, under mask 0x62.
                    updateRegistration(1, modelIsUnsaved);


                    if (modelIsUnsaved != null) {
                        // read model.isUnsaved.get()
                        modelIsUnsavedGet = modelIsUnsaved.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (model != null) {
                        // read model.isExcel
                        modelIsExcel = model.isExcel;
                    }
                    // Slot 2 is registered on isExcel, under mask 0x64. For example, isExcel.set
                    // sets 0x4, which matches 0x64 but not 0x62, so only mboundView3 changes.
                    updateRegistration(2, modelIsExcel);


                    if (modelIsExcel != null) {
                        // read model.isExcel.get()
                        modelIsExcelGet = modelIsExcel.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.name
                        modelName = model.name;
                    }
                    // Slot 3 is registered on name, under mask 0x68.
                    updateRegistration(3, modelName);


                    if (modelName != null) {
                        // read model.name.get()
                        modelNameGet = modelName.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (model != null) {
                        // read model.size
                        modelSize = model.size;
                    }
                    // Slot 4 is registered on size, under mask 0x70.
                    updateRegistration(4, modelSize);


                    if (modelSize != null) {
                        // read model.size.get()
                        modelSizeGet = modelSize.get();
                    }
            }
        }
        // Apply phase: each view is written only when its mask matches, using values read in the
        // first phase.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDeleteRecordSize, modelSizeGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The more icon receives the anchor command with itself as the view, then its image
            // and click command; the row root gets the row click command.
            com.base.model.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.itemRecordMoreIcon, modelOnMoreAnchorCommand);
            com.base.model.binding.viewadapter.image.ViewAdapter.setImageResId(this.itemRecordMoreIcon, modelActionIconRes);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemRecordMoreIcon, modelOnMoreCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelOnClickCommand, false);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // bindFilePath receives null when the model or url value is null.
            com.ixvodor.wewinprinterprofessional.activities.home.index.BindingAdapters.bindFilePath(this.mboundView1, modelUrlGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The Boolean passed here is null when the model or isUnsaved is missing.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, modelIsUnsavedGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The Boolean passed here is null when the model or isExcel is missing.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, modelIsExcelGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Text becomes null when the model or name is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.url
        flag 1 (0x2L): model.isUnsaved
        flag 2 (0x4L): model.isExcel
        flag 3 (0x8L): model.name
        flag 4 (0x10L): model.size
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
