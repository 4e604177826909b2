/*
 * Binds a font list item to a FontItemViewModel and a FontAdapter. The model drives three views: a
 * refresh layout, which takes its refresh and load-more settings, commands and visibility from the
 * model; a recycler view filled from the model's font list; and a progress bar, which is shown as
 * the opposite of the refresh layout. Setters and observable callbacks only set bits in
 * mDirtyFlags and ask for a rebind. Later, executeBindings takes and clears those bits, re-reads
 * only the model fields whose bits are set, re-registers listeners on the observables it read, and
 * then pushes the values to the views.
 */
package com.base.model.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.base.model.BR;

public class ItemFontBindingImpl extends ItemFontBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no id-only views that
     * need extra lookup.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView3;

    /**
     * The 4 passed to mapBindings is the number of bound views; the array it returns is indexed 0
     * to 3 in the same order as the mboundView fields.
     */
    public ItemFontBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFontBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 here is the count of local observable slots, which are ids 0 to 6 in onFieldChange
        // and updateRegistration; if a slot is added, this count must grow with it.
        super(bindingComponent, root, 7
            );
        // Each view is cast from its slot in the bindings array, and its tag is then cleared so
        // the view no longer carries the binding's lookup tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // This replaces the all-ones value of mDirtyFlags with only bit 9, so the first
        // executeBindings refreshes every group once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 9 is assigned rather than ORed in, because every update mask in
                // executeBindings includes 0x200, so this one bit already redoes all the view
                // work, including the layout manager that nothing else sets.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock that setters, callbacks and executeBindings use,
        // so it sees their latest bits.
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
        // Unknown ids return false so the caller can tell that the variable does not belong to
        // this layout; a value of the wrong type fails at the cast.
        if (BR.model == variableId) {
            setModel((com.base.model.tools.font.viewmodel.FontItemViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.base.model.tools.font.FontAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.base.model.tools.font.viewmodel.FontItemViewModel Model) {
        // The field is assigned before the flag is set, so the rebind that the flag schedules
        // reads the new model. Bit 7 appears in every mask except the layout manager's, so a new
        // model re-reads all of its fields and commands.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.model);
        // requestRebind only schedules executeBindings, so several setters called in a row are
        // applied in one pass.
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.base.model.tools.font.FontAdapter Adapter) {
        // Bit 8 (0x100) only appears in mask 0x388, so a new adapter redoes only the recycler view
        // adapter call.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings registered with updateRegistration, so
        // each case maps one model observable to its dirty bit. For example, slot 3 is fontList,
        // which sets 0x8, and that bit falls inside 0x388, which rebuilds the recycler adapter.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMoreRefreshComplete((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelLoadMoreEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelVerticalSpace((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelFontList((androidx.databinding.ObservableList<com.base.model.tools.font.viewmodel.FontItemChildViewModel>) object, fieldId);
            case 4 :
                return onChangeModelHorizontalSpace((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelShowLoadState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelRefreshEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMoreRefreshComplete(androidx.databinding.ObservableField<java.lang.Boolean> ModelMoreRefreshComplete, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; a change reported under any other
        // field id returns false and schedules nothing.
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
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVerticalSpace(androidx.databinding.ObservableField<java.lang.Integer> ModelVerticalSpace, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFontList(androidx.databinding.ObservableList<com.base.model.tools.font.viewmodel.FontItemChildViewModel> ModelFontList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHorizontalSpace(androidx.databinding.ObservableField<java.lang.Integer> ModelHorizontalSpace, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowLoadState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowLoadState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRefreshEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelRefreshEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives while binding
        // runs sets new bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer modelHorizontalSpaceGet = null;
        com.base.model.binding.command.BindingCommand modelMLoadMoreCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowLoadState = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelVerticalSpace = null;
        androidx.databinding.ObservableList<com.base.model.tools.font.viewmodel.FontItemChildViewModel> modelFontList = null;
        java.lang.Integer modelVerticalSpaceGet = null;
        java.lang.Boolean modelMoreRefreshCompleteGet = null;
        boolean modelShowLoadStateGetBoolean = false;
        java.lang.Boolean modelLoadMoreEnabledGet = null;
        boolean modelRefreshEnabledGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelLoadMoreEnabled = null;
        com.base.model.tools.font.viewmodel.FontItemViewModel model = mModel;
        com.base.model.tools.font.FontAdapter adapter = mAdapter;
        int modelHorizontalSpaceGetInt = 0;
        boolean modelMoreRefreshCompleteGetBoolean = false;
        boolean modelLoadMoreEnabledGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelRefreshEnabled = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelHorizontalSpace = null;
        java.lang.Boolean modelRefreshEnabledGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.base.model.tools.font.viewmodel.FontItemChildViewModel> modelFontBinding = null;
        com.base.model.binding.command.BindingCommand modelMRefreshCommand = null;
        int modelVerticalSpaceGetInt = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> modelMoreRefreshComplete = null;
        java.lang.Boolean modelShowLoadStateGet = null;

        // 0x3ff covers all ten flag bits, so this skips every model read when nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Mask 0x281 is model (0x80), moreRefreshComplete (0x1) and full invalidation (0x200);
            // the other masks are built the same way from the flag mapping at the bottom.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (model != null) {
                        // read model.moreRefreshComplete
                        modelMoreRefreshComplete = model.moreRefreshComplete;
                    }
                    // updateRegistration moves slot 0's listener to the observable just read, so
                    // after the model is replaced, changes to the old model's field stop reaching
                    // this binding.
                    updateRegistration(0, modelMoreRefreshComplete);


                    if (modelMoreRefreshComplete != null) {
                        // read model.moreRefreshComplete.get()
                        modelMoreRefreshCompleteGet = modelMoreRefreshComplete.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.moreRefreshComplete.get())
                    modelMoreRefreshCompleteGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelMoreRefreshCompleteGet);
                }
            // loadMoreEnabled and refreshEnabled are read together because the single
            // setRefreshEnable call below needs both. A change to either one (0x2 or 0x40)
            // re-reads both.
            if ((dirtyFlags & 0x2c2L) != 0) {

                    if (model != null) {
                        // read model.loadMoreEnabled
                        modelLoadMoreEnabled = model.loadMoreEnabled;
                        // read model.refreshEnabled
                        modelRefreshEnabled = model.refreshEnabled;
                    }
                    updateRegistration(1, modelLoadMoreEnabled);
                    updateRegistration(6, modelRefreshEnabled);


                    if (modelLoadMoreEnabled != null) {
                        // read model.loadMoreEnabled.get()
                        modelLoadMoreEnabledGet = modelLoadMoreEnabled.get();
                    }
                    if (modelRefreshEnabled != null) {
                        // read model.refreshEnabled.get()
                        modelRefreshEnabledGet = modelRefreshEnabled.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.loadMoreEnabled.get())
                    modelLoadMoreEnabledGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelLoadMoreEnabledGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.refreshEnabled.get())
                    modelRefreshEnabledGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelRefreshEnabledGet);
                }
            // verticalSpace and horizontalSpace share one group because setLineManager takes both.
            // safeUnbox turns a null Integer into 0.
            if ((dirtyFlags & 0x294L) != 0) {

                    if (model != null) {
                        // read model.verticalSpace
                        modelVerticalSpace = model.verticalSpace;
                        // read model.horizontalSpace
                        modelHorizontalSpace = model.horizontalSpace;
                    }
                    updateRegistration(2, modelVerticalSpace);
                    updateRegistration(4, modelHorizontalSpace);


                    if (modelVerticalSpace != null) {
                        // read model.verticalSpace.get()
                        modelVerticalSpaceGet = modelVerticalSpace.get();
                    }
                    if (modelHorizontalSpace != null) {
                        // read model.horizontalSpace.get()
                        modelHorizontalSpaceGet = modelHorizontalSpace.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.verticalSpace.get())
                    modelVerticalSpaceGetInt = androidx.databinding.ViewDataBinding.safeUnbox(modelVerticalSpaceGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.horizontalSpace.get())
                    modelHorizontalSpaceGetInt = androidx.databinding.ViewDataBinding.safeUnbox(modelHorizontalSpaceGet);
                }
            // Mask 0x388 also contains the adapter bit, because the recycler adapter call needs
            // fontBinding, fontList and adapter together. fontBinding is not observed, so it is
            // only re-read with the model or on a full invalidation.
            if ((dirtyFlags & 0x388L) != 0) {

                    if (model != null) {
                        // read model.fontList
                        modelFontList = model.fontList;
                        // read model.fontBinding
                        modelFontBinding = model.fontBinding;
                    }
                    updateRegistration(3, modelFontList);
                }
            // The value is negated here for the refresh layout, while the progress bar later gets
            // the raw Boolean. For example, showLoadState true gives false for the refresh layout
            // and true for the progress bar.
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (model != null) {
                        // read model.showLoadState
                        modelShowLoadState = model.showLoadState;
                    }
                    updateRegistration(5, modelShowLoadState);


                    if (modelShowLoadState != null) {
                        // read model.showLoadState.get()
                        modelShowLoadStateGet = modelShowLoadState.get();
                    }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(model.showLoadState.get())
                    modelShowLoadStateGetBoolean = !androidx.databinding.ViewDataBinding.safeUnbox(modelShowLoadStateGet);
                }
            // Mask 0x280 contains only the model and full-invalidation bits, because the two
            // commands are plain fields with no observable slot. Assigning new commands to the
            // same model does not reach the view until the model is set again.
            if ((dirtyFlags & 0x280L) != 0) {

                    if (model != null) {
                        // read model.mRefreshCommand
                        modelMRefreshCommand = model.mRefreshCommand;
                        // read model.mLoadMoreCommand
                        modelMLoadMoreCommand = model.mLoadMoreCommand;
                    }
                }
        }
        // The view updates run after all the reads and use the same masks, so each adapter call
        // only happens when at least one of its inputs may have changed.
        if ((dirtyFlags & 0x2a0L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, modelShowLoadStateGetBoolean);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, modelShowLoadStateGet);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            com.base.model.binding.viewadapter.twinklingrefresh.ViewAdapter.onRefreshCommand(this.mboundView1, modelMoreRefreshCompleteGetBoolean);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            com.base.model.binding.viewadapter.TwinklingRefreshLayoutAdapter.onRefreshAndLoadMoreCommand(this.mboundView1, modelMRefreshCommand, modelMLoadMoreCommand);
        }
        if ((dirtyFlags & 0x2c2L) != 0) {

            com.base.model.binding.viewadapter.TwinklingRefreshLayoutAdapter.setRefreshEnable(this.mboundView1, modelLoadMoreEnabledGetBoolean, modelRefreshEnabledGetBoolean);
        }
        // Only bit 9 triggers this, so the layout manager is installed on the first bind and after
        // invalidateAll, and not on model or adapter changes.
        if ((dirtyFlags & 0x200L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView2, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.grid(3));
        }
        if ((dirtyFlags & 0x388L) != 0) {

            // The three trailing nulls are passed for the remaining optional arguments of this
            // adapter call.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, modelFontBinding, modelFontList, adapter, null, null, null);
        }
        if ((dirtyFlags & 0x294L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView2, com.base.model.binding.viewadapter.recyclerview.LineManagers.both(), modelVerticalSpaceGetInt, modelHorizontalSpaceGetInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.moreRefreshComplete
        flag 1 (0x2L): model.loadMoreEnabled
        flag 2 (0x4L): model.verticalSpace
        flag 3 (0x8L): model.fontList
        flag 4 (0x10L): model.horizontalSpace
        flag 5 (0x20L): model.showLoadState
        flag 6 (0x40L): model.refreshEnabled
        flag 7 (0x80L): model
        flag 8 (0x100L): adapter
        flag 9 (0x200L): null
    flag mapping end*/
}
