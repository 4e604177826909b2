/*
 * Binds the search-label fragment layout to a SettingLabelSearchViewModel and a
 * SettingLabelSearchAdapter. Setting either variable, or a change in one of the model's six
 * observable fields, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits and updates only the views that depend on them. The model's search list
 * fills a RecyclerView, four Boolean fields toggle the visibility of the list, progress bar,
 * empty-state layout and delete icon, and three commands are wired to clicks and the keyboard done
 * action. Text typed into the EditText flows back into model.inputText through the inverse
 * listener, making the text binding two-way.
 */
package com.base.model.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.base.model.BR;
import com.base.model.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class FragmentSearchLabelBindingImpl extends FragmentSearchLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has nothing to resolve from other layout
        // files.
        sIncludes = null;
        // Two views are found by their resource id and placed in slots 7 and 8 of the bindings
        // array; the other non-root slots are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_search_label_icon, 7);
        sViewsWithIds.put(R.id.iv_search_label_empty, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inputText.get()
            //         is viewModel.inputText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInput);
            // localize variables for thread safety
            com.base.model.tools.label.SettingLabelSearchViewModel viewModel = mModel;
            // viewModel != null
            boolean viewModelInputTextJavaLangObjectNull = false;
            // viewModel.inputText
            androidx.databinding.ObservableField<java.lang.String> viewModelInputText = null;
            // viewModel.inputText != null
            boolean viewModelInputTextSetCallbackArg_0JavaLangObjectNull = false;



            viewModelInputTextJavaLangObjectNull = (viewModel) != (null);
            if (viewModelInputTextJavaLangObjectNull) {


                viewModelInputText = viewModel.inputText;

                viewModelInputTextSetCallbackArg_0JavaLangObjectNull = (viewModelInputText) != (null);
                if (viewModelInputTextSetCallbackArg_0JavaLangObjectNull) {




                    viewModelInputText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor calls
     * invalidateAll. Bits 0x1 to 0x20 track observable fields 0 to 5, 0x40 the model, 0x80 the
     * adapter, and 0x100 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    public FragmentSearchLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 is the root, 1 to 6 are views located by their binding tags, and 7
        // and 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSearchLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding can watch, matching slots 0 to 5
        // in onFieldChange and updateRegistration.
        super(bindingComponent, root, 6
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Binding tags are cleared once the views are mapped; setRootTag then marks the root so
        // the binding can be looked up from it later.
        this.ivSearchLabelDelete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.textInput.setTag(null);
        this.tvSearchLabelCancel.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so all views are bound once the pending rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing leaves only the 0x100 bit. Every mask tested in
            // executeBindings contains 0x100, so the next pass redoes all blocks, including the
            // one-time setup.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids leave variableSet false so the caller learns the layout has no such
        // variable; a value of the wrong type fails the cast with a ClassCastException.
        if (BR.model == variableId) {
            setModel((com.base.model.tools.label.SettingLabelSearchViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.base.model.tools.label.SettingLabelSearchAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.base.model.tools.label.SettingLabelSearchViewModel Model) {
        // Only the reference is stored here. Bit 0x40 makes the next pass re-read every model
        // field, move the observers to the new model's fields and rebind the commands.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.base.model.tools.label.SettingLabelSearchAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x80 is tested only by the RecyclerView adapter block, mask 0x1c8.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so these case
        // numbers must stay in step with those calls. Returning true tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowSearchState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelShowNormalState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelShowDeleteInput((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelSearchList((androidx.databinding.ObservableList<com.base.model.tools.label.SettingLabelSearchItem>) object, fieldId);
            case 4 :
                return onChangeModelInputText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelShowEmptyState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelShowSearchState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowSearchState, int fieldId) {
        // Only a whole-value change (BR._all, as ObservableField.set sends) sets the bit;
        // notifications for any other field id are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowNormalState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowNormalState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowDeleteInput(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowDeleteInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSearchList(androidx.databinding.ObservableList<com.base.model.tools.label.SettingLabelSearchItem> ModelSearchList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // A list change reported with BR._all sets 0x8, which reruns the adapter block and
                // hands the list to the RecyclerView again.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInputText(androidx.databinding.ObservableField<java.lang.String> ModelInputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowEmptyState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowEmptyState, int fieldId) {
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
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // updating sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelShowNormalState = null;
        // Variables are copied to locals once, so the whole pass works with one model and one
        // adapter even if a setter runs meanwhile.
        com.base.model.tools.label.SettingLabelSearchViewModel model = mModel;
        java.lang.Boolean modelShowSearchState = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowSearchStateGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelInputText = null;
        java.lang.Boolean modelShowDeleteInput = null;
        com.base.model.tools.label.SettingLabelSearchAdapter adapter = mAdapter;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowNormalStateGet = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelCancelSearchCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowEmptyState = null;
        androidx.databinding.ObservableList<com.base.model.tools.label.SettingLabelSearchItem> modelSearchList = null;
        java.lang.String modelInputTextGet = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelDeleteInputCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.String> modelTextChangedCommand = null;
        java.lang.Boolean modelShowEmptyStateGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.base.model.tools.label.SettingLabelSearchItem> itemBinding = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowDeleteInputGet = null;

        // 0x1ff covers all nine bits, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: if only showSearchState changed, dirtyFlags is 0x1, and 0x1 & 0x141 is
            // nonzero. So this block, its get() below and the progress bar update run, while the
            // 0x142, 0x150 and other blocks are skipped.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (model != null) {
                        // read model.showSearchState
                        modelShowSearchStateGet = model.showSearchState;
                    }
                    // Registration runs even with a null model; passing null drops the listener on
                    // the previous field. Slot 0 must match case 0 in onFieldChange.
                    updateRegistration(0, modelShowSearchStateGet);
                }


            if ((dirtyFlags & 0x142L) != 0) {

                    if (model != null) {
                        // read model.showNormalState
                        modelShowNormalStateGet = model.showNormalState;
                    }
                    updateRegistration(1, modelShowNormalStateGet);
                }


            if ((dirtyFlags & 0x144L) != 0) {

                    if (model != null) {
                        // read model.showDeleteInput
                        modelShowDeleteInputGet = model.showDeleteInput;
                    }
                    updateRegistration(2, modelShowDeleteInputGet);
                }


            // Commands are plain fields, not observables, so they are re-read only when the model
            // is replaced or everything is invalidated.
            if ((dirtyFlags & 0x140L) != 0) {

                    if (model != null) {
                        // read model.cancelSearchCommand
                        modelCancelSearchCommand = model.cancelSearchCommand;
                        // read model.textChangedCommand
                        modelTextChangedCommand = model.textChangedCommand;
                        // read model.deleteInputCommand
                        modelDeleteInputCommand = model.deleteInputCommand;
                    }
                }


            // The list and item binding are also re-read when only the adapter changes (0x80),
            // because the adapter call below needs all three values together.
            if ((dirtyFlags & 0x1c8L) != 0) {

                    if (model != null) {
                        // read model.searchList
                        modelSearchList = model.searchList;
                        // read model.itemBinding
                        itemBinding = model.itemBinding;
                    }
                updateRegistration(3, modelSearchList);
                }


            if ((dirtyFlags & 0x150L) != 0) {

                    if (model != null) {
                        // read model.inputText
                        modelInputText = model.inputText;
                    }
                    updateRegistration(4, modelInputText);
                }


            if ((dirtyFlags & 0x160L) != 0) {

                    if (model != null) {
                        // read model.showEmptyState
                        modelShowEmptyState = model.showEmptyState;
                    }
                    updateRegistration(5, modelShowEmptyState);
                }


            // The get() calls come after the registrations. Each is skipped when its field is
            // null, leaving the value null for the view update.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (modelShowSearchStateGet != null) {
                        // read model.showSearchState.get()
                        modelShowSearchState = modelShowSearchStateGet.get();
                    }
                }


            if ((dirtyFlags & 0x142L) != 0) {

                    if (modelShowNormalStateGet != null) {
                        // read model.showNormalState.get()
                        modelShowNormalState = modelShowNormalStateGet.get();
                    }
                }


            if ((dirtyFlags & 0x150L) != 0) {

                    if (modelInputText != null) {
                        // read model.inputText.get()
                        modelInputTextGet = modelInputText.get();
                    }
                }


            if ((dirtyFlags & 0x160L) != 0) {

                    if (modelShowEmptyState != null) {
                        // read model.showEmptyState.get()
                        modelShowEmptyStateGet = modelShowEmptyState.get();
                    }
                }


            if ((dirtyFlags & 0x144L) != 0) {

                    if (modelShowDeleteInputGet != null) {
                        // read model.showDeleteInput.get()
                        modelShowDeleteInput = modelShowDeleteInputGet.get();
                    }
                }
            }
        // Rebinds the RecyclerView with the model's item binding, the list and the optional custom
        // adapter; the three trailing nulls leave the remaining optional parameters unset.
        if ((dirtyFlags & 0x1c8L) != 0) {

            BindingRecyclerViewAdapters.setAdapter(this.mboundView4, itemBinding, modelSearchList, adapter, null, null, null);
        }
        // Each of the four Boolean fields drives one view's visibility through the project's
        // isVisible adapter, and a null model or field passes null.
        if ((dirtyFlags & 0x160L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, modelShowEmptyStateGet);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, modelShowSearchState);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, modelShowNormalState);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.ivSearchLabelDelete, modelShowDeleteInput);
        }
        // Setup that depends on no variable runs only when 0x100 is set, that is after
        // invalidateAll. The text watcher installed here is what calls
        // textInputandroidTextAttrChanged.
        if ((dirtyFlags & 0x100L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView4, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView4, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputandroidTextAttrChanged);
        }
        // The delete icon and cancel text get click commands, and the EditText's done action gets
        // the text-changed command; a null model passes null commands.
        if ((dirtyFlags & 0x140L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSearchLabelDelete, modelDeleteInputCommand, false);
            com.base.model.binding.viewadapter.edittext.ViewAdapter.actionDoneChanged(this.textInput, modelTextChangedCommand);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSearchLabelCancel, modelCancelSearchCommand, false);
        }
        // TextViewBindingAdapter.setText skips the write when the text is already equal, which
        // keeps this write and the inverse listener from looping.
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInput, modelInputTextGet);
        }
    }
}
