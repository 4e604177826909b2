/*
 * Connects a TemplateLabelSelectViewModel and a SelectRecyclerViewAdapter to a layout that holds
 * two RecyclerViews and two ImageViews. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, rereads just the model fields whose bits are set, re-registers observers on the two lists
 * and on confirmEnable, and pushes the values to the views. Bit 0x20 is set only by invalidateAll,
 * which the constructor calls, and it is part of every mask, so the first pass writes every view.
 * setVariable routes variable ids 8 and 7 to setModel and setLeftAdapter.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutTemplateSelectLabelBindingImpl extends LayoutTemplateSelectLabelBinding  {

    /**
     * Both stay null, so mapBindings gets no included layouts and no extra id table for this
     * layout.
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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public LayoutTemplateSelectLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped. The private constructor reads the root at 0, the two ImageViews
        // at 1 and 2, and the two RecyclerViews at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutTemplateSelectLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three local observable ids, 0 to 2, that updateRegistration uses and
        // onFieldChange handles.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Each mapped view's tag is cleared once the view has been found.
        this.layoutLeft.setTag(null);
        this.layoutRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts the first bind. Until this call mDirtyFlags still holds its all-ones start value,
        // which invalidateAll overwrites with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough for a full refresh, because every mask tested in
                // executeBindings (0x3a, 0x39, 0x2c, 0x28 and 0x20) contains it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; only executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 8 or 7 leaves the binding untouched and returns false.
        if (8 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateLabelSelectViewModel) variable);
        }
        else if (7 == variableId) {
            setLeftAdapter((com.ixvodor.wewinprinterprofessional.activities.template.select.SelectRecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateLabelSelectViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is in masks 0x3a, 0x39, 0x2c and 0x28. A new model therefore rereads every model
            // field and moves all three observer registrations to the new model's objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setLeftAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.select.SelectRecyclerViewAdapter LeftAdapter) {
        this.mLeftAdapter = LeftAdapter;
        synchronized(this) {
            // Bit 0x10 appears only in 0x3a and 0x39. leftAdapter is passed to the left list only;
            // the right one merely rebinds with its own adapter.
            // Button commands and the enable state are not redone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration: 0 for rightList, 1 for
        // leftList, 2 for confirmEnable. Returning true reports that a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeModelRightList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateLabelSelectRightItemViewModel>) object, fieldId);
            case 1 :
                return onChangeModelLeftList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateSelectLabelLeftItemViewModel>) object, fieldId);
            case 2 :
                return onChangeModelConfirmEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelRightList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateLabelSelectRightItemViewModel> ModelRightList, int fieldId) {
        // Only fieldId 0 marks the list dirty; any other id returns false and sets nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLeftList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateSelectLabelLeftItemViewModel> ModelLeftList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConfirmEnable(androidx.databinding.ObservableField<java.lang.Boolean> ModelConfirmEnable, int fieldId) {
        // A change of the Boolean sets 0x4, which feeds only the 0x2c mask, so just the enable
        // state of the confirm view is redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives during the
        // pass therefore sets fresh bits and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateLabelSelectViewModel model = mModel;
        java.lang.Boolean modelConfirmEnableGet = null;
        com.ixvodor.wewinprinterprofessional.activities.template.select.SelectRecyclerViewAdapter leftAdapter = mLeftAdapter;
        androidx.databinding.ObservableList modelRightList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding modelRightBinding = null;
        com.base.model.binding.command.BindingCommand modelCancelCommand = null;
        com.base.model.binding.command.BindingCommand modelConfirmCommand = null;
        androidx.databinding.ObservableList modelLeftList = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelConfirmEnable = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding modelLeftTypeBinding = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x3a is 0x20|0x10|0x8|0x2: a full invalidation, a new adapter, a new model or a
            // leftList change. For example, flags 0x2 give 0x2 & 0x3a = 0x2, so the left list is
            // read again, while 0x2 & 0x39 = 0 leaves the right one alone.
            if ((dirtyFlags & 0x3aL) != 0) {

                    if (model != null) {
                        // read model.leftTypeBinding
                        modelLeftTypeBinding = model.leftTypeBinding;
                        // read model.leftList
                        modelLeftList = model.leftList;
                    }
                    // With a null model the list stays null, and registering null at id 1 drops
                    // any observer left on the previous list.
                    updateRegistration(1, modelLeftList);
            }
            // 0x39 is 0x20|0x10|0x8|0x1, the same set as the left-list mask but with the rightList
            // bit in place of the leftList bit.
            if ((dirtyFlags & 0x39L) != 0) {

                    if (model != null) {
                        // read model.rightList
                        modelRightList = model.rightList;
                        // read model.rightBinding
                        modelRightBinding = model.rightBinding;
                    }
                    updateRegistration(0, modelRightList);
            }
            // 0x2c is 0x20|0x8|0x4. A null model or a null field leaves the value null.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (model != null) {
                        // read model.confirmEnable
                        modelConfirmEnable = model.confirmEnable;
                    }
                    updateRegistration(2, modelConfirmEnable);


                    if (modelConfirmEnable != null) {
                        // read model.confirmEnable.get()
                        modelConfirmEnableGet = modelConfirmEnable.get();
                    }
            }
            // 0x28 is 0x20|0x8, so the commands are read again only on a full invalidation or a
            // new model, not when a list or confirmEnable changes.
            if ((dirtyFlags & 0x28L) != 0) {

                    if (model != null) {
                        // read model.confirmCommand
                        modelConfirmCommand = model.confirmCommand;
                        // read model.cancelCommand
                        modelCancelCommand = model.cancelCommand;
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Layout and line managers are set only under 0x20, so a later setModel or list change
            // does not reset them. The left list gets the line arguments 0, 0 and the right list
            // 20, 0.
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.layoutLeft, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.layoutLeft, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 0, 0);
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.layoutRight, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.layoutRight, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 20, 0);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            // The left list is the only one given leftAdapter, which may be null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.layoutLeft, modelLeftTypeBinding, modelLeftList, leftAdapter, null, null, null);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.layoutRight, modelRightBinding, modelRightList, null, null, null, null);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // mboundView1 gets the cancel command and mboundView2 the confirm command, both with
            // the same false argument.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, modelCancelCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, modelConfirmCommand, false);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Takes the value read above, which is null when the model or its confirmEnable field
            // is null.
            com.base.model.binding.viewadapter.view.ViewAdapter.isEnable(this.mboundView2, modelConfirmEnableGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.rightList
        flag 1 (0x2L): model.leftList
        flag 2 (0x4L): model.confirmEnable
        flag 3 (0x8L): model
        flag 4 (0x10L): leftAdapter
        flag 5 (0x20L): null
    flag mapping end*/
}
