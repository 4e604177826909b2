/*
 * Concrete binding for the template screen. Construction maps the layout's 24 views into an array,
 * hands them to the parent in its parameter order, clears their binding tags and schedules a first
 * full bind. Setting the adapter or view model, or a change to the view model's filter-state field
 * or pager list, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under a lock and reapplies only the updates whose inputs changed: click
 * commands, the filter panel's visibility, and the pager's items and adapter.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ActivityJingTemplateBindingImpl extends ActivityJingTemplateBinding {

    /**
     * Null: mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; for example template_label_layout goes to slot
     * 23, which the constructor casts to SettingLabelLayout. Slots 0 to 6 are not in this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rellay_simple_title_bar_background, 7);
        sViewsWithIds.put(R.id.fralay_simple_title_bar_left, 8);
        sViewsWithIds.put(R.id.tv_simple_title_bar_left_text, 9);
        sViewsWithIds.put(R.id.fralay_simple_title_bar_right, 10);
        sViewsWithIds.put(R.id.tv_simple_title_bar_right_text, 11);
        sViewsWithIds.put(R.id.fralay_simple_title_bar_center, 12);
        sViewsWithIds.put(R.id.tv_simple_title_bar_title, 13);
        sViewsWithIds.put(R.id.v_simple_title_bar_shadow, 14);
        sViewsWithIds.put(R.id.jing_template_header, 15);
        sViewsWithIds.put(R.id.template_search_icon, 16);
        sViewsWithIds.put(R.id.template_split_line, 17);
        sViewsWithIds.put(R.id.template_tab_layout, 18);
        sViewsWithIds.put(R.id.template_save_tab_text, 19);
        sViewsWithIds.put(R.id.template_save_tab_line, 20);
        sViewsWithIds.put(R.id.template_cloud_tab_text, 21);
        sViewsWithIds.put(R.id.template_cloud_tab_line, 22);
        sViewsWithIds.put(R.id.template_label_layout, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * 24 is the slot count, one more than the highest index 23 used above.
     */
    public ActivityJingTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityJingTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables watched: slot 0 for showFilterState and slot 1 for
        // pagerList, matching onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (com.ixvodor.wewinprinterprofessional.activities.template.filter.FilterTemplateLayout) bindings[6]
            , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (com.base.model.view.NoScrollViewPager) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags on the views that carry bindings are cleared once each view is captured into its
        // field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.templateCloudTab.setTag(null);
        this.templateFilterIcon.setTag(null);
        this.templateFilterLayout.setTag(null);
        this.templateSaveTab.setTag(null);
        this.templateTabViewPager.setTag(null);
        // setRootTag records this binding on the root so a later bind or lookup on the same view
        // finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask tested in executeBindings (0x1f, 0x19, 0x18, 0x1e), so
                // this one bit forces all updates; plain assignment is enough because it covers
                // the others.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending; since the constructor always leaves a bit
            // set, a fresh instance reports true until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the adapter's variable id and 12 the view model's, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false. The casts throw ClassCastException
        // for a value of the wrong type.
        if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateAdapter) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 appears only in mask 0x1e, so a new adapter redoes just the pager setup.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings rather than running it at once.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x18 and 0x1e, so replacing the view model rereads every
            // value from it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for showFilterState, 1 for
        // pagerList; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowFilterState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPagerList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplatePageViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowFilterState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowFilterState, int fieldId) {
        // Only fieldId 0, the notice that the whole object changed, marks bit 0x1; returning true
        // tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPagerList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplatePageViewModel> ViewModelPagerList, int fieldId) {
        // Same rule for the page list, marking bit 0x2 so only the pager update reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a change arriving mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateAdapter adapter = mAdapter;
        java.lang.Boolean viewModelShowFilterStateGet = null;
        com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplateViewModel viewModel = mViewModel;

        com.base.model.binding.command.BindingCommand viewModelSearchCommand = null;
        com.base.model.binding.command.BindingCommand viewModelFilterCommand = null;
        com.base.model.binding.command.BindingCommand viewModelCloudTabCommand = null;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplatePageViewModel> viewModelPagerList = null;
        com.base.model.binding.command.BindingCommand viewModelSaveTabCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelPagerListItemBinding = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowFilterState = null;

        // 0x1f covers all five bits; with none set nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 (bits 0, 3, 4): the filter-state field changed, the view model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showFilterState
                        viewModelShowFilterState = viewModel.showFilterState;
                    }
                    // Moves listener slot 0 onto the current field; with a null field it
                    // unregisters, so a replaced view model's old field is no longer observed.
                    updateRegistration(0, viewModelShowFilterState);


                    // If the view model or its field is missing, the Boolean stays null and is
                    // passed on as is.
                    if (viewModelShowFilterState != null) {
                        // read viewModel.showFilterState.get()
                        viewModelShowFilterStateGet = viewModelShowFilterState.get();
                    }
            }
            // 0x18 (bits 3, 4): the commands are plain fields with no listeners, so they are
            // reread only when the view model is replaced or all is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchCommand
                        viewModelSearchCommand = viewModel.searchCommand;
                        // read viewModel.filterCommand
                        viewModelFilterCommand = viewModel.filterCommand;
                        // read viewModel.cloudTabCommand
                        viewModelCloudTabCommand = viewModel.cloudTabCommand;
                        // read viewModel.saveTabCommand
                        viewModelSaveTabCommand = viewModel.saveTabCommand;
                    }
            }
            // 0x1e (bits 1 to 4): the page list changed, the adapter or view model was replaced,
            // or all was invalidated; a filter-state change alone skips this.
            if ((dirtyFlags & 0x1eL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.pagerList
                        viewModelPagerList = viewModel.pagerList;
                        // read viewModel.viewPagerBinding
                        viewModelPagerListItemBinding = viewModel.viewPagerBinding;
                    }
                    // Slot 1 follows the current page list so its changes set bit 0x2.
                    updateRegistration(1, viewModelPagerList);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The TextView in slot 2 receives the search command; the next three views get the
            // cloud tab, filter and save tab commands.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelSearchCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.templateCloudTab, viewModelCloudTabCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.templateFilterIcon, viewModelFilterCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.templateSaveTab, viewModelSaveTabCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.templateFilterLayout, viewModelShowFilterStateGet);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Gives the pager its item binding, the page list and the adapter captured at the
            // start of the pass.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.templateTabViewPager, viewModelPagerListItemBinding, viewModelPagerList, adapter, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showFilterState
        flag 1 (0x2L): viewModel.pagerList
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
