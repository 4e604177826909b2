/*
 * Keeps the views of a column search dialog in step with a search view model and a list adapter,
 * and copies edits in the text box back into the model. Setting the model or adapter, or a change
 * in one of seven observed model fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the object lock, reads only the model
 * fields whose bits are set, moves its observers to the current field objects and pushes the
 * values into the views. mDirtyFlags is the state shared between the setters, the change handlers
 * and the binding pass, so each read and write of it after construction is synchronized on this.
 * The constructor ends with invalidateAll, so the first pass also runs the one-time setup of the
 * list and the text watcher.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class DialogExcelColumnSearchBindingImpl extends DialogExcelColumnSearchBinding   {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of four views that have ids but no bound expressions to slots 8 to 11 of the
     * bindings array; slots 0 to 7 hold the views whose tags are cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.excelColumnSearchContent, 8);
        sViewsWithIds.put(R.id.iv_search_label_icon, 9);
        sViewsWithIds.put(R.id.excelColumnFormat, 10);
        sViewsWithIds.put(R.id.excelColumnSearchBottomLayout, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Container whose visibility follows model.showEmptyState; it has no field in the superclass,
     * so it is kept here for executeBindings to reach.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // listeners
    private androidx.databinding.InverseBindingListener textInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text watcher installed under flag 9 reports an edit, and writes the
        // EditText's current text into model.inputText. If the model or its inputText field is
        // null, the edit is dropped. The write fires onChangeModelInputText, which sets flag 5 and
        // leads to a pass that sets the same text back into the box.
        @Override
        public void onChange() {
            // Inverse of model.inputText.get()
            String modelInputTextGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInput);
            // model.inputText != null
            boolean modelJavaLangObjectNotNull = false;
            // model
            com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchViewModel model = mModel;
            // model.inputText
            androidx.databinding.ObservableField<java.lang.String> modelInputText = null;
            // model != null
            boolean modelJavaLangObjectNull_ = false;

            modelJavaLangObjectNull_ = (model) != (null);
            if (modelJavaLangObjectNull_) {
                modelInputText = model.inputText;

                modelJavaLangObjectNotNull = (modelInputText) != (null);
                if (modelJavaLangObjectNotNull) {


                    modelInputText.set(((java.lang.String) modelInputTextGet));
                }
            }
        }
    };

    public DialogExcelColumnSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: slots 0 to 7 for tagged views and slots 8 to 11
        // for the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogExcelColumnSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable slots, matching cases 0 to 6 in onFieldChange and
        // the updateRegistration calls in executeBindings. The casts that follow hand the array
        // slots to the view fields declared by the superclass.
        super(bindingComponent, root, 7
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The tags served only to find these views in mapBindings, and are reset to null so the
        // views carry no leftover tag.
        this.SearchExcelColumnHead.setTag(null);
        this.excelColumnSearchConfirm.setTag(null);
        this.ivSearchLabelDelete.setTag(null);
        this.layoutColumn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.textInput.setTag(null);
        this.tvSearchLabelCancel.setTag(null);
        // Stores this binding on the root view, so the root can be mapped back to this binding
        // later.
        setRootTag(root);
        // Sets flag 9 alone, which makes the first executeBindings run every branch, because every
        // mask it tests includes 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Flag 9 (0x200) is part of every mask tested in
                // executeBindings, e.g. 0x281 = 0x200 | 0x80 | 0x1, so any bits already set would
                // add nothing. This also replaces the all-ones starting value of mDirtyFlags with
                // a documented bit.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a field change that arrived after the last pass,
            // means a pass is still due; there are no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 and 1 are the variable ids for the model and the adapter. Any other id returns false,
        // telling the caller the variable is not part of this layout; a value of the wrong type
        // throws ClassCastException from the cast.
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchRecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchViewModel Model) {
        // The field is written before the flag is set. Flag 7 (0x80) is in the mask of every model
        // branch, so a new or null model makes the next pass reread all fields and move or drop
        // every observer.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchRecyclerViewAdapter Adapter) {
        // Flag 8 (0x100) appears only in mask 0x384, so changing the adapter reruns just the
        // RecyclerView adapter binding.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration for that observable: 0
        // showConfirmState, 1 showDeleteInput, 2 searchList, 3 confirmEnabled, 4 showListState, 5
        // inputText, 6 showEmptyState. A true return tells the base class to schedule a rebind; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowConfirmState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelShowDeleteInput((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelSearchList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchItemViewModel>) object, fieldId);
            case 3 :
                return onChangeModelConfirmEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelShowListState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelInputText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelShowEmptyState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelShowConfirmState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowConfirmState, int fieldId) {
        // Only fieldId 0, the id used for a change of the whole value, sets flag 0; any other
        // property id is ignored and no rebind follows. The handlers below follow the same rule,
        // each for its own bit.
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
    private boolean onChangeModelSearchList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchItemViewModel> ModelSearchList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConfirmEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelConfirmEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowListState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowListState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInputText(androidx.databinding.ObservableField<java.lang.String> ModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowEmptyState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowEmptyState, int fieldId) {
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
            // Copies and clears in one locked step, so a change that arrives during this pass sets
            // fresh bits and is picked up by the next pass instead of being wiped when this one
            // ends.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false, so when the model or a field is null the views
        // receive null or false rather than stale values.
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowConfirmState = null;
        java.lang.Boolean modelShowConfirmStateGet = null;
        com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowDeleteInput = null;
        java.lang.Boolean modelShowDeleteInputGet = null;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchItemViewModel> modelSearchList = null;
        com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchRecyclerViewAdapter adapter = mAdapter;
        androidx.databinding.ObservableField<java.lang.Boolean> modelConfirmEnabled = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowListState = null;
        java.lang.Boolean modelShowListStateGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding modelItemBinding = null;
        boolean modelConfirmEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> modelInputText = null;
        java.lang.String modelInputTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowEmptyState = null;
        java.lang.Boolean modelShowEmptyStateGet = null;
        com.base.model.binding.command.BindingCommand modelCancelSearchCommand = null;
        com.base.model.binding.command.BindingCommand modelTextChangedCommand = null;
        com.base.model.binding.command.BindingCommand modelDeleteInputCommand = null;
        com.base.model.binding.command.BindingCommand modelConfirmCommand = null;


        // 0x3ff covers all ten flags, so the reads below are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Mask 0x281 combines flag 0, the model flag and the invalidate-all flag, so this
            // value is reread when its own field changes, when the model is replaced, or when all
            // is invalidated. Example: setModel alone leaves 0x80, and 0x80 & 0x281 is 0x80, so
            // the branch runs.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (model != null) {
                        // read model.showConfirmState
                        modelShowConfirmState = model.showConfirmState;
                    }
                    // Called even when the field is null. An observer on the old model's field is
                    // then removed or moved to the current one, and the old object no longer
                    // triggers rebinds.
                    updateRegistration(0, modelShowConfirmState);


                    if (modelShowConfirmState != null) {
                        // read model.showConfirmState.get()
                        modelShowConfirmStateGet = modelShowConfirmState.get();
                    }
            }
            if ((dirtyFlags & 0x282L) != 0) {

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
            // The four commands are plain fields, not observables, so they have no slot and are
            // reread only when the model is replaced or all is invalidated.
            if ((dirtyFlags & 0x280L) != 0) {



                    if (model != null) {
                        // read model.cancelSearchCommand
                        modelCancelSearchCommand = model.cancelSearchCommand;
                        // read model.textChangedCommand
                        modelTextChangedCommand = model.textChangedCommand;
                        // read model.deleteInputCommand
                        modelDeleteInputCommand = model.deleteInputCommand;
                        // read model.confirmCommand
                        modelConfirmCommand = model.confirmCommand;
                    }
            }
            // Mask 0x384 also includes the adapter flag, because the list, its item binding and
            // the adapter are applied together in one call below.
            if ((dirtyFlags & 0x384L) != 0) {

                    if (model != null) {
                        // read model.searchList
                        modelSearchList = model.searchList;
                        // read model.itemBinding
                        modelItemBinding = model.itemBinding;
                    }
                    updateRegistration(2, modelSearchList);
            }
            if ((dirtyFlags & 0x288L) != 0) {

                    if (model != null) {
                        // read model.confirmEnabled
                        modelConfirmEnabled = model.confirmEnabled;
                    }
                    updateRegistration(3, modelConfirmEnabled);


                    if (modelConfirmEnabled != null) {
                        // read model.confirmEnabled.get()
                        modelConfirmEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(modelConfirmEnabled.get());
                    }
            }
            if ((dirtyFlags & 0x290L) != 0) {

                    if (model != null) {
                        // read model.showListState
                        modelShowListState = model.showListState;
                    }
                    updateRegistration(4, modelShowListState);


                    if (modelShowListState != null) {
                        // read model.showListState.get()
                        modelShowListStateGet = modelShowListState.get();
                    }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (model != null) {
                        // read model.inputText
                        modelInputText = model.inputText;
                    }
                    updateRegistration(5, modelInputText);


                    if (modelInputText != null) {
                        // read model.inputText.get()
                        modelInputTextGet = modelInputText.get();
                    }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (model != null) {
                        // read model.showEmptyState
                        modelShowEmptyState = model.showEmptyState;
                    }
                    updateRegistration(6, modelShowEmptyState);


                    if (modelShowEmptyState != null) {
                        // read model.showEmptyState.get()
                        modelShowEmptyStateGet = modelShowEmptyState.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x290L) != 0) {
            // The header and the list read the same showListState value, so both get the same
            // visibility.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.SearchExcelColumnHead, modelShowListStateGet);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.layoutColumn, modelShowListStateGet);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            this.excelColumnSearchConfirm.setEnabled(modelConfirmEnabledGet);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.excelColumnSearchConfirm, modelShowConfirmStateGet);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // Commands are attached under mask 0x280, so clicks and text changes stay wired to the
            // current model's commands after setModel.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.excelColumnSearchConfirm, modelConfirmCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSearchLabelDelete, modelDeleteInputCommand, false);
            com.base.model.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.textInput, modelTextChangedCommand);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSearchLabelCancel, modelCancelSearchCommand, false);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.ivSearchLabelDelete, modelShowDeleteInputGet);
        }
        // One-time setup that runs only under flag 9: a linear layout manager, a vertical line
        // manager given three zero arguments, and the text watcher that feeds
        // textInputandroidTextAttrChanged. Because this block is not under the model flag,
        // replacing the model keeps this setup in place.
        if ((dirtyFlags & 0x200L) != 0) {
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.layoutColumn, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.layoutColumn, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), (int)0, (int)0, (int)0);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInput, null, null, null, textInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x384L) != 0) {
            // Binds the list, the item binding and the adapter in one call; the three trailing
            // parameters receive null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.layoutColumn, modelItemBinding, modelSearchList, adapter, null, null, null);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, modelShowEmptyStateGet);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            // Also runs on flag 5, so text written back by the inverse listener arrives here on
            // the next pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInput, modelInputTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.showConfirmState
        flag 1 (0x2L): model.showDeleteInput
        flag 2 (0x4L): model.searchList
        flag 3 (0x8L): model.confirmEnabled
        flag 4 (0x10L): model.showListState
        flag 5 (0x20L): model.inputText
        flag 6 (0x40L): model.showEmptyState
        flag 7 (0x80L): model
        flag 8 (0x100L): adapter
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
