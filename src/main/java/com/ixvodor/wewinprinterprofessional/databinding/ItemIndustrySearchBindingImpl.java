/*
 * Connects an IndustrySearchItemModel to a result row. The row shows a cover image from a path,
 * name and size text, and a click command on the row, and it shows or hides an ImageView and a
 * ProgressBar based on the hasExcel and downloadingState flags. Each of the five observable fields
 * has its own registration slot and dirty bit. setModel sets the model bit, any field change sets
 * its own bit, and both request a rebind. executeBindings swaps the bits out under the lock,
 * reloads only the values whose masks match, re-registers listeners and then writes to the views.
 * The model bit 0x20 and the full-refresh bit 0x40 are included in every mask.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewadapter.view.ViewAdapter;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.index.BindingAdapters;
import com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustrySearchItemModel;

public class ItemIndustrySearchBindingImpl extends ItemIndustrySearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The icon container has no binding expression, so it is found by its id and placed at
        // index 6, after the tagged views 0 to 5.
        sViewsWithIds.put(R.id.itemIndustrySearchIconLayout, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView3;

    public ItemIndustrySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: indexes 0 to 5 for the views with expressions plus index 6 for the
        // container found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemIndustrySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, one per ObservableField on the model, matching the cases in
        // onFieldChange. The array indexes handed to the base class are 1 for the icon, 6 for the
        // icon layout, 4 for the name and 5 for the size.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Only views that carried a binding tag are cleared; the icon layout was found by id, so
        // its tag is left alone.
        this.itemIndustrySearchIcon.setTag(null);
        this.itemIndustrySearchName.setTag(null);
        this.itemIndustrySearchSize.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first pass writes all six targets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask in executeBindings, so this single bit forces a full
                // refresh.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero also covers the all-ones initial value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 is the only variable this binding accepts; anything else returns false without
        // changes.
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustrySearchItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustrySearchItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x20 marks all six targets stale, since every mask includes it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 displaySize, 1 displayName, 2
        // hasExcel, 3 coverPath, 4 downloadingState.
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
    private boolean onChangeModelDisplaySize(androidx.databinding.ObservableField<java.lang.String> ModelDisplaySize, int fieldId) {
        // Field id 0 is the value-changed signal from an ObservableField; only that id marks the
        // size stale and returns true to schedule a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock keeps any change made during
            // this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> modelHasExcel = null;
        ObservableField<Boolean> modelDownloadingState = null;
        ObservableField<String> modelDisplaySize = null;
        BindingCommand modelOnClickCommand = null;
        ObservableField<String> modelCoverPath = null;
        ObservableField<String> modelDisplayName = null;
        Boolean modelHasExcelGet = null;
        IndustrySearchItemModel model = mModel;
        String modelCoverPathGet = null;
        String modelDisplaySizeGet = null;
        Boolean modelDownloadingStateGet = null;
        String modelDisplayNameGet = null;

        // 0x7f spans all seven bits; with none set, no field is read and no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (model != null) {
                    // read model.displaySize
                    modelDisplaySize = model.displaySize;
                }
                // Registering even a null field detaches the listener from a replaced model's
                // field.
                updateRegistration(0, modelDisplaySize);

                if (modelDisplaySize != null) {
                    // read model.displaySize.get()
                    modelDisplaySizeGet = modelDisplaySize.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (model != null) {
                    // read model.displayName
                    modelDisplayName = model.displayName;
                }
                updateRegistration(1, modelDisplayName);

                if (modelDisplayName != null) {
                    // read model.displayName.get()
                    modelDisplayNameGet = modelDisplayName.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (model != null) {
                    // read model.hasExcel
                    modelHasExcel = model.hasExcel;
                }
                updateRegistration(2, modelHasExcel);

                if (modelHasExcel != null) {
                    // read model.hasExcel.get()
                    modelHasExcelGet = modelHasExcel.get();
                }
            }
            // onClickCommand is not observable and has no slot, so only the model or full-refresh
            // bits can refresh it.
            if ((dirtyFlags & 0x60L) != 0) {
                if (model != null) {
                    // read model.onClickCommand
                    modelOnClickCommand = model.onClickCommand;
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (model != null) {
                    // read model.coverPath
                    modelCoverPath = model.coverPath;
                }
                updateRegistration(3, modelCoverPath);

                if (modelCoverPath != null) {
                    // read model.coverPath.get()
                    modelCoverPathGet = modelCoverPath.get();
                }
            }
            // Example: with dirtyFlags 0x10, the test 0x10 & 0x70 is non-zero while 0x61, 0x62,
            // 0x64, 0x68 and 0x60 each give zero, so only downloadingState is re-read and only the
            // ProgressBar visibility is rewritten.
            if ((dirtyFlags & 0x70L) != 0) {
                if (model != null) {
                    // read model.downloadingState
                    modelDownloadingState = model.downloadingState;
                }
                updateRegistration(4, modelDownloadingState);

                if (modelDownloadingState != null) {
                    // read model.downloadingState.get()
                    modelDownloadingStateGet = modelDownloadingState.get();
                }
            }
        }
        // All values are gathered first, then each view is written only where its mask matched;
        // with a null model the gathered values are null.
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdapters.bindFilePath(this.itemIndustrySearchIcon, modelCoverPathGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.itemIndustrySearchName, modelDisplayNameGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.itemIndustrySearchSize, modelDisplaySizeGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView0, modelOnClickCommand, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The Boolean is passed as is, without safeUnbox, so a null field value reaches
            // isVisible unchanged.
            ViewAdapter.isVisible(this.mboundView2, modelHasExcelGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ViewAdapter.isVisible(this.mboundView3, modelDownloadingStateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.displaySize
        flag 1 (0x2L): model.displayName
        flag 2 (0x4L): model.hasExcel
        flag 3 (0x8L): model.coverPath
        flag 4 (0x10L): model.downloadingState
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
