/*
 * Drives a TwinklingRefreshLayout and a RecyclerView from a SettingStickerPageItemModel and an
 * adapter, tracked through an eight-bit dirty mask. Five observable members of the model are
 * watched in observer slots 0 to 4. A change to any of them, a replaced model, a replaced adapter
 * or invalidateAll each set one bit and request a rebind. executeBindings takes and clears the
 * mask under the lock, then re-reads and re-registers only the members whose masks match. It then
 * applies the refresh and load-more switches, load finish, the list versus messageTips visibility,
 * the two commands and the list adapter. Layout manager and divider setup run only on a full
 * invalidation.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemStickerPageLayoutBindingImpl extends ItemStickerPageLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view with an id also carries an expression, so no id-only lookup table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;

    public ItemStickerPageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 view slots: root RelativeLayout, refresh layout, RecyclerView and messageTips, by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemStickerPageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observer slots, one for each watched model member, matching cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.messageTips.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies inside every mask in executeBindings (0xe1, 0xa0, 0xa2, 0xa4, 0xa8,
                // 0xb0 and 0x80), so all views refresh; it is the only bit that reaches the layout
                // manager block.
                mDirtyFlags = 0x80L;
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
        // 10 is the pagerModel id and 1 is the adapter id, the same ids each setter passes to
        // notifyPropertyChanged; any other id returns false.
        if (10 == variableId) {
            setPagerModel((com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPageItemModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPageItemAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPagerModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPageItemModel PagerModel) {
        this.mPagerModel = PagerModel;
        synchronized(this) {
            // Flag 5 (0x20) is inside every mask except 0x80, so a new model re-reads all five
            // observables, both commands and itemBinding.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPageItemAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Flag 6 (0x40) appears only in mask 0xe1, so a new adapter only re-runs the
            // RecyclerView adapter binding.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 list, 1 enableLoadMore, 2 showEmptyPage, 3
        // loadFinish, 4 enableRefresh.
        switch (localFieldId) {
            case 0 :
                return onChangePagerModelObservableList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPagerChildItemModel>) object, fieldId);
            case 1 :
                return onChangePagerModelEnableLoadMore((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePagerModelShowEmptyPage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePagerModelLoadFinish((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangePagerModelEnableRefresh((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePagerModelObservableList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPagerChildItemModel> PagerModelObservableList, int fieldId) {
        // Flag 0 leads to mask 0xe1, so a list notification re-runs setAdapter with the current
        // list and itemBinding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePagerModelEnableLoadMore(androidx.databinding.ObservableField<java.lang.Boolean> PagerModelEnableLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 1 falls under mask 0xa2, which re-reads enableLoadMore and calls
                    // setEnableLoadmore.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePagerModelShowEmptyPage(androidx.databinding.ObservableField<java.lang.Boolean> PagerModelShowEmptyPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 2 falls under mask 0xa4, which recomputes the list and messageTips
                    // visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePagerModelLoadFinish(androidx.databinding.ObservableField<java.lang.Boolean> PagerModelLoadFinish, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 3 falls under mask 0xa8, which passes the new value to loadFinish.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePagerModelEnableRefresh(androidx.databinding.ObservableField<java.lang.Boolean> PagerModelEnableRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 4 falls under mask 0xb0, which calls setEnableRefresh.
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
            // The snapshot and reset happen together, so a change made during this pass leaves new
            // bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.base.model.binding.command.BindingCommand stickerPagerModelMRefreshCommand = null;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPagerChildItemModel> pagerModelObservableList = null;
        boolean pagerModelEnableLoadMoreGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> pagerModelEnableLoadMore = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding pagerModelItemBinding = null;
        boolean pagerModelLoadFinishGet = false;
        boolean pagerModelShowEmptyPageHidden = false;
        androidx.databinding.ObservableField<java.lang.Boolean> pagerModelShowEmptyPage = null;
        java.lang.Boolean pagerModelShowEmptyPageGet = null;
        com.base.model.binding.command.BindingCommand stickerPagerModelMLoadMoreCommand = null;
        // The model and adapter are read after the mask is cleared; a setter racing this pass sets
        // a new bit, so its value is applied on the next pass.
        com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPageItemModel pagerModel = mPagerModel;
        androidx.databinding.ObservableField<java.lang.Boolean> pagerModelLoadFinish = null;
        boolean pagerModelEnableRefreshGet = false;
        com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPageItemAdapter adapter = mAdapter;
        androidx.databinding.ObservableField<java.lang.Boolean> pagerModelEnableRefresh = null;

        if ((dirtyFlags & 0xffL) != 0) {



            // Mask 0xe1 covers flags 0, 5, 6 and 7; itemBinding is not observed, so it is re-read
            // only with the list, model, adapter or a full invalidation.
            if ((dirtyFlags & 0xe1L) != 0) {
                    if (pagerModel != null) {
                        // read PagerModel.observableList
                        pagerModelObservableList = pagerModel.observableList;
                        // read PagerModel.itemBinding
                        pagerModelItemBinding = pagerModel.itemBinding;
                    }
                    // Moves the slot-0 listener to the current list, or drops it when the list is
                    // null.
                    updateRegistration(0, pagerModelObservableList);
            }
            // Both commands are plain fields, refreshed only on a model change or full
            // invalidation.
            if ((dirtyFlags & 0xa0L) != 0) {

                    if (pagerModel != null) {
                        // read PagerModel.mRefreshCommand
                        stickerPagerModelMRefreshCommand = pagerModel.mRefreshCommand;
                        // read PagerModel.mLoadMoreCommand
                        stickerPagerModelMLoadMoreCommand = pagerModel.mLoadMoreCommand;
                    }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (pagerModel != null) {
                        // read PagerModel.enableLoadMore
                        pagerModelEnableLoadMore = pagerModel.enableLoadMore;
                    }
                    // A null field or null value unboxes to false, so with no model, load more is
                    // switched off.
                    updateRegistration(1, pagerModelEnableLoadMore);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(PagerModel.enableLoadMore.get())
                    pagerModelEnableLoadMoreGet = androidx.databinding.ViewDataBinding.safeUnbox(pagerModelEnableLoadMore != null ? pagerModelEnableLoadMore.get() : null);
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (pagerModel != null) {
                        // read PagerModel.showEmptyPage
                        pagerModelShowEmptyPage = pagerModel.showEmptyPage;
                    }
                    updateRegistration(2, pagerModelShowEmptyPage);



                    // With no showEmptyPage value, get stays null, the hidden flag becomes true
                    // and messageTips receives null.
                    if (pagerModelShowEmptyPage != null) {
                        // read PagerModel.showEmptyPage.get()
                        pagerModelShowEmptyPageGet = pagerModelShowEmptyPage.get();
                    }
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(PagerModel.showEmptyPage.get())
                    pagerModelShowEmptyPageHidden = !androidx.databinding.ViewDataBinding.safeUnbox(pagerModelShowEmptyPageGet);
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (pagerModel != null) {
                        // read PagerModel.loadFinish
                        pagerModelLoadFinish = pagerModel.loadFinish;
                    }
                    updateRegistration(3, pagerModelLoadFinish);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(PagerModel.loadFinish.get())
                    pagerModelLoadFinishGet = androidx.databinding.ViewDataBinding.safeUnbox(pagerModelLoadFinish != null ? pagerModelLoadFinish.get() : null);
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (pagerModel != null) {
                        // read PagerModel.enableRefresh
                        pagerModelEnableRefresh = pagerModel.enableRefresh;
                    }
                    // As with load more, a missing model or value leaves refresh disabled after
                    // unboxing.
                    updateRegistration(4, pagerModelEnableRefresh);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(PagerModel.enableRefresh.get())
                    pagerModelEnableRefreshGet = androidx.databinding.ViewDataBinding.safeUnbox(pagerModelEnableRefresh != null ? pagerModelEnableRefresh.get() : null);
            }
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.mboundView1.setEnableLoadmore(pagerModelEnableLoadMoreGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            this.mboundView1.setEnableRefresh(pagerModelEnableRefreshGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // Runs on flag 3, 5 or 7, passing the unboxed loadFinish value, which is false when
            // absent.
            com.base.model.binding.viewadapter.TwinklingRefreshLayoutAdapter.loadFinish(this.mboundView1, pagerModelLoadFinishGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // The refresh layout receives the negated value and messageTips the raw Boolean, so
            // the two are driven in opposite directions.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, pagerModelShowEmptyPageHidden);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.messageTips, pagerModelShowEmptyPageGet);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Both commands are passed together in one call, since they are read together under
            // mask 0xa0.
            com.base.model.binding.viewadapter.TwinklingRefreshLayoutAdapter.onRefreshAndLoadMoreCommand(this.mboundView1, stickerPagerModelMRefreshCommand, stickerPagerModelMLoadMoreCommand);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // These calls depend on no variable, so they run only under flag 7, with fixed
            // arguments.
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView2, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.grid(5));
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView2, com.base.model.binding.viewadapter.recyclerview.LineManagers.both(), 14, 17);
        }
        if ((dirtyFlags & 0xe1L) != 0) {

            // Rebinds the RecyclerView with the current itemBinding, list and adapter, passing
            // null for the three remaining optional parameters.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, pagerModelItemBinding, pagerModelObservableList, adapter, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): PagerModel.observableList
        flag 1 (0x2L): PagerModel.enableLoadMore
        flag 2 (0x4L): PagerModel.showEmptyPage
        flag 3 (0x8L): PagerModel.loadFinish
        flag 4 (0x10L): PagerModel.enableRefresh
        flag 5 (0x20L): pagerModel
        flag 6 (0x40L): adapter
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
