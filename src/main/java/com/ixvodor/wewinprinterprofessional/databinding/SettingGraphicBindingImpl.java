/*
 * Binds a screen whose root LinearLayout holds a RecyclerView and several radio controls, and
 * fills that list from a SettingGraphicsViewModel and a SettingGraphicsAdapter. The constructor
 * maps the inflated views into a ten-slot array, hands them to the base binding and calls
 * invalidateAll. The setters and the list listener record what changed as bits in mDirtyFlags
 * under the object lock, then ask for a rebind. executeBindings later takes and clears those bits
 * and reruns only the steps the bits select.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class SettingGraphicBindingImpl extends SettingGraphicBinding  {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, and slot 1, the
        // RecyclerView, is absent here because mapBindings finds it by its binding tag rather than
        // by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_params_bar_layout, 2);
        sViewsWithIds.put(R.id.text_params_radio_group, 3);
        sViewsWithIds.put(R.id.text_image, 4);
        sViewsWithIds.put(R.id.style, 5);
        sViewsWithIds.put(R.id.globalAlignmentRadio, 6);
        sViewsWithIds.put(R.id.confirm, 7);
        sViewsWithIds.put(R.id.layout_media_style, 8);
        sViewsWithIds.put(R.id.layout_align_params, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SettingGraphicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is one more than the highest slot used (9), so the array covers the root, the tagged
        // RecyclerView and the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SettingGraphicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which updateRegistration(0, ...) fills with the view
        // model's list. The views follow the base constructor's parameter order, so the indices
        // jump; for example, bindings[7] is the view with R.id.confirm.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingAlignParamsLayout) bindings[9]
            , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingMediaStyleLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.ixvodor.wewinprinterprofessional.view.NestedRadioGroup) bindings[3]
            );
        // Clearing the tags removes the binding markers the layout left on these views.
        this.layoutRecycler.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first pass set the layout manager and the adapter even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. Bit 3 alone stands for a full
                // pass, and it still falls inside the 0xf masks below, so every step reruns.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 maps to the adapter and id 16 to the view model. Any other id is ignored and
        // reported with false.
        if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingGraphicsAdapter) variable);
        }
        else if (16 == variableId) {
            setViewModel((com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingGraphicsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingGraphicsAdapter Adapter) {
        // The field is written before the flag is raised, so the pass that requestRebind schedules
        // reads the new adapter.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding under the same id that setVariable uses for the
        // adapter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingGraphicsViewModel ViewModel) {
        // Bit 2 falls under the 0xf mask like the adapter bit. Changing the view model therefore
        // re-reads the list and item binding and re-attaches the adapter, but does not reset the
        // layout manager.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, the view model's list.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingGraphicsItemModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingGraphicsItemModel> ViewModelObservableList, int fieldId) {
        // Only field id 0 sets bit 0. Returning true lets the base class schedule a rebind; any
        // other id returns false and schedules none.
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
            // The flags are copied and cleared under the lock, so changes that arrive while
            // bindings run set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingGraphicsAdapter Adapter = mAdapter;
        com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingGraphicsViewModel ViewModel = mViewModel;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingGraphicsItemModel> ViewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding ViewModelItemBinding = null;

        // Any of the four bits, including a lone list change (0x1), re-reads the view model. With
        // a null view model, both the list and the item binding stay null.
        if ((dirtyFlags & 0xfL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.observableList
                    ViewModelObservableList = ViewModel.observableList;
                    // read ViewModel.itemBinding
                    ViewModelItemBinding = ViewModel.itemBinding;
                }
                // Registering again on every pass moves the listener to the current list, or drops
                // it when the list is null. Events from a replaced list then stop reaching
                // onFieldChange.
                updateRegistration(0, ViewModelObservableList);
        }
        // Only the full-pass bit applies the layout manager. For example, a later setAdapter
        // leaves the flags at 0x2, which passes the adapter check below but not this one.
        if ((dirtyFlags & 0x8L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.layoutRecycler, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.grid(5));
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Hands the current item binding, list and adapter to the library on every pass that
            // any of bits 0 to 3 triggers. The three trailing arguments are left null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.layoutRecycler, ViewModelItemBinding, ViewModelObservableList, Adapter, null, null, null);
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
