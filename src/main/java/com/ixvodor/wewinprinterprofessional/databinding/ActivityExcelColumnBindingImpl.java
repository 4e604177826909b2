/*
 * Connects the Excel column screen's views to an ExcelColumnViewModel and an
 * ExcelColumnRecyclerViewAdapter through Android data binding. The constructor collects the
 * inflated views into a 19-slot array, passes the typed views to the base class, and marks the
 * binding dirty. Setters and observable-change callbacks each set one bit in mDirtyFlags and ask
 * for a rebind. executeBindings then takes and clears those bits, reads only the model fields
 * whose bits are set, moves its listeners onto the current observables, and writes the values into
 * the views. All bit reads and writes go through synchronized(this).
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.ixvodor.wewinprinterprofessional.R;

public class ActivityExcelColumnBindingImpl extends ActivityExcelColumnBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expressions to array slots 7 through 18. Slots 0
     * through 6 are the bound views, which mapBindings finds by their layout tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.excelColumnStatusBar, 7);
        sViewsWithIds.put(R.id.excelColumnActionBar, 8);
        sViewsWithIds.put(R.id.excelColumnBack, 9);
        sViewsWithIds.put(R.id.tv_simple_title_bar_title, 10);
        sViewsWithIds.put(R.id.excelSheetName, 11);
        sViewsWithIds.put(R.id.viewsEditorLayout, 12);
        sViewsWithIds.put(R.id.text_error_info, 13);
        sViewsWithIds.put(R.id.excelColumnFormat, 14);
        sViewsWithIds.put(R.id.excel_column_import, 15);
        sViewsWithIds.put(R.id.hasColumnNameHelpButton, 16);
        sViewsWithIds.put(R.id.hasColumnNameCheckBox, 17);
        sViewsWithIds.put(R.id.excel_column_bottom_layout, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    /**
     * The 19 is the slot count (0 through 18) and must cover every index used by the private
     * constructor below.
     */
    public ActivityExcelColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityExcelColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable listener slots, local field ids 0 to 3, which must
        // match the cases in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnEditorLayout) bindings[12]
            );
        // The bound views were located through their layout tags, so those tags are cleared once
        // the views are captured.
        this.batchDelAllIcon.setTag(null);
        this.celExcelManagerCheckAll.setTag(null);
        this.celExcelManagerCheckDelete.setTag(null);
        this.excelColumnRoot.setTag(null);
        this.layoutColumn.setTag(null);
        this.layoutContent.setTag(null);
        // This view has a click binding but no field in the base class, so it is kept only here.
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass, so views get their values even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only bit 0x40 is enough to force every branch, because 0x40 is part of every
        // mask in executeBindings (0x71, 0x52, 0x50, 0x54, 0x58). It is also the only way the
        // RecyclerView's layout manager and divider get set.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, but the constructor's invalidateAll replaces that with
            // 0x40. Any bit still set afterwards means a binding pass is waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 12 and 1 are the generated ids of the model and adapter variables, and any other id
     * returns false. A value of the wrong type throws ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnRecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is part of every model mask (0x71, 0x52, 0x50, 0x54, 0x58), so a new or null model
     * makes the next pass re-read every model field and move every listener.
     */
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x20 only appears in mask 0x71, so a new adapter reruns just the RecyclerView adapter
     * call.
     */
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that was passed to updateRegistration in executeBindings. Returning
     * true tells the base class to schedule a rebind, while an unknown slot returns false and is
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelColumnViewModel>) object, fieldId);
            case 1 :
                return onChangeModelImportEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelAllCheckRes((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelShowListState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole list changed. Bit 0x1 only falls in mask 0x71, so only the
     * RecyclerView's items are rebound.
     */
    private boolean onChangeModelList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelColumnViewModel> ModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 only falls in mask 0x52, so only the enabled state of the import button is
     * refreshed.
     */
    private boolean onChangeModelImportEnable(androidx.databinding.ObservableField<java.lang.Boolean> ModelImportEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 only falls in mask 0x54, so only the checked state of batchDelAllIcon is refreshed.
     */
    private boolean onChangeModelAllCheckRes(androidx.databinding.ObservableField<java.lang.Boolean> ModelAllCheckRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 only falls in mask 0x58, so only the visibility of layoutContent is refreshed.
     */
    private boolean onChangeModelShowListState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowListState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass, instead of being wiped by a later clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so every branch of this pass uses the same
        // model and adapter.
        com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.Boolean> modelAllCheckRes = null;
        boolean modelImportEnableGet = false;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelColumnViewModel> modelList = null;
        com.base.model.binding.command.BindingCommand modelOnCheckAllClick = null;
        com.base.model.binding.command.BindingCommand modelOnImportClick = null;
        com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnRecyclerViewAdapter adapter = mAdapter;
        androidx.databinding.ObservableField<java.lang.Boolean> modelImportEnable = null;
        java.lang.Boolean modelShowListStateGet = null;
        boolean modelAllCheckResGet = false;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelColumnViewModel> modelItemBinding = null;
        com.base.model.binding.command.BindingCommand modelOnSearchClick = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowListState = null;

        // 0x7f covers all seven bits, and each inner block checks its own mask. For example, if
        // only importEnable changed, dirtyFlags is 0x2, so only the blocks masked with 0x52 run.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x71L) != 0) {
                if (model != null) {
                    // read model.list
                    modelList = model.list;
                }
                // Points listener slot 0 at the current list, or drops it when the model is null,
                // so an old model's list stops causing rebinds.
                updateRegistration(0, modelList);
            }
            if ((dirtyFlags & 0x52L) != 0) {
                if (model != null) {
                    // read model.importEnable
                    modelImportEnable = model.importEnable;
                }
                updateRegistration(1, modelImportEnable);
            }
            // The three commands are plain fields, not observables, so nothing is registered for
            // them. They are re-read only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x50L) != 0) {
                if (model != null) {
                    // read model.onCheckAllClick
                    modelOnCheckAllClick = model.onCheckAllClick;
                    // read model.onImportClick
                    modelOnImportClick = model.onImportClick;
                    // read model.onSearchClick
                    modelOnSearchClick = model.onSearchClick;
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                if (model != null) {
                    // read model.allCheckRes
                    modelAllCheckRes = model.allCheckRes;
                }
                updateRegistration(2, modelAllCheckRes);
            }
            if ((dirtyFlags & 0x58L) != 0) {
                if (model != null) {
                    // read model.showListState
                    modelShowListState = model.showListState;
                }
                updateRegistration(3, modelShowListState);
            }
            if ((dirtyFlags & 0x71L) != 0) {
                if (model != null) {
                    // read model.itemBinding
                    modelItemBinding = model.itemBinding;
                }
            }


            if ((dirtyFlags & 0x52L) != 0) {
                // safeUnbox turns a null Boolean into false, and a null model leaves the default
                // false, so the import button ends up disabled in both cases.
                if (modelImportEnable != null) {
                    // read model.importEnable.get()
                    modelImportEnableGet = ViewDataBinding.safeUnbox(modelImportEnable.get());
                }
            }


            if ((dirtyFlags & 0x54L) != 0) {
                if (modelAllCheckRes != null) {
                    // read model.allCheckRes.get()
                    modelAllCheckResGet = ViewDataBinding.safeUnbox(modelAllCheckRes.get());
                }
            }
            // Unlike the other flags, this value stays a boxed Boolean that can be null, and it is
            // passed to isVisible as it is.
            if ((dirtyFlags & 0x58L) != 0) {
                if (modelShowListState != null) {
                    // read model.showListState.get()
                    modelShowListStateGet = modelShowListState.get();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x54L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.batchDelAllIcon, modelAllCheckResGet);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The view named for delete runs the import command, and mboundView4 runs the search
            // command. All three commands may be null when there is no model.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.celExcelManagerCheckAll, modelOnCheckAllClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.celExcelManagerCheckDelete, modelOnImportClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, modelOnSearchClick, false);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.celExcelManagerCheckDelete.setEnabled(modelImportEnableGet);
        }
        // Bit 0x40 is only set by invalidateAll, so the linear layout manager and vertical divider
        // are applied on full invalidation and not on every model change.
        if ((dirtyFlags & 0x40L) != 0) {
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.layoutColumn, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.layoutColumn, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 0, 0, 0);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // Runs when the list, model, adapter or full-invalidation bit is set (0x71 = 0x40 |
            // 0x20 | 0x10 | 0x1). The adapter may be null here.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.layoutColumn, modelItemBinding, modelList, adapter, null, null, null);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.layoutContent, modelShowListStateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.list
        flag 1 (0x2L): model.importEnable
        flag 2 (0x4L): model.allCheckRes
        flag 3 (0x8L): model.showListState
        flag 4 (0x10L): model
        flag 5 (0x20L): adapter
        flag 6 (0x40L): null
    flag mapping end*/
}
