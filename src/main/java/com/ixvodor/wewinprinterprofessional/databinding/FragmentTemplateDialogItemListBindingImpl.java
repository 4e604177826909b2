/*
 * Keeps the views of the template-dialog item list in step with a TemplateDialogItemListViewModel
 * and a TemplateDialogItemListAdapter through Android data binding. The setters and the listener
 * callbacks for the model's ten observables only set bits in a shared dirty mask and ask for a
 * rebind. executeBindings later snapshots and clears that mask. It re-reads only the model values
 * whose bits are set and pushes them into the empty-state texts, the feedback link, the
 * login-state layout and the RecyclerView. Every method reads and writes the mask under the
 * instance lock.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentTemplateDialogItemListBindingImpl extends FragmentTemplateDialogItemListBinding {

    /**
     * Both tables are null, so the layout registers no included layouts and no id-only views, and
     * mapBindings fills all seven slots from the layout's binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root FrameLayout from slot 0; the binding only clears its tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * TextView from slot 5: its visibility follows model.showEmptyFeedback and its click runs
     * model.feedbackCommand.
     */
    @NonNull
    private final android.widget.TextView mboundView5;

    public FragmentTemplateDialogItemListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for seven slots, indexes 0 to 6, taken from the inflated root, and
        // the resulting array goes to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTemplateDialogItemListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local observable slots, matching ids 0 to 9 in
        // updateRegistration and onFieldChange; the views come from slot 4 (empty desc), 2 (empty
        // layout), 3 (empty title), 6 (login-state layout) and 1 (recycler view).
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.ixvodor.wewinprinterprofessional.view.UnLoginStateLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each bound view's tag is cleared once mapBindings has located it, and setRootTag then
        // ties the root to this binding instance.
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.templateDialogEmptyDesc.setTag(null);
        this.templateDialogEmptyLayout.setTag(null);
        this.templateDialogEmptyTitle.setTag(null);
        this.templateDialogLoginStateLayout.setTag(null);
        this.templateDialogRecyclerView.setTag(null);
        setRootTag(root);
        // invalidateAll sets only bit 12, which every condition mask in executeBindings contains,
        // so the first pass writes every view, including the layout manager that no later pass
        // touches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting rather than OR-ing is enough, because bit 12 alone selects every
                // branch: for example 0x1000 & 0x1401 is nonzero, so the empty title is refreshed
                // even though bit 0 is clear.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of the 13 bits is set, that is, from a setter or field callback until
            // the next executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 12 and 1 are the only variables this layout accepts; any other id returns false and
        // changes nothing, and a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogItemListViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogItemListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogItemListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 10 (0x400) is in every model-derived mask, so a new model makes every model
            // value and registration be re-read on the next pass.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogItemListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 11 (0x800) appears only in mask 0x1d00, so a new adapter re-runs just the
            // RecyclerView setAdapter call.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings (0 emptyTitle
        // through 9 showEmptyState), and each case casts to the type registered in that slot, so
        // the two numberings must stay aligned; a true result tells the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEmptyTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelShowEmptyFeedback((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelLoginTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelEmptyDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelShowLoginState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelLoginDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelShowListState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelShowEmptyDesc((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeModelItems((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogCardItemViewModel>) object, fieldId);
            case 9 :
                return onChangeModelShowEmptyState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEmptyTitle(androidx.databinding.ObservableField<java.lang.String> ModelEmptyTitle, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; an event with any other fieldId is ignored
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowEmptyFeedback(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowEmptyFeedback, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoginTitle(androidx.databinding.ObservableField<java.lang.String> ModelLoginTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmptyDesc(androidx.databinding.ObservableField<java.lang.String> ModelEmptyDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowLoginState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowLoginState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoginDesc(androidx.databinding.ObservableField<java.lang.String> ModelLoginDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowListState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowListState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowEmptyDesc(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowEmptyDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItems(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogCardItemViewModel> ModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 8 is, apart from the model, adapter and full-refresh bits, the only bit that
                // selects the setAdapter branch.
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowEmptyState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so a field change that arrives while
            // views are being written sets a fresh bit and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Model and adapter are copied into locals so that one pass works on a single pair; when
        // Model is null, every value below stays null, or false for the login flag.
        com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogItemListViewModel Model = mModel;
        com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogItemListAdapter Adapter = mAdapter;
        java.lang.String modelEmptyTitleGet = null;
        java.lang.Boolean modelShowEmptyFeedbackGet = null;
        java.lang.String modelLoginTitleGet = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelFeedbackCommand = null;
        java.lang.String modelEmptyDescGet = null;
        java.lang.Boolean modelShowEmptyDescGet = null;
        java.lang.Boolean modelShowEmptyStateGet = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelLoginCommand = null;
        boolean modelShowLoginStateGet = false;
        java.lang.String modelLoginDescGet = null;
        java.lang.Boolean modelShowListStateGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogCardItemViewModel> modelItemBinding = null;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogCardItemViewModel> modelItems = null;

        // 0x1fff covers all 13 bits, so this guard skips the reads only when the mask is empty.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each read mask is the field's own bit plus 0x400 (model) and 0x1000 (full refresh):
            // for example 0x1401 = 0x1 | 0x400 | 0x1000.
            if ((dirtyFlags & 0x1401L) != 0) {
                        // read model.emptyTitle
                        androidx.databinding.ObservableField<java.lang.String> modelEmptyTitle = ((Model != null) ? Model.emptyTitle : null);
                        // updateRegistration moves the slot-0 listener onto the current
                        // ObservableField, so the model's current field object is the one
                        // observed; with a null model it passes null and the slot no longer
                        // listens.
                        updateRegistration(0, modelEmptyTitle);
                        // read model.emptyTitle.get()
                        modelEmptyTitleGet = (modelEmptyTitle != null) ? modelEmptyTitle.get() : null;
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                        // read model.showEmptyFeedback
                        androidx.databinding.ObservableField<java.lang.Boolean> modelShowEmptyFeedback = ((Model != null) ? Model.showEmptyFeedback : null);
                        updateRegistration(1, modelShowEmptyFeedback);
                        // read model.showEmptyFeedback.get()
                        modelShowEmptyFeedbackGet = (modelShowEmptyFeedback != null) ? modelShowEmptyFeedback.get() : null;
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                        // read model.loginTitle
                        androidx.databinding.ObservableField<java.lang.String> modelLoginTitle = ((Model != null) ? Model.loginTitle : null);
                        updateRegistration(2, modelLoginTitle);
                        // read model.loginTitle.get()
                        modelLoginTitleGet = (modelLoginTitle != null) ? modelLoginTitle.get() : null;
            }
            // The two commands are plain fields with no listener, so they are re-read only on a
            // model change or full refresh; assigning new commands on the same model instance has
            // no effect until setModel or invalidateAll runs.
            if ((dirtyFlags & 0x1400L) != 0) {
                if (Model != null) {
                    // read model.feedbackCommand
                    modelFeedbackCommand = Model.feedbackCommand;
                    // read model.loginCommand
                    modelLoginCommand = Model.loginCommand;
                }
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                        // read model.emptyDesc
                        androidx.databinding.ObservableField<java.lang.String> modelEmptyDesc = ((Model != null) ? Model.emptyDesc : null);
                        updateRegistration(3, modelEmptyDesc);
                        // read model.emptyDesc.get()
                        modelEmptyDescGet = (modelEmptyDesc != null) ? modelEmptyDesc.get() : null;
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                        // read model.showEmptyDesc
                        androidx.databinding.ObservableField<java.lang.Boolean> modelShowEmptyDesc = ((Model != null) ? Model.showEmptyDesc : null);
                        updateRegistration(7, modelShowEmptyDesc);
                        // read model.showEmptyDesc.get()
                        modelShowEmptyDescGet = (modelShowEmptyDesc != null) ? modelShowEmptyDesc.get() : null;
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                        // read model.showEmptyState
                        androidx.databinding.ObservableField<java.lang.Boolean> modelShowEmptyState = ((Model != null) ? Model.showEmptyState : null);
                        updateRegistration(9, modelShowEmptyState);
                        // read model.showEmptyState.get()
                        modelShowEmptyStateGet = (modelShowEmptyState != null) ? modelShowEmptyState.get() : null;
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                        // read model.showLoginState
                        androidx.databinding.ObservableField<java.lang.Boolean> modelShowLoginState = ((Model != null) ? Model.showLoginState : null);
                        updateRegistration(4, modelShowLoginState);
                        // read model.showLoginState.get()
                        modelShowLoginStateGet = androidx.databinding.ViewDataBinding.safeUnbox((modelShowLoginState != null) ? modelShowLoginState.get() : null);
            }
            // 0x1d00 = items 0x100 | model 0x400 | adapter 0x800 | full 0x1000; itemBinding is
            // read here with no listener of its own, so it is refreshed only through these bits.
            if ((dirtyFlags & 0x1d00L) != 0) {
                        // read model.itemBinding
                        modelItemBinding = ((Model != null) ? Model.itemBinding : null);
                        // read model.items
                        modelItems = ((Model != null) ? Model.items : null);
                        updateRegistration(8, modelItems);
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                        // read model.loginDesc
                        androidx.databinding.ObservableField<java.lang.String> modelLoginDesc = ((Model != null) ? Model.loginDesc : null);
                        updateRegistration(5, modelLoginDesc);
                        // read model.loginDesc.get()
                        modelLoginDescGet = (modelLoginDesc != null) ? modelLoginDesc.get() : null;
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                        // read model.showListState
                        androidx.databinding.ObservableField<java.lang.Boolean> modelShowListState = ((Model != null) ? Model.showListState : null);
                        updateRegistration(6, modelShowListState);
                        // read model.showListState.get()
                        modelShowListStateGet = (modelShowListState != null) ? modelShowListState.get() : null;
            }
        }
        // Worked example: if only model.emptyDesc changed, dirtyFlags is 0x8, and of the view
        // masks below only 0x1408 matches, so only templateDialogEmptyDesc's text is rewritten.
        if ((dirtyFlags & 0x1402L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, modelShowEmptyFeedbackGet);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, modelFeedbackCommand, false);
            com.ixvodor.wewinprinterprofessional.view.UnLoginStateLayout.ViewAdapter.setUnLoginStateCommand(this.templateDialogLoginStateLayout, modelLoginCommand);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.templateDialogEmptyDesc, modelEmptyDescGet);
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.templateDialogEmptyDesc, modelShowEmptyDescGet);
        }
        if ((dirtyFlags & 0x1600L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.templateDialogEmptyLayout, modelShowEmptyStateGet);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.templateDialogEmptyTitle, modelEmptyTitleGet);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            com.ixvodor.wewinprinterprofessional.view.UnLoginStateLayout.ViewAdapter.setUnLoginState(this.templateDialogLoginStateLayout, modelShowLoginStateGet);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            com.ixvodor.wewinprinterprofessional.view.UnLoginStateLayout.ViewAdapter.setUnLoginStateDesc(this.templateDialogLoginStateLayout, modelLoginDescGet);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            com.ixvodor.wewinprinterprofessional.view.UnLoginStateLayout.ViewAdapter.setUnLoginStateTitle(this.templateDialogLoginStateLayout, modelLoginTitleGet);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.templateDialogRecyclerView, modelShowListStateGet);
        }
        // Bit 12 is set only by invalidateAll, including the constructor's call, so the layout
        // manager is not rebuilt when the model or the adapter changes.
        if ((dirtyFlags & 0x1000L) != 0) {
            // two-column vertical staggered grid, set once on full rebind
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.templateDialogRecyclerView, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.staggeredGrid(2, androidx.recyclerview.widget.StaggeredGridLayoutManager.VERTICAL));
        }
        if ((dirtyFlags & 0x1d00L) != 0) {
            // Runs on any change to the items, the model or the adapter, and on full refresh; it
            // passes the adapter from setAdapter, which may be null, together with the model's
            // itemBinding and items.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.templateDialogRecyclerView, modelItemBinding, modelItems, Adapter, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.emptyTitle
        flag 1 (0x2L): model.showEmptyFeedback
        flag 2 (0x4L): model.loginTitle
        flag 3 (0x8L): model.emptyDesc
        flag 4 (0x10L): model.showLoginState
        flag 5 (0x20L): model.loginDesc
        flag 6 (0x40L): model.showListState
        flag 7 (0x80L): model.showEmptyDesc
        flag 8 (0x100L): model.items
        flag 9 (0x200L): model.showEmptyState
        flag 10 (0x400L): model
        flag 11 (0x800L): adapter
        flag 12 (0x1000L): null
    flag mapping end*/
}
