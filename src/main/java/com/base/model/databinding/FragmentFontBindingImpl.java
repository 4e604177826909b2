/*
 * Binds a font screen layout to a FontViewModel and two adapters: a horizontal RecyclerView of
 * font types, a NoScrollViewPager of fonts, and a ProgressBar. Setters and observable callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits, re-reads only the model parts whose bits are set, and pushes them to the views. The
 * model's four observables are watched through local slots 0 to 3, and onFieldChange and the
 * updateRegistration calls must number them the same way. The loading flag hides the lists while
 * it is true and goes unchanged to the ProgressBar.
 */
package com.base.model.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.base.model.BR;
import com.base.model.tools.font.FontAdapter;
import com.base.model.tools.font.FontViewPagerAdapter;
import com.base.model.tools.font.viewmodel.FontItemViewModel;
import com.base.model.tools.font.viewmodel.FontTypeItemViewModel;
import com.base.model.tools.font.viewmodel.FontViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FragmentFontBindingImpl extends FragmentFontBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings gets null for both tables
     * and finds views by their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView3;

    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Maps the four tagged views of root into an array and hands it to the private constructor:
     * index 0 is the root layout, 1 the type list, 2 the pager and 3 the progress bar.
     */
    public FragmentFontBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFontBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, one slot for each observable handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.base.model.view.NoScrollViewPager) bindings[2]
            );
        // Clears the tags that mapBindings used to find each view, since the views are now held in
        // fields.
        this.fragmentFontTypeLayout.setTag(null);
        this.fragmentFontViewPager.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it the views stay unbound until some setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 7, which every mask in executeBindings includes, so the next pass
                // re-reads everything and also reapplies the layout manager setup.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1L, so the binding already counts as pending before
            // invalidateAll replaces the value with 0x80L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((FontViewModel) variable);
        }
        else if (BR.pagerAdapter == variableId) {
            setPagerAdapter((FontViewPagerAdapter) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((FontAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable FontViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 4 is part of all four data masks, so a new model refreshes every observable
            // registration and every bound view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setPagerAdapter(@Nullable FontViewPagerAdapter PagerAdapter) {
        this.mPagerAdapter = PagerAdapter;
        synchronized(this) {
            // Flag 5 triggers only mask 0xb2L, the pager binding.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.pagerAdapter);
        super.requestRebind();
    }
    public void setAdapter(@Nullable FontAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Flag 6 triggers only mask 0xd8L, the type list binding.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers match the updateRegistration calls: 0 loadingState, 1 fontList, 2
        // horizontalSpace, 3 typeList. Returning true reports that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoadingState((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelFontList((androidx.databinding.ObservableList<com.base.model.tools.font.viewmodel.FontItemViewModel>) object, fieldId);
            case 2 :
                return onChangeModelHorizontalSpace((androidx.databinding.ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeModelTypeList((androidx.databinding.ObservableList<com.base.model.tools.font.viewmodel.FontTypeItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLoadingState(androidx.databinding.ObservableField<Boolean> ModelLoadingState, int fieldId) {
        // Only notifications carrying BR._all set the flag; any other property id is ignored and
        // returns false. The three handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFontList(androidx.databinding.ObservableList<com.base.model.tools.font.viewmodel.FontItemViewModel> ModelFontList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHorizontalSpace(androidx.databinding.ObservableField<Integer> ModelHorizontalSpace, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTypeList(androidx.databinding.ObservableList<com.base.model.tools.font.viewmodel.FontTypeItemViewModel> ModelTypeList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so changes that arrive while the views
            // update set fresh bits for the next pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelHorizontalSpaceGet = 0;
        androidx.databinding.ObservableField<Boolean> modelLoadingState = null;
        ItemBinding<FontTypeItemViewModel> modelTypeBinding = null;
        boolean modelLoadingStateInverse = false;
        androidx.databinding.ObservableList<FontItemViewModel> modelFontList = null;
        FontViewModel model = mModel;
        com.base.model.tools.font.FontViewPagerAdapter pagerAdapter = mPagerAdapter;
        Boolean modelLoadingStateGet = null;
        androidx.databinding.ObservableField<Integer> modelHorizontalSpace = null;
        androidx.databinding.ObservableList<FontTypeItemViewModel> modelTypeList = null;
        com.base.model.tools.font.FontAdapter adapter = mAdapter;
        ItemBinding<FontItemViewModel> modelFontBinding = null;

        // 0xffL covers all eight flags. This block only reads values, and the blocks after it
        // apply them.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x91L is flags 0, 4 and 7: loadingState changed, a new model was set, or everything
            // was invalidated.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (model != null) {
                        // read model.loadingState
                        modelLoadingState = model.loadingState;
                    }
                    // Points listener slot 0 at the current observable, or at null when there is
                    // no model, so an old model's field stops triggering rebinds.
                    updateRegistration(0, modelLoadingState);


                    // The value can stay null here. safeUnbox then yields false, so with no model
                    // or no value the inverse is true and the lists stay visible.
                    if (modelLoadingState != null) {
                        // read model.loadingState.get()
                        modelLoadingStateGet = modelLoadingState.get();
                    }


                    // read !model.loadingState.get()
                    modelLoadingStateInverse = !ViewDataBinding.safeUnbox(modelLoadingStateGet);
            }
            // 0xb2L is flags 1, 4, 5 and 7. fontList and fontBinding are read together because the
            // pager adapter call needs both.
            if ((dirtyFlags & 0xb2L) != 0) {

                    if (model != null) {
                        // read model.fontList
                        modelFontList = model.fontList;
                        // read model.fontBinding
                        modelFontBinding = model.fontBinding;
                    }
                    updateRegistration(1, modelFontList);
            }
            // 0xd8L is flags 3, 4, 6 and 7 and feeds the type list adapter.
            if ((dirtyFlags & 0xd8L) != 0) {

                    if (model != null) {
                        // read model.typeBinding
                        modelTypeBinding = model.typeBinding;
                        // read model.typeList
                        modelTypeList = model.typeList;
                    }
                    updateRegistration(3, modelTypeList);
            }
            // 0xd8L's sibling 0x94L is flags 2, 4 and 7. With no model or no value the spacing
            // stays 0.
            if ((dirtyFlags & 0x94L) != 0) {

                    if (model != null) {
                        // read model.horizontalSpace
                        modelHorizontalSpace = model.horizontalSpace;
                    }
                    updateRegistration(2, modelHorizontalSpace);


                    if (modelHorizontalSpace != null) {
                        // read model.horizontalSpace.get()
                        modelHorizontalSpaceGet = ViewDataBinding.safeUnbox(modelHorizontalSpace.get());
                    }
            }
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // The type list and the pager get the negated flag, while the ProgressBar gets the raw
            // Boolean. For example, loadingState true passes false for both lists and true for the
            // bar.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.fragmentFontTypeLayout, modelLoadingStateInverse);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.fragmentFontViewPager, modelLoadingStateInverse);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, modelLoadingStateGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Runs only on flag 7, so this horizontal, non-reversed layout manager is installed
            // once per invalidateAll and not on every data change.
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.fragmentFontTypeLayout, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear(androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));
        }
        if ((dirtyFlags & 0xd8L) != 0) {

            // Binds typeList with typeBinding through the supplied FontAdapter; the three trailing
            // nulls leave the remaining options unset.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.fragmentFontTypeLayout, modelTypeBinding, modelTypeList, adapter, null, null, null);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            // Installs a horizontal line manager with 0 as the first size argument and the model's
            // horizontalSpace as the second.
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.fragmentFontTypeLayout, com.base.model.binding.viewadapter.recyclerview.LineManagers.horizontal(), 0, modelHorizontalSpaceGet);
        }
        if ((dirtyFlags & 0xb2L) != 0) {

            // Fills the pager from fontList through fontBinding and the supplied
            // FontViewPagerAdapter.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.fragmentFontViewPager, modelFontBinding, modelFontList, pagerAdapter, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.loadingState
        flag 1 (0x2L): model.fontList
        flag 2 (0x4L): model.horizontalSpace
        flag 3 (0x8L): model.typeList
        flag 4 (0x10L): model
        flag 5 (0x20L): pagerAdapter
        flag 6 (0x40L): adapter
        flag 7 (0x80L): null
    flag mapping end*/
}
