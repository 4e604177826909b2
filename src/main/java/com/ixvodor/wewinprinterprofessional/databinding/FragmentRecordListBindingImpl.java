/*
 * Binds the record-list fragment layout to a HomeRecordListViewModel and a HomeRecordAdapter. It
 * keeps the offline layout, the login-state layout, the tips bar, the record RecyclerView and the
 * empty-state views in step with the model's observable fields. Setters and field-change callbacks
 * only set bits in mDirtyFlags under a lock and ask for a rebind. executeBindings later takes and
 * clears those bits, reads just the values whose bits are set, re-registers listeners on the
 * observables it read, and pushes the values into the views through binding adapters. The
 * constructor must assign every view field before invalidateAll, because the first pass touches
 * them all.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * Local observable slots 0 to 9 hold the ten model fields listed in the flag mapping at the
 * bottom; bit 10 is the model itself, bit 11 the adapter and bit 12 a full refresh.
 */
public class FragmentRecordListBindingImpl extends FragmentRecordListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included bound layouts, so there is no include table.
        sIncludes = null;
        // The refresh layout has an id but no binding expressions, so it is listed here only to be
        // placed at index 8 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeRecordRefreshLayout, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Shows model.showTipsText.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Container whose visibility follows model.showEmptyState.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Shows model.showEmptyText.
     */
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * mapBindings walks the view tree and fills a 9-slot array (indices 0 to 8), taking tagged
     * views by their index and the refresh layout by its id.
     */
    public FragmentRecordListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRecordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable slots, matching localFieldId 0 to 9 in
        // onFieldChange; bindings[8], the refresh layout, is handed to the base but never
        // tag-cleared, since it was found by id.
        super(bindingComponent, root, 10
            , (com.ixvodor.wewinprinterprofessional.view.OffLineLayout) bindings[7]
            , (com.ixvodor.wewinprinterprofessional.view.UnLoginStateLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the tags mapBindings used to locate each bound view.
        this.homeIndexOffLine.setTag(null);
        this.homeRecordLoginStateLayout.setTag(null);
        this.homeRecordRecycler.setTag(null);
        this.homeRecordTipsLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so later lookups on the root return this instance.
        setRootTag(root);
        // Schedules the first full pass; until it runs, no view shows model data.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with bit 12 alone; every mask in executeBindings contains 0x1000,
     * so this one bit refreshes every view and also runs the once-only RecyclerView setup block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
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
            setModel((com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordListViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 10 (0x400), which every model-dependent mask contains. The old model's observables
     * stay registered until executeBindings re-registers the slots with the new model's fields.
     */
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 11 (0x800) appears only in mask 0x1c20, so an adapter change alone re-runs just the list
     * block, which still rereads model.data and model.itemBinding.
     */
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowEmptyText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelShowTipsState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelShowOffLineState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelLoginTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelShowTipsText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelData((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordListItemViewModel>) object, fieldId);
            case 6 :
                return onChangeModelShowLoginState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelLoginDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelShowListState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeModelShowEmptyState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id reported for a whole-value change of an ObservableField, marks the
     * text dirty. Any other id returns false, so no rebind is requested.
     */
    private boolean onChangeModelShowEmptyText(androidx.databinding.ObservableField<java.lang.String> ModelShowEmptyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowTipsState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowTipsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 marks bit 0x4, which drives the offline layout's visibility.
     */
    private boolean onChangeModelShowOffLineState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowOffLineState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoginTitle(androidx.databinding.ObservableField<java.lang.String> ModelLoginTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowTipsText(androidx.databinding.ObservableField<java.lang.String> ModelShowTipsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Changes reported by the list listener arrive here with fieldId 0 and set bit 0x20, so only
     * the list block re-runs, without touching the other views.
     */
    private boolean onChangeModelData(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordListItemViewModel> ModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowLoginState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowLoginState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoginDesc(androidx.databinding.ObservableField<java.lang.String> ModelLoginDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 marks bit 0x100, which drives the RecyclerView's visibility.
     */
    private boolean onChangeModelShowListState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowListState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowEmptyState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelShowOffLineState = null;
        java.lang.String modelLoginTitle = null;
        java.lang.Boolean modelShowLoginState1 = null;
        java.lang.Boolean modelShowTipsState = null;
        java.lang.String modelShowTipsText = null;
        // model and adapter are read once into locals; if the model is null, every model value
        // below stays null.
        com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordListViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowOffLineState1 = null;
        boolean modelShowLoginState = false;
        java.lang.String modelLoginDesc = null;
        com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordAdapter adapter = mAdapter;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowTipsState1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowListState = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelLoginCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowEmptyState = null;
        java.lang.String modelShowEmptyText1 = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordListItemViewModel> modelItemBinding = null;
        androidx.databinding.ObservableField<java.lang.String> modelLoginTitle1 = null;
        androidx.databinding.ObservableField<java.lang.String> modelShowTipsText1 = null;
        androidx.databinding.ObservableField<java.lang.String> modelLoginDesc1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowLoginState2 = null;
        java.lang.Boolean modelShowListState1 = null;
        java.lang.Boolean modelShowEmptyState1 = null;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordListItemViewModel> modelData = null;
        androidx.databinding.ObservableField<java.lang.String> modelShowEmptyText = null;

        // 0x1fff covers all 13 flag bits, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each read block runs when its own field bit, the model bit 0x400 or the full-refresh
            // bit 0x1000 is set; for example, 0x1401 is bits 12, 10 and 0.
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (model != null) {
                        // read model.showEmptyText
                        modelShowEmptyText = model.showEmptyText;
                    }
                    // Registering null releases slot 0, so a null model or field leaves nothing
                    // observed there.
                    updateRegistration(0, modelShowEmptyText);


                    if (modelShowEmptyText != null) {
                        // read model.showEmptyText.get()
                        modelShowEmptyText1 = modelShowEmptyText.get();
                    }
            }
            if ((dirtyFlags & 0x1402L) != 0) {

                    if (model != null) {
                        // read model.showTipsState
                        modelShowTipsState1 = model.showTipsState;
                    }
                    updateRegistration(1, modelShowTipsState1);


                    if (modelShowTipsState1 != null) {
                        // read model.showTipsState.get()
                        modelShowTipsState = modelShowTipsState1.get();
                    }
            }
            if ((dirtyFlags & 0x1404L) != 0) {

                    if (model != null) {
                        // read model.showOffLineState
                        modelShowOffLineState1 = model.showOffLineState;
                    }
                    updateRegistration(2, modelShowOffLineState1);


                    if (modelShowOffLineState1 != null) {
                        // read model.showOffLineState.get()
                        modelShowOffLineState = modelShowOffLineState1.get();
                    }
            }
            if ((dirtyFlags & 0x1408L) != 0) {

                    if (model != null) {
                        // read model.loginTitle
                        modelLoginTitle1 = model.loginTitle;
                    }
                    updateRegistration(3, modelLoginTitle1);


                    if (modelLoginTitle1 != null) {
                        // read model.loginTitle.get()
                        modelLoginTitle = modelLoginTitle1.get();
                    }
            }
            if ((dirtyFlags & 0x1410L) != 0) {

                    if (model != null) {
                        // read model.showTipsText
                        modelShowTipsText1 = model.showTipsText;
                    }
                    updateRegistration(4, modelShowTipsText1);


                    if (modelShowTipsText1 != null) {
                        // read model.showTipsText.get()
                        modelShowTipsText = modelShowTipsText1.get();
                    }
            }
            // 0x1c20 adds the adapter bit 0x800 to the list and model bits. model.itemBinding is
            // read here but only model.data gets a listener, so reassigning itemBinding goes
            // unnoticed until the model or the adapter is set again.
            if ((dirtyFlags & 0x1c20L) != 0) {

                    if (model != null) {
                        // read model.data
                        modelData = model.data;
                        // read model.itemBinding
                        modelItemBinding = model.itemBinding;
                    }
                    updateRegistration(5, modelData);
            }
            if ((dirtyFlags & 0x1440L) != 0) {

                    if (model != null) {
                        // read model.showLoginState
                        modelShowLoginState2 = model.showLoginState;
                    }
                    updateRegistration(6, modelShowLoginState2);


                    if (modelShowLoginState2 != null) {
                        // read model.showLoginState.get()
                        modelShowLoginState1 = modelShowLoginState2.get();
                    }


                    // read safeUnbox(model.showLoginState.get())
                    modelShowLoginState = androidx.databinding.ViewDataBinding.safeUnbox(modelShowLoginState1);
            }
            if ((dirtyFlags & 0x1480L) != 0) {

                    if (model != null) {
                        // read model.loginDesc
                        modelLoginDesc1 = model.loginDesc;
                    }
                    updateRegistration(7, modelLoginDesc1);


                    if (modelLoginDesc1 != null) {
                        // read model.loginDesc.get()
                        modelLoginDesc = modelLoginDesc1.get();
                    }
            }
            if ((dirtyFlags & 0x1500L) != 0) {

                    if (model != null) {
                        // read model.showListState
                        modelShowListState = model.showListState;
                    }
                    updateRegistration(8, modelShowListState);


                    if (modelShowListState != null) {
                        // read model.showListState.get()
                        modelShowListState1 = modelShowListState.get();
                    }
            }
            // loginCommand is a plain field with no listener, so it is reread only when the model
            // is replaced or everything is invalidated.
            if ((dirtyFlags & 0x1400L) != 0) {

                    if (model != null) {
                        // read model.loginCommand
                        modelLoginCommand = model.loginCommand;
                    }
            }
            if ((dirtyFlags & 0x1600L) != 0) {

                    if (model != null) {
                        // read model.showEmptyState
                        modelShowEmptyState = model.showEmptyState;
                    }
                    updateRegistration(9, modelShowEmptyState);


                    if (modelShowEmptyState != null) {
                        // read model.showEmptyState.get()
                        modelShowEmptyState1 = modelShowEmptyState.get();
                    }
            }
        }
        // Each view is updated under the same mask as its read block. Trace:
        // model.showTipsText.set(...) reaches slot 4 and sets 0x10; 0x10 & 0x1410 is nonzero, so
        // only mboundView2 gets new text, while 0x10 & 0x1401 is 0 and the other views are
        // skipped.
        if ((dirtyFlags & 0x1404L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.homeIndexOffLine, modelShowOffLineState);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            // The same command goes both to the offline layout's login action and to the
            // login-state layout.
            com.ixvodor.wewinprinterprofessional.view.OffLineLayout.BindingAdapter.onLogin(this.homeIndexOffLine, modelLoginCommand);
            com.ixvodor.wewinprinterprofessional.view.UnLoginStateLayout.ViewAdapter.setUnLoginStateCommand(this.homeRecordLoginStateLayout, modelLoginCommand);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            com.ixvodor.wewinprinterprofessional.view.UnLoginStateLayout.ViewAdapter.setUnLoginState(this.homeRecordLoginStateLayout, modelShowLoginState);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            com.ixvodor.wewinprinterprofessional.view.UnLoginStateLayout.ViewAdapter.setUnLoginStateDesc(this.homeRecordLoginStateLayout, modelLoginDesc);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            com.ixvodor.wewinprinterprofessional.view.UnLoginStateLayout.ViewAdapter.setUnLoginStateTitle(this.homeRecordLoginStateLayout, modelLoginTitle);
        }
        if ((dirtyFlags & 0x1500L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.homeRecordRecycler, modelShowListState1);
        }
        // Set only when bit 12 is set, that is on the first pass or after invalidateAll, and never
        // on model, adapter or field changes.
        if ((dirtyFlags & 0x1000L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.homeRecordRecycler, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setVerticalSpaceIncludeEdge(this.homeRecordRecycler, true);
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.homeRecordRecycler, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 10, 0, 0);
        }
        if ((dirtyFlags & 0x1c20L) != 0) {

            // The list, its item binding and the adapter are applied together, so a change to any
            // one of them passes all three again; the last three arguments are left null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.homeRecordRecycler, modelItemBinding, modelData, adapter, null, null, null);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.homeRecordTipsLayout, modelShowTipsState);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelShowTipsText);
        }
        // The empty-state container and its text are updated under separate masks, 0x1600 and
        // 0x1401.
        if ((dirtyFlags & 0x1600L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, modelShowEmptyState1);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelShowEmptyText1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.showEmptyText
        flag 1 (0x2L): model.showTipsState
        flag 2 (0x4L): model.showOffLineState
        flag 3 (0x8L): model.loginTitle
        flag 4 (0x10L): model.showTipsText
        flag 5 (0x20L): model.data
        flag 6 (0x40L): model.showLoginState
        flag 7 (0x80L): model.loginDesc
        flag 8 (0x100L): model.showListState
        flag 9 (0x200L): model.showEmptyState
        flag 10 (0x400L): model
        flag 11 (0x800L): adapter
        flag 12 (0x1000L): null
    flag mapping end*/
}
