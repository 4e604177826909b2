/*
 * Implements the problem-list binding with a bitmask of dirty flags guarded by synchronized(this).
 * Setters and list-change callbacks set bits and request a rebind. executeBindings later takes and
 * clears the mask and pushes the view model's list and item binding, plus the adapter, into the
 * RecyclerView. The constructor maps the RelativeLayout root at index 0 and the RecyclerView at
 * index 1, and marks bit 0x8 so the first pass also installs the linear layout manager and the
 * vertical line setup.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityProblemBindingImpl extends ActivityProblemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityProblemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityProblemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; slot 0 is the one updateRegistration uses for the
        // view model's list.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.layoutView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs after the dirty-flag field's all-ones initializer, so the first pass
        // starts with the mask at exactly 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x8 alone also passes the 0xf
                // test, so every section of executeBindings runs on the next pass.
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
        // Ids 1 and 12 select adapter and viewModel. Any other id leaves state untouched and
        // returns false, telling the caller the variable does not belong to this layout.
        if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.problem.adapter.ProblemAdapter) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.ixvodor.wewinprinterprofessional.activities.problem.model.ProblemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.problem.adapter.ProblemAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.problem.model.ProblemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.problem.model.ProblemItemModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.problem.model.ProblemItemModel> ViewModelObservableList, int fieldId) {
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
            // Taking and zeroing the mask under the lock means a setter that runs during the pass
            // sets fresh bits and schedules another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvodor.wewinprinterprofessional.activities.problem.adapter.ProblemAdapter adapter = mAdapter;
        com.ixvodor.wewinprinterprofessional.activities.problem.model.ProblemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.problem.model.ProblemItemModel> viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;

        // Example: after setAdapter alone the mask is 0x2. Since 0x2 & 0xf is nonzero, the list
        // and item binding are read again and the adapter is reapplied. Since 0x2 & 0x8 is zero,
        // the layout manager is left as it was.
        if ((dirtyFlags & 0xfL) != 0) {


            if (viewModel != null) {
                // read viewModel.observableList
                viewModelObservableList = viewModel.observableList;
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.itemBinding;
            }
            // With a null view model the list stays null, and registering null in slot 0 stops
            // observing any previously registered list.
            updateRegistration(0, viewModelObservableList);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.layoutView, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.layoutView, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 0, 0);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.layoutView, viewModelItemBinding, viewModelObservableList, adapter, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): one-time layout manager and line setup
    flag mapping end*/
}
