/*
 * Feeds a SettingLabelRightItemModel into a refresh layout, a RecyclerView, a progress bar and two
 * empty-state containers. The setters and six observed model members each set one bit of
 * mDirtyFlags under a lock. requestRebind later runs executeBindings, which takes and clears the
 * bits, re-reads only the members whose masks match, re-registers observers and passes the values
 * to the view adapters. The bits are 0x1 moreRefreshComplete, 0x2 loadMoreEnabled, 0x4 showEmpty,
 * 0x8 showLoadState, 0x10 rightItems, 0x20 refreshEnabled, 0x40 model, 0x80 rightAdapter and 0x100
 * a full invalidation.
 */
package com.base.model.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.base.model.BR;
import com.base.model.R;

public class ItemLabelChooseRightItemBindingImpl extends ItemLabelChooseRightItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the empty-state image is found by id, at slot 6, after the six tagged views in
        // slots 0 to 5.
        sViewsWithIds.put(R.id.iv_search_label_empty, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public ItemLabelChooseRightItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemLabelChooseRightItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are six observed local fields, numbered as in onFieldChange: 0
        // moreRefreshComplete, 1 loadMoreEnabled, 2 showEmpty, 3 showLoadState, 4 rightItems and 5
        // refreshEnabled.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing each tag the layout used for mapping leaves setTag free for the app.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x100 alone; every mask in executeBindings
        // includes 0x100, so the first pass binds every view, including the one-time layout
        // manager and divider setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        if (BR.model == variableId) {
            setModel((com.base.model.tools.label.SettingLabelRightItemModel) variable);
        }
        else if (BR.rightAdapter == variableId) {
            setRightAdapter((com.base.model.tools.label.SettingLabelRightChildAdapter) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any BR id other than model and rightAdapter, so the caller can
            // tell that the layout lacks that variable.
            return variableSet;
    }

    public void setModel(@Nullable com.base.model.tools.label.SettingLabelRightItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x40 is in every mask except the 0x100-only one, so a new model re-reads all its
            // members and re-binds every view except the layout manager and divider.
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged lets observers of this binding see the new model; requestRebind
        // then schedules executeBindings instead of running it immediately.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setRightAdapter(@Nullable com.base.model.tools.label.SettingLabelRightChildAdapter RightAdapter) {
        this.mRightAdapter = RightAdapter;
        synchronized(this) {
            // 0x80 appears only in mask 0x1d0, so setting the adapter re-reads model.rightItems
            // and model.rightItemBinding and calls setAdapter again, touching no other view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.rightAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the number passed to updateRegistration in executeBindings; each cast
        // here relies on that id always being registered with the same member type.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMoreRefreshComplete((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelLoadMoreEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelShowEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelShowLoadState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelRightItems((androidx.databinding.ObservableList<com.base.model.tools.label.SettingLabelRightChildItemModel>) object, fieldId);
            case 5 :
                return onChangeModelRefreshEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMoreRefreshComplete(androidx.databinding.ObservableField<java.lang.Boolean> ModelMoreRefreshComplete, int fieldId) {
        // ObservableField.set notifies with BR._all, so this branch is taken; returning true makes
        // the base class request a rebind, and 0x1 matches only the 0x141 blocks of
        // executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadMoreEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelLoadMoreEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 and 0x20 share mask 0x162, so a change to either flag re-reads both for
                    // setRefreshEnable.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowEmpty(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4 selects only the 0x144 blocks, which set the two empty-state containers.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowLoadState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowLoadState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x8 selects the 0x148 blocks, which set the visibility of the refresh layout
                    // and the progress bar.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRightItems(androidx.databinding.ObservableList<com.base.model.tools.label.SettingLabelRightChildItemModel> ModelRightItems, int fieldId) {
        // List changes also reach onFieldChange as BR._all, so any change to rightItems sets 0x10
        // and runs setAdapter again with the current list and item binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRefreshEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelRefreshEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock keeps any change that arrives during this pass
            // for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        com.base.model.tools.label.SettingLabelRightItemModel Model = mModel;
        com.base.model.tools.label.SettingLabelRightChildAdapter RightAdapter = mRightAdapter;
        androidx.databinding.ObservableField<java.lang.Boolean> modelMoreRefreshComplete = null;
        java.lang.Boolean modelMoreRefreshCompleteGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelMoreRefreshCompleteGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelLoadMoreEnabled = null;
        java.lang.Boolean modelLoadMoreEnabledGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelLoadMoreEnabledGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelRefreshEnabled = null;
        java.lang.Boolean modelRefreshEnabledGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelRefreshEnabledGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowEmpty = null;
        java.lang.Boolean modelShowEmptyGet = null;
        boolean notAndroidxDatabindingViewDataBindingSafeUnboxModelShowEmptyGet = false;
        androidx.databinding.ObservableList<com.base.model.tools.label.SettingLabelRightChildItemModel> modelRightItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.base.model.tools.label.SettingLabelRightChildItemModel> modelRightItemBinding = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowLoadState = null;
        java.lang.Boolean modelShowLoadStateGet = null;
        boolean notAndroidxDatabindingViewDataBindingSafeUnboxModelShowLoadStateGet = false;
        com.base.model.binding.command.BindingCommand modelLoadMoreCommand = null;
        com.base.model.binding.command.BindingCommand modelRefreshCommand = null;


        // 0x1ff covers all nine bits, so this outer test passes whenever anything is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x141L) != 0) {



                    if (Model != null) {
                        // read model.moreRefreshComplete
                        modelMoreRefreshComplete = Model.moreRefreshComplete;
                    }
                    // Moves the observer to the current moreRefreshComplete field, or removes it
                    // when the model is null, so a replaced model no longer triggers rebinds.
                    updateRegistration(0, modelMoreRefreshComplete);


                    if (modelMoreRefreshComplete != null) {
                        // read model.moreRefreshComplete.get()
                        modelMoreRefreshCompleteGet = modelMoreRefreshComplete.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.moreRefreshComplete.get())
                    androidxDatabindingViewDataBindingSafeUnboxModelMoreRefreshCompleteGet = androidx.databinding.ViewDataBinding.safeUnbox(modelMoreRefreshCompleteGet);
            }
            // Both flags are read together because setRefreshEnable takes both; safeUnbox turns a
            // missing model or a null value into false.
            if ((dirtyFlags & 0x162L) != 0) {



                    if (Model != null) {
                        // read model.loadMoreEnabled
                        modelLoadMoreEnabled = Model.loadMoreEnabled;
                        // read model.refreshEnabled
                        modelRefreshEnabled = Model.refreshEnabled;
                    }
                    updateRegistration(1, modelLoadMoreEnabled);
                    updateRegistration(5, modelRefreshEnabled);


                    if (modelLoadMoreEnabled != null) {
                        // read model.loadMoreEnabled.get()
                        modelLoadMoreEnabledGet = modelLoadMoreEnabled.get();
                    }
                    if (modelRefreshEnabled != null) {
                        // read model.refreshEnabled.get()
                        modelRefreshEnabledGet = modelRefreshEnabled.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.loadMoreEnabled.get())
                    androidxDatabindingViewDataBindingSafeUnboxModelLoadMoreEnabledGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelLoadMoreEnabledGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.refreshEnabled.get())
                    androidxDatabindingViewDataBindingSafeUnboxModelRefreshEnabledGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelRefreshEnabledGet);
            }
            // showEmpty yields both the raw Boolean and its negation; the negation treats null as
            // false, so with no value mboundView1 receives true while mboundView5 receives null.
            if ((dirtyFlags & 0x144L) != 0) {



                    if (Model != null) {
                        // read model.showEmpty
                        modelShowEmpty = Model.showEmpty;
                    }
                    // Registration slot 2 must stay the showEmpty field so that onFieldChange
                    // routes its changes to bit 0x4.
                    updateRegistration(2, modelShowEmpty);


                    if (modelShowEmpty != null) {
                        // read model.showEmpty.get()
                        modelShowEmptyGet = modelShowEmpty.get();
                    }
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(model.showEmpty.get())
                    notAndroidxDatabindingViewDataBindingSafeUnboxModelShowEmptyGet = !androidx.databinding.ViewDataBinding.safeUnbox(modelShowEmptyGet);
            }
            // rightItemBinding is read without registering an observer, so only the bits in 0x1d0
            // cause it to be read again.
            if ((dirtyFlags & 0x1d0L) != 0) {



                    if (Model != null) {
                        // read model.rightItems
                        modelRightItems = Model.rightItems;
                        // read model.rightItemBinding
                        modelRightItemBinding = Model.rightItemBinding;
                    }
                    updateRegistration(4, modelRightItems);


            }
            // Example: when showLoadState is set to true, mboundView2 gets false and mboundView4
            // gets true; when it is set to null, mboundView2 gets true and mboundView4 gets null.
            if ((dirtyFlags & 0x148L) != 0) {



                    if (Model != null) {
                        // read model.showLoadState
                        modelShowLoadState = Model.showLoadState;
                    }
                    updateRegistration(3, modelShowLoadState);


                    if (modelShowLoadState != null) {
                        // read model.showLoadState.get()
                        modelShowLoadStateGet = modelShowLoadState.get();
                    }
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(model.showLoadState.get())
                    notAndroidxDatabindingViewDataBindingSafeUnboxModelShowLoadStateGet = !androidx.databinding.ViewDataBinding.safeUnbox(modelShowLoadStateGet);
            }
            // Both commands are plain fields with no observer, so they are read again only when
            // the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x140L) != 0) {
                    if (Model != null) {
                        // read model.mLoadMoreCommand
                        modelLoadMoreCommand = Model.mLoadMoreCommand;
                        // read model.mRefreshCommand
                        modelRefreshCommand = Model.mRefreshCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x144L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, notAndroidxDatabindingViewDataBindingSafeUnboxModelShowEmptyGet);
            // mboundView5 gets the raw value, so it follows showEmpty directly while mboundView1
            // gets the opposite.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, modelShowEmptyGet);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // Passes the unboxed moreRefreshComplete value, in which null counts as false.
            com.base.model.binding.viewadapter.twinklingrefresh.ViewAdapter.onRefreshCommand(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxModelMoreRefreshCompleteGet);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, notAndroidxDatabindingViewDataBindingSafeUnboxModelShowLoadStateGet);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, modelShowLoadStateGet);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            com.base.model.binding.viewadapter.TwinklingRefreshLayoutAdapter.onRefreshAndLoadMoreCommand(this.mboundView2, modelRefreshCommand, modelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x162L) != 0) {

            // The argument order is loadMoreEnabled, then refreshEnabled; both are already unboxed
            // to false when missing.
            com.base.model.binding.viewadapter.TwinklingRefreshLayoutAdapter.setRefreshEnable(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxModelLoadMoreEnabledGetBoolean, androidxDatabindingViewDataBindingSafeUnboxModelRefreshEnabledGetBoolean);
        }
        // Only the 0x100 bit reaches here, so the linear layout manager and vertical divider are
        // set once per full invalidation, not on each model change.
        if ((dirtyFlags & 0x100L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView3, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView3, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 0, 0);
        }
        if ((dirtyFlags & 0x1d0L) != 0) {

            // The adapter argument is null when setRightAdapter was never called; the last three
            // arguments are always null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView3, modelRightItemBinding, modelRightItems, RightAdapter, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
