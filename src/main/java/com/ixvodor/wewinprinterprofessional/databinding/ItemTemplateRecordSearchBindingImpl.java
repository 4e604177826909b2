/*
 * Keeps one search-result record row in step with a TemplateRecordSearchItemViewModel, so that the
 * name and size text, file image, spreadsheet icon and more icon follow the model. The four
 * observable fields url, isExcel, name and size own bits 0x1 to 0x8 of mDirtyFlags, the model owns
 * 0x10, and invalidateAll sets 0x20. setModel and the onChange handlers only set bits and request
 * a rebind. executeBindings then takes and clears the bits, re-reads and re-registers the fields
 * whose bits are set, and writes the results into the views. Bits 0x10 and 0x20 are in every mask,
 * so a new model or a full invalidation refreshes every view.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ItemTemplateRecordSearchBindingImpl extends ItemTemplateRecordSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon layout is located by id, at slot 6 of the seven-slot bindings array; the
        // other slots come from the views' tags.
        sViewsWithIds.put(R.id.itemRecordIconLayout, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout itemLayout;
    @NonNull
    private final android.widget.ImageView fileImage;
    @NonNull
    private final android.widget.ImageView excelIcon;

    /**
     * Maps the root's view tree into a seven-element array indexed by slot and passes it to the
     * private constructor.
     */
    public ItemTemplateRecordSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTemplateRecordSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching the four cases in onFieldChange; slots 3
        // to 6 go to the superclass's public fields and slots 0 to 2 to the private views below.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        this.itemDeleteRecordName.setTag(null);
        this.itemDeleteRecordSize.setTag(null);
        this.itemRecordMoreIcon.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.fileImage = (android.widget.ImageView) bindings[1];
        this.fileImage.setTag(null);
        this.excelIcon = (android.widget.ImageView) bindings[2];
        this.excelIcon.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces every bit with 0x20 alone, which every mask in executeBindings includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True between any change and the executeBindings pass that clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 12 selects the model; other ids return false, and an object of the wrong type fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and marks bit 0x10, then notifies property 12 and requests a rebind; the
     * views change only in executeBindings, and null clears them.
     */
    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Routes each registered slot to the handler that sets its bit; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelIsExcel((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, which an ObservableField uses for a change of its whole value, sets bit 0x1
     * and returns true so a rebind follows; isExcel, name and size below follow the same pattern
     * with 0x2, 0x4 and 0x8.
     */
    private boolean onChangeModelUrl(androidx.databinding.ObservableField<java.lang.String> ModelUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsExcel(androidx.databinding.ObservableField<java.lang.Boolean> ModelIsExcel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSize(androidx.databinding.ObservableField<java.lang.String> ModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing the bits inside the lock means a change made while the views are being
     * updated sets new bits and triggers another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelOnClickCommand = null;
        java.lang.String modelSizeGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelSize = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelIsExcel = null;
        androidx.databinding.ObservableField<java.lang.String> modelUrl = null;
        int modelGetActionIconRes = 0;
        com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchItemViewModel model = mModel;
        com.base.model.binding.command.BindingCommand<android.view.View> modelOnMoreAnchorCommand = null;
        java.lang.Boolean modelIsExcelGet = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelOnMoreCommand = null;
        java.lang.String modelNameGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: name.set alone leaves dirtyFlags at 0x4, so only the 0x34 blocks run and
            // just the name text is refreshed; after setModel, 0x10 passes every mask.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.url
                        modelUrl = model.url;
                    }
                    // Moves the slot 0 listener to the current url field; a null model unregisters
                    // it.
                    updateRegistration(0, modelUrl);


                    if (modelUrl != null) {
                        // read model.url.get()
                        modelUrlGet = modelUrl.get();
                    }
            }
            // These values are not observables, so they are re-read only on a new model or a full
            // invalidation; with a null model the icon resource stays 0 and the commands stay
            // null.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (model != null) {
                        // read model.onMoreAnchorCommand
                        modelOnMoreAnchorCommand = model.onMoreAnchorCommand;
                        // read model.getActionIconRes()
                        modelGetActionIconRes = model.getActionIconRes();
                        // read model.onClickCommand
                        modelOnClickCommand = model.onClickCommand;
                        // read model.onMoreCommand
                        modelOnMoreCommand = model.onMoreCommand;
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.isExcel
                        modelIsExcel = model.isExcel;
                    }
                    updateRegistration(1, modelIsExcel);


                    if (modelIsExcel != null) {
                        // read model.isExcel.get()
                        modelIsExcelGet = modelIsExcel.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.name
                        modelName = model.name;
                    }
                    updateRegistration(2, modelName);


                    if (modelName != null) {
                        // read model.name.get()
                        modelNameGet = modelName.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.size
                        modelSize = model.size;
                    }
                    updateRegistration(3, modelSize);


                    if (modelSize != null) {
                        // read model.size.get()
                        modelSizeGet = modelSize.get();
                    }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null model or null name sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDeleteRecordName, modelNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDeleteRecordSize, modelSizeGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Hands the more icon to the anchor command, sets its image from the model's icon
            // resource, and attaches the two click commands to the more icon and the whole row.
            com.base.model.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.itemRecordMoreIcon, modelOnMoreAnchorCommand);
            com.base.model.binding.viewadapter.image.ViewAdapter.setImageResId(this.itemRecordMoreIcon, modelGetActionIconRes);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemRecordMoreIcon, modelOnMoreCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemLayout, modelOnClickCommand, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Receives null when the model or its url is null.
            com.ixvodor.wewinprinterprofessional.activities.home.index.BindingAdapters.bindFilePath(this.fileImage, modelUrlGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null Boolean is passed through as it is when the model or its isExcel field is
            // missing.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.excelIcon, modelIsExcelGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.url
        flag 1 (0x2L): model.isExcel
        flag 2 (0x4L): model.name
        flag 3 (0x8L): model.size
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
