/*
 * Concrete binding for the device search list. It tracks four dirty bits and rebuilds the
 * RecyclerView's adapter and layout from them. Setting the adapter or view model, or a change
 * reported by the view model's observable list, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under a lock. It re-reads the view model's list
 * and item binding, re-registers the list listener and reapplies the adapter. The layout manager
 * and divider are set up only on a pass that includes the invalidateAll bit.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ActivitySearDeviceListBindingImpl extends ActivitySearDeviceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills; slots 2 to 6 feed
        // the constructor's casts, while slot 0 is the root and slot 1 is the list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchDevicesFailLayout, 2);
        sViewsWithIds.put(R.id.searchDevicesFailImage, 3);
        sViewsWithIds.put(R.id.tv_fail_text1, 4);
        sViewsWithIds.put(R.id.searchConnectButton, 5);
        sViewsWithIds.put(R.id.loadingProgressBar, 6);
    }
    /**
     * The root RelativeLayout taken from slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySearDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-entry array, the root and slot 1 located through their binding
        // tags, the rest through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySearDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, id 0, later used for the view model's list in
        // updateRegistration.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.layoutList.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidateAll bit so the first executeBindings also installs the layout manager
        // and divider.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing earlier bits; this loses nothing because 0x8
                // alone passes the 0xf mask that re-reads every variable.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left; the flags are read under the same
            // lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 1 and 12 route to the typed setters; a value of the wrong type throws
        // ClassCastException in the cast, and any other id returns false.
        if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.device.adapter.SearchDeviceAdapter) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.ixvodor.wewinprinterprofessional.activities.device.model.SearchDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.device.adapter.SearchDeviceAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // OR keeps bits already pending, so a view model change queued before this setter is
            // not lost.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners with the same id, 1, that setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.device.model.SearchDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the list registered in executeBindings, is tracked; changes reported
        // for other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.device.model.SearchDeviceItemModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.device.model.SearchDeviceItemModel> ViewModelObservableList, int fieldId) {
        // Only fieldId 0 marks the list dirty, and returning true tells ViewDataBinding to
        // schedule a rebind.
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
        // Copying and zeroing under the lock means a setter called during this pass sets fresh
        // bits for the next one instead of being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvodor.wewinprinterprofessional.activities.device.adapter.SearchDeviceAdapter adapter = mAdapter;
        com.ixvodor.wewinprinterprofessional.activities.device.model.SearchDeviceViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;

        // Any of the four bits re-reads the list and item binding. When viewModel is null both
        // stay null, so updateRegistration(0, null) drops the listener on the old list.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                updateRegistration(0, viewModelObservableList);
        }
        // Only the invalidateAll bit installs the layout manager and divider. For example, a later
        // setAdapter sets 0x2, which fails this test but passes the 0xf test below.
        if ((dirtyFlags & 0x8L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.layoutList, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.layoutList, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 12, 0x0);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Reapplies item binding, list and adapter together on every pass, so swapping any one
            // of them rebuilds the RecyclerView adapter from the current values.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.layoutList, viewModelItemBinding, viewModelObservableList, adapter, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
