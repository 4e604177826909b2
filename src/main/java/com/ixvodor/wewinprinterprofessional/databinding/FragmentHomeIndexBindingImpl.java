/*
 * Connects the home index layout to a HomeIndexViewModel and a HomeIndexAdapter, and holds three
 * included sub-layout bindings. The constructor maps the inflated view tree into a 28-slot array,
 * hands the views to the superclass by slot and schedules a first bind. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, re-reads just the view-model fields whose bits are set,
 * re-registers observers on them and pushes the values into the views. The included bindings are
 * invalidated, given the lifecycle owner, polled for pending work and executed together with this
 * one.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class FragmentHomeIndexBindingImpl extends FragmentHomeIndexBinding {

    /**
     * Included layouts by parent slot: slot 8 holds layout_home_index_create_header, whose binding
     * lands at index 13; slot 9 holds item_home_index_quick_actions at 14; slot 10 holds
     * item_local_template_header at 15. The size 28 must match the count passed to mapBindings in
     * the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(8, 
            new String[] {"layout_home_index_create_header"},
            new int[] {13},
            new int[] {R.layout.layout_home_index_create_header});
        sIncludes.setIncludes(9, 
            new String[] {"item_home_index_quick_actions"},
            new int[] {14},
            new int[] {R.layout.item_home_index_quick_actions});
        sIncludes.setIncludes(10, 
            new String[] {"item_local_template_header"},
            new int[] {15},
            new int[] {R.layout.item_local_template_header});
        // Views with ids but no binding expression get fixed slots 12 and 16 to 27 of the bindings
        // array, so the private constructor can cast each of them by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeIndexUserSurvey, 12);
        sViewsWithIds.put(R.id.homeIndexStatusBarSpacer, 16);
        sViewsWithIds.put(R.id.homeIndexTopBar, 17);
        sViewsWithIds.put(R.id.homeIndexTopBarText, 18);
        sViewsWithIds.put(R.id.homeIndexContentContainer, 19);
        sViewsWithIds.put(R.id.homeIndexRecentHeaderBlurTarget, 20);
        sViewsWithIds.put(R.id.homeIndexRecyclerParent, 21);
        sViewsWithIds.put(R.id.homeIndexRefreshLayout, 22);
        sViewsWithIds.put(R.id.homeIndexCreateAppBar, 23);
        sViewsWithIds.put(R.id.homeIndexCreateAppBarContent, 24);
        sViewsWithIds.put(R.id.homeIndexExternalHeaderLayout, 25);
        sViewsWithIds.put(R.id.homeIndexRecentGlassContainer, 26);
        sViewsWithIds.put(R.id.homeIndexRecentHeaderBlurView, 27);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * Root frame (slot 0) and two image views (slots 1 and 5). executeBindings hands mboundView1
     * helpCommand and mboundView5 connectCommand.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView5;

    /**
     * mapBindings walks root once and fills a 28-entry array using sIncludes and sViewsWithIds.
     * The private constructor then reads every view from that array by slot, so slot numbers here
     * and in the static block must agree.
     */
    public FragmentHomeIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentHomeIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observed local fields and matches localFieldId 0 to 8 in
        // onFieldChange. Slot 12 may be null; in that case a null survey binding is passed instead
        // of calling IncludeHomeUserSurveyBinding.bind.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.google.android.material.appbar.AppBarLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (com.ixvodor.wewinprinterprofessional.databinding.LayoutHomeIndexCreateHeaderBinding) bindings[13]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[25]
            , (com.ixvodor.wewinprinterprofessional.view.UnLoginStateLayout) bindings[7]
            , (com.ixvodor.wewinprinterprofessional.view.OffLineLayout) bindings[11]
            , (com.ixvodor.wewinprinterprofessional.databinding.ItemHomeIndexQuickActionsBinding) bindings[14]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[26]
            , (com.ixvodor.wewinprinterprofessional.databinding.ItemLocalTemplateHeaderBinding) bindings[15]
            , (eightbitlab.com.blurview.BlurTarget) bindings[20]
            , (eightbitlab.com.blurview.BlurView) bindings[27]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[22]
            , (android.view.View) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , bindings[12] != null ? IncludeHomeUserSurveyBinding.bind((android.view.View) bindings[12]) : null
            );
        // Views found through layout tags have those tags cleared once they are held in fields.
        this.connectPrinterButton.setTag(null);
        this.connectPrinterText.setTag(null);
        this.homeFirmwareUpdateDot.setTag(null);
        // setContainedBinding registers each included binding as a child of this one.
        setContainedBinding(this.homeIndexCreateHeader);
        this.homeIndexCreateHeaderContainer.setTag(null);
        this.homeIndexLoginState.setTag(null);
        this.homeIndexOffLine.setTag(null);
        setContainedBinding(this.homeIndexQuickActions);
        this.homeIndexQuickActionsSlot.setTag(null);
        setContainedBinding(this.homeIndexRecentHeader);
        this.homeIndexRecentHeaderContainer.setTag(null);
        this.homeIndexRecycler.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind, after the fields above are assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x800 is enough for a full rebind, because every mask tested in
                // executeBindings includes 0x800. It also replaces any bits set earlier, including
                // the all-ones start value of the field.
                mDirtyFlags = 0x800L;
        }
        // Each included binding is invalidated as well, so its own bindings rerun when
        // executeBindingsOn reaches it.
        homeIndexCreateHeader.invalidateAll();
        homeIndexQuickActions.invalidateAll();
        homeIndexRecentHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has dirty bits or when any of the three included bindings
        // does. The checks return at the first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homeIndexCreateHeader.hasPendingBindings()) {
            return true;
        }
        if (homeIndexQuickActions.hasPendingBindings()) {
            return true;
        }
        if (homeIndexRecentHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 1 selects the adapter and id 16 the view model, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false to report that it was not handled. A
        // value of the wrong type fails the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexAdapter) variable);
        }
        else if (16 == variableId) {
            setViewModel((com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexAdapter Adapter) {
        // The value is stored without comparing it to the old one, so setting the same adapter
        // again still marks 0x200. That bit falls in the 0xe01 mask, so the recycler adapter is
        // reattached on the next bind.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexViewModel ViewModel) {
        // Bit 0x400 is part of every view-model mask in executeBindings. A new view model, or
        // null, therefore causes every view-model field to be re-read and every observer slot to
        // be re-registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to the three included bindings so they use the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        homeIndexCreateHeader.setLifecycleOwner(lifecycleOwner);
        homeIndexQuickActions.setLifecycleOwner(lifecycleOwner);
        homeIndexRecentHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot. Slots 0, 1, 2, 3, 5 and 7 are registered through
        // updateRegistration in executeBindings, and slots 4, 6 and 8 belong to the included
        // bindings. Each handler sets the bit 1 << slot, for example slot 5 gives 0x20. Unknown
        // slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTemplates((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel>) object, fieldId);
            case 1 :
                return onChangeViewModelShowOffLineState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelConnectStateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowContentState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeHomeIndexCreateHeader((com.ixvodor.wewinprinterprofessional.databinding.LayoutHomeIndexCreateHeaderBinding) object, fieldId);
            case 5 :
                return onChangeViewModelShowQuickActionsSection((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeHomeIndexRecentHeader((com.ixvodor.wewinprinterprofessional.databinding.ItemLocalTemplateHeaderBinding) object, fieldId);
            case 7 :
                return onChangeViewModelShowLoginState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeHomeIndexQuickActions((com.ixvodor.wewinprinterprofessional.databinding.ItemHomeIndexQuickActionsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the templates bit 0x1. Any other id returns false, leaving the flags
     * untouched.
     */
    private boolean onChangeViewModelTemplates(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel> ViewModelTemplates, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowOffLineState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowOffLineState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectStateText(androidx.databinding.ObservableField<java.lang.String> ViewModelConnectStateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowContentState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowContentState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The included-binding handlers follow the same rule: fieldId 0 sets that child's bit (0x10
     * here) and returns true. No mask in executeBindings tests 0x10, 0x40 or 0x100 by themselves;
     * the children rebind through executeBindingsOn.
     */
    private boolean onChangeHomeIndexCreateHeader(com.ixvodor.wewinprinterprofessional.databinding.LayoutHomeIndexCreateHeaderBinding HomeIndexCreateHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowQuickActionsSection(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowQuickActionsSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeIndexRecentHeader(com.ixvodor.wewinprinterprofessional.databinding.ItemLocalTemplateHeaderBinding HomeIndexRecentHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoginState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowLoginState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeIndexQuickActions(com.ixvodor.wewinprinterprofessional.databinding.ItemHomeIndexQuickActionsBinding HomeIndexQuickActions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexAdapter adapter = mAdapter;
        java.lang.String viewModelConnectStateTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowContentState = null;
        com.base.model.binding.command.BindingCommand loginCommand = null;
        androidx.databinding.ObservableList viewModelTemplates = null;
        com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel localTemplateHeaderItem = null;
        com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel quickActionsItem = null;
        com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowOffLineStateGet = null;
        java.lang.Boolean viewModelShowQuickActionsSectionGet = null;
        com.base.model.binding.command.BindingCommand helpCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel> viewModelItemBinding = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowOffLineState = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConnectStateText = null;
        java.lang.Boolean viewModelShowContentStateGet = null;
        java.lang.Boolean viewModelShowLoginStateGet = null;
        com.base.model.binding.command.BindingCommand connectCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowQuickActionsSection = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowLoginState = null;

        // 0xe01 is templates (0x1) plus adapter (0x200), viewModel (0x400) and full refresh
        // (0x800). For example, a templates change alone (0x1) enters this block, while a
        // connectStateText change (0x4) does not.
        if ((dirtyFlags & 0xe01L) != 0) {



                    // read viewModel.templates
                    if (viewModel != null) {
                        viewModelTemplates = viewModel.templates;
                    }
                    // Registration is repeated on each pass so that slot 0 follows whatever list
                    // the current view model holds. With no view model, the slot is given null.
                    updateRegistration(0, viewModelTemplates);


                    // read viewModel.itemBinding
                    if (viewModel != null) {
                        viewModelItemBinding = viewModel.itemBinding;
                    }
        }
        // 0xc02 is the offline bit 0x2 plus viewModel and full refresh. The adapter bit 0x200 is
        // left out because offline state does not depend on the adapter.
        if ((dirtyFlags & 0xc02L) != 0) {



                    // read viewModel.showOffLineState
                    if (viewModel != null) {
                        viewModelShowOffLineState = viewModel.showOffLineState;
                    }
                    updateRegistration(1, viewModelShowOffLineState);


                    // If the field object is null, the Get value stays null and isVisible later
                    // receives null.
                    if (viewModelShowOffLineState != null) {
                        // read viewModel.showOffLineState.get()
                        viewModelShowOffLineStateGet = viewModelShowOffLineState.get();
                    }
        }
        // 0xc04: connect text bit 0x4 with viewModel and full refresh. The text read here is
        // applied to connectPrinterText under the same mask.
        if ((dirtyFlags & 0xc04L) != 0) {



                    // read viewModel.connectStateText
                    if (viewModel != null) {
                        viewModelConnectStateText = viewModel.connectStateText;
                    }
                    updateRegistration(2, viewModelConnectStateText);


                    if (viewModelConnectStateText != null) {
                        // read viewModel.connectStateText.get()
                        viewModelConnectStateTextGet = viewModelConnectStateText.get();
                    }
        }
        // 0xc08: the content-state bit drives only the recycler's visibility further down.
        if ((dirtyFlags & 0xc08L) != 0) {



                    // read viewModel.showContentState
                    if (viewModel != null) {
                        viewModelShowContentState = viewModel.showContentState;
                    }
                    updateRegistration(3, viewModelShowContentState);


                    if (viewModelShowContentState != null) {
                        // read viewModel.showContentState.get()
                        viewModelShowContentStateGet = viewModelShowContentState.get();
                    }
        }
        // 0xc20: the quick-actions-section bit 0x20 controls homeIndexQuickActionsSlot visibility.
        if ((dirtyFlags & 0xc20L) != 0) {



                    // read viewModel.showQuickActionsSection
                    if (viewModel != null) {
                        viewModelShowQuickActionsSection = viewModel.showQuickActionsSection;
                    }
                    updateRegistration(5, viewModelShowQuickActionsSection);


                    if (viewModelShowQuickActionsSection != null) {
                        // read viewModel.showQuickActionsSection.get()
                        viewModelShowQuickActionsSectionGet = viewModelShowQuickActionsSection.get();
                    }
        }
        // 0xc80: the login-state bit 0x80 controls homeIndexLoginState visibility.
        if ((dirtyFlags & 0xc80L) != 0) {



                    // read viewModel.showLoginState
                    if (viewModel != null) {
                        viewModelShowLoginState = viewModel.showLoginState;
                    }
                    updateRegistration(7, viewModelShowLoginState);


                    if (viewModelShowLoginState != null) {
                        // read viewModel.showLoginState.get()
                        viewModelShowLoginStateGet = viewModelShowLoginState.get();
                    }
        }
        // The commands and header items are plain fields with no registered observer. They are
        // re-read only when the view model is replaced or on a full refresh (0xc00); changing them
        // in place has no effect until then.
        if ((dirtyFlags & 0xc00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loginCommand
                    loginCommand = viewModel.loginCommand;
                    // read viewModel.helpCommand
                    helpCommand = viewModel.helpCommand;
                    // read viewModel.localTemplateHeaderItem
                    localTemplateHeaderItem = viewModel.localTemplateHeaderItem;
                    // read viewModel.connectCommand
                    connectCommand = viewModel.connectCommand;
                    // read viewModel.quickActionsItem
                    quickActionsItem = viewModel.quickActionsItem;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc00L) != 0) {

            // connectCommand goes to three widgets here and to mboundView5 below; loginCommand
            // serves both the login-state layout and the offline layout. With a null view model,
            // all of them receive null.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.connectPrinterButton, connectCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.connectPrinterText, connectCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.homeFirmwareUpdateDot, connectCommand, false);
            com.ixvodor.wewinprinterprofessional.view.UnLoginStateLayout.ViewAdapter.setUnLoginStateCommand(this.homeIndexLoginState, loginCommand);
            com.ixvodor.wewinprinterprofessional.view.OffLineLayout.BindingAdapter.onLogin(this.homeIndexOffLine, loginCommand);
                // The items are handed to the included bindings' setModel. The executeBindingsOn
                // calls at the end of this method run the children after these assignments.
                this.homeIndexQuickActions.setModel(quickActionsItem);
                this.homeIndexRecentHeader.setModel(localTemplateHeaderItem);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, helpCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, connectCommand, false);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // Runs under the same 0xc04 mask as the read above, so the text is refreshed only when
            // connectStateText, the view model or a full refresh is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectPrinterText, viewModelConnectStateTextGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.homeIndexLoginState, viewModelShowLoginStateGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.homeIndexOffLine, viewModelShowOffLineStateGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.homeIndexQuickActionsSlot, viewModelShowQuickActionsSectionGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.homeIndexRecycler, viewModelShowContentStateGet);
        }
        // The layout manager depends on no variable, so only the full-refresh bit 0x800 triggers
        // it. staggeredGrid(2, 1) is applied once after construction and again on each
        // invalidateAll.
        if ((dirtyFlags & 0x800L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.homeIndexRecycler, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.staggeredGrid(2, 1));
        }
        if ((dirtyFlags & 0xe01L) != 0) {

            // The recycler gets the itemBinding, the templates list and the adapter together.
            // Replacing any one of them (bits 0x400, 0x1 or 0x200) repeats the whole call.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.homeIndexRecycler, viewModelItemBinding, viewModelTemplates, adapter, null, null, null);
        }
        // The children run after this binding so they see the models that were just set on them.
        executeBindingsOn(homeIndexCreateHeader);
        executeBindingsOn(homeIndexQuickActions);
        executeBindingsOn(homeIndexRecentHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.templates
        flag 1 (0x2L): viewModel.showOffLineState
        flag 2 (0x4L): viewModel.connectStateText
        flag 3 (0x8L): viewModel.showContentState
        flag 4 (0x10L): homeIndexCreateHeader
        flag 5 (0x20L): viewModel.showQuickActionsSection
        flag 6 (0x40L): homeIndexRecentHeader
        flag 7 (0x80L): viewModel.showLoginState
        flag 8 (0x100L): homeIndexQuickActions
        flag 9 (0x200L): adapter
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
