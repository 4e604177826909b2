/*
 * Binds a privacy switch layout to a PrivacyOpenViewModel; the layout is a ConstraintLayout root
 * holding one CheckBox. setModel and invalidateAll set bits in mDirtyFlags and request a rebind,
 * and a change in the model's privacyOpen ObservableBoolean reaches onFieldChange, which sets its
 * own bit. executeBindings later takes and clears the flags under the lock. It then pushes the
 * boolean into the CheckBox's checked state and wires the model's privacyCommand as its
 * checked-changed handler, each step only when its bits are set.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPrivacyOpenBindingImpl extends ActivityPrivacyOpenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPrivacyOpenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into a two-slot array, with slot 0 the root and
        // slot 1 the CheckBox; both are found by their binding tags, since no include or id tables
        // are given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacyOpenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields this binding watches: just privacyOpen,
        // registered under local id 0.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find these views; setRootTag then ties this binding
        // to the root view.
        this.mboundView0.setTag(null);
        this.privacyOpenBtn.setTag(null);
        setRootTag(root);
        // Forces the first pass to set every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything is stale. It is covered by both masks in
                // executeBindings, so the next pass reads both privacyOpen and privacyCommand.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 is the only variable this layout accepts; any other id returns false and nothing
        // is stored.
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.personalactivities.PrivacyOpenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.personalactivities.PrivacyOpenViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 marks a new model; notifyPropertyChanged(12) tells observers of this binding
            // that the model variable changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPrivacyOpen((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPrivacyOpen(androidx.databinding.ObservableBoolean ModelPrivacyOpen, int fieldId) {
        // Field id 0 means the whole observable changed, which is what ObservableBoolean.set
        // reports; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 refreshes only the checked state, not the command.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a change arriving during the pass sets fresh
            // bits for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean modelPrivacyOpenGet = null;
        com.ixvodor.wewinprinterprofessional.activities.personalactivities.PrivacyOpenViewModel model = mModel;
        com.base.model.binding.command.BindingCommand modelPrivacyCommand = null;
        // These defaults apply when the model or its observable is null: the CheckBox is set
        // unchecked and the handler is set to null.
        boolean modelPrivacyOpenModelPrivacyOpenGet = false;

        // 0x7 matches any bit. For example, flags of 0x1 after privacyOpen toggles re-read the
        // boolean, and 0x2 or 0x4 also re-read it from a possibly new model.
        if ((dirtyFlags & 0x7L) != 0) {



            if (model != null) {
                // read model.privacyOpen
                modelPrivacyOpenGet = model.privacyOpen;
            }
            // Moves listener slot 0 onto the current observable; with no model this is null and
            // the old listener is dropped.
            updateRegistration(0, modelPrivacyOpenGet);


            if (modelPrivacyOpenGet != null) {
                // read model.privacyOpen.get()
                modelPrivacyOpenModelPrivacyOpenGet = modelPrivacyOpenGet.get();
            }
        }
        // 0x6 skips the command for a plain privacyOpen toggle (0x1), since only a new model or a
        // full invalidation can change it.
        if ((dirtyFlags & 0x6L) != 0) {



                if (model != null) {
                    // read model.privacyCommand
                    modelPrivacyCommand = model.privacyCommand;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.privacyOpenBtn, modelPrivacyOpenModelPrivacyOpenGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.base.model.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.privacyOpenBtn, modelPrivacyCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
