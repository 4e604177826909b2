/*
 * Keeps a list screen's views in step with a view model and a RecyclerView adapter: a
 * pull-to-refresh container, the list itself, a check-all/delete bar, an import panel with five
 * tappable rows, an empty placeholder and a bottom bar. The setters and the observable-field
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object lock, re-reads only the model members whose bits are set,
 * re-points the field listeners, and pushes the values into the views through binding adapters.
 * mDirtyFlags is the one piece of state shared by all of these paths.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * Binds one instance per inflated layout. Every read and write of mDirtyFlags happens inside
 * synchronized(this), so callbacks that fire while a pass runs do not lose their bits.
 */
public class ActivityExcelListBindingImpl extends ActivityExcelListBinding {

    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps six resource ids to binding slots 16 to 21, so mapBindings can place views that carry
     * only an id into the same array as the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.excel_import_content, 16);
        sViewsWithIds.put(R.id.excel_import_how_use, 17);
        sViewsWithIds.put(R.id.excel_import_local_icon, 18);
        sViewsWithIds.put(R.id.excel_import_other_icon, 19);
        sViewsWithIds.put(R.id.excel_import_ding_icon, 20);
        sViewsWithIds.put(R.id.excel_import_wechat_icon, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Receives the refresh and load-more commands, the enable flags and the moreRefreshComplete
     * value.
     */
    @NonNull
    private final com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout mboundView1;
    /**
     * mboundView11 to mboundView15 are the import rows; each is wired to one click command, and
     * mboundView11 shares the close command with excelImportArea.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView12;
    @NonNull
    private final android.widget.RelativeLayout mboundView13;
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    @NonNull
    private final android.widget.RelativeLayout mboundView15;
    /**
     * The list view; its layout manager and divider are set only on a full invalidate, while its
     * adapter is rebound whenever the model, the adapter or the list changes.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    /**
     * Tapping this text runs the model's openImportCommand.
     */
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * mapBindings walks the view tree under root and fills an array of 22 slots, indices 0 to 21;
     * the private constructor then casts each slot to its view type.
     */
    public ActivityExcelListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityExcelListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of observable slots this binding can watch; it matches cases 0 to
        // 12 in onFieldChange and the slot numbers passed to updateRegistration, so a newly
        // watched field needs this count raised.
        super(bindingComponent, root, 13
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Each bound view's tag is reset once its slot has been read, leaving the tag free for
        // other use.
        this.batchDelAllIcon.setTag(null);
        this.celExcelManagerCheckAll.setTag(null);
        this.celExcelManagerCheckDelete.setTag(null);
        this.clExcelManager.setTag(null);
        this.excelImportArea.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.noExcelShowLayout.setTag(null);
        this.rlExcelListBottom.setTag(null);
        // invalidateAll comes last because the rebind it requests reads every view field, so all
        // of them must already be assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment, not OR: only bit 15 is set. That bit is part of every mask tested in
        // executeBindings; for example 0x8000 & 0xa200 is nonzero. So the next pass reads every
        // model member and also installs the layout manager and divider.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one set by a field callback that has not yet been executed,
        // counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 12 and 1 are accepted; they are the same ids setModel and setAdapter announce
        // through notifyPropertyChanged. Any other id returns false, so the caller can tell that
        // the variable does not belong to this layout.
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.excel.ExcelRecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2000 is in every mask except the bare 0x8000 one, so a new model re-reads all commands
     * and fields and re-registers every listener, but leaves the layout manager and divider alone.
     * With a null model, commands and boxed Booleans stay null, ints become 0 and unboxed booleans
     * become false.
     */
    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 appears only in 0xe008, besides the outer 0xffff guard, so a new adapter reruns
     * just the RecyclerView adapter call, using the current list and item binding.
     */
    @Override
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.ExcelRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a field was registered under by updateRegistration, and each
        // case casts the object to the type registered in that slot. An unknown slot returns
        // false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMoreRefreshComplete((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelLoadMoreEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelShowCheckAllState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListItemModel>) object, fieldId);
            case 4 :
                return onChangeModelAllBtnColorRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelShowLoadingState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelAllBtnBgRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeModelDeleteAllText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelShowImportState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeModelAllCheckRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeModelShowListState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeModelRefreshEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeModelShowEmptyState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChangeModel handler follows this pattern: only fieldId 0, the whole-value change,
     * sets a bit equal to 1 shifted by the slot number (slot 0 gives 0x1, slot 12 gives 0x1000)
     * and returns true so a rebind is scheduled. Any other fieldId is ignored and returns false.
     */
    private boolean onChangeModelMoreRefreshComplete(androidx.databinding.ObservableField<java.lang.Boolean> ModelMoreRefreshComplete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadMoreEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelLoadMoreEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowCheckAllState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowCheckAllState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds an ObservableList rather than a field; when it reports fieldId 0, bit 0x8 feeds
     * the 0xe008 mask, which re-hands the list to the RecyclerView adapter.
     */
    private boolean onChangeModelList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListItemModel> ModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllBtnColorRes(androidx.databinding.ObservableField<java.lang.Integer> ModelAllBtnColorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowLoadingState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllBtnBgRes(androidx.databinding.ObservableField<java.lang.Integer> ModelAllBtnBgRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDeleteAllText(androidx.databinding.ObservableField<java.lang.String> ModelDeleteAllText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowImportState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowImportState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllCheckRes(androidx.databinding.ObservableField<java.lang.Integer> ModelAllCheckRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowListState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowListState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRefreshEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelRefreshEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowEmptyState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives during the
        // pass sets fresh bits and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reaches the views when the model or one of its fields is null:
        // commands and boxed Booleans stay null, ints stay 0, and unboxed booleans stay false.
        java.lang.Boolean modelShowImportStateGet = null;
        int modelAllCheckResGet = 0;
        com.base.model.binding.command.BindingCommand modelToOtherAppCommand = null;
        boolean modelMoreRefreshCompleteGet = false;
        com.base.model.binding.command.BindingCommand modelOpenImportCommand = null;
        java.lang.String modelDeleteAllTextGet = null;
        int modelAllBtnBgResGet = 0;
        int modelAllBtnColorResGet = 0;
        java.lang.Boolean modelShowCheckAllStateGet = null;
        java.lang.Boolean modelShowListStateGet = null;
        com.base.model.binding.command.BindingCommand modelOnDeleteAllClick = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListItemModel> modelItemBinding = null;
        com.base.model.binding.command.BindingCommand modelOnCheckAllClick = null;
        com.base.model.binding.command.BindingCommand modelToLocalFileCommand = null;
        com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListViewModel model = mModel;
        com.base.model.binding.command.BindingCommand modelToWeChartCommand = null;
        com.ixvodor.wewinprinterprofessional.activities.excel.ExcelRecyclerViewAdapter adapter = mAdapter;
        com.base.model.binding.command.BindingCommand modelCloseImportCommand = null;
        boolean modelLoadMoreEnabledGet = false;
        com.base.model.binding.command.BindingCommand modelRefreshCommand = null;
        com.base.model.binding.command.BindingCommand modelLoadMoreCommand = null;
        boolean modelRefreshEnabledGet = false;
        com.base.model.binding.command.BindingCommand modelToDingCommand = null;
        java.lang.Boolean modelShowEmptyStateGet = null;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListItemModel> modelList = null;
        boolean modelShowLoadingStateValue = false;

        // 0xffff covers all 16 flag bits, so this read phase is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0xffffL) != 0) {

            // 0xa000 is bit 15 or bit 13. The commands are plain members with no listener, so they
            // are re-read only on a full invalidate or a new model; assigning a command later on
            // the same model does not reach the views.
            if ((dirtyFlags & 0xa000L) != 0) {

                    if (model != null) {
                        // read model.onDeleteAllClick
                        modelOnDeleteAllClick = model.onDeleteAllClick;
                        // read model.toWeChartCommand
                        modelToWeChartCommand = model.toWeChartCommand;
                        // read model.toLocalFileCommand
                        modelToLocalFileCommand = model.toLocalFileCommand;
                        // read model.toOtherAppCommand
                        modelToOtherAppCommand = model.toOtherAppCommand;
                        // read model.mRefreshCommand
                        modelRefreshCommand = model.mRefreshCommand;
                        // read model.openImportCommand
                        modelOpenImportCommand = model.openImportCommand;
                        // read model.toDingCommand
                        modelToDingCommand = model.toDingCommand;
                        // read model.closeImportCommand
                        modelCloseImportCommand = model.closeImportCommand;
                        // read model.mLoadMoreCommand
                        modelLoadMoreCommand = model.mLoadMoreCommand;
                        // read model.onCheckAllClick
                        modelOnCheckAllClick = model.onCheckAllClick;
                    }
            }
            // Example: if moreRefreshComplete fires, mDirtyFlags gains 0x1, 0x1 & 0xa001 is
            // nonzero, and only this block and its apply step run among the field blocks.
            if ((dirtyFlags & 0xa001L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelMoreRefreshComplete = null;

                    if (model != null) {
                        // read model.moreRefreshComplete
                        modelMoreRefreshComplete = model.moreRefreshComplete;
                    }
                    // Re-points slot 0 at the current model's field, so after a model swap the new
                    // field is watched and the old one is not; with a null model, null is passed.
                    updateRegistration(0, modelMoreRefreshComplete);

                    // read model.moreRefreshComplete.get()
                    modelMoreRefreshCompleteGet = androidx.databinding.ViewDataBinding.safeUnbox(modelMoreRefreshComplete != null ? modelMoreRefreshComplete.get() : null);
            }
            // loadMoreEnabled (bit 0x2) and refreshEnabled (bit 0x800) share one mask because both
            // feed the single setRefreshEnable call, so a change to either one re-reads both.
            if ((dirtyFlags & 0xa802L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelLoadMoreEnabled = null;
                    androidx.databinding.ObservableField<java.lang.Boolean> modelRefreshEnabled = null;

                    if (model != null) {
                        // read model.loadMoreEnabled
                        modelLoadMoreEnabled = model.loadMoreEnabled;
                        // read model.refreshEnabled
                        modelRefreshEnabled = model.refreshEnabled;
                    }
                    updateRegistration(1, modelLoadMoreEnabled);
                    updateRegistration(11, modelRefreshEnabled);

                    // read model.loadMoreEnabled.get()
                    modelLoadMoreEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(modelLoadMoreEnabled != null ? modelLoadMoreEnabled.get() : null);
                    // read model.refreshEnabled.get()
                    modelRefreshEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(modelRefreshEnabled != null ? modelRefreshEnabled.get() : null);
            }
            // Read as a boxed Boolean without unboxing, so a null value reaches isVisible as null
            // rather than false.
            if ((dirtyFlags & 0xa004L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelShowCheckAllState = null;

                    if (model != null) {
                        // read model.showCheckAllState
                        modelShowCheckAllState = model.showCheckAllState;
                    }
                    updateRegistration(2, modelShowCheckAllState);

                    // read model.showCheckAllState.get()
                    modelShowCheckAllStateGet = modelShowCheckAllState != null ? modelShowCheckAllState.get() : null;
            }
            // 0xe008 adds the adapter bit 0x4000 to list bit 0x8, model bit 0x2000 and bit 15.
            // itemBinding has no listener and is re-read only through this mask.
            if ((dirtyFlags & 0xe008L) != 0) {

                    if (model != null) {
                        // read model.list
                        modelList = model.list;
                        // read model.itemBinding
                        modelItemBinding = model.itemBinding;
                    }
                    updateRegistration(3, modelList);
            }
            if ((dirtyFlags & 0xa010L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Integer> modelAllBtnColorRes = null;

                    if (model != null) {
                        // read model.allBtnColorRes
                        modelAllBtnColorRes = model.allBtnColorRes;
                    }
                    updateRegistration(4, modelAllBtnColorRes);

                    // read model.allBtnColorRes.get()
                    modelAllBtnColorResGet = androidx.databinding.ViewDataBinding.safeUnbox(modelAllBtnColorRes != null ? modelAllBtnColorRes.get() : null);
            }
            // Covers bit 15, the model bit and showLoadingState's bit 0x20.
            if ((dirtyFlags & 0xa020L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelShowLoadingState = null;

                    if (model != null) {
                        // read model.showLoadingState
                        modelShowLoadingState = model.showLoadingState;
                    }
                    updateRegistration(5, modelShowLoadingState);

                    // read !model.showLoadingState.get()
                    modelShowLoadingStateValue = !androidx.databinding.ViewDataBinding.safeUnbox(modelShowLoadingState != null ? modelShowLoadingState.get() : null);
            }
            if ((dirtyFlags & 0xa040L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Integer> modelAllBtnBgRes = null;

                    if (model != null) {
                        // read model.allBtnBgRes
                        modelAllBtnBgRes = model.allBtnBgRes;
                    }
                    updateRegistration(6, modelAllBtnBgRes);

                    // read model.allBtnBgRes.get()
                    modelAllBtnBgResGet = androidx.databinding.ViewDataBinding.safeUnbox(modelAllBtnBgRes != null ? modelAllBtnBgRes.get() : null);
            }
            // The String stays null when the model or the field is null, and that null is passed
            // on to setText.
            if ((dirtyFlags & 0xa080L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelDeleteAllText = null;

                    if (model != null) {
                        // read model.deleteAllText
                        modelDeleteAllText = model.deleteAllText;
                    }
                    updateRegistration(7, modelDeleteAllText);

                    // read model.deleteAllText.get()
                    modelDeleteAllTextGet = modelDeleteAllText != null ? modelDeleteAllText.get() : null;
            }
            if ((dirtyFlags & 0xa100L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelShowImportState = null;

                    if (model != null) {
                        // read model.showImportState
                        modelShowImportState = model.showImportState;
                    }
                    updateRegistration(8, modelShowImportState);

                    // read model.showImportState.get()
                    modelShowImportStateGet = modelShowImportState != null ? modelShowImportState.get() : null;
            }
            if ((dirtyFlags & 0xa200L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Integer> modelAllCheckRes = null;

                    if (model != null) {
                        // read model.allCheckRes
                        modelAllCheckRes = model.allCheckRes;
                    }
                    updateRegistration(9, modelAllCheckRes);

                    // read model.allCheckRes.get()
                    modelAllCheckResGet = androidx.databinding.ViewDataBinding.safeUnbox(modelAllCheckRes != null ? modelAllCheckRes.get() : null);
            }
            if ((dirtyFlags & 0xa400L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelShowListState = null;

                    if (model != null) {
                        // read model.showListState
                        modelShowListState = model.showListState;
                    }
                    updateRegistration(10, modelShowListState);

                    // read model.showListState.get()
                    modelShowListStateGet = modelShowListState != null ? modelShowListState.get() : null;
            }
            // 0xb000 is bit 15, the model bit and showEmptyState's bit 0x1000.
            if ((dirtyFlags & 0xb000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelShowEmptyState = null;

                    if (model != null) {
                        // read model.showEmptyState
                        modelShowEmptyState = model.showEmptyState;
                    }
                    updateRegistration(12, modelShowEmptyState);

                    // read model.showEmptyState.get()
                    modelShowEmptyStateGet = modelShowEmptyState != null ? modelShowEmptyState.get() : null;
            }
        }
        // The apply phase reuses the same masks as the read phase, so a view is touched only when
        // a value it depends on was just read.
        if ((dirtyFlags & 0xa200L) != 0) {

            com.base.model.binding.viewadapter.image.ViewAdapter.setImageResId(this.batchDelAllIcon, modelAllCheckResGet);
        }
        // Runs only on a full invalidate or a model change. excelImportArea and mboundView11 both
        // close the import panel, mboundView5 opens it, and mboundView12 to mboundView15 each run
        // a different "to" command.
        if ((dirtyFlags & 0xa000L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.celExcelManagerCheckAll, modelOnCheckAllClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.celExcelManagerCheckDelete, modelOnDeleteAllClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.excelImportArea, modelCloseImportCommand, false);
            // The refresh and load-more commands are attached to the refresh container together in
            // one call.
            com.base.model.binding.viewadapter.TwinklingRefreshLayoutAdapter.onRefreshAndLoadMoreCommand(this.mboundView1, modelRefreshCommand, modelLoadMoreCommand);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, modelCloseImportCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, modelToLocalFileCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, modelToOtherAppCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, modelToDingCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView15, modelToWeChartCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, modelOpenImportCommand, false);
        }
        if ((dirtyFlags & 0xa080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.celExcelManagerCheckDelete, modelDeleteAllTextGet);
        }
        if ((dirtyFlags & 0xa040L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.setBackground(this.celExcelManagerCheckDelete, modelAllBtnBgResGet);
        }
        if ((dirtyFlags & 0xa010L) != 0) {

            com.base.model.binding.viewadapter.textview.ViewAdapter.textColor(this.celExcelManagerCheckDelete, modelAllBtnColorResGet);
        }
        if ((dirtyFlags & 0xa004L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.clExcelManager, modelShowCheckAllStateGet);
        }
        if ((dirtyFlags & 0xa100L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.excelImportArea, modelShowImportStateGet);
        }
        if ((dirtyFlags & 0xa001L) != 0) {

            // The unboxed moreRefreshComplete value goes to the refresh container; a null field or
            // value arrives as false.
            com.base.model.binding.viewadapter.twinklingrefresh.ViewAdapter.onRefreshCommand(this.mboundView1, modelMoreRefreshCompleteGet);
        }
        if ((dirtyFlags & 0xa802L) != 0) {

            // Argument order is refresh flag first, then load-more flag; both are unboxed, so a
            // null field arrives as false.
            com.base.model.binding.viewadapter.TwinklingRefreshLayoutAdapter.setRefreshEnable(this.mboundView1, modelRefreshEnabledGet, modelLoadMoreEnabledGet);
        }
        if ((dirtyFlags & 0xa400L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, modelShowListStateGet);
        }
        // Runs only when bit 15 is set, which after construction means an explicit invalidateAll;
        // a model or adapter change does not reinstall these.
        if ((dirtyFlags & 0x8000L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView2, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView2, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 1, 0, 0);
        }
        if ((dirtyFlags & 0xe008L) != 0) {

            // Passes the item binding, the observable list and the current adapter together; the
            // last three arguments are always null here.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, modelItemBinding, modelList, adapter, null, null, null);
        }
        if ((dirtyFlags & 0xb000L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.noExcelShowLayout, modelShowEmptyStateGet);
        }
        if ((dirtyFlags & 0xa020L) != 0) {

            // The bottom bar's visibility is the negated loading flag computed in the read phase,
            // so the bar is shown while the flag is not true.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.rlExcelListBottom, modelShowLoadingStateValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.moreRefreshComplete
        flag 1 (0x2L): model.loadMoreEnabled
        flag 2 (0x4L): model.showCheckAllState
        flag 3 (0x8L): model.list
        flag 4 (0x10L): model.allBtnColorRes
        flag 5 (0x20L): model.showLoadingState
        flag 6 (0x40L): model.allBtnBgRes
        flag 7 (0x80L): model.deleteAllText
        flag 8 (0x100L): model.showImportState
        flag 9 (0x200L): model.allCheckRes
        flag 10 (0x400L): model.showListState
        flag 11 (0x800L): model.refreshEnabled
        flag 12 (0x1000L): model.showEmptyState
        flag 13 (0x2000L): model
        flag 14 (0x4000L): adapter
        flag 15 (0x8000L): invalidate all
    flag mapping end*/
}
