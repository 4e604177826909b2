/*
 * Keeps the template search screen's views in step with a TemplateSearchViewModel. It drives the
 * progress bar, result list, empty-state layout, delete icon, input box and cancel label. Setting
 * the model or adapter, or a change in one of six observed model fields, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock, re-reads only the model members whose bits are set, re-registers listeners on them and
 * pushes the values to the views. Text typed into the input box flows back into model.inputText
 * through the inverse listener, so the field and the box stay two-way bound.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.binding.command.BindingCommand;
import com.ixvodor.wewinprinterprofessional.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ActivityTemplateSearchBindingImpl extends ActivityTemplateSearchBinding  {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array
     * built by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 and 8 here must match the bindings[7] and bindings[8] casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_search_label_icon, 7);
        sViewsWithIds.put(R.id.iv_search_label_empty, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.LinearLayout linearLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the input text changes. It copies the current text into model.inputText only
        // when both the model and that field are non-null; otherwise the typed text is not stored
        // anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputText.get()
            //         is viewModel.inputText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textInput);
            // localize variables for thread safety
            // viewModel
            com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateSearchViewModel viewModel = mModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.inputText != null
            boolean viewModelInputTextJavaLangObjectNull = false;
            // viewModel.inputText
            androidx.databinding.ObservableField<java.lang.String> viewModelInputText = null;



            // Reading mModel once into a local keeps both null checks and the write on the same
            // model, even if setModel runs meanwhile.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelInputText = viewModel.inputText;

                viewModelInputTextJavaLangObjectNull = (viewModelInputText) != (null);
                if (viewModelInputTextJavaLangObjectNull) {




                    viewModelInputText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits 0 to 5 mark the six observed fields, bit 6 the model, bit 7 the adapter and bit 8 a
     * full rebind. The -1 start value is replaced by 256 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityTemplateSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, slots 0 to 8, which the private constructor reads
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTemplateSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching local field ids 0 to 5 used by
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 6
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[8]
            , (RelativeLayout) bindings[7]
            , (EditText) bindings[3]
            , (TextView) bindings[1]
            );
        // Each bound view's tag is cleared once mapBindings has used it to find the view.
        this.ivSearchLabelDelete.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.linearLayout = (LinearLayout) bindings[6];
        this.linearLayout.setTag(null);
        this.textInput.setTag(null);
        this.tvSearchLabelCancel.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets up every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x100 rather than ORing it in. Every mask in executeBindings
                // includes 0x100, so all blocks run anyway; for example, 0x141 covers 0x100, 0x40
                // and 0x1.
                mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a field change not yet applied, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 8 and 1 are the variable ids for the model and the adapter. Any other id returns false
        // to tell the caller this layout has no such variable.
        boolean variableSet = true;
        if (8 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateSearchViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.base.model.tools.label.SettingLabelSearchAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateSearchViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The model bit reaches every block in executeBindings, since each mask includes 0x40,
            // so all fields are re-read from the new model and their listeners are moved to it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.base.model.tools.label.SettingLabelSearchAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The adapter bit 0x80 appears only in mask 0x1c8, so a new adapter rebuilds the list
            // binding and nothing else.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. For example,
        // slot 3 is the child list and slot 4 is the input text. Unknown slots return false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowSearchState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelShowNormalState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelShowDeleteInput((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelChildList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.search.SearchTemplateChildViewModel>) object, fieldId);
            case 4 :
                return onChangeModelInputText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelShowEmptyState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelShowSearchState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowSearchState, int fieldId) {
        // Only fieldId 0, the change notice for the whole observable, marks the field dirty. Other
        // ids return false and cause no rebind. The five handlers below follow the same rule with
        // their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowNormalState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowNormalState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowDeleteInput(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowDeleteInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelChildList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.search.SearchTemplateChildViewModel> ModelChildList, int fieldId) {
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
        // Taking and zeroing the flags inside the lock means a change that arrives during binding
        // sets fresh bits and triggers another pass, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelShowNormalStateGet = null;
        com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateSearchViewModel model = mModel;
        BindingCommand<Object> modelCancelSearchCommand = null;
        java.lang.Boolean modelShowDeleteInputGet = null;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.search.SearchTemplateChildViewModel> modelChildList = null;
        ItemBinding modelItemBinding = null;
        androidx.databinding.ObservableField<java.lang.String> modelInputText = null;
        java.lang.String modelInputTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowEmptyState = null;
        java.lang.Boolean modelShowEmptyStateGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowNormalState1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowSearchState1 = null;
        com.base.model.tools.label.SettingLabelSearchAdapter adapter = mAdapter;
        BindingCommand<Object> modelDeleteInputCommand = null;
        BindingCommand<String> modelTextChangedCommand = null;
        java.lang.Boolean modelShowSearchStateGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowDeleteInput = null;
        // 0x1ff covers all nine flag bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // Runs when the full-rebind bit, the model bit or showSearchState's bit is set. If
                // the model is null, the local stays null and the progress bar receives null.
                if ((dirtyFlags & 0x141L) != 0) {
                        if (model != null) {
                            // read model.showSearchState
                            modelShowSearchState1 = model.showSearchState;
                        }
                        // Re-registers slot 0 on the current field, or on null when there is no
                        // model, so a replaced model's old field stops marking this binding dirty.
                        updateRegistration(0, modelShowSearchState1);


                        if (modelShowSearchState1 != null) {
                            // read model.showSearchState.get()
                            modelShowSearchStateGet = modelShowSearchState1.get();
                        }
                }
                if ((dirtyFlags & 0x142L) != 0) {
                        if (model != null) {
                            // read model.showNormalState
                            modelShowNormalState1 = model.showNormalState;
                        }
                        updateRegistration(1, modelShowNormalState1);


                        if (modelShowNormalState1 != null) {
                            // read model.showNormalState.get()
                            modelShowNormalStateGet = modelShowNormalState1.get();
                        }
                }
                if ((dirtyFlags & 0x144L) != 0) {
                        if (model != null) {
                            // read model.showDeleteInput
                            modelShowDeleteInput = model.showDeleteInput;
                        }
                        updateRegistration(2, modelShowDeleteInput);


                        if (modelShowDeleteInput != null) {
                            // read model.showDeleteInput.get()
                            modelShowDeleteInputGet = modelShowDeleteInput.get();
                        }
                }
                // The three commands are plain members and are not observed, so only a full rebind
                // or a new model reloads them.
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
                // 0x1c8 joins the full-rebind, model, adapter and child-list bits. Only childList
                // is registered for changes; itemBinding is re-read only when one of the other
                // bits is set.
                if ((dirtyFlags & 0x1c8L) != 0) {
                        if (model != null) {
                            // read model.itemBinding
                            modelItemBinding = model.itemBinding;
                            // read model.childList
                            modelChildList = model.childList;
                        }
                        updateRegistration(3, modelChildList);
                }
                // 0x150 covers a change of model.inputText, including one caused by the inverse
                // listener above.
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
        // The view updates reuse the read masks, so each view is touched only when one of its
        // sources changed, and null values from a missing model are passed through as they are.
        if ((dirtyFlags & 0x144L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.ivSearchLabelDelete, modelShowDeleteInputGet);
        }
        // The delete icon, the input's done action and the cancel label are wired to the model's
        // commands. The false passed with each click command is sent on unchanged.
        if ((dirtyFlags & 0x140L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSearchLabelDelete, modelDeleteInputCommand, false);
            com.base.model.binding.viewadapter.edittext.ViewAdapter.actionDoneChanged(this.textInput, modelTextChangedCommand);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSearchLabelCancel, modelCancelSearchCommand, false);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.recyclerView, modelShowNormalStateGet);
        }
        // Bit 0x100 is set only by invalidateAll. So the linear layout manager, the vertical line
        // manager and the inverse text watcher are installed on a full rebind, not when the model
        // changes.
        if ((dirtyFlags & 0x100L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1c8L) != 0) {

            // The item binding, observable child list and adapter are passed together, so a change
            // to any of them rebinds the list; the last three arguments are null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, modelItemBinding, modelChildList, adapter, null, null, null);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.progressBar, modelShowSearchStateGet);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.linearLayout, modelShowEmptyStateGet);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            // The model's text is written to the input box, which the text watcher installed above
            // also observes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInput, modelInputTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.showSearchState
        flag 1 (0x2L): model.showNormalState
        flag 2 (0x4L): model.showDeleteInput
        flag 3 (0x8L): model.childList
        flag 4 (0x10L): model.inputText
        flag 5 (0x20L): model.showEmptyState
        flag 6 (0x40L): model
        flag 7 (0x80L): adapter
        flag 8 (0x100L): null
    flag mapping end*/
}
