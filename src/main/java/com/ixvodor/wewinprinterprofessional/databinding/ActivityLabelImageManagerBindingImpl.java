/*
 * Fills the label image grid from a LabelImageViewModel and keeps it in step with the model's
 * list. Three dirty bits drive the work: 0x1 when the observed list reports a change through
 * onFieldChange, 0x2 when setViewModel stores a new model, and 0x4 when invalidateAll runs.
 * executeBindings reads and clears the bits under the lock and re-registers the current list in
 * observed slot 0. It sets the grid layout manager only on a pass that carries 0x4, and hands the
 * item binding and list to the RecyclerView adapter whenever any bit was set.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * The saved label images or recent stickers, four to a row, with the select-all and delete bar.
 * Each field is found by its id, the root by its tag "layout/activity_label_image_manager_0".
 */
public class ActivityLabelImageManagerBindingImpl extends ActivityLabelImageManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutList, 1);
        sViewsWithIds.put(R.id.labelImageRecycler, 2);
        sViewsWithIds.put(R.id.layoutEmpty, 3);
        sViewsWithIds.put(R.id.textEmpty, 4);
        sViewsWithIds.put(R.id.layoutCheck, 5);
        sViewsWithIds.put(R.id.checkAll, 6);
        sViewsWithIds.put(R.id.layoutBottom, 7);
        sViewsWithIds.put(R.id.textDelete, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLabelImageManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, and the eight ids in sViewsWithIds at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLabelImageManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field slot, which updateRegistration(0, ...) uses for the
        // view model's list.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4, yet it falls inside the 0x7 mask too. The pass after construction
                // therefore both sets the layout manager and binds the adapter, even before a view
                // model exists, with a null list and a null item binding.
                mDirtyFlags = 0x4L;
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
        // 12 is the same variable id that setViewModel reports through notifyPropertyChanged; any
        // other id returns false and leaves the model unchanged.
        if (12 == variableId) {
            setViewModel((com.ixvodor.wewinprinterprofessional.activities.labelmanager.model.LabelImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.labelmanager.model.LabelImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x2 under the lock. If this runs before the first pass, the flags read 0x6,
            // and both blocks of executeBindings run.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is handled; any other slot returns false and requests no rebind.
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.labelmanager.model.LabelImageItemModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.labelmanager.model.LabelImageItemModel> ViewModelObservableList, int fieldId) {
        // Only field id 0 marks the list dirty and returns true, which asks for a rebind; other
        // ids are ignored.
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
            // Copy, then clear, inside the lock: a change that arrives during the pass sets fresh
            // bits and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.labelmanager.model.LabelImageItemModel> viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.ixvodor.wewinprinterprofessional.activities.labelmanager.model.LabelImageItemModel> viewModelItemBinding = null;
        com.ixvodor.wewinprinterprofessional.activities.labelmanager.model.LabelImageViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                // With no view model, both values stay null.
                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Switches observation to the current list and drops the previous one; a null list
                // stops observation of slot 0.
                updateRegistration(0, viewModelObservableList);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Guarded by 0x4 alone, so a new view model or a list change does not replace the
            // layout manager.
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.labelImageRecycler, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.grid(4));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a list change sets only 0x1, so this runs again with the stored model's
            // item binding and list, while the layout manager stays as it was.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.labelImageRecycler, viewModelItemBinding, viewModelObservableList, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
