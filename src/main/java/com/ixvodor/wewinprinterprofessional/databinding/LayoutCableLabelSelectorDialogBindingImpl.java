/*
 * Binds a CableLabelSelectorViewModel to the cable label selector dialog, feeding six observable
 * values of the model into the label RecyclerView, the TwinklingRefreshLayout, an empty-state
 * LinearLayout and a ProgressBar. Setters and field observers only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, re-reads
 * just the model values whose bits are set, and updates only the views that depend on them. Every
 * mask that reads the model includes 0x40, so a new model refreshes those views and moves the
 * listeners onto the new model's fields.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewadapter.TwinklingRefreshLayoutAdapter;
import com.ixvodor.wewinprinterprofessional.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LayoutCableLabelSelectorDialogBindingImpl extends LayoutCableLabelSelectorDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get fixed slots 5 to 12 in the bindings
        // array. Slots 0 to 4 hold the views that carry expressions: the root, the refresh layout,
        // the list, the empty-state layout and the progress bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cableLabelDialogContent, 5);
        sViewsWithIds.put(R.id.cableLabelDialogHead, 6);
        sViewsWithIds.put(R.id.cableLabelDialogClose, 7);
        sViewsWithIds.put(R.id.cableLabelSearchLayout, 8);
        sViewsWithIds.put(R.id.cableLabelSearch, 9);
        sViewsWithIds.put(R.id.cableLabelSearchDelete, 10);
        sViewsWithIds.put(R.id.cableLabelSearchButton, 11);
        sViewsWithIds.put(R.id.cableLabelRefreshContainer, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;

    public LayoutCableLabelSelectorDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 13-element array, one entry for each
        // slot 0 to 12 used by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutCableLabelSelectorDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable registrations, local field ids 0 to 5, which match the
        // cases in onFieldChange. The views after it are taken from the slots listed in
        // sViewsWithIds, for example slot 7 for cableLabelDialogClose.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            );
        // These tags only let mapBindings find the bound views. They are cleared so the views keep
        // no leftover tag.
        this.cableLabelList.setTag(null);
        this.cableLabelRefresh.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to apply everything, including the one-time layout
        // manager setup that only runs on flag 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings contains
                // 0x80, so no pending bit is lost by overwriting.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The field starts as all ones, so a fresh binding
            // reports pending work until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the model so the caller learns that this layout has
        // no such variable.
        boolean variableSet = true;
        // 12 is the id of the "model" variable
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.cable.CableLabelSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.cable.CableLabelSelectorViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x40 is in every read mask that touches the model, so all of its observable
            // fields are re-read and re-registered against the new instance.
            mDirtyFlags |= 0x40L;
        }
        // Lets listeners on this binding know that variable 12 changed, then schedules the rebind
        // that applies it.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration in executeBindings, for
        // example 3 for emptyState. Returning true makes the base class schedule a rebind, and
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMoreRefreshComplete((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelEnableRefresh((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelSearching((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelEmptyState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelEnableLoadMore((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelLabels((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.cable.CableLabelItemModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMoreRefreshComplete(androidx.databinding.ObservableField<java.lang.Boolean> ModelMoreRefreshComplete, int fieldId) {
        // fieldId 0 is the id an ObservableField uses when its value is set. Other property ids
        // are ignored, so they do not cause a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnableRefresh(androidx.databinding.ObservableField<java.lang.Boolean> ModelEnableRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSearching(androidx.databinding.ObservableField<java.lang.Boolean> ModelSearching, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmptyState(androidx.databinding.ObservableField<java.lang.Boolean> ModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnableLoadMore(androidx.databinding.ObservableField<java.lang.Boolean> ModelEnableLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Item additions, removals and changes in the ObservableList arrive here as fieldId 0. They
     * set 0x20, which makes the next pass rebuild the adapter.
     */
    private boolean onChangeModelLabels(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.cable.CableLabelItemModel> ModelLabels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset atomically. A change that arrives while the views are
        // being updated sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> ModelEnableRefresh = null;
        java.lang.Boolean ModelEnableLoadMoreGet = null;
        ItemBinding ModelItemBinding = null;
        BindingCommand<Object> ModelLoadMoreCommand = null;
        com.ixvodor.wewinprinterprofessional.activities.cable.CableLabelSelectorViewModel model = mModel;
        java.lang.Boolean ModelMoreRefreshCompleteGet = null;
        java.lang.Boolean ModelEmptyStateGet = null;
        java.lang.Boolean ModelSearchingGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ModelEmptyState = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ModelMoreRefreshComplete = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ModelSearching = null;
        BindingCommand<Object> ModelRefreshCommand = null;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.cable.CableLabelItemModel> ModelLabels = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelMoreRefreshCompleteGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> ModelEnableLoadMore = null;
        java.lang.Boolean ModelEnableRefreshGet21 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelEnableRefreshGet2 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelEnableLoadMoreGet2 = false;

        // 0xff covers all eight flags, so no model value is read when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is moreRefreshComplete (0x1) plus model (0x40) plus invalidateAll (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (model != null) {
                        // read model.moreRefreshComplete
                        ModelMoreRefreshComplete = model.moreRefreshComplete;
                    }
                    // Points local field 0's listener at the current field, or drops it when the
                    // field is null, so a previous model's field stops triggering rebinds.
                    updateRegistration(0, ModelMoreRefreshComplete);


                    if (ModelMoreRefreshComplete != null) {
                        // read model.moreRefreshComplete.get()
                        ModelMoreRefreshCompleteGet = ModelMoreRefreshComplete.get();
                    }
                // safeUnbox maps a null Boolean to false, so a null model or field yields false
                // here.
                androidxDatabindingViewDataBindingSafeUnboxModelMoreRefreshCompleteGet = androidx.databinding.ViewDataBinding.safeUnbox(ModelMoreRefreshCompleteGet);
            }
            // 0xd2 is enableRefresh (0x2), enableLoadMore (0x10), model and invalidateAll. Both
            // values are read together because setRefreshEnable takes both, so a change to either
            // one re-reads the pair.
            if ((dirtyFlags & 0xd2L) != 0) {
                        if (model != null) {
                            // read model.enableRefresh
                            ModelEnableRefresh = model.enableRefresh;
                        }
                        updateRegistration(1, ModelEnableRefresh);

                    if (model != null) {
                        // read model.enableLoadMore
                        ModelEnableLoadMore = model.enableLoadMore;
                    }
                    updateRegistration(4, ModelEnableLoadMore);


                    if (ModelEnableRefresh != null) {
                        // read model.enableRefresh.get()
                        ModelEnableRefreshGet21 = ModelEnableRefresh.get();
                    }
                    if (ModelEnableLoadMore != null) {
                        // read model.enableLoadMore.get()
                        ModelEnableLoadMoreGet = ModelEnableLoadMore.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxModelEnableRefreshGet2 = androidx.databinding.ViewDataBinding.safeUnbox(ModelEnableRefreshGet21);
                androidxDatabindingViewDataBindingSafeUnboxModelEnableLoadMoreGet2 = androidx.databinding.ViewDataBinding.safeUnbox(ModelEnableLoadMoreGet);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                        if (model != null) {
                            // read model.searching
                            ModelSearching = model.searching;
                        }
                        updateRegistration(2, ModelSearching);


                        if (ModelSearching != null) {
                            // read model.searching.get()
                            ModelSearchingGet = ModelSearching.get();
                        }
            }
            // Unlike the refresh flags, searching and emptyState are passed on as boxed Booleans
            // without unboxing, so null can reach isVisible.
            if ((dirtyFlags & 0xc8L) != 0) {
                        if (model != null) {
                            // read model.emptyState
                            ModelEmptyState = model.emptyState;
                        }
                        updateRegistration(3, ModelEmptyState);


                        if (ModelEmptyState != null) {
                            // read model.emptyState.get()
                            ModelEmptyStateGet = ModelEmptyState.get();
                        }
            }
            // itemBinding is a plain field with no registration. It is read in the same pass as
            // the observable labels list because setAdapter needs both.
            if ((dirtyFlags & 0xe0L) != 0) {
                        if (model != null) {
                            // read model.itemBinding
                            ModelItemBinding = model.itemBinding;
                            // read model.labels
                            ModelLabels = model.labels;
                        }
                    updateRegistration(5, ModelLabels);
            }
            // The refresh and load-more commands are plain fields. They are re-read only when the
            // model is replaced or everything is invalidated (0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {
                        if (model != null) {
                            // read model.mRefreshCommand
                            ModelRefreshCommand = model.mRefreshCommand;
                        }
                    if (model != null) {
                        // read model.mLoadMoreCommand
                        ModelLoadMoreCommand = model.mLoadMoreCommand;
                    }
            }
        }

        // The linear layout manager and vertical divider do not depend on the model, so they are
        // set only on a full invalidation, which the constructor triggers.
        if ((dirtyFlags & 0x80L) != 0) {
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.cableLabelList, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.cableLabelList, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 0, 0, 0);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.cableLabelList, ModelItemBinding, ModelLabels, null, null, null, null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Passes the unboxed moreRefreshComplete value, false when it is null, to the refresh
            // layout each time that field or the model changes.
            com.base.model.binding.viewadapter.twinklingrefresh.ViewAdapter.onRefreshCommand(this.cableLabelRefresh, androidxDatabindingViewDataBindingSafeUnboxModelMoreRefreshCompleteGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TwinklingRefreshLayoutAdapter.onRefreshAndLoadMoreCommand(this.cableLabelRefresh, ModelRefreshCommand, ModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0xd2L) != 0) {
            TwinklingRefreshLayoutAdapter.setRefreshEnable(this.cableLabelRefresh, androidxDatabindingViewDataBindingSafeUnboxModelEnableRefreshGet2, androidxDatabindingViewDataBindingSafeUnboxModelEnableLoadMoreGet2);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Slot 3, the empty-state layout, follows emptyState, and slot 4, the progress bar,
            // follows searching.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, ModelEmptyStateGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, ModelSearchingGet);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.moreRefreshComplete
        flag 1 (0x2L): model.enableRefresh
        flag 2 (0x4L): model.searching
        flag 3 (0x8L): model.emptyState
        flag 4 (0x10L): model.enableLoadMore
        flag 5 (0x20L): model.labels
        flag 6 (0x40L): model
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
