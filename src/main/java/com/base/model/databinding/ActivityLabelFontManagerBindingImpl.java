/*
 * Concrete binding for the font manager layout that keeps the RecyclerView in step with the view
 * model's list. Setting the adapter or the view model, or a whole-list change reported by the
 * registered observable list, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and re-applies the adapter with the current
 * item binding and list. The one-time bit set by invalidateAll also installs a linear layout
 * manager and a vertical line setup.
 */
package com.base.model.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.base.model.BR;
import com.base.model.R;

public class ActivityLabelFontManagerBindingImpl extends ActivityLabelFontManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array read by the private constructor;
        // indices 0 and 1, the root and the list, are not in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_base, 2);
        sViewsWithIds.put(R.id.layout_bottom, 3);
        sViewsWithIds.put(R.id.layout_check, 4);
        sViewsWithIds.put(R.id.check_all, 5);
        sViewsWithIds.put(R.id.text_delete, 6);
        sViewsWithIds.put(R.id.layout_empty, 7);
        sViewsWithIds.put(R.id.text_empty, 8);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLabelFontManagerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 9 slots, indices 0 through 8, which matches the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLabelFontManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, the view model's list, which is registered under id 0.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags on the list and on the root before setRootTag stores this binding on the
        // root.
        this.layoutList.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone still passes the 0xf check, so the list and
                // adapter are re-read as well.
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
        // Returns false for an unknown id so the caller knows the variable is not part of this
        // layout; a value of the wrong type throws ClassCastException at the cast.
        if (BR.adapter == variableId) {
            setAdapter((com.base.model.tools.font.LabelFontManagerAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.base.model.tools.font.viewmodel.LabelFontViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.base.model.tools.font.LabelFontManagerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 refreshes only the adapter path. For example, dirty 0x2 gives 0x2 & 0xf = 2,
            // which is nonzero, while 0x2 & 0x8 = 0, so the layout manager block is skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.base.model.tools.font.viewmodel.LabelFontViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only id 0 is registered, through updateRegistration in executeBindings, so any
                // other id reports no change.
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.base.model.tools.font.viewmodel.LabelFontItemModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.base.model.tools.font.viewmodel.LabelFontItemModel> ViewModelObservableList, int fieldId) {
        // Only a whole-list notification marks the list dirty; any other field id leaves the flags
        // untouched and returns false.
        if (fieldId == BR._all) {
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
            // Reads and clears the flags in one locked step, so a setter that runs during this
            // bind sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.base.model.tools.font.LabelFontManagerAdapter adapter = mAdapter;
        androidx.databinding.ObservableList<com.base.model.tools.font.viewmodel.LabelFontItemModel> viewModelObservableList = null;
        com.base.model.tools.font.viewmodel.LabelFontViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.base.model.tools.font.viewmodel.LabelFontItemModel> viewModelItemBinding = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // With no view model, the list and the item binding both stay null, and
                // updateRegistration(0, null) stops watching any list registered before.
                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                updateRegistration(0, viewModelObservableList);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only when the 0x8 bit is set, so the layout manager and line settings are
            // applied once per full invalidation.
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.layoutList, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.layoutList, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 0, 0);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Passes null for the three remaining optional arguments.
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
