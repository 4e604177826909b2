/*
 * Concrete binding for the language list. The constructor maps the root and the recycler from the
 * inflated views, then marks the binding dirty so the first executeBindings pass sets the
 * recycler's linear layout manager and adapter. setLanguageModel and changes to the model's
 * observable item list set bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * reads and clears those bits, reads itemModels and itemBinding from the model, re-registers a
 * listener on the list and hands both values to the adapter helper.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * The list of app languages.
 * Each field is found by its id, the root by its tag "layout/activity_language_0".
 */
public class ActivityLanguageBindingImpl extends ActivityLanguageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler takes index 1 in the bindings array. Index 0 is the tagged root, which is
        // why mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.languageRecycler, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable local fields. The only one, id 0, is the itemModels list
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag on the root once the root has been found.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first bind; without it the recycler would get no layout manager or adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, the one-time flag. executeBindings treats it as a full
                // refresh, since 0x4 & 0x7 is non-zero, and this bit alone triggers
                // setLayoutManager.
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
        // 6 is the same id that setLanguageModel reports through notifyPropertyChanged. Any other
        // id is refused with false, and the model is left unchanged.
        if (6 == variableId) {
            setLanguageModel((com.ixvodor.wewinprinterprofessional.activities.language.LanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLanguageModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.language.LanguageViewModel LanguageModel) {
        this.mLanguageModel = LanguageModel;
        synchronized(this) {
            // Example: after a model is set the flags are 0x2. The next pass reads the model and
            // resets the adapter, but since 0x2 & 0x4 is 0 it keeps the layout manager.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the itemModels list registered by updateRegistration(0, ...).
                return onChangeLanguageModelItemModels((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.language.LanguageItemModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLanguageModelItemModels(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.language.LanguageItemModel> LanguageModelItemModels, int fieldId) {
        // fieldId 0 covers any change to the list; returning true tells the base class to schedule
        // a rebind.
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
        // Copies and clears the flags in one locked step, so a change that arrives during this
        // pass sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.language.LanguageItemModel> languageModelItemModels = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.ixvodor.wewinprinterprofessional.activities.language.LanguageItemModel> languageModelItemBinding = null;
        com.ixvodor.wewinprinterprofessional.activities.language.LanguageViewModel languageModel = mLanguageModel;

        if ((dirtyFlags & 0x7L) != 0) {
                // With a null model both values stay null, so the list listener is removed and the
                // adapter receives null items and a null item binding.
                if (languageModel != null) {
                    // read languageModel.itemModels
                    languageModelItemModels = languageModel.itemModels;
                    // read languageModel.itemBinding
                    languageModelItemBinding = languageModel.itemBinding;
                }
                // Moves the list listener to the current itemModels, dropping the listener on any
                // previous list.
                updateRegistration(0, languageModelItemModels);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on passes started by invalidateAll, where bit 0x4 is set.
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.languageRecycler, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Called on every dirty pass so the adapter reflects the current itemBinding and
            // itemModels; the remaining four arguments are left null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.languageRecycler, languageModelItemBinding, languageModelItemModels, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): languageModel.itemModels
        flag 1 (0x2L): languageModel
        flag 2 (0x4L): null
    flag mapping end*/
}
