/*
 * Binds a label settings screen to a SettingLabelViewModel and two adapters: a vertical
 * RecyclerView on the left, a NoScrollViewPager on the right, and two RelativeLayouts whose
 * visibility follows the model's showBaseEmptyView and showLoadState. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears
 * that snapshot, re-reads only the model parts whose bits are set, and applies them. The four
 * observables use local slots 0 to 3, numbered the same in onFieldChange and in
 * updateRegistration. The left list's layout and line manager are set only on a full invalidation.
 */
package com.base.model.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.base.model.BR;
import com.base.model.tools.label.SettingLabelLeftAdapter;
import com.base.model.tools.label.SettingLabelRightAdapter;
import com.base.model.tools.label.SettingLabelViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FragmentLabelSettingBindingImpl extends FragmentLabelSettingBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings gets null for both
     * tables.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentLabelSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five tagged views: index 0 is the root, 1 the left list, 2 the right pager, and 3
        // and 4 the two RelativeLayouts. Only four observables are watched, which is why the
        // private constructor passes 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLabelSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.base.model.view.NoScrollViewPager) bindings[2]
            );
        // Clears the tags that mapBindings used to find each view, since the views are now held in
        // fields.
        this.layoutLeft.setTag(null);
        this.layoutRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it nothing is bound until a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 7, which every mask in executeBindings includes, so everything is
                // re-read and the left list setup is reapplied.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1L, so the binding counts as pending even before
            // invalidateAll runs.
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
            setModel((SettingLabelViewModel) variable);
        }
        else if (BR.leftAdapter == variableId) {
            setLeftAdapter((SettingLabelLeftAdapter) variable);
        }
        else if (BR.rightAdapter == variableId) {
            setRightAdapter((SettingLabelRightAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable SettingLabelViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 4 is part of all four data masks, so a new model re-registers every observable
            // and refreshes every view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setLeftAdapter(@Nullable SettingLabelLeftAdapter LeftAdapter) {
        this.mLeftAdapter = LeftAdapter;
        synchronized(this) {
            // Flag 5 triggers only mask 0xb4L, the left list adapter.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.leftAdapter);
        super.requestRebind();
    }
    public void setRightAdapter(@Nullable SettingLabelRightAdapter RightAdapter) {
        this.mRightAdapter = RightAdapter;
        synchronized(this) {
            // Flag 6 triggers only mask 0xd1L, the right pager adapter.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.rightAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots follow the updateRegistration calls, not field order: 0 rightList, 1
        // showBaseEmptyView, 2 leftList, 3 showLoadState. Returning true reports that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelRightList((androidx.databinding.ObservableList<com.base.model.tools.label.SettingLabelRightItemModel>) object, fieldId);
            case 1 :
                return onChangeModelShowBaseEmptyView((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeModelLeftList((androidx.databinding.ObservableList<com.base.model.tools.label.SettingLabelLeftItemModel>) object, fieldId);
            case 3 :
                return onChangeModelShowLoadState((androidx.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelRightList(androidx.databinding.ObservableList<com.base.model.tools.label.SettingLabelRightItemModel> ModelRightList, int fieldId) {
        // Only notifications carrying BR._all set the flag; other property ids return false. The
        // three handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowBaseEmptyView(androidx.databinding.ObservableField<Boolean> ModelShowBaseEmptyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLeftList(androidx.databinding.ObservableList<com.base.model.tools.label.SettingLabelLeftItemModel> ModelLeftList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowLoadState(androidx.databinding.ObservableField<Boolean> ModelShowLoadState, int fieldId) {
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
            // Reads and clears the flags under the lock, so changes during the pass set new bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelShowLoadStateGet = null;
        ItemBinding<com.base.model.tools.label.SettingLabelLeftItemModel> modelLeftTypeBinding = null;
        com.base.model.tools.label.SettingLabelViewModel model = mModel;
        com.base.model.tools.label.SettingLabelLeftAdapter leftAdapter = mLeftAdapter;
        com.base.model.tools.label.SettingLabelRightAdapter rightAdapter = mRightAdapter;
        androidx.databinding.ObservableField<Boolean> modelShowLoadState = null;
        androidx.databinding.ObservableList<com.base.model.tools.label.SettingLabelRightItemModel> modelRightList = null;
        ItemBinding<com.base.model.tools.label.SettingLabelRightItemModel> modelRightBinding = null;
        androidx.databinding.ObservableField<Boolean> modelShowBaseEmptyView = null;
        androidx.databinding.ObservableList<com.base.model.tools.label.SettingLabelLeftItemModel> modelLeftList = null;
        java.lang.Boolean modelShowBaseEmptyViewGet = null;

        // 0xffL covers all eight flags. This block reads values, and the blocks after it apply
        // them.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xb4L is flags 2, 4, 5 and 7. The item binding and the list are read together for
            // the left adapter call.
            if ((dirtyFlags & 0xb4L) != 0) {

                    if (model != null) {
                        // read model.leftTypeBinding
                        modelLeftTypeBinding = model.leftTypeBinding;
                        // read model.leftList
                        modelLeftList = model.leftList;
                    }
                    // Points slot 2 at the current leftList, or at null without a model, so an old
                    // list stops triggering rebinds.
                    updateRegistration(2, modelLeftList);
            }
            // 0xd1L is flags 0, 4, 6 and 7 and feeds the right pager.
            if ((dirtyFlags & 0xd1L) != 0) {

                    if (model != null) {
                        // read model.rightList
                        modelRightList = model.rightList;
                        // read model.rightBinding
                        modelRightBinding = model.rightBinding;
                    }
                    updateRegistration(0, modelRightList);
            }
            // 0x92L is flags 1, 4 and 7. The Boolean is passed on as it is, so it stays null when
            // the model or its value is missing.
            if ((dirtyFlags & 0x92L) != 0) {

                    if (model != null) {
                        // read model.showBaseEmptyView
                        modelShowBaseEmptyView = model.showBaseEmptyView;
                    }
                    updateRegistration(1, modelShowBaseEmptyView);


                    if (modelShowBaseEmptyView != null) {
                        // read model.showBaseEmptyView.get()
                        modelShowBaseEmptyViewGet = modelShowBaseEmptyView.get();
                    }
            }
            // 0x98L is flags 3, 4 and 7, with the same null handling as showBaseEmptyView.
            if ((dirtyFlags & 0x98L) != 0) {

                    if (model != null) {
                        // read model.showLoadState
                        modelShowLoadState = model.showLoadState;
                    }
                    updateRegistration(3, modelShowLoadState);


                    if (modelShowLoadState != null) {
                        // read model.showLoadState.get()
                        modelShowLoadStateGet = modelShowLoadState.get();
                    }
            }
        }
        // Runs only on flag 7: a default linear layout manager and a vertical line manager with
        // both size arguments 0, installed once per invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.layoutLeft, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.layoutLeft, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 0, 0);
        }
        if ((dirtyFlags & 0xb4L) != 0) {

            // Binds leftList with leftTypeBinding through the supplied SettingLabelLeftAdapter;
            // the trailing nulls leave the other options unset.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.layoutLeft, modelLeftTypeBinding, modelLeftList, leftAdapter, null, null, null);
        }
        if ((dirtyFlags & 0xd1L) != 0) {

            // Fills the right pager from rightList through rightBinding and the supplied
            // SettingLabelRightAdapter.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.layoutRight, modelRightBinding, modelRightList, rightAdapter, null);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // The first RelativeLayout's visibility follows showBaseEmptyView.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, modelShowBaseEmptyViewGet);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            // The second RelativeLayout's visibility follows showLoadState.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, modelShowLoadStateGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.rightList
        flag 1 (0x2L): model.showBaseEmptyView
        flag 2 (0x4L): model.leftList
        flag 3 (0x8L): model.showLoadState
        flag 4 (0x10L): model
        flag 5 (0x20L): leftAdapter
        flag 6 (0x40L): rightAdapter
        flag 7 (0x80L): null
    flag mapping end*/
}
