/*
 * Connects a history content item to its views: a RecyclerView list, a pull-to-refresh container
 * and an empty-state panel shown in its place. Setting the item model or the adapter, or a change
 * in one of the model's observable fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, then runs only the view
 * updates whose masks they match. Each observable read from the model is registered under its own
 * slot number, and onFieldChange uses that number to choose which bit to set.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ItemHistoryContentBindingImpl extends ItemHistoryContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, keyed by resource id to their slot in the
     * bindings array; text_empty goes to slot 4 and text_des to slot 5, both within the six slots
     * that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_empty, 4);
        sViewsWithIds.put(R.id.text_des, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    /**
     * The refresh container and the empty-state panel get opposite visibility from the model's
     * noDataShow value.
     */
    @NonNull
    private final com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;
    @NonNull
    private final android.widget.LinearLayout noDataLayout;

    /**
     * mapBindings walks the root view and fills a six-entry array, by tag for bound views and by
     * id for those in sViewsWithIds; the private constructor then takes views out of it by slot.
     */
    public ItemHistoryContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHistoryContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 5 and 4 go to the base class as its public list, text and image views; slots 0,
        // 1 and 3 are kept here as private fields.
        super(bindingComponent, root, 6
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tag that mapBindings used to find this view, now that the view has been
        // found.
        this.layoutList.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.refreshLayout = (com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.noDataLayout = (android.widget.LinearLayout) bindings[3];
        this.noDataLayout.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll queues a first pass
        // that applies every binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns instead of ORing. Every mask tested in executeBindings includes 0x100, so
        // this bit alone makes the next pass redo every step, and any bits it overwrites are still
        // covered.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, from a change until the next
     * executeBindings.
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
     * Sends variable id 5 to setItemModel and id 1 to setAdapter; any other id sets nothing and
     * returns false, which tells the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setItemModel((com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryItemModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.history.adapter.HistoryContentItemAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is part of every model-related mask, so a new model makes the next pass re-read all
     * six observables, move each listener registration to the new objects and reattach the
     * commands. The layout-manager step, which needs 0x100, is not repeated.
     */
    @Override
    public void setItemModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryItemModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x80 appears only in the 0x1c1 mask, so a new adapter redoes just the list adapter step,
     * reusing the current list and item binding.
     */
    @Override
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.history.adapter.HistoryContentItemAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot the observable was registered under in executeBindings, from 0 for
     * the list to 5 for enableRefresh. The result tells the framework whether a rebind is needed;
     * an unknown slot gives false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemModelObservableList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryChildItemModel>) object, fieldId);
            case 1 :
                return onChangeItemModelEnableLoadMore((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeItemModelNoDataShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeItemModelLoadFinish((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeItemModelVerticalSpace((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeItemModelEnableRefresh((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the all-properties id, sets bit 0x1 and asks for a rebind; other ids are
     * ignored. The five handlers below follow the same rule with bits 0x2 through 0x20.
     */
    private boolean onChangeItemModelObservableList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryChildItemModel> ItemModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelEnableLoadMore(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelEnableLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelNoDataShow(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelNoDataShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelLoadFinish(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelLoadFinish, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelVerticalSpace(androidx.databinding.ObservableField<java.lang.Integer> ItemModelVerticalSpace, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelEnableRefresh(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelEnableRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: setting noDataShow to true sets bit 0x4, so only the 0x144 blocks run. The refresh
     * layout gets false for visibility and the empty panel gets true, while the list, spacing and
     * commands are left untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a change that arrives while the views
        // are being updated sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryItemModel itemModel = mItemModel;
        com.ixvodor.wewinprinterprofessional.activities.history.adapter.HistoryContentItemAdapter adapter = mAdapter;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryChildItemModel> itemModelObservableList = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelEnableLoadMore = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelNoDataShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelLoadFinish = null;
        androidx.databinding.ObservableField<java.lang.Integer> itemModelVerticalSpace = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelEnableRefresh = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryChildItemModel> itemModelItemBinding = null;
        com.base.model.binding.command.BindingCommand ItemModelRefreshCommand = null;
        com.base.model.binding.command.BindingCommand ItemModelLoadMoreCommand = null;
        boolean itemModelEnableLoadMoreGetValue = false;
        boolean itemModelNoDataShowGetNot = false;
        java.lang.Boolean itemModelNoDataShowGet = null;
        java.lang.Integer itemModelVerticalSpaceGet = null;
        int itemModelVerticalSpaceGetValue = 0;
        boolean itemModelEnableRefreshGetValue = false;
        java.lang.Boolean itemModelEnableRefreshGet = null;
        boolean itemModelLoadFinishGetValue = false;
        java.lang.Boolean itemModelLoadFinishGet = null;
        java.lang.Boolean itemModelEnableLoadMoreGet = null;

        // 0x1ff covers all nine bits, so when nothing is dirty, no model field is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // The list and the item binding are read together because both feed the adapter step
            // below; a null model leaves both null.
            if ((dirtyFlags & 0x1c1L) != 0) {
                    if (itemModel != null) {
                        // read itemModel.observableList
                        itemModelObservableList = itemModel.observableList;
                        // read itemModel.itemBinding
                        itemModelItemBinding = itemModel.itemBinding;
                    }
                    // Registers a listener on the list under slot 0 so its changes reach
                    // onFieldChange; passing null, as when the model is null, removes the earlier
                    // listener.
                    updateRegistration(0, itemModelObservableList);
            }
            // The commands are plain fields, not observables, so only a new model or a full
            // invalidation re-reads them.
            if ((dirtyFlags & 0x140L) != 0) {


                    if (itemModel != null) {
                        // read itemModel.mRefreshCommand
                        ItemModelRefreshCommand = itemModel.mRefreshCommand;
                        // read itemModel.mLoadMoreCommand
                        ItemModelLoadMoreCommand = itemModel.mLoadMoreCommand;
                    }
            }
            if ((dirtyFlags & 0x142L) != 0) {


                    if (itemModel != null) {
                        // read itemModel.enableLoadMore
                        itemModelEnableLoadMore = itemModel.enableLoadMore;
                    }
                    updateRegistration(1, itemModelEnableLoadMore);


                    // safeUnbox turns a null Boolean into false, so a missing or unset field turns
                    // load-more off instead of throwing.
                    if (itemModelEnableLoadMore != null) {
                        // read itemModel.enableLoadMore.get()
                        itemModelEnableLoadMoreGet = itemModelEnableLoadMore.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(itemModel.enableLoadMore.get())
                    itemModelEnableLoadMoreGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemModelEnableLoadMoreGet);
            }
            if ((dirtyFlags & 0x144L) != 0) {


                    if (itemModel != null) {
                        // read itemModel.noDataShow
                        itemModelNoDataShow = itemModel.noDataShow;
                    }
                    updateRegistration(2, itemModelNoDataShow);


                    // The unboxed value is negated: with noDataShow null or false this is true and
                    // the refresh layout stays visible, while the raw Boolean goes to the empty
                    // panel below.
                    if (itemModelNoDataShow != null) {
                        // read itemModel.noDataShow.get()
                        itemModelNoDataShowGet = itemModelNoDataShow.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(itemModel.noDataShow.get()) ? false : true
                    itemModelNoDataShowGetNot = !androidx.databinding.ViewDataBinding.safeUnbox(itemModelNoDataShowGet);
            }
            if ((dirtyFlags & 0x148L) != 0) {


                    if (itemModel != null) {
                        // read itemModel.loadFinish
                        itemModelLoadFinish = itemModel.loadFinish;
                    }
                    updateRegistration(3, itemModelLoadFinish);


                    if (itemModelLoadFinish != null) {
                        // read itemModel.loadFinish.get()
                        itemModelLoadFinishGet = itemModelLoadFinish.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(itemModel.loadFinish.get())
                    itemModelLoadFinishGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemModelLoadFinishGet);
            }
            if ((dirtyFlags & 0x150L) != 0) {


                    if (itemModel != null) {
                        // read itemModel.verticalSpace
                        itemModelVerticalSpace = itemModel.verticalSpace;
                    }
                    updateRegistration(4, itemModelVerticalSpace);


                    if (itemModelVerticalSpace != null) {
                        // read itemModel.verticalSpace.get()
                        itemModelVerticalSpaceGet = itemModelVerticalSpace.get();
                    }
                    // a missing spacing value falls back to 0
                    itemModelVerticalSpaceGetValue = itemModelVerticalSpaceGet != null ? itemModelVerticalSpaceGet : 0;
            }
            if ((dirtyFlags & 0x160L) != 0) {


                    if (itemModel != null) {
                        // read itemModel.enableRefresh
                        itemModelEnableRefresh = itemModel.enableRefresh;
                    }
                    updateRegistration(5, itemModelEnableRefresh);


                    if (itemModelEnableRefresh != null) {
                        // read itemModel.enableRefresh.get()
                        itemModelEnableRefreshGet = itemModelEnableRefresh.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(itemModel.enableRefresh.get())
                    itemModelEnableRefreshGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemModelEnableRefreshGet);
            }
        }
        // This runs only on a full invalidation, since no model field affects the layout manager.
        if ((dirtyFlags & 0x100L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.layoutList, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1c1L) != 0) {

            // The item binding, the list and the adapter are applied together, so a change to any
            // of the three resets the list adapter; the last three arguments are left null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.layoutList, itemModelItemBinding, itemModelObservableList, adapter, null, null, null);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            // Vertical spacing between rows comes from verticalSpace, with 0 passed as the last
            // argument.
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.layoutList, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), itemModelVerticalSpaceGetValue, 0);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.refreshLayout, itemModelNoDataShowGetNot);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.noDataLayout, itemModelNoDataShowGet);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // enableLoadMore and enableRefresh each have their own bit, so changing one does not
            // reapply the other.
            this.refreshLayout.setEnableLoadmore(itemModelEnableLoadMoreGetValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            this.refreshLayout.setEnableRefresh(itemModelEnableRefreshGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // loadFinish is passed through the shared refresh-layout adapter again whenever the
            // model or the loadFinish field changes.
            com.base.model.binding.viewadapter.TwinklingRefreshLayoutAdapter.loadFinish(this.refreshLayout, itemModelLoadFinishGetValue);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // The refresh and load-more commands are attached together, and only when the model is
            // replaced or everything is invalidated.
            com.base.model.binding.viewadapter.TwinklingRefreshLayoutAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, ItemModelRefreshCommand, ItemModelLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel.observableList
        flag 1 (0x2L): itemModel.enableLoadMore
        flag 2 (0x4L): itemModel.noDataShow
        flag 3 (0x8L): itemModel.loadFinish
        flag 4 (0x10L): itemModel.verticalSpace
        flag 5 (0x20L): itemModel.enableRefresh
        flag 6 (0x40L): itemModel
        flag 7 (0x80L): adapter
        flag 8 (0x100L): null
    flag mapping end*/
}
