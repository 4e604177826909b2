/*
 * Binds a CloudTemplatePageViewModel and an optional left adapter to the item_template_cloud
 * views: two list RecyclerViews, a TwinklingRefreshLayout, a ProgressBar, an empty-state
 * RelativeLayout and its TextView. Setters and observable changes only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits, re-reads just the model
 * properties whose masks they hit, and pushes the values to the views. Eight model observables are
 * tracked through updateRegistration slots 0 to 7, which onFieldChange maps back to dirty bits 0
 * to 7. Bit 0x400 is part of every mask, so a full invalidation redoes every step, including the
 * one-off layout-manager setup.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.base.model.binding.viewadapter.TwinklingRefreshLayoutAdapter;
import com.ixvodor.wewinprinterprofessional.R;

public class ItemTemplateCloudBindingImpl extends ItemTemplateCloudBinding  {

    /**
     * There are no included layouts, and only the empty-search image is found by id, at slot 7;
     * slots 0 to 6 are filled from the binding tags the layout puts on those views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_search_label_empty, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Receives the visibility, the refresh and load-more commands, the two enable flags and the
     * completion state.
     */
    @NonNull
    private final com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    /**
     * Shown or hidden from showEmptyState.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    /**
     * Its text comes from emptyTextByNormalOrFilter.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * mapBindings walks the view tree once and fills an 8-slot array; delegating through this(...)
     * lets the array exist before the super call, which needs three of its entries.
     */
    public ItemTemplateCloudBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 1 and 3 become layoutLeft and layoutRight and slot 7 the image; the 8 passed to super
     * is the number of observable slots used by updateRegistration.
     */
    private ItemTemplateCloudBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Once every view is held in a field, the tags used to find them are cleared.
        this.layoutLeft.setTag(null);
        this.layoutRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Links the root to this binding, so a later bind() on the same view returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones field initialiser with 0x400 alone, which schedules the first full
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 already hits every mask in executeBindings, so
                // pending model bits would add nothing.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including those added by observable changes, means executeBindings
            // still has work; there are no included bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets code that only knows variable ids set them; an unknown id returns false and changes
        // nothing.
        boolean variableSet = true;
        // 8 is the id of the "model" variable, 7 the id of "leftAdapter"
        if (8 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.tab.CloudTemplatePageViewModel) variable);
        }
        else if (7 == variableId) {
            setLeftAdapter((com.base.model.tools.label.SettingLabelLeftAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.tab.CloudTemplatePageViewModel Model) {
        // Bit 0x100 is in every mask except the 0x400-only one, so a new model re-runs every block
        // but the layout-manager setup. Listeners on the old model's observables stay until
        // executeBindings re-registers each slot with the new model's fields, or with null when
        // the model is null.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners of this binding's own property id 8, separate from the dirty-bit
        // rebind that follows.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setLeftAdapter(@Nullable com.base.model.tools.label.SettingLabelLeftAdapter LeftAdapter) {
        this.mLeftAdapter = LeftAdapter;
        synchronized(this) {
            // 0x200 only appears in the 0x720 and 0x708 masks. leftAdapter is passed to the left
            // RecyclerView only; the right one merely rebinds with its own adapter.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoadRightState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelMoreRefreshComplete((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelLoadMoreEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelRightList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudTemplateChildViewModel>) object, fieldId);
            case 4 :
                return onChangeModelEmptyTextByNormalOrFilter((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelLeftList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudTemplateLeftViewModel>) object, fieldId);
            case 6 :
                return onChangeModelRefreshEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelShowEmptyState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeModelLoadRightState(androidx.databinding.ObservableField<java.lang.Boolean> ModelLoadRightState, int fieldId) {
        // Any other fieldId leaves the flags untouched and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMoreRefreshComplete(androidx.databinding.ObservableField<java.lang.Boolean> ModelMoreRefreshComplete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadMoreEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelLoadMoreEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRightList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudTemplateChildViewModel> ModelRightList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 appears only in the 0x510 mask, so a new value re-sets just the empty-state text.
     */
    private boolean onChangeModelEmptyTextByNormalOrFilter(androidx.databinding.ObservableField<java.lang.Integer> ModelEmptyTextByNormalOrFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is in 0x720, which re-applies the left adapter with the current leftTypeBinding and
     * leftList.
     */
    private boolean onChangeModelLeftList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudTemplateLeftViewModel> ModelLeftList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 shares the 0x544 mask with loadMoreEnabled, so a change to either re-reads both
     * flags for their single adapter call.
     */
    private boolean onChangeModelRefreshEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelRefreshEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reaches only the 0x580 block, the empty-state visibility.
     */
    private boolean onChangeModelShowEmptyState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0. When the model is null every read below is skipped and
        // these defaults reach the views, with safeUnbox turning null Booleans and Integers into
        // false and 0.
        com.ixvodor.wewinprinterprofessional.activities.template.tab.CloudTemplatePageViewModel model = mModel;
        com.base.model.tools.label.SettingLabelLeftAdapter leftAdapter = mLeftAdapter;
        androidx.databinding.ObservableList modelLeftList = null;
        java.lang.Boolean modelLoadMoreEnabledGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowEmptyState = null;
        java.lang.Integer modelEmptyTextByNormalOrFilterGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding modelRightBinding = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelRefreshEnabledGet = false;
        me.tatarka.bindingcollectionadapter2.ItemBinding modelLeftTypeBinding = null;
        java.lang.Boolean modelLoadRightStateGet = null;
        java.lang.Boolean modelMoreRefreshCompleteGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelMoreRefreshCompleteGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelRefreshEnabled = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelEmptyTextByNormalOrFilter = null;
        com.base.model.binding.command.BindingCommand modelLoadMoreCommand = null;
        java.lang.Boolean modelRefreshEnabledGet = null;
        androidx.databinding.ObservableList modelRightList = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelLoadMoreEnabled = null;
        boolean modelLoadMoreEnabledGet1 = false;
        int androidxDatabindingViewDataBindingSafeUnboxModelEmptyTextByNormalOrFilterGet = 0;
        boolean modelLoadRightStateGet1 = false;
        com.base.model.binding.command.BindingCommand modelRefreshCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelLoadRightState = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelMoreRefreshComplete = null;
        java.lang.Boolean modelShowEmptyStateGet = null;

        // 0x7ff covers bits 0 to 10, so any pending bit enters the read phase, and each inner
        // block reads only what its own mask needs.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Example: setLeftAdapter alone leaves dirtyFlags at 0x200. ANDed with 0x720 and 0x708
            // that gives non-zero, while 0x501, 0x502, 0x544, 0x510, 0x500 and 0x580 all give 0,
            // so only the two list adapters are re-applied.
            if ((dirtyFlags & 0x720L) != 0) {

                    if (model != null) {
                        // read model.leftTypeBinding
                        modelLeftTypeBinding = model.leftTypeBinding;
                        // read model.leftList
                        modelLeftList = model.leftList;
                    }
                    // Re-points slot 5 to the current list, or detaches it when the model is null,
                    // so later list changes raise bit 0x20; leftTypeBinding is a plain field and
                    // is not watched.
                    updateRegistration(5, modelLeftList);
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    if (model != null) {
                        // read model.loadRightState
                        modelLoadRightState = model.loadRightState;
                    }
                    // Slot 0 tracks the current field. The negated value drives the right list and
                    // the refresh layout, while the raw Boolean goes to the progress bar.
                    updateRegistration(0, modelLoadRightState);


                    if (modelLoadRightState != null) {
                        // read model.loadRightState.get()
                        modelLoadRightStateGet = modelLoadRightState.get();
                    }


                    // read !safeUnbox(model.loadRightState.get())
                    modelLoadRightStateGet1 = !androidx.databinding.ViewDataBinding.safeUnbox(modelLoadRightStateGet);
            }
            if ((dirtyFlags & 0x502L) != 0) {

                    if (model != null) {
                        // read model.moreRefreshComplete
                        modelMoreRefreshComplete = model.moreRefreshComplete;
                    }
                    updateRegistration(1, modelMoreRefreshComplete);


                    if (modelMoreRefreshComplete != null) {
                        // read model.moreRefreshComplete.get()
                        modelMoreRefreshCompleteGet = modelMoreRefreshComplete.get();
                    }


                    // read safeUnbox(model.moreRefreshComplete.get())
                    androidxDatabindingViewDataBindingSafeUnboxModelMoreRefreshCompleteGet = androidx.databinding.ViewDataBinding.safeUnbox(modelMoreRefreshCompleteGet);
            }
            // Both flags share one mask (0x544 = 0x400 | 0x100 | 0x40 | 0x4) because they feed the
            // single setRefreshEnable call.
            if ((dirtyFlags & 0x544L) != 0) {


                    if (model != null) {
                        // read model.loadMoreEnabled
                        modelLoadMoreEnabled = model.loadMoreEnabled;
                        // read model.refreshEnabled
                        modelRefreshEnabled = model.refreshEnabled;
                    }
                    updateRegistration(2, modelLoadMoreEnabled);
                    updateRegistration(6, modelRefreshEnabled);


                    if (modelLoadMoreEnabled != null) {
                        // read model.loadMoreEnabled.get()
                        modelLoadMoreEnabledGet = modelLoadMoreEnabled.get();
                    }
                    if (modelRefreshEnabled != null) {
                        // read model.refreshEnabled.get()
                        modelRefreshEnabledGet = modelRefreshEnabled.get();
                    }


                    // read safeUnbox(model.loadMoreEnabled.get())
                    modelLoadMoreEnabledGet1 = androidx.databinding.ViewDataBinding.safeUnbox(modelLoadMoreEnabledGet);
                    // read safeUnbox(model.refreshEnabled.get())
                    androidxDatabindingViewDataBindingSafeUnboxModelRefreshEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(modelRefreshEnabledGet);
            }
            // 0x708 holds leftAdapter's bit 0x200 as well as the rightList bit, so a new left
            // adapter also re-applies the right list.
            if ((dirtyFlags & 0x708L) != 0) {

                    if (model != null) {
                        // read model.rightList
                        modelRightList = model.rightList;
                        // read model.rightBinding
                        modelRightBinding = model.rightBinding;
                    }
                    updateRegistration(3, modelRightList);
            }
            if ((dirtyFlags & 0x510L) != 0) {

                    if (model != null) {
                        // read model.emptyTextByNormalOrFilter
                        modelEmptyTextByNormalOrFilter = model.emptyTextByNormalOrFilter;
                    }
                    updateRegistration(4, modelEmptyTextByNormalOrFilter);


                    if (modelEmptyTextByNormalOrFilter != null) {
                        // read model.emptyTextByNormalOrFilter.get()
                        modelEmptyTextByNormalOrFilterGet = modelEmptyTextByNormalOrFilter.get();
                    }


                    // read safeUnbox(model.emptyTextByNormalOrFilter.get())
                    androidxDatabindingViewDataBindingSafeUnboxModelEmptyTextByNormalOrFilterGet = androidx.databinding.ViewDataBinding.safeUnbox(modelEmptyTextByNormalOrFilterGet);
            }
            // mRefreshCommand and mLoadMoreCommand are plain fields with no slot, so they are
            // re-read only on a full invalidation or a new model.
            if ((dirtyFlags & 0x500L) != 0) {

                    if (model != null) {
                        // read model.mRefreshCommand
                        modelRefreshCommand = model.mRefreshCommand;
                        // read model.mLoadMoreCommand
                        modelLoadMoreCommand = model.mLoadMoreCommand;
                    }
            }
            if ((dirtyFlags & 0x580L) != 0) {

                    if (model != null) {
                        // read model.showEmptyState
                        modelShowEmptyState = model.showEmptyState;
                    }
                    updateRegistration(7, modelShowEmptyState);


                    // Kept boxed: the Boolean, possibly null, is handed to isVisible as it is.
                    if (modelShowEmptyState != null) {
                        // read model.showEmptyState.get()
                        modelShowEmptyStateGet = modelShowEmptyState.get();
                    }
            }
        }
        // Bit 0x400 is set only by invalidateAll, so the layout and line managers are applied on
        // the first pass and on later full invalidations, never on model or adapter changes.
        if ((dirtyFlags & 0x400L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.layoutLeft, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.layoutLeft, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 0, 0);
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.layoutRight, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.layoutRight, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 20, 0);
        }
        if ((dirtyFlags & 0x720L) != 0) {

            // The left list gets leftAdapter, and the three trailing nulls leave the remaining
            // adapter options unset.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.layoutLeft, modelLeftTypeBinding, modelLeftList, leftAdapter, null, null, null);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // Example: loadRightState true gives modelLoadRightStateGet1 false, which hides the
            // right list and the refresh layout while the ProgressBar gets true. With a null field
            // or a null model, the list side gets true and the ProgressBar gets null.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.layoutRight, modelLoadRightStateGet1);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, modelLoadRightStateGet1);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, modelLoadRightState != null ? (modelLoadRightStateGet) : null);
        }
        if ((dirtyFlags & 0x708L) != 0) {

            // The right list keeps its own adapter, so it never shares leftAdapter with the left
            // list.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.layoutRight, modelRightBinding, modelRightList, null, null, null, null);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            // moreRefreshComplete is passed again after each change of bit 0x2 or of the model,
            // with null unboxed to false.
            com.base.model.binding.viewadapter.twinklingrefresh.ViewAdapter.onRefreshCommand(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxModelMoreRefreshCompleteGet);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            TwinklingRefreshLayoutAdapter.onRefreshAndLoadMoreCommand(this.mboundView2, modelRefreshCommand, modelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x544L) != 0) {

            // The load-more flag comes first and the refresh flag second; each is false when its
            // field or the model is null.
            TwinklingRefreshLayoutAdapter.setRefreshEnable(this.mboundView2, modelLoadMoreEnabledGet1, androidxDatabindingViewDataBindingSafeUnboxModelRefreshEnabledGet);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, modelShowEmptyStateGet);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            // A null emptyTextByNormalOrFilter reaches setText as 0.
            com.base.model.binding.viewadapter.view.ViewAdapter.setText(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxModelEmptyTextByNormalOrFilterGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.loadRightState
        flag 1 (0x2L): model.moreRefreshComplete
        flag 2 (0x4L): model.loadMoreEnabled
        flag 3 (0x8L): model.rightList
        flag 4 (0x10L): model.emptyTextByNormalOrFilter
        flag 5 (0x20L): model.leftList
        flag 6 (0x40L): model.refreshEnabled
        flag 7 (0x80L): model.showEmptyState
        flag 8 (0x100L): model
        flag 9 (0x200L): leftAdapter
        flag 10 (0x400L): null
    flag mapping end*/
}
