/*
 * Binds a HomeRecordListItemViewModel to one history row: the url, isExcel, name, size and time
 * observables, three click commands and an icon resource feed two image views, three text views
 * and the row root. Each source owns one bit in mDirtyFlags. setModel, invalidateAll and the
 * observable callbacks only set bits and request a rebind; executeBindings later takes and clears
 * the bits and touches only the views whose bits were set. Observables are watched through
 * registration slots 0 to 4, and onFieldChange maps a slot back to its bit, so slot numbers, bit
 * positions and the masks in executeBindings must all agree.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ItemHomeRecordHistoryBindingImpl extends ItemHomeRecordHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings has nothing extra to expand.
        sIncludes = null;
        // Views that have an id but no bound expression, keyed by id to their index in the
        // bindings array; indexes 7 and 8 sit after the views mapped from tags in indexes 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemRecordIconLayout, 7);
        sViewsWithIds.put(R.id.itemDeleteRecordLayout, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Index 1 image, which shows the file at model.url through bindFilePath.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Index 2 image, whose visibility follows model.isExcel.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Index 5 text, which shows model.time.
     */
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * mapBindings walks the view tree from root and fills a 9-element array, placing tagged views
     * by their tag number and id-only views by sViewsWithIds, before the private constructor casts
     * each element.
     */
    public ItemHomeRecordHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemHomeRecordHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable registration slots, one for each watched ObservableField;
        // array indexes 8, 3, 4, 7 and 6 fill the parent's view fields in its parameter order.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so the bound
        // views end up with no tag.
        this.itemDeleteRecordName.setTag(null);
        this.itemDeleteRecordSize.setTag(null);
        this.itemRecordMoreIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag links the root view back to this binding before the first bind is scheduled.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x40, so the first
        // executeBindings pass writes every view.
        invalidateAll();
    }

    /**
     * Sets only flag 6 (0x40), which every update mask in executeBindings contains, so the next
     * pass re-reads the model and refreshes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to consume it.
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
     * Variable id 12 is the only one accepted and goes to setModel; any other id changes nothing
     * and returns false, so callers can tell the variable does not belong to this layout. A value
     * of the wrong type fails the cast.
     */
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
     * Stores the model, which may be null, and marks flag 5 (0x20) so that every model-derived
     * value is re-read. It then announces property 12 to listeners of this binding and schedules a
     * rebind. Listeners on the previous model's observables are moved only when executeBindings
     * re-registers the slots.
     */
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordListItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot given to
     * updateRegistration: 0 url, 1 isExcel, 2 name, 3 size, 4 time. A true result tells the base
     * class a rebind is needed, and an unknown slot returns false.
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
            case 4 :
                return onChangeModelTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change an ObservableField reports when its value is set; only
     * that case marks flag 0 (0x1).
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
    /**
     * Same rule for isExcel, marking 0x2.
     */
    private boolean onChangeModelIsExcel(androidx.databinding.ObservableField<java.lang.Boolean> ModelIsExcel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for name, marking 0x4.
     */
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for size, marking 0x8.
     */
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
     * Same rule for time, marking 0x10.
     */
    private boolean onChangeModelTime(androidx.databinding.ObservableField<java.lang.String> ModelTime, int fieldId) {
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
        // The flags are copied and zeroed inside the lock, so a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mModel is read once, so all values in this pass come from the same model.
        com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordListItemViewModel model = mModel;
        java.lang.String modelTimeGet = null;
        com.base.model.binding.command.BindingCommand<android.view.View> modelOnMoreAnchorCommand = null;
        // These defaults stay null or 0 when the model or one of its fields is null, and the
        // adapters below then receive them as they are.
        int modelActionIconRes = 0;
        java.lang.Boolean modelIsExcelGet = null;
        java.lang.String modelNameGet = null;
        java.lang.String modelSizeGet = null;
        java.lang.String modelUrlGet = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelOnClickCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelOnMoreCommand = null;
        androidx.databinding.ObservableField<java.lang.String> modelUrl = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelIsExcel = null;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;
        androidx.databinding.ObservableField<java.lang.String> modelSize = null;
        androidx.databinding.ObservableField<java.lang.String> modelTime = null;

        // 0x7f covers all seven flags; with none set, nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is url (0x1), model (0x20) and full invalidate (0x40). For example, url.set on
            // the same model sets 0x1: 0x1 & 0x61 is nonzero, so url is re-read, but 0x1 & 0x64 is
            // zero, so name is left alone.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.url
                        modelUrl = model.url;
                    }
                    // Points slot 0 at the current url observable and drops the listener the slot
                    // held before; with a null model, passing null just clears the slot.
                    updateRegistration(0, modelUrl);


                    if (modelUrl != null) {
                        // read model.url.get()
                        modelUrlGet = modelUrl.get();
                    }
            }
            // The commands and icon resource are plain reads, not observables, so they refresh
            // only on setModel or invalidateAll (0x60). Changing them on the same model does not
            // reach the views.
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
                        // read model.isExcel
                        modelIsExcel = model.isExcel;
                    }
                    // Slot 1 follows isExcel under mask 0x62.
                    updateRegistration(1, modelIsExcel);


                    if (modelIsExcel != null) {
                        // read model.isExcel.get()
                        modelIsExcelGet = modelIsExcel.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (model != null) {
                        // read model.name
                        modelName = model.name;
                    }
                    // Slot 2 follows name under mask 0x64.
                    updateRegistration(2, modelName);


                    if (modelName != null) {
                        // read model.name.get()
                        modelNameGet = modelName.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.size
                        modelSize = model.size;
                    }
                    // Slot 3 follows size under mask 0x68.
                    updateRegistration(3, modelSize);


                    if (modelSize != null) {
                        // read model.size.get()
                        modelSizeGet = modelSize.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (model != null) {
                        // read model.time
                        modelTime = model.time;
                    }
                    // Slot 4 follows time under mask 0x70.
                    updateRegistration(4, modelTime);


                    if (modelTime != null) {
                        // read model.time.get()
                        modelTimeGet = modelTime.get();
                    }
            }
        }
        // In this second phase, each view is written only when its own bit or a 0x60 bit is set,
        // using the values read above.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDeleteRecordName, modelNameGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDeleteRecordSize, modelSizeGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The anchor command receives the more icon view itself. The icon image and both click
            // commands are applied together: the more command goes on the icon and the row command
            // on mboundView0.
            com.base.model.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.itemRecordMoreIcon, modelOnMoreAnchorCommand);
            com.base.model.binding.viewadapter.image.ViewAdapter.setImageResId(this.itemRecordMoreIcon, modelActionIconRes);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemRecordMoreIcon, modelOnMoreCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelOnClickCommand, false);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // bindFilePath receives null when the model or its url value is null.
            com.ixvodor.wewinprinterprofessional.activities.home.index.BindingAdapters.bindFilePath(this.mboundView1, modelUrlGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Visibility receives a Boolean that is null when the model or isExcel is missing.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, modelIsExcelGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Text is set to null when the model or time is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.url
        flag 1 (0x2L): model.isExcel
        flag 2 (0x4L): model.name
        flag 3 (0x8L): model.size
        flag 4 (0x10L): model.time
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
