/*
 * Binds a SaveTemplatePageViewModel and a JingTemplateChildAdapter into a FrameLayout. The frame
 * holds a TwinklingRefreshLayout around a RecyclerView, a login panel and an empty-state panel.
 * Seven observable model fields are watched in slots 0–6. The model and adapter setters set bits
 * 0x80 and 0x100, and invalidateAll sets 0x200, which is part of every mask. executeBindings takes
 * a snapshot of the bits and clears them, re-reads and re-registers the dirty model pieces, then
 * calls the binding adapters for each view whose mask is hit. The RecyclerView's layout manager
 * and divider are set only in a full refresh.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemTemplateSaveBindingImpl extends ItemTemplateSaveBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts all-ones, but the constructor's invalidateAll narrows it to 0x200.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 1 holds the refresh layout that wraps the list. It is shown when showEmpty is not true
     * and carries the refresh and load-more commands.
     */
    private final com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout mboundView1;
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    /**
     * Slot 3 is the login panel, shown from showLogin; slot 4 is its clickable text, which runs
     * loginCommand.
     */
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.TextView mboundView4;
    /**
     * Slot 5 is the empty-state panel, shown from showEmpty; slot 6 shows
     * emptyTextByNormalOrFilter.
     */
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.TextView mboundView6;

    public ItemTemplateSaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 sizes the bindings array to the seven tagged views in slots 0–6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTemplateSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 here counts observable slots, one per watched model field, not views.
        super(bindingComponent, root, 7
            );
        this.mboundView1 = (com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is in every mask, including the 0x200-only block, so this triggers the
                // one-time RecyclerView setup as well as every other read.
                mDirtyFlags = 0x200L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 8 is the model and 1 is the adapter; any other id returns false and changes
        // nothing.
        if (8 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.tab.SaveTemplatePageViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.tab.SaveTemplatePageViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x80 is in every mask except the bare 0x200 check, so a new model re-reads all seven
            // observables and the commands but keeps the layout manager and divider.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x100 appears only in the 0x390 mask, so a new adapter only re-runs
            // BindingRecyclerViewAdapters.setAdapter.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the updateRegistration slots: 0 moreRefreshComplete, 1 loadMoreEnabled,
        // 2 showEmpty, 3 showLogin, 4 childList, 5 emptyTextByNormalOrFilter, 6 refreshEnabled.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMoreRefreshComplete((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelLoadMoreEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelShowEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelShowLogin((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelChildList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplateChildViewModel>) object, fieldId);
            case 5 :
                return onChangeModelEmptyTextByNormalOrFilter((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeModelRefreshEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMoreRefreshComplete(androidx.databinding.ObservableField<java.lang.Boolean> MmoreRefreshCompleteObject, int fieldId) {
        // Only fieldId 0 marks the slot dirty; other property ids return false and so do not
        // trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadMoreEnabled(androidx.databinding.ObservableField<java.lang.Boolean> MloadMoreEnabledObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowEmpty(androidx.databinding.ObservableField<java.lang.Boolean> MshowEmptyObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowLogin(androidx.databinding.ObservableField<java.lang.Boolean> MshowLoginObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelChildList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplateChildViewModel> MchildList, int fieldId) {
        // The list uses the same rule as the fields: only fieldId 0 sets 0x10 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmptyTextByNormalOrFilter(androidx.databinding.ObservableField<java.lang.Integer> MemptyTextByNormalOrFilterObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRefreshEnabled(androidx.databinding.ObservableField<java.lang.Boolean> MrefreshEnabledObject, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            // The snapshot and clear happen under the lock, so bits set by callbacks during this
            // pass survive for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> modelMoreRefreshComplete = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelLoadMoreEnabled = null;
        com.base.model.binding.command.BindingCommand modelLoadMoreCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelRefreshEnabled = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowEmpty = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowLogin = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBindingValue = null;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplateChildViewModel> modelChildList = null;
        int modelEmptyTextByNormalOrFilterInt0 = 0;
        java.lang.Integer modelEmptyTextByNormalOrFilterGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelEmptyTextByNormalOrFilter = null;
        java.lang.Boolean modelMoreRefreshCompleteGet = null;
        java.lang.Boolean modelLoadMoreEnabledGet = null;
        java.lang.Boolean modelShowEmptyGet = null;
        boolean notModelShowEmpty = false;
        java.lang.Boolean modelShowLoginGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelLoadMoreEnabledModelLoadMoreEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelRefreshEnabledModelRefreshEnabled = false;
        com.ixvodor.wewinprinterprofessional.activities.template.tab.SaveTemplatePageViewModel model = mModel;
        com.base.model.binding.command.BindingCommand modelRefreshCommand = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelMoreRefreshCompleteModelMoreRefreshComplete = false;
        com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter adapterValue = mAdapter;
        java.lang.Boolean modelRefreshEnabledGet = null;
        com.base.model.binding.command.BindingCommand modelLoginCommand = null;

        // 0x3ff covers all ten bits; with none set, the read phase is skipped.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x281 is moreRefreshComplete (0x1), model (0x80) and full refresh (0x200); a null
            // field or value unboxes to false.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (model != null) {
                        // read model.moreRefreshComplete
                        modelMoreRefreshComplete = model.moreRefreshComplete;
                    }
                    updateRegistration(0, modelMoreRefreshComplete);


                    if (modelMoreRefreshComplete != null) {
                        // read model.moreRefreshComplete.get()
                        modelMoreRefreshCompleteGet = modelMoreRefreshComplete.get();
                    }


                    // read ViewDataBinding.safeUnbox(model.moreRefreshComplete.get())
                    androidxDatabindingViewDataBindingSafeUnboxModelMoreRefreshCompleteModelMoreRefreshComplete = androidx.databinding.ViewDataBinding.safeUnbox(modelMoreRefreshCompleteGet);
            }
            // 0x2c2 joins loadMoreEnabled (0x2) and refreshEnabled (0x40) because setRefreshEnable
            // takes both. For example, a refreshEnabled change gives 0x40, and 0x40 & 0x2c2 is
            // non-zero, so both flags are re-read and passed together.
            if ((dirtyFlags & 0x2c2L) != 0) {

                    if (model != null) {
                        // read model.loadMoreEnabled
                        modelLoadMoreEnabled = model.loadMoreEnabled;
                    }
                    updateRegistration(1, modelLoadMoreEnabled);

                    if (modelLoadMoreEnabled != null) {
                        // read model.loadMoreEnabled.get()
                        modelLoadMoreEnabledGet = modelLoadMoreEnabled.get();
                    }

                    // read ViewDataBinding.safeUnbox(model.loadMoreEnabled.get())
                    androidxDatabindingViewDataBindingSafeUnboxModelLoadMoreEnabledModelLoadMoreEnabled = androidx.databinding.ViewDataBinding.safeUnbox(modelLoadMoreEnabledGet);
                    if (model != null) {
                        // read model.refreshEnabled
                        modelRefreshEnabled = model.refreshEnabled;
                    }
                    // refreshEnabled is registered in slot 6 inside this shared block, so its
                    // callback sets 0x40 and lands back here.
                    updateRegistration(6, modelRefreshEnabled);

                    if (modelRefreshEnabled != null) {
                        // read model.refreshEnabled.get()
                        modelRefreshEnabledGet = modelRefreshEnabled.get();
                    }

                    // read ViewDataBinding.safeUnbox(model.refreshEnabled.get())
                    androidxDatabindingViewDataBindingSafeUnboxModelRefreshEnabledModelRefreshEnabled = androidx.databinding.ViewDataBinding.safeUnbox(modelRefreshEnabledGet);
            }
            // A null showEmpty unboxes to false, so notModelShowEmpty becomes true, while the
            // empty panel receives the boxed value as read.
            if ((dirtyFlags & 0x284L) != 0) {

                    if (model != null) {
                        // read model.showEmpty
                        modelShowEmpty = model.showEmpty;
                    }
                    updateRegistration(2, modelShowEmpty);


                    if (modelShowEmpty != null) {
                        // read model.showEmpty.get()
                        modelShowEmptyGet = modelShowEmpty.get();
                    }


                    // read !ViewDataBinding.safeUnbox(model.showEmpty.get())
                    notModelShowEmpty = !androidx.databinding.ViewDataBinding.safeUnbox(modelShowEmptyGet);
            }
            // showLogin stays boxed and is passed as read to isVisible for the login panel.
            if ((dirtyFlags & 0x288L) != 0) {

                    if (model != null) {
                        // read model.showLogin
                        modelShowLogin = model.showLogin;
                    }
                    updateRegistration(3, modelShowLogin);


                    if (modelShowLogin != null) {
                        // read model.showLogin.get()
                        modelShowLoginGet = modelShowLogin.get();
                    }
            }
            // 0x390 is childList (0x10), model, adapter (0x100) and full refresh. itemBinding has
            // no listener, so it is re-read only alongside these.
            if ((dirtyFlags & 0x390L) != 0) {


                    if (model != null) {
                        // read model.itemBinding
                        itemBindingValue = model.itemBinding;
                        // read model.childList
                        modelChildList = model.childList;
                    }
                    // Only the list is registered; a change to itemBinding alone does not mark
                    // anything dirty.
                    updateRegistration(4, modelChildList);
            }
            if ((dirtyFlags & 0x2a0L) != 0) {


                    if (model != null) {
                        // read model.emptyTextByNormalOrFilter
                        modelEmptyTextByNormalOrFilter = model.emptyTextByNormalOrFilter;
                    }
                    updateRegistration(5, modelEmptyTextByNormalOrFilter);


                    // A null field or value stays null, and safeUnbox turns it into 0 for setText.
                    if (modelEmptyTextByNormalOrFilter != null) {
                        // read model.emptyTextByNormalOrFilter.get()
                        modelEmptyTextByNormalOrFilterGet = modelEmptyTextByNormalOrFilter.get();
                    }


                    // read ViewDataBinding.safeUnbox(model.emptyTextByNormalOrFilter.get())
                    modelEmptyTextByNormalOrFilterInt0 = androidx.databinding.ViewDataBinding.safeUnbox(modelEmptyTextByNormalOrFilterGet);
            }
            // 0x280 covers the three commands, which are plain fields re-read only on a new model
            // or a full refresh.
            if ((dirtyFlags & 0x280L) != 0) {


                    if (model != null) {
                        // read model.loginCommand
                        modelLoginCommand = model.loginCommand;
                        // read model.mLoadMoreCommand
                        modelLoadMoreCommand = model.mLoadMoreCommand;
                        // read model.mRefreshCommand
                        modelRefreshCommand = model.mRefreshCommand;
                    }
            }
        }
        // The refresh layout gets the negated flag and the empty panel the raw one, so with
        // showEmpty true the list is hidden and the empty panel shown.
        if ((dirtyFlags & 0x284L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, notModelShowEmpty);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, modelShowEmptyGet);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            com.base.model.binding.viewadapter.twinklingrefresh.ViewAdapter.onRefreshCommand(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxModelMoreRefreshCompleteModelMoreRefreshComplete);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // Refresh and load-more commands are wired to the refresh layout in one call; the
            // login command goes to the login text.
            com.base.model.binding.viewadapter.TwinklingRefreshLayoutAdapter.onRefreshAndLoadMoreCommand(this.mboundView1, modelRefreshCommand, modelLoadMoreCommand);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, modelLoginCommand, false);
        }
        if ((dirtyFlags & 0x2c2L) != 0) {

            com.base.model.binding.viewadapter.TwinklingRefreshLayoutAdapter.setRefreshEnable(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxModelLoadMoreEnabledModelLoadMoreEnabled, androidxDatabindingViewDataBindingSafeUnboxModelRefreshEnabledModelRefreshEnabled);
        }
        // Runs only on 0x200, so the linear layout manager and vertical divider are set once per
        // invalidateAll and not on each model change.
        if ((dirtyFlags & 0x200L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView2, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView2, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 20, 0);
        }
        if ((dirtyFlags & 0x390L) != 0) {

            // Hands the list, its item binding and the caller's adapter to the RecyclerView; the
            // remaining arguments are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, itemBindingValue, modelChildList, adapterValue, null, null, null);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, modelShowLoginGet);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            // Receives the unboxed integer from emptyTextByNormalOrFilter, which is 0 when that
            // field or its value is null.
            com.base.model.binding.viewadapter.view.ViewAdapter.setText(this.mboundView6, modelEmptyTextByNormalOrFilterInt0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.moreRefreshComplete
        flag 1 (0x2L): model.loadMoreEnabled
        flag 2 (0x4L): model.showEmpty
        flag 3 (0x8L): model.showLogin
        flag 4 (0x10L): model.childList
        flag 5 (0x20L): model.emptyTextByNormalOrFilter
        flag 6 (0x40L): model.refreshEnabled
        flag 7 (0x80L): model
        flag 8 (0x100L): adapter
        flag 9 (0x200L): null
    flag mapping end*/
}
