/*
 * Keeps the views of one industry-template list item in step with an IndustryTemplateItemModel.
 * setModel and invalidateAll set bits in mDirtyFlags and request a rebind. A change in any of the
 * model's five observable fields reaches onFieldChange, which sets one bit for that field.
 * executeBindings later takes and clears those bits and re-reads only the model values whose masks
 * they hit. It then re-registers listeners on the observable fields and pushes the values to the
 * icon, two text views, the row click handler, and the visibility of an image and a progress bar.
 * mDirtyFlags is the state all these paths share, and every read or write of it here happens under
 * the object's lock.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ItemIndustryTemplateBindingImpl extends ItemIndustryTemplateBinding {

    /**
     * There are no included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the icon layout's view id to slot 6 of the bindings array, which the private
     * constructor casts to the FrameLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemIndustryTemplateIconLayout, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Image whose visibility follows model.hasExcel.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Progress bar whose visibility follows model.downloadingState.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView3;

    public ItemIndustryTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 to 6, all of which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemIndustryTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields this binding tracks, matching ids 0 to 4
        // in onFieldChange; the views come from slots 1, 6, 4 and 5.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Once a view has been placed in the bindings array, its tag is cleared.
        this.itemIndustryTemplateIcon.setTag(null);
        this.itemIndustryTemplateName.setTag(null);
        this.itemIndustryTemplateSize.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones start value with 0x40, so the first executeBindings pass reads
        // every model value.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags. 0x40 lies inside every mask executeBindings tests (0x61,
     * 0x62, 0x64, 0x60, 0x68, 0x70), so it forces every view to be refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, whether from a field change, a new model or invalidateAll.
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
     * Only variable id 12 is accepted, and it goes to setModel. Any other id returns false and
     * changes nothing. A value of another type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x20, which lies inside every per-field mask, so the next pass re-reads all five fields
     * and the click command from the new model and moves the listener registrations to its
     * observables. A null model yields null for every view value.
     */
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 displaySize (bit
     * 0x1), 1 displayName (0x2), 2 hasExcel (0x4), 3 coverPath (0x8), 4 downloadingState (0x10).
     * The result tells whether a dirty bit was set; unknown ids return false.
     */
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
                return onChangeModelCoverPath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelDownloadingState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-value notice an ObservableField sends when set, marks the field
     * dirty. Other ids return false and leave the flags alone. The four handlers below follow the
     * same rule with their own bit.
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
    private boolean onChangeModelCoverPath(androidx.databinding.ObservableField<java.lang.String> ModelCoverPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDownloadingState(androidx.databinding.ObservableField<java.lang.Boolean> ModelDownloadingState, int fieldId) {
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
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated then sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> modelDisplaySize = null;
        java.lang.String modelDisplaySizeGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> modelDisplayName = null;
        java.lang.String modelDisplayNameGetValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasExcel = null;
        java.lang.Boolean modelHasExcelGetValue = null;
        com.base.model.binding.command.BindingCommand modelOnClickCommand = null;
        com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateItemModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelCoverPath = null;
        java.lang.String modelCoverPathGetValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelDownloadingState = null;
        java.lang.Boolean modelDownloadingStateGetValue = null;

        // 0x7f covers all seven bits. Every mask below lies inside it, so when no bit is set
        // nothing is read and no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the displaySize bit 0x1 plus the model bit 0x20 plus the full-rebind bit
            // 0x40. For example, after only displayName changes, dirtyFlags is 0x2. Then 0x2 &
            // 0x61 is 0, so the size is skipped, while 0x2 & 0x62 is 0x2, so only the name is
            // re-read and set.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read model.displaySize
                    modelDisplaySize = (model != null) ? model.displaySize : null;
                    // Points listener slot 0 at the current model's displaySize field, so later
                    // changes to it come back through onFieldChange with id 0.
                    updateRegistration(0, modelDisplaySize);

                    // read model.displaySize.get()
                    modelDisplaySizeGetValue = ((modelDisplaySize != null) ? modelDisplaySize.get() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    // read model.displayName
                    modelDisplayName = (model != null) ? model.displayName : null;
                    updateRegistration(1, modelDisplayName);

                    // read model.displayName.get()
                    modelDisplayNameGetValue = ((modelDisplayName != null) ? modelDisplayName.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    // read model.hasExcel
                    modelHasExcel = (model != null) ? model.hasExcel : null;
                    updateRegistration(2, modelHasExcel);

                    // read model.hasExcel.get()
                    modelHasExcelGetValue = ((modelHasExcel != null) ? modelHasExcel.get() : null);
            }
            // onClickCommand is a plain field with no listener, so it is read again only when the
            // model is replaced or everything is invalidated (0x60).
            if ((dirtyFlags & 0x60L) != 0) {

                    // read model.onClickCommand
                    modelOnClickCommand = ((model != null) ? model.onClickCommand : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    // read model.coverPath
                    modelCoverPath = (model != null) ? model.coverPath : null;
                    updateRegistration(3, modelCoverPath);

                    // read model.coverPath.get()
                    modelCoverPathGetValue = ((modelCoverPath != null) ? modelCoverPath.get() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    // read model.downloadingState
                    modelDownloadingState = (model != null) ? model.downloadingState : null;
                    updateRegistration(4, modelDownloadingState);

                    // read model.downloadingState.get()
                    modelDownloadingStateGetValue = ((modelDownloadingState != null) ? modelDownloadingState.get() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {

            // The cover path goes to the project's bindFilePath adapter for the icon; with no
            // model the path is null.
            com.ixvodor.wewinprinterprofessional.activities.home.index.BindingAdapters.bindFilePath(this.itemIndustryTemplateIcon, modelCoverPathGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemIndustryTemplateName, modelDisplayNameGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemIndustryTemplateSize, modelDisplaySizeGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The model's click command is attached to the whole row root.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelOnClickCommand, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The boxed Boolean is passed as is, so it is null when the model or the field is
            // missing; the progress bar below works the same way with downloadingState.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, modelHasExcelGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, modelDownloadingStateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
