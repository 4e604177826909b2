/*
 * Implements the history screen binding: the constructor collects the views, and a dirty-flag
 * bitmask decides which view-model values executeBindings pushes into them. Setting the view
 * model, or a change to its observable list, sets bits and requests a rebind. executeBindings then
 * copies and clears the bits under the object lock and refreshes the pager's item adapter, the
 * delete text's click command, or both. The list is watched through registration slot 0, which
 * executeBindings moves to whichever list the current view model holds.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.history.adapter.HistoryContentAdapter;
import com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryViewModel;

public class ActivityHistoryBindingImpl extends ActivityHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expressions are found by id and stored at indices 3 to 6 of the
        // seven-slot bindings array. Slots 0 to 2 hold the root, the pager and the delete text,
        // which the layout marks with binding tags instead.
        sViewsWithIds.put(R.id.layout_tab, 3);
        sViewsWithIds.put(R.id.layout_bottom, 4);
        sViewsWithIds.put(R.id.layout_check, 5);
        sViewsWithIds.put(R.id.check_all, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable registration slot, which is used for the view model's
        // list.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (ViewPager) bindings[1]
            , (com.base.model.view.GlueTabLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.layoutPager.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDelete.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 overlaps both masks used in executeBindings (0x8 & 0xd and 0x8 & 0xc are
                // each 0x8), so the next pass refreshes both the pager and the delete click.
                mDirtyFlags = 0x8L;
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
        // 1 is the variable id for the adapter and 12 for the view model; any other id returns
        // false, telling the caller this layout has no such variable.
        if (1 == variableId) {
            setAdapter((HistoryContentAdapter) variable);
        }
        else if (12 == variableId) {
            setViewModel((HistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable HistoryContentAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    public void setViewModel(@Nullable HistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 also falls inside both masks, so a new view model makes the next pass reread
            // the list, the item binding and the delete command together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the registration made by updateRegistration(0, ...) in
                // executeBindings, so the object passed here is the view model's list.
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryItemModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryItemModel> ViewModelObservableList, int fieldId) {
        // Only fieldId 0, the list as a whole changing, sets bit 0x1 and returns true to request a
        // rebind. Because 0x1 & 0xc is 0, only the pager adapter is refreshed, not the delete
        // click.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change that arrives while
            // views are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryItemModel> viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        com.base.model.binding.command.BindingCommand viewModelDeleteClick = null;

        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Moves the listener to the current list; with a null view model the null value
                // drops any previous registration.
                updateRegistration(0, viewModelObservableList);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.deleteClick
                    viewModelDeleteClick = viewModel.deleteClick;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.layoutPager, viewModelItemBinding, viewModelObservableList, null, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.textDelete, viewModelDeleteClick, false);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
