/*
 * Binds the industry search screen's views to an IndustrySearchViewModel and a
 * TemplateRecordSearchAdapter. Calling setModel or setAdapter, or a change in one of the model's
 * six observed fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under a lock and re-reads only the model values whose bits are set. It
 * pushes those values into the views as click commands, input text, visibility and the recycler's
 * item adapter. Text typed into the search box flows back to model.inputText through an inverse
 * listener, which is attached only on a full rebind.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ActivityIndustrySearchBindingImpl extends ActivityIndustrySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression are mapped to fixed slots of the bindings
        // array. Slots 8, 9 and 10 are the status bar, toolbar and content, which the private
        // constructor hands to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.industrySearchStatusBar, 8);
        sViewsWithIds.put(R.id.industrySearchToolbar, 9);
        sViewsWithIds.put(R.id.industrySearchContent, 10);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener industrySearchInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into model.inputText
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(industrySearchInput);
            // The model is read at the moment of the edit; if no model or no inputText field is
            // set, the typed text is not stored anywhere.
            com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustrySearchViewModel model = mModel;
            if (model != null) {
                androidx.databinding.ObservableField<java.lang.String> modelInputText = model.inputText;
                if (modelInputText != null) {
                    modelInputText.set(textString);
                }
            }
        }
    };

    public ActivityIndustrySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the size of the slot array and must exceed the highest slot used (10).
        // sIncludes is null because the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityIndustrySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observable local fields and matches ids 0 to 5 in onFieldChange.
        // The casts depend on slot order: 1 cancel, 10 content, 3 input, 4 recycler, 0 root, 8
        // status bar, 9 toolbar.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Space) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // The tags only served to locate bound views in mapBindings and are cleared once each view
        // is stored.
        this.industrySearchCancel.setTag(null);
        this.industrySearchInput.setTag(null);
        this.industrySearchRecycler.setTag(null);
        this.industrySearchRoot.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // The constructor schedules the first full bind; only that pass attaches the text watcher
        // and the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only bit 8 set, and every mask in
                // executeBindings contains 0x100 (for example 0x100 & 0x141 is nonzero), so every
                // view is refreshed.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layouts, whether a bind is pending depends on mDirtyFlags alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 12 or 1 returns false, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 12: model, 1: adapter
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustrySearchViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustrySearchViewModel Model) {
        // Bit 6 (0x40) is part of every model-dependent mask (0x141, 0x142, 0x140, 0x1c4, 0x148,
        // 0x150, 0x160), so swapping the model re-reads all of its fields and re-registers their
        // listeners.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchAdapter Adapter) {
        // Bit 7 (0x80) appears only in mask 0x1c4, so a new adapter re-runs only the recycler
        // adapter setup.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 showLoading,
        // 1 showDeleteInput, 2 templateList, 3 showContent, 4 inputText, 5 showEmptyState. Any
        // other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelShowDeleteInput((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelTemplateList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustrySearchItemModel>) object, fieldId);
            case 3 :
                return onChangeModelShowContent((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelInputText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelShowEmptyState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelShowLoading(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowLoading, int fieldId) {
        // Only fieldId 0 marks the field dirty. Any other fieldId returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowDeleteInput(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowDeleteInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTemplateList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustrySearchItemModel> ModelTemplateList, int fieldId) {
        // Bit 2 (0x4) is checked only by mask 0x1c4, so a list change re-runs the recycler adapter
        // setup with the same list, item binding and adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowContent(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInputText(androidx.databinding.ObservableField<java.lang.String> ModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 falls under mask 0x150, which writes model.inputText back into the
                    // EditText. Text set through the inverse listener therefore returns to the
                    // view on the next pass.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowEmptyState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowEmptyState, int fieldId) {
        if (fieldId == 0) {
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
            // The flags are copied and cleared together under the lock. A change arriving during
            // the pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustrySearchItemModel> modelTemplateList = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowLoading = null;
        java.lang.Boolean modelShowLoadingGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowContent = null;
        java.lang.Boolean modelShowContentGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowDeleteInput = null;
        java.lang.Boolean modelShowDeleteInputGet = null;
        com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchAdapter adapter = mAdapter;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowEmptyState = null;
        java.lang.Boolean modelShowEmptyStateGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding bindingCollectionAdapterItemBindingOfIndustrySearchItemModelModelTemplateList = null;
        com.base.model.binding.command.BindingCommand feedbackCommand = null;
        com.base.model.binding.command.BindingCommand deleteInputCommand = null;
        androidx.databinding.ObservableField<java.lang.String> modelInputText = null;
        java.lang.String modelInputTextGet = null;
        com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustrySearchViewModel model = mModel;
        com.base.model.binding.command.BindingCommand cancelSearchCommand = null;

        // 0x1ff covers bits 0 to 8; when none are set, no model value is read at all.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x141 is bit 0 (showLoading), bit 6 (model) and bit 8 (full rebind). For example,
            // after setModel the flags are 0x40, 0x40 & 0x141 = 0x40, so showLoading is read
            // again.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (model != null) {
                        // read model.showLoading
                        modelShowLoading = model.showLoading;
                    }
                    // Registration runs even when the field is null, so a listener left on the
                    // previous model's field is moved or dropped. Slot 0 must match case 0 in
                    // onFieldChange.
                    updateRegistration(0, modelShowLoading);


                    if (modelShowLoading != null) {
                        // read model.showLoading.get()
                        modelShowLoadingGet = modelShowLoading.get();
                    }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    if (model != null) {
                        // read model.showDeleteInput
                        modelShowDeleteInput = model.showDeleteInput;
                    }
                    updateRegistration(1, modelShowDeleteInput);


                    if (modelShowDeleteInput != null) {
                        // read model.showDeleteInput.get()
                        modelShowDeleteInputGet = modelShowDeleteInput.get();
                    }
            }
            // The three commands have no bit of their own and are re-read only when the model
            // changes or on a full rebind.
            if ((dirtyFlags & 0x140L) != 0) {

                    if (model != null) {
                        // read model.cancelSearchCommand
                        cancelSearchCommand = model.cancelSearchCommand;
                        // read model.feedbackCommand
                        feedbackCommand = model.feedbackCommand;
                        // read model.deleteInputCommand
                        deleteInputCommand = model.deleteInputCommand;
                    }
            }
            // 0x1c4 combines bit 2 (templateList), bit 6 (model), bit 7 (adapter) and bit 8 (full
            // rebind).
            if ((dirtyFlags & 0x1c4L) != 0) {


                    if (model != null) {
                        // read model.templateList
                        modelTemplateList = model.templateList;
                    }
                    updateRegistration(2, modelTemplateList);


                    // itemBinding is not observed; it is read only alongside the list.
                    if (model != null) {
                        // read model.itemBinding
                        bindingCollectionAdapterItemBindingOfIndustrySearchItemModelModelTemplateList = model.itemBinding;
                    }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    if (model != null) {
                        // read model.showContent
                        modelShowContent = model.showContent;
                    }
                    updateRegistration(3, modelShowContent);


                    if (modelShowContent != null) {
                        // read model.showContent.get()
                        modelShowContentGet = modelShowContent.get();
                    }
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    if (model != null) {
                        // read model.inputText
                        modelInputText = model.inputText;
                    }
                    updateRegistration(4, modelInputText);


                    if (modelInputText != null) {
                        // read model.inputText.get()
                        modelInputTextGet = modelInputText.get();
                    }
            }
            if ((dirtyFlags & 0x160L) != 0) {

                    if (model != null) {
                        // read model.showEmptyState
                        modelShowEmptyState = model.showEmptyState;
                    }
                    updateRegistration(5, modelShowEmptyState);


                    if (modelShowEmptyState != null) {
                        // read model.showEmptyState.get()
                        modelShowEmptyStateGet = modelShowEmptyState.get();
                    }
            }
        }

        if ((dirtyFlags & 0x140L) != 0) {

            // When no model is set, the commands stay null and are passed as null to
            // onClickCommand.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.industrySearchCancel, cancelSearchCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, deleteInputCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, feedbackCommand, false);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.industrySearchInput, modelInputTextGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Runs only on a full rebind. It attaches the inverse listener as the sole text
            // callback and installs a staggered grid layout manager built from the arguments 2 and
            // 1.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.industrySearchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, industrySearchInputandroidTextAttrChanged);
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.industrySearchRecycler, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.staggeredGrid(2, 1));
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // With no model or a null showContent, a null Boolean is handed to isVisible
            // unchanged.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.industrySearchRecycler, modelShowContentGet);
        }
        if ((dirtyFlags & 0x1c4L) != 0) {

            // The item binding, list and adapter are applied together; the remaining three
            // arguments are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.industrySearchRecycler, bindingCollectionAdapterItemBindingOfIndustrySearchItemModelModelTemplateList, modelTemplateList, adapter, null, null, null);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, modelShowDeleteInputGet);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, modelShowLoadingGet);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, modelShowEmptyStateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.showLoading
        flag 1 (0x2L): model.showDeleteInput
        flag 2 (0x4L): model.templateList
        flag 3 (0x8L): model.showContent
        flag 4 (0x10L): model.inputText
        flag 5 (0x20L): model.showEmptyState
        flag 6 (0x40L): model
        flag 7 (0x80L): adapter
        flag 8 (0x100L): null
    flag mapping end*/
}
